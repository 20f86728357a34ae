package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;

/**
 * 日历某天的签到地点（日报、周报的日历总是传null）
 */
public class SignDateDto implements Serializable {
}
