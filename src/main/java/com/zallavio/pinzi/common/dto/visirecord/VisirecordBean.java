/*
 * Carries one page of visit records: the VisirecordDto rows plus a sign-in count that is kept as a
 * string.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.util.List;

/**
 * 到访记录一页：记录列表与签到数
 */
public class VisirecordBean  {
    private List<VisirecordDto> list;
    private String singInNum;

    public List<VisirecordDto> getList() {
        return list;
    }

    public void setList(List<VisirecordDto> list) {
        this.list = list;
    }

    public String getSingInNum() {
        return singInNum;
    }

    public void setSingInNum(String singInNum) {
        this.singInNum = singInNum;
    }
}
