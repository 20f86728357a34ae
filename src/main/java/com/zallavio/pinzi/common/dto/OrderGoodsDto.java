/*
 * Holds one order-confirmation group: its goods list and group name, plus money, discount,
 * deposit, shipper and invoice values. It only stores values and computes nothing. Changing a
 * remission through its setter does not update payMoney, price or count, so whoever sets the
 * values must keep them consistent. Amounts are a mix of strings and doubles, so string amounts
 * must be parsed before they are combined with double ones. Serializable, along with the nested
 * Goods, so a whole group can travel in an Intent or Bundle.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 填写订单的一个分组：商品、运费、积分/佣金抵扣、优惠券、定金尾款、配送人和发票
 */
public class OrderGoodsDto implements Serializable {

    /**
     * Line items of this group; null until set, so iterate only after a null check.
     */
    private List<Goods> list;
    private String groupName;
    /**
     * Kept as a string, unlike the double remissions, so parse it before adding it to any total.
     */
    private String freight;
    /**
     * Score-use and commission-use switches are strings, not booleans, so compare them with the
     * exact values the server sends.
     */
    private String isUseScore;
    private String isUseCommisson;
    /**
     * Point and commission amounts as strings, held apart from the double remissions computed from
     * them.
     */
    private String scoreNum;
    private String commisionNum;
    /**
     * Money taken off by coupon, points and commission; all start at 0.0 until set.
     */
    private double couponRemission;
    private double scoreRemission;
    private double commissionRemission;
    /**
     * Deposit amount as a double; 0.0 when no deposit applies or when it was never set.
     */
    private double earnest;
    /**
     * Amount to pay as stored; nothing here derives it from price, freight or the remissions.
     */
    private double payMoney;
    /**
     * Usable coupon count kept as a string, for example "2", so parse it before a numeric check.
     */
    private String usableCount;
    private String shipperName;
    private String invoiceName;
    /**
     * Group-level price and item count, separate from the per-item values in each Goods entry.
     */
    private double price;
    private int count;

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getIsUseScore() {
        return isUseScore;
    }

    public void setIsUseScore(String isUseScore) {
        this.isUseScore = isUseScore;
    }

    public String getIsUseCommisson() {
        return isUseCommisson;
    }

    public void setIsUseCommisson(String isUseCommisson) {
        this.isUseCommisson = isUseCommisson;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public String getCommisionNum() {
        return commisionNum;
    }

    public void setCommisionNum(String commisionNum) {
        this.commisionNum = commisionNum;
    }

    public double getCouponRemission() {
        return couponRemission;
    }

    public void setCouponRemission(double couponRemission) {
        this.couponRemission = couponRemission;
    }

    public double getScoreRemission() {
        return scoreRemission;
    }

    public void setScoreRemission(double scoreRemission) {
        this.scoreRemission = scoreRemission;
    }

    public double getCommissionRemission() {
        return commissionRemission;
    }

    public void setCommissionRemission(double commissionRemission) {
        this.commissionRemission = commissionRemission;
    }

    public double getEarnest() {
        return earnest;
    }

    public void setEarnest(double earnest) {
        this.earnest = earnest;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getUsableCount() {
        return usableCount;
    }

    public void setUsableCount(String usableCount) {
        this.usableCount = usableCount;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 分组里的一件商品；topScore是每件最多可用的积分
     */
    public static class Goods implements Serializable {

        /**
         * One line's name, unit price, quantity and point cap, with getters and setters only.
         */
        private String goodsName;
        private double price;
        private int count;
        /**
         * Per-piece cap, so the line's cap is topScore times count: count 3 with topScore 5.0
         * allows at most 15.0 points.
         */
        private double topScore;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getTopScore() {
            return topScore;
        }

        public void setTopScore(double topScore) {
            this.topScore = topScore;
        }
    }
}
