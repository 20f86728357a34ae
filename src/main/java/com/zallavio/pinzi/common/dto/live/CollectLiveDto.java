package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 收藏的直播回放
 */
public class CollectLiveDto implements Serializable {

    /**
     * 直播Id
     */
    private String id;

    /**
     * 标题
     */
    private String liveTitle;

    /**
     * 封面
     */
    private String liveImg;

    /**
     * 主播昵称
     */
    private String uName;

    /**
     * 回放地址
     */
    private String liveVideoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getLiveVideoUrl() {
        return liveVideoUrl;
    }

    public void setLiveVideoUrl(String liveVideoUrl) {
        this.liveVideoUrl = liveVideoUrl;
    }
}
