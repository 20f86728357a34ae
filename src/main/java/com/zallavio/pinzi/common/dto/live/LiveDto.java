/*
 * Serializable record for one live entry, holding string ids, names, image and video references,
 * an int collect flag, several long counters and times, and an Android Bitmap. Every value sits in
 * a private field behind a plain getter and setter that store and return it as given, with no
 * checks or conversions. The long fields and isCollect default to 0, and the strings and the
 * bitmap default to null until set.
 */
package com.zallavio.pinzi.common.dto.live;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 直播实体类
 */

public class LiveDto implements Serializable {
    private String headImg;
    private String id;
    /**
     * Kept as a string even though popularity below is a long, so the two cannot be compared
     * directly without parsing.
     */
    private String highestPopularity;
    private String uName;
    private String auId;
    private String liveVideoUrl;
    /**
     * An int flag whose allowed values are not enforced here; unset, it reads 0.
     */
    private int isCollect;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getLiveVideoUrl() {
        return liveVideoUrl;
    }

    public void setLiveVideoUrl(String liveVideoUrl) {
        this.liveVideoUrl = liveVideoUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Holds a Bitmap object in memory, unlike the other fields, which are text or numbers; it is
     * null until set.
     */
    private Bitmap bitmap;

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public long getLiveType() {
        return liveType;
    }

    public void setLiveType(long liveType) {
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getHighestPopularity() {
        return highestPopularity;
    }

    public void setHighestPopularity(String highestPopularity) {
        this.highestPopularity = highestPopularity;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public long getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(long fansNumber) {
        this.fansNumber = fansNumber;
    }

    public long getPopularity() {
        return popularity;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public long getLiveClass() {
        return liveClass;
    }

    public void setLiveClass(long liveClass) {
        this.liveClass = liveClass;
    }

    /**
     * These longs start at 0, so a reader cannot tell an unset value from a real zero.
     */
    private long liveType;
    private String liveTitle;
    private String liveImg;
    private long duration;
    private long fansNumber;
    private long popularity;
    private long liveClass;
    /**
     * Start and end times are stored separately; nothing here derives duration from them or checks
     * that end is not before start.
     */
    private long startTime;
    private long endTime;


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
