/*
 * Holds one row of the user's statistics: a group name paired with a commisionNum value, both kept
 * as strings exactly as they were set.
 */
package com.zallavio.pinzi.common.dto.visirecord;

/**
 * 我的数据统计一行
 */
public class MyStatisticsRecordDto  {
    private String groupName;
    private String commisionNum;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCommisionNum() {
        return commisionNum;
    }

    public void setCommisionNum(String commisionNum) {
        this.commisionNum = commisionNum;
    }
}
