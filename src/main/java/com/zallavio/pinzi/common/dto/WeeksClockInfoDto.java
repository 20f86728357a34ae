/*
 * Serializable wrapper holding a list of WeeksClockInfo entries and a continuous-days count kept
 * as a string.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;
import java.util.List;

public class WeeksClockInfoDto implements Serializable {
    /**
     * Null until set; the getter returns this same list.
     */
    private List<WeeksClockInfo> weeksClockInfo;
    private String continuousDays;

    public List<WeeksClockInfo> getWeeksClockInfo() {
        return weeksClockInfo;
    }

    public void setWeeksClockInfo(List<WeeksClockInfo> weeksClockInfo) {
        this.weeksClockInfo = weeksClockInfo;
    }

    public String getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(String continuousDays) {
        this.continuousDays = continuousDays;
    }
}
