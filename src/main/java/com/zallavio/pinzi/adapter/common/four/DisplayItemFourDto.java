/*
 * Serializable plain holder of two public string fields, with no behaviour.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class DisplayItemFourDto implements Serializable {
    public String packaingWay;
    public String trePackaging;
}
