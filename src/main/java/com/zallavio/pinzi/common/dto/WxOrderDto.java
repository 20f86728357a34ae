package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 下单接口
 */

public class WxOrderDto implements Serializable {
}
