/*
 * Pairs a grab-status flag with a list of PocketDto entries. isHaveGet is an Integer, so unlike an
 * int it can be null as well as 0 or 1.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;
import java.util.List;

public class PocketBeanDto implements Serializable {

    /**
     * isHaveGet : 是否已抢红包 0 未抢 1 已抢
     */

    private Integer isHaveGet;
    private List<PocketDto> redPackageList;

    public Integer getIsHaveGet() {
        return isHaveGet;
    }

    public void setIsHaveGet(Integer isHaveGet) {
        this.isHaveGet = isHaveGet;
    }

    public List<PocketDto> getRedPackageList() {
        return redPackageList;
    }

    public void setRedPackageList(List<PocketDto> redPackageList) {
        this.redPackageList = redPackageList;
    }
}
