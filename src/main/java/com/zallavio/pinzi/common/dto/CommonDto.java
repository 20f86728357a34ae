package com.zallavio.pinzi.common.dto;

import com.zallavio.pinzi.base.BaseDto;

/**
 * 通用
 */

public class CommonDto extends BaseDto {
}
