/*
 * Serializable plain holder of three public string fields and one Long, outOfTime, with no
 * behaviour.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class DisplayItemOneDto implements Serializable {
    public String num;
    public String promotionName;
    public Long outOfTime;
    public String gauge;
}
