/*
 * Carries a change notice for live-stream status. The code defaults to 0, so an unset message
 * never equals the refresh value 200.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：直播状态变化消息，200时刷新直播列表
 */
public class LiveMessage implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
