/*
 * Holds the user agreement as one HTML string with a getter and setter; shown as plain text it
 * would display the markup.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 用户协议
 */
public class UserProtocolDto implements Serializable {

    /**
     * 协议内容（html）
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
