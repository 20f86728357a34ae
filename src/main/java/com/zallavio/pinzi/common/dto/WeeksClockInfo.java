/*
 * Serializable entry pairing a day string with an integral string and an int clock-in flag.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

public class WeeksClockInfo implements Serializable {
    private String day;
    private String integral;
    /**
     * Defaults to 0 when never set; no range is enforced.
     */
    private int isClockIn;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getIsClockIn() {
        return isClockIn;
    }

    public void setIsClockIn(int isClockIn) {
        this.isClockIn = isClockIn;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
