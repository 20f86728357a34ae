/*
 * Asks whether one user follows another. mId is the asking user and followUser is the other side;
 * both are strings, and the class inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 是否关注
 */
public class FollowSeeUserVo extends BaseVo {

    /**
     * 我的Id
     */
    private String mId;

    /**
     * 对方Id
     */
    private String followUser;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getFollowUser() {
        return followUser;
    }

    public void setFollowUser(String followUser) {
        this.followUser = followUser;
    }
}
