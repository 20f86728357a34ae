/*
 * Carries one page of tasks: the TaskDto rows together with a sign-in count that is kept as a
 * string.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.util.List;

/**
 * 任务一页：任务列表与签到数
 */
public class TaskBean  {
    private List<TaskDto> list;
    private String singInNum;

    public List<TaskDto> getList() {
        return list;
    }

    public void setList(List<TaskDto> list) {
        this.list = list;
    }

    public String getSingInNum() {
        return singInNum;
    }

    public void setSingInNum(String singInNum) {
        this.singInNum = singInNum;
    }
}
