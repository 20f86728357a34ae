/*
 * Request body for Api.dailyReport, which posts it as JSON through fastjson. Each getter name
 * becomes a key, so renaming one renames the field the server receives. Fields left null are
 * omitted.
 */
package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 日报 点评
 */
public class DayCommentReportVo extends BaseVo {
    private String dailyId;
    private String content;
    private String salesmanId;

    public String getDailyId() {
        return dailyId;
    }

    public void setDailyId(String dailyId) {
        this.dailyId = dailyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }
}
