/*
 * Body that Api.taskList, taskDetails and commitTask each post as JSON through fastjson. One class
 * carries list filters and paging, a task id, a current position and submission fields. Every
 * non-null getter value is written, whichever endpoint it goes to.
 */
package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 任务列表、详情与提交
 */
public class TaskVo extends BaseVo {
    private String salesmanId;
    private String taskName;
    private String startTime;
    private String endTime;
    /**
     * status is a primitive int, so it is always written, as 0 when never set. Boxed fields such
     * as startNum and pageSize are instead dropped when left null.
     */
    private int status;
    private Integer startNum;
    private Integer pageSize;
    private String taskId;
    /**
     * Position is held as boxed Double, so an unknown location stays null and is left out of the
     * JSON rather than sent as 0.0.
     */
    private Double currentLatitude;
    private Double currentLongitude;
    private String situation;
    /**
     * The JSON key comes from the getter, so it is sent exactly as "tsakImg". Renaming the field
     * or its accessors changes the key the server sees.
     */
    private String tsakImg;
    /**
     * Primitive like status: always sent, 0 by default.
     */
    private int isTaskNear;

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getStartNum() {
        return startNum;
    }

    public void setStartNum(Integer startNum) {
        this.startNum = startNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(Double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public Double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(Double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public String getSituation() {
        return situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getTsakImg() {
        return tsakImg;
    }

    public void setTsakImg(String tsakImg) {
        this.tsakImg = tsakImg;
    }

    public int getIsTaskNear() {
        return isTaskNear;
    }

    public void setIsTaskNear(int isTaskNear) {
        this.isTaskNear = isTaskNear;
    }
}
