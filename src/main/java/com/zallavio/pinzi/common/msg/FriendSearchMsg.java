/*
 * Carries a search on the friends feed: an int code, which is 0 until set, and a msg string, which
 * is presumably the search text.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：朋友圈搜索消息
 */
public class FriendSearchMsg implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
