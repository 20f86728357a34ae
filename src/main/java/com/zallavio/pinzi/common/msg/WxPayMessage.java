/*
 * Message carrying one integer result code for a finished WeChat payment; if the code is never
 * set, it reads 0.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：微信支付完成消息
 */
public class WxPayMessage implements Serializable {
    private int payCode;

    public int getPayCode() {
        return payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

}
