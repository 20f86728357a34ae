/*
 * Carries a visit-record search filter: a store name and start and end dates, all kept as strings.
 * A receiver reads them together to reload its records.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：拜访记录搜索消息：门店名与起止日期
 */
public class RecordSearchMessage implements Serializable {
    private String storeName;
    private String startTime;
    private String endTime;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The dates are stored as given, so any format the sender chooses is passed along unchanged.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
