/*
 * Reports a live stream's popularity: the stream id and the amount, both strings. It inherits from
 * BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 更新人气
 */
public class UpdatePopularityVo extends BaseVo {

    /**
     * 直播Id
     */
    private String lId;

    /**
     * 人气
     */
    private String amount;

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The amount is text, so callers convert a count such as 120 into "120".
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
