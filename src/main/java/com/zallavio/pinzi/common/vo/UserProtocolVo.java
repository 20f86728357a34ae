/*
 * Requests a user agreement by its int type, which is 0 until it is set, and inherits the shared
 * request fields from BaseVo.
 */
package com.zallavio.pinzi.common.vo;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 用户协议
 */
public class UserProtocolVo extends BaseVo {

    /**
     * 协议类型
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
