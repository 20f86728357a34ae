/*
 * Holds the user's profile: id, name, avatar, phone and a currency balance. It has only getters
 * and setters and is Serializable, so a profile can be passed whole between screens.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 用户的个人信息
 */
public class PersonalDto implements Serializable {

    private String id;
    private String name;
    private String headImg;
    private String phone;
    /**
     * Balance as a string, so parse it before any arithmetic or comparison; it is null until set,
     * so guard that too.
     */
    private String currency;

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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
