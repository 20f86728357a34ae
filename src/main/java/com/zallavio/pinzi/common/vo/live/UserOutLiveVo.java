package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 用户退出直播间
 */
public class UserOutLiveVo extends BaseVo {

    /**
     * 直播Id
     */
    private String lId;

    /**
     * 用户Id
     */
    private String uId;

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
}
