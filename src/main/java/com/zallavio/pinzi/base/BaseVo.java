package com.zallavio.pinzi.base;

import java.io.Serializable;

/**
 * 请求参数的父类
 */
public class BaseVo implements Serializable {
}
