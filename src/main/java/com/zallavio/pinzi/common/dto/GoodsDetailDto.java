package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 直播商品详情
 */
public class GoodsDetailDto implements Serializable {
}
