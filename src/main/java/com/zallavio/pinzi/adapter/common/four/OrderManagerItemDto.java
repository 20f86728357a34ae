/*
 * Serializable plain holder of five public string fields for one order line, with no behaviour.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class OrderManagerItemDto implements Serializable {

    public String goodsName;
    public String unitPrice;
    public String num;
    public String gift;
    public String orderSpecifications;
}
