/*
 * Serializable goods record with a file reference, a name and ids, recommend and price-update
 * flags, an update price, a buy price and four more buy-price strings, plus a boolean check flag.
 * Every value is stored and returned as given, and none of the price strings is parsed or compared
 * here. Fields are declared between the accessors in no fixed grouping, so look for each
 * declaration by name, not by position, when adding one.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 主播商品
 */

public class AnchorGoodsListDto implements Serializable {

    private String file;
    private String gName;
    private String gId;
    /**
     * An int here, while LiveGoodsDto and LiveGoodsListDto each hold a String field of the same
     * name, so values move between them only with conversion.
     */
    private int isUpdatePrice;
    private int isRecommend;
    private String updatePrice;
    private String liveBuyPrice;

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

    private String liveTerminalBuy;
    private String liveFranchiseeBuy;
    private String livePersonBuy;
    private String liveChannelBuy;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Accessed as isCheck/setCheck rather than getIsCheck; unset, it reads false.
     */
    private boolean isCheck;

    public String getUpdatePrice() {
        return updatePrice;
    }

    public void setUpdatePrice(String updatePrice) {
        this.updatePrice = updatePrice;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    /**
     * Declared apart from the other ids but handled the same way: it is stored and returned
     * unchanged and is null until set.
     */
    private String agId;

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getIsUpdatePrice() {
        return isUpdatePrice;
    }

    public void setIsUpdatePrice(int isUpdatePrice) {
        this.isUpdatePrice = isUpdatePrice;
    }

    public String getLiveBuyPrice() {
        return liveBuyPrice;
    }

    public void setLiveBuyPrice(String liveBuyPrice) {
        this.liveBuyPrice = liveBuyPrice;
    }

    public String getAgId() {
        return agId;
    }

    public void setAgId(String agId) {
        this.agId = agId;
    }
}
