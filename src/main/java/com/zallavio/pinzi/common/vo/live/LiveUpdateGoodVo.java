/*
 * Request object carrying an auId and two groups of goods ids, one for recommended goods and one
 * for live goods. Each group is held as a single String, and this class only stores and returns
 * it, with no splitting or validation.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

public class LiveUpdateGoodVo extends BaseVo {

    private String auId;

    private String recommendGoodsIds;

    private String liveGoodsIds;

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

    public String getRecommendGoodsIds() {
        return recommendGoodsIds;
    }

    public void setRecommendGoodsIds(String recommendGoodsIds) {
        this.recommendGoodsIds = recommendGoodsIds;
    }

    public String getLiveGoodsIds() {
        return liveGoodsIds;
    }

    public void setLiveGoodsIds(String liveGoodsIds) {
        this.liveGoodsIds = liveGoodsIds;
    }
}
