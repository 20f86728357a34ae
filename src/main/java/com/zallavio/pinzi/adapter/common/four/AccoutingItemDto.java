/*
 * Serializable string-only record of one product line, which AccountingAddAdapter edits and
 * AccoutingListAdapter displays.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class AccoutingItemDto implements Serializable {
    public String sellOnCreditProduct;
    public String character;
    public String amount;
    public String money;
    public String takeGift;
}
