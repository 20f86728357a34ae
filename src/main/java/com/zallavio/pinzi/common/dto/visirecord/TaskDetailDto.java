/*
 * Extends a task list row with the detail view's extra fields: the completion notes, the task
 * images and the task's address with its coordinates.
 */
package com.zallavio.pinzi.common.dto.visirecord;

/**
 * 任务详情：任务列表行之外的完成情况、图片（逗号分隔）与任务地点
 */
public class TaskDetailDto extends TaskDto {
    private String situation;
    private String tsakImg;
    private String taskAddress;
    private Double longitude;
    private Double latitude;

    public String getSituation() {
        return situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getTsakImg() {
        return tsakImg;
    }

    /**
     * tsakImg keeps several image addresses in one comma-separated string; split it on commas to
     * get each image.
     */
    public void setTsakImg(String tsakImg) {
        this.tsakImg = tsakImg;
    }

    public String getTaskAddress() {
        return taskAddress;
    }

    public void setTaskAddress(String taskAddress) {
        this.taskAddress = taskAddress;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * The coordinates are boxed Doubles and stay null when none were set, so unbox them only after
     * a null check.
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
