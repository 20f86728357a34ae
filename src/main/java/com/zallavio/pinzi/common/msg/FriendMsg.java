/*
 * Carries a change notice for the friends feed as a single int code, which is 0 until set.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：朋友圈变化消息
 */
public class FriendMsg implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
