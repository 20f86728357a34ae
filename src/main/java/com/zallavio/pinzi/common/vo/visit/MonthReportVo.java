/*
 * Carries a monthly report as text fields: creator, market name, opening time, store totals and
 * new stores, two rate fields, a weekly field, a store image count, feedback, summary and next
 * week's plan. Unlike the other report objects, its fields are declared public, so callers can
 * read or write them directly as well as through the getters and setters, and both routes reach
 * the same value.
 */
package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 部分描述：月报
 */
public class MonthReportVo extends BaseVo {

    /** 乙方 **/
    public String createId;

    /** 市场名称 **/
    public String marketName;

    /** 开始营业时间 **/
    public String startShopTimeStr;

    /** 门店总数量 **/
    public String storeTotalNum;

    /** 新增门店数量（本期) **/
    public String storeNewNum;

    /** 动销率 **/
    public String dongxiaolv;

    //周必评
    public String weekly;

    /** 回转率 **/
    public String huizhuanlv;

    /** SPU数量 **/
    public String storeImageNum;

    /** 市场反馈 **/
    public String marketFeedback;

    /** 工作总结 **/
    public String jobSummary;

    /** 下周计划 **/
    public String nextweekPlan;

    /**
     * The weekly field has no block comment of its own, and like the rest it is stored as an
     * unchecked String.
     */
    public String getWeekly() {
        return weekly;
    }

    public void setWeekly(String weekly) {
        this.weekly = weekly;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    /**
     * The opening time is a String, so no date parsing happens here.
     */
    public String getStartShopTimeStr() {
        return startShopTimeStr;
    }

    public void setStartShopTimeStr(String startShopTimeStr) {
        this.startShopTimeStr = startShopTimeStr;
    }

    public String getStoreTotalNum() {
        return storeTotalNum;
    }

    public void setStoreTotalNum(String storeTotalNum) {
        this.storeTotalNum = storeTotalNum;
    }

    public String getStoreNewNum() {
        return storeNewNum;
    }

    public void setStoreNewNum(String storeNewNum) {
        this.storeNewNum = storeNewNum;
    }

    /**
     * The rate value is held as text, so any percent sign or decimal form is left exactly as the
     * caller supplied it.
     */
    public String getDongxiaolv() {
        return dongxiaolv;
    }

    public void setDongxiaolv(String dongxiaolv) {
        this.dongxiaolv = dongxiaolv;
    }

    public String getHuizhuanlv() {
        return huizhuanlv;
    }

    public void setHuizhuanlv(String huizhuanlv) {
        this.huizhuanlv = huizhuanlv;
    }

    /**
     * The getter returns the storeImageNum field as stored; it is labelled as an SPU count, but
     * only the field name ties it to its meaning.
     */
    public String getStoreImageNum() {
        return storeImageNum;
    }

    public void setStoreImageNum(String storeImageNum) {
        this.storeImageNum = storeImageNum;
    }

    public String getMarketFeedback() {
        return marketFeedback;
    }

    public void setMarketFeedback(String marketFeedback) {
        this.marketFeedback = marketFeedback;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getJobSummary() {
        return jobSummary;
    }

    public void setJobSummary(String jobSummary) {
        this.jobSummary = jobSummary;
    }

    public String getNextweekPlan() {
        return nextweekPlan;
    }

    public void setNextweekPlan(String nextweekPlan) {
        this.nextweekPlan = nextweekPlan;
    }
}
