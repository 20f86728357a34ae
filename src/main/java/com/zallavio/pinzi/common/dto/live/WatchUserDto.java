/*
 * Holds only a viewer's avatar address, with a getter and setter; it is null until set.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 观看直播的用户
 */
public class WatchUserDto implements Serializable {

    /**
     * 头像
     */
    private String headImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
