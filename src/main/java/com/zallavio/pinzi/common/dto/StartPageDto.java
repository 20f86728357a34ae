/*
 * Holds one home-page carousel image with a jump target. jumpType selects whether linkUrl or
 * goodId applies, and both target fields are always present in the object.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 首页轮播图；jumpType：1 链接 2 商品
 */
public class StartPageDto implements Serializable {

    private String id;
    private String img;
    /**
     * It is 0 when unset, which matches neither listed value, so a switch on it needs a default
     * branch.
     */
    private int jumpType;
    private String linkUrl;
    private String goodId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
