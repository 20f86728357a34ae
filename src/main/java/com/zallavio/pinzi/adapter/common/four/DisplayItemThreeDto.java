/*
 * Serializable plain holder of three Long fields named as times and seven string fields, with no
 * behaviour.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class DisplayItemThreeDto implements Serializable {
    public Long exhibitStartTime;
    public Long exhibitEndTime;
    public String exhibitProductGauge;
    public String exhibitNum;
    public String exhibitWay;
    public String exhibitPrize;
    public String exhibitName;
    public Long prizeIssueTime;
    public String prizeNum;
    public String prizeIssueDetails;
}
