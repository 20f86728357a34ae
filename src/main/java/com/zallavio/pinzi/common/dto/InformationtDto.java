package com.zallavio.pinzi.common.dto;

/**
 * 首页资讯轮播与资讯列表的一条：即资讯NewsDto
 */
public class InformationtDto extends NewsDto {
}
