/*
 * Holds a shipment's carrier name, tracking number and trace list as public fields with no
 * accessors. Each Trace is a time string plus content text.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 物流追踪：物流公司、运单号与各条轨迹
 */
public class OrderTrackDto implements Serializable {
    public String logisticsName;
    public String logisticsNum;
    public List<Trace> traces;

    /**
     * 一条物流轨迹
     */
    public static class Trace implements Serializable {
        public String time;
        public String content;
    }
}
