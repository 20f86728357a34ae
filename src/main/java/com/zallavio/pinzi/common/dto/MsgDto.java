/*
 * Holds one system message: id, title, content and a creation time kept as a string. Serializable,
 * which lets a whole message travel in an Intent or Bundle.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 系统消息
 */
public class MsgDto implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * Stored exactly as received; this class does no parsing or formatting of the time.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
