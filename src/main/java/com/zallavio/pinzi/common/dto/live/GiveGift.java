/*
 * Holds one gift event pushed into a live room: the sender's id, nickname and avatar, and the
 * gift's id, name and image. All fields are plain strings with getters and setters.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 直播间推送的礼物：谁送了什么
 */
public class GiveGift implements Serializable {
    /**
     * 送礼用户Id
     */
    private String uId;
    /**
     * 礼物Id
     */
    private String gId;
    /**
     * 送礼用户昵称
     */
    private String uName;
    /**
     * The gift's name and image travel with each event next to gId, so a room can draw the gift
     * from the event alone.
     */
    private String giftName;
    private String giftImg;
    /**
     * 送礼用户头像
     */
    private String headImg;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
