package com.zallavio.pinzi.common.dto;

/**
 * 空返回的接收实体类
 */

public class EmptyDto {//无数据返回

}
