/*
 * Builds a request to collect a live stream. It names the stream, the user and a status, all as
 * strings, and inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 收藏直播
 */
public class LiveCollectVo extends BaseVo {

    /**
     * 直播Id
     */
    private String lId;

    /**
     * 用户Id
     */
    private String uId;

    /**
     * 状态
     */
    private String status;

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The status is free text; this class does not say which values collect or uncollect.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
