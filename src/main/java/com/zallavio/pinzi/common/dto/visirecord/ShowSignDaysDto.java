/*
 * Holds a sign-in day number and its list of SignDateDto locations. The single constructor takes
 * both values, and there is no no-arg constructor. The setters store values unchanged, including
 * null and the caller's list reference.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.util.List;

public class ShowSignDaysDto {
    /**
     * 签到日
     */
    private Integer signDay;
    /**
     * 签到位置
     */
    private List<SignDateDto> adress;

    public ShowSignDaysDto(Integer signDay, List<SignDateDto> adress) {
        this.signDay = signDay;
        this.adress = adress;
    }

    public Integer getSignDay() {
        return signDay;
    }

    public void setSignDay(Integer signDay) {
        this.signDay = signDay;
    }

    public List<SignDateDto> getAdress() {
        return adress;
    }

    public void setAdress(List<SignDateDto> adress) {
        this.adress = adress;
    }
}
