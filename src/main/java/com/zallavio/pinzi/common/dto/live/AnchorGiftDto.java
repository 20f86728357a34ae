/*
 * Holds one gift an anchor received this session: name, image and count. All three are strings, so
 * giftCount must be parsed, for example "12" to 12, before counts are summed across gifts.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 主播本场收到的礼物
 */
public class AnchorGiftDto implements Serializable {

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 礼物图片
     */
    private String giftImg;

    /**
     * 收到的个数
     */
    private String giftCount;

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
     * May be null when unset, so guard it before parsing.
     */
    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }
}
