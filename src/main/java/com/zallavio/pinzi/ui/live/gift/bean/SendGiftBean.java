/*
 * Holds one gift-bar entry: the sender, the gift, their display strings, and the counters exposed
 * through GiftIdentify. The getters give the gift library the user id, gift id, stay time and send
 * size. theGiftCount and theLatestRefreshTime are the only fields with setters, so they are the
 * ones changed from outside after construction. clone yields an independent copy.
 */
package com.zallavio.pinzi.ui.live.gift.bean;

import com.zhangyf.gift.bean.GiftIdentify;

/**
 * 礼物条：谁送了什么礼物；同一人同一礼物在停留时间内再送，数量累加
 */
public class SendGiftBean implements GiftIdentify, Cloneable {

    private int theUserId;
    private int theGiftId;
    private String userName;
    private String giftName;
    private String giftImg;
    private String headImg;
    /**
     * Set once from the constructor's stay argument and never changed afterwards.
     */
    private long theGiftStay;
    /**
     * Starts at 0; only setTheGiftCount changes it.
     */
    private int theGiftCount;
    /*每次推送送出的数量*/
    private int theSendGiftSize = 1;
    /**
     * Starts at 0 until set from outside.
     */
    private long theLatestRefreshTime;

    public SendGiftBean(String userId, String giftId, String userName, String giftName, String giftImg, String headImg, long stay) {
        // Both ids must be decimal integers; Integer.parseInt throws NumberFormatException
        // otherwise, including for null.
        this.theUserId = Integer.parseInt(userId);
        this.theGiftId = Integer.parseInt(giftId);
        this.userName = userName;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.headImg = headImg;
        this.theGiftStay = stay;
    }

    public String getUserName() {
        return userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    @Override
    public int getTheGiftId() {
        return theGiftId;
    }

    @Override
    public int getTheUserId() {
        return theUserId;
    }

    @Override
    public int getTheGiftCount() {
        return theGiftCount;
    }

    @Override
    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    @Override
    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    @Override
    public long getTheGiftStay() {
        return theGiftStay;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long theLatestRefreshTime) {
        this.theLatestRefreshTime = theLatestRefreshTime;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies the object field by field; the fields are primitives and immutable
        // Strings, so the copy shares no mutable state. Implementing Cloneable is what keeps
        // super.clone from throwing.
        return super.clone();
    }
}
