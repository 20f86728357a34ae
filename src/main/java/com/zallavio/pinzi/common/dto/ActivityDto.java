package com.zallavio.pinzi.common.dto;

/**
 * 活动：与资讯NewsDto相同的字段（标题、图片、内容、时间）
 */
public class ActivityDto extends NewsDto {
}
