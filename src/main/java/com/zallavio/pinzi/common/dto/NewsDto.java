package com.zallavio.pinzi.common.dto;

/**
 * 资讯
 */

public class NewsDto {
}
