/*
 * Holds one red packet: its id rId and the sender's id, nickname and avatar. Accessors follow the
 * field names letter for letter, such as getrId and getuHeadImg, so callers and any bean-based
 * mapping must use those spellings.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 红包
 */
public class PocketDto implements Serializable {

    /**
     * 红包Id
     */
    private String rId;

    /**
     * 发红包的用户Id
     */
    private String uId;

    /**
     * 发红包的用户昵称
     */
    private String uName;

    /**
     * 发红包的用户头像
     */
    private String uHeadImg;

    public String getrId() {
        return rId;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getuHeadImg() {
        return uHeadImg;
    }

    public void setuHeadImg(String uHeadImg) {
        this.uHeadImg = uHeadImg;
    }
}
