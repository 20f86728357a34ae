/*
 * Carries a task search filter: a task name and start and end dates, all kept as strings. A
 * receiver reads them together to reload its task list.
 */
package com.zallavio.pinzi.common.msg;

import java.io.Serializable;

/**
 * 部分描述：任务搜索消息：任务名与起止日期
 */
public class TaskMessage implements Serializable {
    private String taskName;
    private String startTime;
    private String endTime;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The dates are stored as given; this class does no parsing or range check.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
