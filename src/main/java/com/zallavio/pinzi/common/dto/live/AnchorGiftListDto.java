/*
 * Holds one row of the tipping ranking: tipper avatar, nickname and amount. The amount is a
 * string, so sorting rows needs a numeric parse; compared as text, "9" sorts after "10".
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 打赏榜单
 */
public class AnchorGiftListDto implements Serializable {

    /**
     * 打赏人头像
     */
    private String headImg;

    /**
     * 打赏人昵称
     */
    private String uName;

    /**
     * 打赏心币
     */
    private String currency;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
