/*
 * Builds the request that sets a user's friends-feed background image. The user id and the image
 * are both strings, and the class inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 朋友圈背景图
 */
public class FriendsImgVo extends BaseVo {

    /**
     * 用户Id
     */
    private String id;

    /**
     * 背景图
     */
    private String circleFriendsImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleFriendsImg() {
        return circleFriendsImg;
    }

    public void setCircleFriendsImg(String circleFriendsImg) {
        this.circleFriendsImg = circleFriendsImg;
    }
}
