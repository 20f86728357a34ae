package com.zallavio.pinzi.common.dto;

/**
 * 分类下的商品：与推荐商品MainRecommendDto相同的字段，价格按用户类型取
 */
public class BuyerCenterGoodsDto extends MainRecommendDto {
}
