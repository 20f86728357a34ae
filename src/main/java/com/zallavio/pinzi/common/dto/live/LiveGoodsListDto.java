/*
 * Serializable goods list entry holding a name and ids, a file reference, an int recommend flag,
 * four buy-price strings, and string flags for price updates and live goods. Fields are declared
 * between their accessors. Every setter stores its argument as given and every getter returns it,
 * with no parsing or validation. It matches LiveGoodsDto field for field, except that it has no
 * repertory.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 商品列表
 */

public class LiveGoodsListDto implements Serializable {
    /**
     * A string, not a boolean, so any text the caller sets is kept; it is null until set.
     */
    private String isLiveGoods;

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private int isRecommend;
    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    private String gName;

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    private String gId;

    public String getLiveTerminalBuy() {
        return liveTerminalBuy;
    }

    public void setLiveTerminalBuy(String liveTerminalBuy) {
        this.liveTerminalBuy = liveTerminalBuy;
    }

    public String getLiveFranchiseeBuy() {
        return liveFranchiseeBuy;
    }

    public void setLiveFranchiseeBuy(String liveFranchiseeBuy) {
        this.liveFranchiseeBuy = liveFranchiseeBuy;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    private String file;

    private String isUpdatePrice;

    private String liveTerminalBuy;

    private String liveFranchiseeBuy;

    public String getIsUpdatePrice() {
        return isUpdatePrice;
    }

    public void setIsUpdatePrice(String isUpdatePrice) {
        this.isUpdatePrice = isUpdatePrice;
    }

    public String getLivePersonBuy() {
        return livePersonBuy;
    }

    public void setLivePersonBuy(String livePersonBuy) {
        this.livePersonBuy = livePersonBuy;
    }

    public String getLiveChannelBuy() {
        return liveChannelBuy;
    }

    public void setLiveChannelBuy(String liveChannelBuy) {
        this.liveChannelBuy = liveChannelBuy;
    }

    public String getAgId() {
        return agId;
    }

    public void setAgId(String agId) {
        this.agId = agId;
    }

    private String livePersonBuy;

    private String liveChannelBuy;

    /**
     * Stored apart from gId and not linked to it; each one is set independently.
     */
    private String agId;

    public String getIsLiveGoods() {
        return isLiveGoods;
    }

    public void setIsLiveGoods(String isLiveGoods) {
        this.isLiveGoods = isLiveGoods;
    }
}
