/*
 * Builds the request that starts broadcasting a stream that was already created. It names the room
 * and the stream and lists the featured goods and the live goods.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 开播已创建的直播
 */
public class SowingStartedLiveVo extends BaseVo {

    /**
     * 房间Id
     */
    private String roomId;

    /**
     * 房间名
     */
    private String roomName;

    /**
     * 直播Id
     */
    private String lId;

    /**
     * 特推商品，多个id一个字符串
     */
    private String recommendGoodsIds;

    /**
     * 直播商品，多个id一个字符串
     */
    private String liveGoodsIds;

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

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public String getRecommendGoodsIds() {
        return recommendGoodsIds;
    }

    /**
     * Unlike StartLiveVo, which holds List<String>, this class carries each group of goods ids as
     * one combined string. Callers therefore join the ids themselves, using the separator the
     * server expects.
     */
    public void setRecommendGoodsIds(String recommendGoodsIds) {
        this.recommendGoodsIds = recommendGoodsIds;
    }

    public String getLiveGoodsIds() {
        return liveGoodsIds;
    }

    public void setLiveGoodsIds(String liveGoodsIds) {
        this.liveGoodsIds = liveGoodsIds;
    }
}
