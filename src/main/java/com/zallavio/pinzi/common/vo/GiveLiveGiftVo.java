/*
 * Builds the request for sending a gift during a live stream. It names the anchor, the sender, the
 * gift, how many and which stream, and inherits the shared request fields from BaseVo.
 */
package com.zallavio.pinzi.common.vo;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 送礼物
 */
public class GiveLiveGiftVo extends BaseVo {

    /**
     * 主播Id
     */
    private String auId;

    /**
     * 送礼用户Id
     */
    private String uId;

    /**
     * 礼物Id
     */
    private String gId;

    /**
     * 礼物个数
     */
    private String gCount;

    /**
     * 直播Id
     */
    private String lId;

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getgCount() {
        return gCount;
    }

    /**
     * The gift count is a string, so a count such as 3 is sent as the text "3" and callers must
     * put it in numeric form.
     */
    public void setgCount(String gCount) {
        this.gCount = gCount;
    }

    /**
     * The accessors keep the field's lower-case first letter after get and set, as in getlId for
     * lId.
     */
    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }
}
