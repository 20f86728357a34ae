/*
 * Holds balance figures in four fields with setters that store values unchanged. money is the only
 * double; the other three are ints that read 0 until set. No conversion links these values here.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

public class WithdrawInfoDto implements Serializable {

    /**
     * scoreCurrency : 超级币
     * money : 总收益
     * currency : 钻石
     * scoreRMB : 人民币
     */

    private int scoreCurrency;
    /**
     * As a double, money carries binary rounding error; the int fields do not.
     */
    private double money;
    private int currency;
    private int scoreRMB;

    public int getScoreCurrency() {
        return scoreCurrency;
    }

    public void setScoreCurrency(int scoreCurrency) {
        this.scoreCurrency = scoreCurrency;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getScoreRMB() {
        return scoreRMB;
    }

    public void setScoreRMB(int scoreRMB) {
        this.scoreRMB = scoreRMB;
    }
}
