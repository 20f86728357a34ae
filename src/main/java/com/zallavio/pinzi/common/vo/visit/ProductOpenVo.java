/*
 * Query body that Api.getStoreGoods, getStoreResource and getFinancialDisplay each post as JSON
 * through fastjson, with keys taken from the getters.
 */
package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 门店货物、资源投放与赊销列表的查询
 */
public class ProductOpenVo extends BaseVo {
    private String salesmanId;
    private String name;
    private String startDate;
    private String endDate;
    /**
     * pageNo and pageSize are primitive ints, so they are always sent, unlike null strings. A
     * query built without setting them sends pageNo 0 and pageSize 0.
     */
    private int pageNo;
    private int pageSize;

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
