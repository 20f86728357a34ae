/*
 * Carries one page of purchase orders: the OrderManagerDto rows, plus an order count and a store
 * name for the page header.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.util.List;

/**
 * 采购单一页：列表、下单数与门店名称
 */
public class OrderManagerBean  {
    private List<OrderManagerDto> list;
    private String orderNum;
    private String storeName;

    public List<OrderManagerDto> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here.
     */
    public void setList(List<OrderManagerDto> list) {
        this.list = list;
    }

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * The order count is a string, so callers format or parse it themselves.
     */
    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
