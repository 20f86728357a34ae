/*
 * Wraps the detail response around a single FriendCircleListDto; getFriendCircle returns null
 * until setFriendCircle is called.
 */
package com.zallavio.pinzi.common.dto;


/**
 * 朋友圈详情
 */
public class FriendCircleListDetailDto {
    private FriendCircleListDto friendCircle;

    public FriendCircleListDto getFriendCircle() {
        return friendCircle;
    }

    public void setFriendCircle(FriendCircleListDto friendCircle) {
        this.friendCircle = friendCircle;
    }
}
