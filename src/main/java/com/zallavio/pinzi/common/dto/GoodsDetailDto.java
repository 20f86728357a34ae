/*
 * Holds one live-stream product: agId, gName, an image file address and four tier prices. The
 * prices are strings here, unlike the doubles in MainRecommendDto, so parse them before any
 * arithmetic or comparison. Serializable, which lets the object travel in an Intent extra or
 * Bundle.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 直播商品详情
 */
public class GoodsDetailDto implements Serializable {

    private String agId;
    private String gName;
    private String file;
    /**
     * Four price strings, one per tier: person, terminal, channel and franchisee. Each can be null
     * until set, so guard before parsing; for example "19.90" parses to 19.9.
     */
    private String livePersonBuy;
    private String liveTerminalBuy;
    private String liveChannelBuy;
    private String liveFranchiseeBuy;

    public String getAgId() {
        return agId;
    }

    public void setAgId(String agId) {
        this.agId = agId;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getLivePersonBuy() {
        return livePersonBuy;
    }

    public void setLivePersonBuy(String livePersonBuy) {
        this.livePersonBuy = livePersonBuy;
    }

    public String getLiveTerminalBuy() {
        return liveTerminalBuy;
    }

    public void setLiveTerminalBuy(String liveTerminalBuy) {
        this.liveTerminalBuy = liveTerminalBuy;
    }

    public String getLiveChannelBuy() {
        return liveChannelBuy;
    }

    public void setLiveChannelBuy(String liveChannelBuy) {
        this.liveChannelBuy = liveChannelBuy;
    }

    public String getLiveFranchiseeBuy() {
        return liveFranchiseeBuy;
    }

    public void setLiveFranchiseeBuy(String liveFranchiseeBuy) {
        this.liveFranchiseeBuy = liveFranchiseeBuy;
    }
}
