/*
 * Builds the request that creates a live stream. It gives the room, the anchor, the stream type,
 * the title, the category, a cover image, the featured and live goods, and a start time, and it
 * inherits the shared request fields from BaseVo. Goods ids are held as lists here, while
 * SowingStartedLiveVo takes the same ids as single strings, so a caller going from one request to
 * the other must convert between the two forms.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;
import java.util.List;

/**
 * 开始直播
 */
public class StartLiveVo extends BaseVo {

    /**
     * 房间Id
     */
    private String roomId;

    /**
     * 房间名
     */
    private String roomName;

    /**
     * 主播Id
     */
    private String auId;

    /**
     * 直播类型
     */
    private String liveType;

    /**
     * 标题
     */
    private String title;

    /**
     * 分类Id
     */
    private String cId;

    /**
     * 封面
     */
    private String liveImg;

    /**
     * 特推商品
     */
    private List<String> recommendGoodsIds;

    /**
     * 直播商品
     */
    private List<String> liveGoodsIds;

    /**
     * 开始时间
     */
    private String startTime;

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

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who adds to it changes this request.
     */
    public List<String> getRecommendGoodsIds() {
        return recommendGoodsIds;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up when the request is
     * sent.
     */
    public void setRecommendGoodsIds(List<String> recommendGoodsIds) {
        this.recommendGoodsIds = recommendGoodsIds;
    }

    public List<String> getLiveGoodsIds() {
        return liveGoodsIds;
    }

    public void setLiveGoodsIds(List<String> liveGoodsIds) {
        this.liveGoodsIds = liveGoodsIds;
    }

    /**
     * The start time is a string; this class does not parse its format or check it against the
     * present.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
