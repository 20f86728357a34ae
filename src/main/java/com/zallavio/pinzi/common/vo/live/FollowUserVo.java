/*
 * Builds a follow or unfollow request. It names the user being followed, the acting user and the
 * action type, and inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 关注、取消关注
 */
public class FollowUserVo extends BaseVo {

    /**
     * 被关注的用户Id
     */
    private String followuId;

    /**
     * 用户Id
     */
    private String uId;

    /**
     * 1 关注 2 取消关注
     */
    private int type;

    public String getFollowuId() {
        return followuId;
    }

    public void setFollowuId(String followuId) {
        this.followuId = followuId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public int getType() {
        return type;
    }

    /**
     * type 1 follows and 2 unfollows; an unset type stays 0, which is neither, so always set it
     * before sending.
     */
    public void setType(int type) {
        this.type = type;
    }
}
