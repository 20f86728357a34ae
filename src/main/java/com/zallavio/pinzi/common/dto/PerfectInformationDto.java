package com.zallavio.pinzi.common.dto;

import com.zallavio.pinzi.base.BaseDto;

/**
 * 完善信息
 */

public class PerfectInformationDto extends BaseDto{
}
