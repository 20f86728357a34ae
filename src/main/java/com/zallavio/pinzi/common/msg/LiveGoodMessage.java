/*
 * Carries a change notice for live-stream goods. The code defaults to 0, so an unset message never
 * equals the refresh value 200.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：直播商品变化消息，200时刷新商品
 */
public class LiveGoodMessage implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
