/*
 * Holds one followed anchor as id, nickname and avatar, with getters and setters only.
 * Serializable, which lets a followed anchor travel between screens in a Bundle.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 关注的主播
 */
public class FocusLiveDto implements Serializable {

    /**
     * 被关注的用户Id
     */
    private String id;

    /**
     * 昵称
     */
    private String uName;

    /**
     * 头像
     */
    private String headImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
