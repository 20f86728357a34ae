/*
 * Serializable report record whose values, including the counts and rates, are all strings, plus a
 * list of ReportList rows. Every field is public and also has a getter and setter, so direct
 * access and the accessors touch the same value. No method parses, formats or validates anything,
 * and a field nobody set reads as null.
 */
package com.zallavio.pinzi.common.dto;

import com.zallavio.pinzi.common.dto.visirecord.ReportList;

import java.io.Serializable;
import java.util.List;

/**
 * 月报
 */

public class MonthReportDto implements Serializable {
    public String marketName;//客户名
    /**
     * No format or uniqueness is enforced here; any string, or null, is kept as given.
     */
    public String id;
    public String dongxiaolv;//动销率
    public String huizhuanlv;//回转率
    /**
     * Held as a plain string, so this class imposes no date format and never converts it to a time
     * value.
     */
    public String createTime;
    public String nextweekPlan;//下周计划
    public String marketFeedback;//客户市场反馈
    public String startShopTimeStr;
    /**
     * The counts here and in the next two fields are strings, so any arithmetic needs the caller
     * to parse them and to handle null or non-numeric text.
     */
    public String storeTotalNum;//门店总数
    public String storeImageNum;
    public String storeNewNum;
    public String jobSummary;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it show
     * up in this object.
     */
    public List<ReportList> reportList;

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketFeedback() {
        return marketFeedback;
    }

    public void setMarketFeedback(String marketFeedback) {
        this.marketFeedback = marketFeedback;
    }

    public String getNextweekPlan() {
        return nextweekPlan;
    }

    public void setNextweekPlan(String nextweekPlan) {
        this.nextweekPlan = nextweekPlan;
    }

    public String getHuizhuanlv() {
        return huizhuanlv;
    }

    public void setHuizhuanlv(String huizhuanlv) {
        this.huizhuanlv = huizhuanlv;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDongxiaolv() {
        return dongxiaolv;
    }

    public void setDongxiaolv(String dongxiaolv) {
        this.dongxiaolv = dongxiaolv;
    }

    public String getStoreTotalNum() {
        return storeTotalNum;
    }

    public void setStoreTotalNum(String storeTotalNum) {
        this.storeTotalNum = storeTotalNum;
    }

    public String getStoreImageNum() {
        return storeImageNum;
    }

    public void setStoreImageNum(String storeImageNum) {
        this.storeImageNum = storeImageNum;
    }

    public String getStartShopTimeStr() {
        return startShopTimeStr;
    }

    public void setStartShopTimeStr(String startShopTimeStr) {
        this.startShopTimeStr = startShopTimeStr;
    }

    public String getStoreNewNum() {
        return storeNewNum;
    }

    public void setStoreNewNum(String storeNewNum) {
        this.storeNewNum = storeNewNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobSummary() {
        return jobSummary;
    }

    public void setJobSummary(String jobSummary) {
        this.jobSummary = jobSummary;
    }

    public List<ReportList> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportList> reportList) {
        this.reportList = reportList;
    }
}
