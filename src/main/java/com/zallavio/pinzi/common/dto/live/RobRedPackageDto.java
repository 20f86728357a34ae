/*
 * Reports the outcome of one red-packet grab. Both fields are primitives, so an unset instance
 * reads isGain 0 and gainMoney 0.0.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

public class RobRedPackageDto implements Serializable {

    /**
     * isGain : 是否抢到红包 0 未抢到 1 已抢到
     * gainMoney : 获得多少钱
     */

    private int isGain;
    /**
     * A binary double, so amounts like 0.1 are not exact; convert via BigDecimal before summing or
     * comparing money.
     */
    private double gainMoney;

    public int getIsGain() {
        return isGain;
    }

    public void setIsGain(int isGain) {
        this.isGain = isGain;
    }

    public double getGainMoney() {
        return gainMoney;
    }

    public void setGainMoney(double gainMoney) {
        this.gainMoney = gainMoney;
    }
}
