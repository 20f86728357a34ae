package com.zallavio.pinzi.common.dto;

/**
 * 门店资源投放一页
 */
public class StoreDisplayBean  {
}
