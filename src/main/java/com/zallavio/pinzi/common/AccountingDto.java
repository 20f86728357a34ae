/*
 * Serializable record holding an order number, a terminal name, a remark, a start time in both
 * string and long form, a salesman id, an edit flag and a list of AccoutingItemDto lines. Fields
 * are only stored and returned; no method checks or converts a value, so the string and long start
 * times are not kept in step with each other. Most fields are public and also have accessors, so
 * either path reads the same value.
 */
package com.zallavio.pinzi.common;

import com.zallavio.pinzi.adapter.common.four.AccoutingItemDto;

import java.io.Serializable;
import java.util.List;

/**
 * 赊销记账
 */

public class AccountingDto implements Serializable {
    public String id;

    public String remark;

    public String terminalName;

    public String sellOnCreditOrderNo;

    public String sellOnCreditStartTimeStr;

    public long sellOnCreditStartTime;

    /**
     * Package-private, so other classes in this package can read it directly. It is null until
     * set, and the getter hands back the same list, not a copy.
     */
    List<AccoutingItemDto> sellOnCreditProductList;

    private String salesmanId;
    /**
     * Unset, this int stays 0.
     */
    private int canEdit;

    public List<AccoutingItemDto> getSellOnCreditProductList() {
        return sellOnCreditProductList;
    }

    public void setSellOnCreditProductList(List<AccoutingItemDto> sellOnCreditProductList) {
        this.sellOnCreditProductList = sellOnCreditProductList;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getSellOnCreditOrderNo() {
        return sellOnCreditOrderNo;
    }

    public void setSellOnCreditOrderNo(String sellOnCreditOrderNo) {
        this.sellOnCreditOrderNo = sellOnCreditOrderNo;
    }

    public String getSellOnCreditStartTimeStr() {
        return sellOnCreditStartTimeStr;
    }

    public void setSellOnCreditStartTimeStr(String sellOnCreditStartTimeStr) {
        this.sellOnCreditStartTimeStr = sellOnCreditStartTimeStr;
    }

    public long getSellOnCreditStartTime() {
        return sellOnCreditStartTime;
    }

    public void setSellOnCreditStartTime(long sellOnCreditStartTime) {
        this.sellOnCreditStartTime = sellOnCreditStartTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
