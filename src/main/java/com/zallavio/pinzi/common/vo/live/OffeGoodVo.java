/*
 * Request object naming a user, a group of goods ids held as one String, and a type that picks
 * between the recommendation slot and the now-explaining slot.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

public class OffeGoodVo extends BaseVo {

    /**
     * 用户id
     */
    private String auId;
    /**
     * 商品ids
     */
    private String agIds;

    /**
     * 0-商品推荐  1-正在讲解
     */
    private Integer type;

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

    public String getAgIds() {
        return agIds;
    }

    public void setAgIds(String agIds) {
        this.agIds = agIds;
    }

    /**
     * The type is an Integer rather than an int, so a missing type stays null instead of
     * defaulting to 0, which would read as product recommendation.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
