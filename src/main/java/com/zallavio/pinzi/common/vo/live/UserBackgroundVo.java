/*
 * Builds the request that sets a user's profile background image. It holds the user id and the
 * image as strings and inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 个人背景图
 */
public class UserBackgroundVo extends BaseVo {

    /**
     * 用户Id
     */
    private String id;

    /**
     * 背景图
     */
    private String backgroundImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    /**
     * The image value is sent as given; this class does not check its form.
     */
    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }
}
