/*
 * Serializable plain holder of three public string fields, with no behaviour.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class DisplayItemTwoDto implements Serializable {
    public String givingProductGauge;
    public String givingNum;
    public String freeTaste;
}
