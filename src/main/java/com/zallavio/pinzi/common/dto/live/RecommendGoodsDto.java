/*
 * Describes one goods entry for a live room, every field a String. The price fields are text and
 * must be parsed before any arithmetic. Setters store input as given without checks.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

public class RecommendGoodsDto implements Serializable {

    /**
     * gName : 商品名
     * isRecommend : 商品是否第一次带货 0 是 1 不是
     * gId : 商品id
     * liveTerminalBuy : 终端观众购买价
     * liveFranchiseeBuy : 加盟商观众购买价
     * file : 商品主图
     * isUpdatePrice : 商品价格是否修改 0 是 1 不是
     * livePersonBuy : 终端直播订单购买价
     * liveChannelBuy : 加盟商直播订单购买价
     * agId : 代理商id
     * isLiveGoods : 是否是带货商品 0 不是 1 是
     */

    private String gName;
    /**
     * Note the flag polarity differs across fields: here and in isUpdatePrice "0" means yes, while
     * isLiveGoods uses "1" for yes, so a shared helper treating "1" as true would invert two of
     * them.
     */
    private String isRecommend;
    private String gId;
    /**
     * Four separate price strings are kept side by side; nothing here links or checks them against
     * each other, so each must be read by its own field.
     */
    private String liveTerminalBuy;
    private String liveFranchiseeBuy;
    private String file;
    private String isUpdatePrice;
    private String livePersonBuy;
    private String liveChannelBuy;
    private String agId;
    private String isLiveGoods;

    /**
     * Lowercase letter after get/set mirrors the field gName; the same pattern holds for getgId,
     * and renaming either changes the bean property name seen through reflection.
     */
    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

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

    public String getIsLiveGoods() {
        return isLiveGoods;
    }

    public void setIsLiveGoods(String isLiveGoods) {
        this.isLiveGoods = isLiveGoods;
    }
}
