/*
 * Builds a request to send red packets in a live room. It gives the sender, the stream, how many
 * packets, the total heart coins and a remark, and inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 发红包
 */
public class SendRedPackageVo extends BaseVo {

    /**
     * 用户Id
     */
    private String uId;

    /**
     * 直播Id
     */
    private String lId;

    /**
     * 红包个数
     */
    private String num;

    /**
     * 心币总数
     */
    private String totalMoney;

    /**
     * 备注
     */
    private String remark;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public String getNum() {
        return num;
    }

    /**
     * The packet count and the coin total are both strings, so a split such as 5 packets from 100
     * coins travels as "5" and "100", and callers must check that they are numeric.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The remark is optional text shown with the packet.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
