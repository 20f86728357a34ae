/*
 * Requests the red packets of a live room for a user. It holds the user id and the stream id as
 * strings and inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 直播间红包
 */
public class PacketVo extends BaseVo {

    /**
     * 用户Id
     */
    private String uId;

    /**
     * 直播Id
     */
    private String lId;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }
}
