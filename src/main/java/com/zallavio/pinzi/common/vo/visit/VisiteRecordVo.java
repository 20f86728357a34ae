/*
 * Body that Api.signInLogs and signInDetails post as JSON. Through OrderManagerVo, which adds
 * nothing, it is also the body of Api.orderList, so changing a field here changes all three
 * requests.
 */
package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 到访记录列表与详情的查询
 */
public class VisiteRecordVo extends BaseVo {
    private String salesmanId;
    private String storeName;
    private String startTime;
    private String endTime;
    /**
     * Paging fields are boxed Integers, so leaving them null drops them from the JSON instead of
     * sending 0. Every field in this class behaves the same way.
     */
    private Integer startNum;
    private Integer pageSize;
    private String signInId;

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getStartNum() {
        return startNum;
    }

    public void setStartNum(Integer startNum) {
        this.startNum = startNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getSignInId() {
        return signInId;
    }

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }
}
