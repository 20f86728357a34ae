/*
 * Serializable holder of two amount strings plus a list of CoinDto entries, with plain getters and
 * setters.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;
import java.util.List;

/**
 * 充值金币信息
 */

public class CoinInfo implements Serializable {
    private String scoreCurrency;

    public String getScoreCurrency() {
        return scoreCurrency;
    }

    public String getScoreRMB() {
        return scoreRMB;
    }

    private String scoreRMB;

    public List<CoinDto> getCurrencyCombo() {
        return currencyCombo;
    }

    public void setCurrencyCombo(List<CoinDto> currencyCombo) {
        this.currencyCombo = currencyCombo;
    }

    /**
     * Null until set. The getter returns the stored list, so changes to it, such as an entry's
     * isSelected flag, are visible through this object.
     */
    private List<CoinDto> currencyCombo;

    public void setScoreCurrency(String scoreCurrency) {
        this.scoreCurrency = scoreCurrency;
    }

    public void setScoreRMB(String scoreRMB) {
        this.scoreRMB = scoreRMB;
    }
}
