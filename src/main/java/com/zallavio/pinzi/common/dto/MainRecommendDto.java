/*
 * Adds terminal, channel and franchisee prices as doubles to the inherited id, name, file,
 * seckillPrice and personBuy. Together with personBuy that gives one price per buyer tier.
 */
package com.zallavio.pinzi.common.dto;

/**
 * 推荐商品：秒杀商品的各项，加上按用户类型取的价格
 */
public class MainRecommendDto extends SeckillPrefectureDto {

    /**
     * A double defaults to 0.0 when unset, so a missing tier price reads as zero rather than as
     * absent.
     */
    private double terminalBuy;
    private double channelBuy;
    private double franchiseeBuy;

    public double getTerminalBuy() {
        return terminalBuy;
    }

    public void setTerminalBuy(double terminalBuy) {
        this.terminalBuy = terminalBuy;
    }

    public double getChannelBuy() {
        return channelBuy;
    }

    public void setChannelBuy(double channelBuy) {
        this.channelBuy = channelBuy;
    }

    public double getFranchiseeBuy() {
        return franchiseeBuy;
    }

    public void setFranchiseeBuy(double franchiseeBuy) {
        this.franchiseeBuy = franchiseeBuy;
    }
}
