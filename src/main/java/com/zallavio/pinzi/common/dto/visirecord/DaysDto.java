package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;
import java.util.List;

/**
 * Models one cell of a month calendar view. All seven values come in through the single
 * constructor, and there is no no-arg one, so every instance is built with all of them. The
 * boolean fields start with "is", but their accessors drop it (isSelected()/setSelected,
 * isSign()/setSign), so reflection-based mappers see the properties as selected, sign, nowDay,
 * outDay and nowMonth.
 */
public class DaysDto implements Serializable {
    /**
     * 日期值
     */
    private Integer day;
    /**
     * 是否是当天
     */
    private boolean isNowDay;
    /**
     * 是否拜访
     */
    private boolean isSign;
    /**
     * 是空白
     */
    private boolean isOutDay;
    /**
     * 是否是这一月
     */
    private boolean isNowMonth;

    /**
     * Null is accepted here and from the constructor; the setter and constructor store the
     * caller's list itself.
     */
    private List<SignDateDto> adress;

    /**
     * 是否被选择
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<SignDateDto> getAdress() {
        return adress;
    }

    public void setAdress(List<SignDateDto> adress) {
        this.adress = adress;
    }

    /**
     * Argument order matches the field order: for example new DaysDto(5, true, false, false, true,
     * list, false) gives day 5, today, not visited, not blank, in this month, not selected.
     */
    public DaysDto(Integer day, boolean isNowDay, boolean isSign, boolean isOutDay, boolean isNowMonth, List<SignDateDto> adress, boolean isSelected) {
        this.day = day;
        this.isNowDay = isNowDay;
        this.isSign = isSign;
        this.isOutDay = isOutDay;
        this.isNowMonth = isNowMonth;
        this.adress = adress;
        this.isSelected = isSelected;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public boolean isNowDay() {
        return isNowDay;
    }

    public void setNowDay(boolean nowDay) {
        isNowDay = nowDay;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isOutDay() {
        return isOutDay;
    }

    public void setOutDay(boolean outDay) {
        isOutDay = outDay;
    }

    public boolean isNowMonth() {
        return isNowMonth;
    }

    public void setNowMonth(boolean nowMonth) {
        isNowMonth = nowMonth;
    }
}
