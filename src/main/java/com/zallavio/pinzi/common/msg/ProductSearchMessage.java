/*
 * Carries a search filter: a product name and start and end dates, all kept as strings. A receiver
 * reads all three together to rerun its query.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：按名称与起止日期搜索的消息
 */
public class ProductSearchMessage implements Serializable {
    private String productName;
    private String startTime;
    private String endTime;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The dates are kept as given; this class does not parse them or check that start comes before
     * end.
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
