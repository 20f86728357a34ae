package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;

/**
 * 任务详情：完成情况、图片（逗号分隔）与任务地点
 */
public class TaskDetailDto implements Serializable {
    private String taskName;
    private String createUserName;
    private String expireTime;
    private String taskDescribe;
    private String situation;
    private String tsakImg;
    private String taskAddress;
    private Double longitude;
    private Double latitude;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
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

    public String getTaskAddress() {
        return taskAddress;
    }

    public void setTaskAddress(String taskAddress) {
        this.taskAddress = taskAddress;
    }

    public Double getLongitude() {
        return longitude;
    }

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
