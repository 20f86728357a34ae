/*
 * Holds one flash-sale round: the goods on sale and the time the round ends.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀专区：本场商品与结束时间
 */
public class SeckillDto implements Serializable {

    private List<SeckillPrefectureDto> timeKillGoods;
    /**
     * A boxed Long, so it is null when unset; unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long endTime;

    public List<SeckillPrefectureDto> getTimeKillGoods() {
        return timeKillGoods;
    }

    public void setTimeKillGoods(List<SeckillPrefectureDto> timeKillGoods) {
        this.timeKillGoods = timeKillGoods;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
