/*
 * Pairs a chat sender's name with message text. Both are set only by the constructor and there are
 * no setters.
 */
package com.zallavio.pinzi.common.dto.live;

/**
 * 直播间的一条聊天消息
 */
public class MessageDto {
    private String name;
    private String msg;

    public MessageDto(String name, String msg) {
        this.name = name;
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
