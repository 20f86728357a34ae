/*
 * Holds one carousel page's address, which may point to an image or a video.
 */
package com.zallavio.pinzi.common.dto;


/**
 * 朋友圈详情轮播的一页：图片或视频地址
 */
public class BannerDto {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
