/*
 * Builds a heart-coin top-up request: the chosen package, the paying user, the amount, a type and
 * the payment platform. Every value is a string, and the shared request fields come from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 心币充值
 */
public class AddHeartCoinVo extends BaseVo {

    /**
     * 套餐Id
     */
    private String comboId;

    /**
     * 用户Id
     */
    private String uId;

    /**
     * 金额
     */
    private String money;

    /**
     * 类型
     */
    private String type;

    /**
     * 支付平台
     */
    private String platform;

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getMoney() {
        return money;
    }

    /**
     * The amount is text, so a value such as "6.00" is sent exactly as written rather than as a
     * rounded double.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * The platform is a free string; this class does not limit which values it accepts.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
