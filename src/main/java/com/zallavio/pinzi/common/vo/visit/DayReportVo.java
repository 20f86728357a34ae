/*
 * Carries one salesman's daily report as plain text fields: the report date, visit route, visit
 * counts by store kind, app downloads, shipment, feedback, summary, problems, the next day's plan,
 * cash and reorder counts, a weekly date and the creator id. Every field is a String passed
 * through its getter and setter unchanged, so this class does no arithmetic, parsing or
 * validation.
 */
package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 部分描述：日报
 */
public class DayReportVo extends BaseVo {
    /**
     * 业务员ID
     */
    private String salesmanId;

    /**
     * 日报时间
     */
    private String dailyDate;

    /**
     * 拜访日路线
     */
    private String visitRoute;

    /**
     * 拜访总户数
     */
    private String visitTotalNum;

    /**
     * 拜访旅馆户数
     */
    private String visitHotelNum;

    /**
     * 拜访门店户数
     */
    private String visitStoreNum;

    /**
     * APP下载户数
     */
    private String appDownloadNum;

    /**
     * 货出量（瓶）
     */
    private String shipment;

    /**
     * 市场信息反馈
     */
    private String marketFeedback;

    /**
     * 工作总结
     */
    private String jobSummary;

    /**
     * 工作中遇到的问题
     */
    private String problem;

    /**
     * 明日计划拜访路线
     */
    private String tomorrowPlan;

    /**
     * 现款数量
     */
    private String cashNum;

    /**
     * 复购数量
     */
    private String reorderNum;

    /**
     * 周报时间
     */
    private String weeklyDate;
    /**
     * 乙方
     */
    private String createId;

    /**
     * Counts such as the reorder number are held as text, so a caller must parse them before
     * summing or comparing, and a non-numeric value is not rejected here.
     */
    public String getReorderNum() {
        return reorderNum;
    }

    public void setReorderNum(String reorderNum) {
        this.reorderNum = reorderNum;
    }

    public String getCashNum() {
        return cashNum;
    }

    public void setCashNum(String cashNum) {
        this.cashNum = cashNum;
    }

    /**
     * A weekly date travels alongside the daily date in the same object, and this class does not
     * relate the two.
     */
    public String getWeeklyDate() {
        return weeklyDate;
    }

    public void setWeeklyDate(String weeklyDate) {
        this.weeklyDate = weeklyDate;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    /**
     * The daily date is a String, so its format is fixed only by whoever sets it.
     */
    public String getDailyDate() {
        return dailyDate;
    }

    public void setDailyDate(String dailyDate) {
        this.dailyDate = dailyDate;
    }

    public String getVisitRoute() {
        return visitRoute;
    }

    public void setVisitRoute(String visitRoute) {
        this.visitRoute = visitRoute;
    }

    /**
     * The total visit count is stored on its own and is not derived from the hotel and store
     * counts, so nothing keeps the three consistent.
     */
    public String getVisitTotalNum() {
        return visitTotalNum;
    }

    public void setVisitTotalNum(String visitTotalNum) {
        this.visitTotalNum = visitTotalNum;
    }

    public String getVisitHotelNum() {
        return visitHotelNum;
    }

    public void setVisitHotelNum(String visitHotelNum) {
        this.visitHotelNum = visitHotelNum;
    }

    public String getVisitStoreNum() {
        return visitStoreNum;
    }

    public void setVisitStoreNum(String visitStoreNum) {
        this.visitStoreNum = visitStoreNum;
    }

    public String getAppDownloadNum() {
        return appDownloadNum;
    }

    public void setAppDownloadNum(String appDownloadNum) {
        this.appDownloadNum = appDownloadNum;
    }

    /**
     * Shipment, counted in bottles according to the field comment, is also text rather than a
     * number.
     */
    public String getShipment() {
        return shipment;
    }

    public void setShipment(String shipment) {
        this.shipment = shipment;
    }

    public String getMarketFeedback() {
        return marketFeedback;
    }

    public void setMarketFeedback(String marketFeedback) {
        this.marketFeedback = marketFeedback;
    }

    public String getJobSummary() {
        return jobSummary;
    }

    public void setJobSummary(String jobSummary) {
        this.jobSummary = jobSummary;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getTomorrowPlan() {
        return tomorrowPlan;
    }

    public void setTomorrowPlan(String tomorrowPlan) {
        this.tomorrowPlan = tomorrowPlan;
    }

    /**
     * The creator id is set like every other field; no value is filled in automatically.
     */
    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }
}
