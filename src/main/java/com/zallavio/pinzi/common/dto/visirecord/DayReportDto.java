/*
 * Holds one daily report as a flat bean of Strings plus a list of ReportList entries. Each field
 * has a getter/setter pair that stores the value unchanged, and every field is null until set.
 * Counts, dates and free text alike are kept as Strings, so callers parse them when they need
 * numbers or dates. The order of declarations has no effect; some accessors sit above the fields
 * they use.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;
import java.util.List;

public class DayReportDto implements Serializable {
    private String id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Declared after its accessors; Java resolves fields across the whole class body, so moving it
     * does not change behaviour.
     */
    private String createTime;
    /**
     * visitTotalNum is stored on its own, not computed from visitHotelNum and visitStoreNum;
     * nothing here keeps the total equal to their sum.
     */
    private String visitTotalNum;
    private String visitHotelNum;
    private String visitStoreNum;
    private String appDownloadNum;
    private String shipment;
    private String marketFeedback;
    private String jobSummary;
    private String problem;
    private String tomorrowPlan;
    private String visitRoute;
    /**
     * dailyDate and createTime are separate strings with no parsing or format check; any format
     * rule is enforced elsewhere.
     */
    private String dailyDate;
    private String reorderNum;
    private String cashNum;
    /**
     * Null until setReportList runs; the setter keeps the caller's list reference, so later edits
     * to that list are seen here.
     */
    private List<ReportList> reportList;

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

    public List<ReportList> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportList> reportList) {
        this.reportList = reportList;
    }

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
}
