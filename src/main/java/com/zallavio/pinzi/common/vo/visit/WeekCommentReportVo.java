/*
 * Request object holding a comment on a weekly report, made up of the report id, the comment text
 * and the salesman id, all as plain Strings passed through unchanged.
 */
package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 部分描述：周报 自评
 */
public class WeekCommentReportVo extends BaseVo {

    /**
     * 周报ID
     */
    private String weeklyId;

    /**
     * 评语
     */
    private String content;

    /**
     * 业务员ID
     */
    private String salesmanId;

    /**
     * The comment refers to its weekly report only by id, and nothing here checks that such a
     * report exists.
     */
    public String getWeeklyId() {
        return weeklyId;
    }

    public void setWeeklyId(String weeklyId) {
        this.weeklyId = weeklyId;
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
