/*
 * Holds one comment on a daily or weekly report: who wrote it, its text and when it was created.
 * It implements Serializable, so it can be written into a Bundle or an Intent extra.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;

/**
 * 日报、周报的一条点评
 */
public class ReportList implements Serializable {
    private String userName;
    private String content;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    /**
     * The creation time is kept as a preformatted string, not a date type.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
