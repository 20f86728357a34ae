/*
 * Signals that a list should reload after an add or an edit. The int code defaults to 0 until it
 * is set.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：新增或修改后刷新列表的消息
 */
public class RefreshMessage implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
