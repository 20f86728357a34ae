/*
 * Holds one like on a feed entry: record id, the liking user's id and name. FriendCirclesDto keeps
 * these in tblLikeList.
 */
package com.zallavio.pinzi.common.dto;


/**
 * 朋友圈点赞记录
 */
public class FriendlLikeDto {
    private String id;
    private String uId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
