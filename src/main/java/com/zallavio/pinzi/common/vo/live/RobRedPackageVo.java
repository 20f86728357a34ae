/*
 * Builds a request to grab one red packet, naming the grabbing user and the packet id as strings.
 * It inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 抢红包
 */
public class RobRedPackageVo extends BaseVo {

    /**
     * 用户Id
     */
    private String uId;

    /**
     * 红包Id
     */
    private String id;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
