/*
 * Holds the logged-in user's id, name, phone, avatar and an int type. Serializable, and also used
 * for the commentUser and replyCommentUser fields of FriendTblCommentDto.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 登录用户；type：1 买家 2 店铺/批发商 6 业务员
 */
public class LoginDto implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String headImg;
    /**
     * Stays 0 when never set, which is none of the listed types, so code that branches on type
     * needs a default case.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
