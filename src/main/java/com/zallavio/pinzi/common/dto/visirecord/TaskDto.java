/*
 * Holds one row of the task list: id, name, creator name, deadline and description, all as
 * strings. TaskDetailDto extends it with detail-only fields, so a detail object can be used
 * wherever a row is expected.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;

/**
 * 任务列表的一行
 */
public class TaskDto implements Serializable {
    private String id;
    private String taskName;
    private String createUserName;
    private String expireTime;
    private String taskDescribe;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * expireTime is plain text, so comparing deadlines needs parsing first, and any format is
     * accepted.
     */
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }
}
