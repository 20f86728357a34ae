/*
 * Holds one selectable gift: id, name, image, value and a local checked flag. Only the checked
 * flag is local; the rest comes with the gift list.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 礼物
 */
public class GiftDto implements Serializable {

    /**
     * 礼物Id
     */
    private String id;

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 礼物图片
     */
    private String giftImg;

    /**
     * 价值（心币）
     */
    private String value;

    /**
     * 是否选中（本地）
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    /**
     * The value is a string, so parse it before comparing it with a balance or adding values up.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The accessor pair is isChecked and setChecked, so by bean naming rules the property is
     * checked, not isChecked; it defaults to false.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
