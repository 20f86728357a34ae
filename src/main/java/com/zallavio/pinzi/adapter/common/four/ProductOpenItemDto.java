/*
 * Serializable plain holder of four public string fields, with no behaviour or validation.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class ProductOpenItemDto implements Serializable {
    public String replenishProduct;
    public String num;
    public String money;
    public String productGauge;
}
