/*
 * Serializable row of five public string fields, with no accessors or conversion.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 积分明细实体类
 */

public class ScoreRuleDto implements Serializable {
    public String type;
    public String id;
    public String createDate;
    public String money;
    public String score;
}
