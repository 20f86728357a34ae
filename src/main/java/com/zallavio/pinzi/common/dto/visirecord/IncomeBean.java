package com.zallavio.pinzi.common.dto.visirecord;

/**
 * 奖励记录一页
 */
public class IncomeBean  {
}
