/*
 * Carries the display data for one live room as a plain mutable bean, with one getter/setter pair
 * per field that stores and returns the value unchanged, null included. Nearly every value is a
 * String, even counts and times; isFollow is the only int. toString renders the whole state on one
 * line.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

public class LiveInfoDto implements Serializable {

    /**
     * livePullflow : 拉流地址
     * liveType : 直播状态 0 正常直播 1 暂停直播
     * duration : 时长
     * isFollow : 是否已关注 0 未关注 1 已关注
     * highestPopularity : 最高观看人数
     * startTime : 开始时间
     * roomId : 房间id
     * roomName : 房间名称
     */

    private String auId;
    private String livePullflow;
    private String headImg;
    /**
     * Holds the state code listed above as text, so callers must compare it with "0" or "1";
     * liveType.equals(0) compares against an Integer and is always false.
     */
    private String liveType;
    private String liveTitle;
    private String liveImg;
    /**
     * Like highestPopularity, fansNumber, popularity and startTime, this is kept as a String, so
     * any arithmetic or ordering needs parsing first; Integer.parseInt throws
     * NumberFormatException for null or non-numeric text.
     */
    private String duration;
    private String livePlugflow;
    private String highestPopularity;
    private String uName;
    private String fansNumber;
    private String popularity;
    private String liveClass;
    private String startTime;
    private String id;

    private String roomId;
    private String roomName;
    /**
     * Primitive int, so a freshly built instance reports 0, the not-followed code above, until
     * setIsFollow runs; an unset value cannot be told apart from a real 0.
     */
    private int isFollow;

    @Override
    public String toString() {
        return "LiveInfoDto{" +
                "auId='" + auId + '\'' +
                ", livePullflow='" + livePullflow + '\'' +
                ", headImg='" + headImg + '\'' +
                ", liveType='" + liveType + '\'' +
                ", liveTitle='" + liveTitle + '\'' +
                ", liveImg='" + liveImg + '\'' +
                ", duration='" + duration + '\'' +
                ", isFollow=" + isFollow +
                ", livePlugflow='" + livePlugflow + '\'' +
                ", highestPopularity='" + highestPopularity + '\'' +
                ", uName='" + uName + '\'' +
                ", fansNumber='" + fansNumber + '\'' +
                ", popularity='" + popularity + '\'' +
                ", liveClass='" + liveClass + '\'' +
                ", startTime='" + startTime + '\'' +
                ", id='" + id + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                '}';
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

    public String getLivePullflow() {
        return livePullflow;
    }

    public void setLivePullflow(String livePullflow) {
        this.livePullflow = livePullflow;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getLivePlugflow() {
        return livePlugflow;
    }

    public void setLivePlugflow(String livePlugflow) {
        this.livePlugflow = livePlugflow;
    }

    public String getHighestPopularity() {
        return highestPopularity;
    }

    public void setHighestPopularity(String highestPopularity) {
        this.highestPopularity = highestPopularity;
    }

    /**
     * The accessor keeps the field's lowercase first letter after get/set; renaming it to getUName
     * would change the property name that reflection-based mappers derive.
     */
    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getLiveClass() {
        return liveClass;
    }

    public void setLiveClass(String liveClass) {
        this.liveClass = liveClass;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
