/*
 * Serializable entry with an id, two amount strings and a boolean isSelected flag, accessed as
 * isSelected/setSelected.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 金币信息
 */

public class CoinDto implements Serializable {
    /**
     * Starts false and changes only through setSelected; nothing here makes it exclusive among
     * entries.
     */
    private boolean isSelected;

    private String scoreCurrency;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getScoreCurrency() {
        return scoreCurrency;
    }

    public void setScoreCurrency(String scoreCurrency) {
        this.scoreCurrency = scoreCurrency;
    }

    public String getScoreRMB() {
        return scoreRMB;
    }

    public void setScoreRMB(String scoreRMB) {
        this.scoreRMB = scoreRMB;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Kept as text, and no conversion to a number happens here.
     */
    private String scoreRMB;
    private String id;
}
