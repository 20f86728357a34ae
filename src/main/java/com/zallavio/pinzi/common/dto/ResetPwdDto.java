package com.zallavio.pinzi.common.dto;

import com.zallavio.pinzi.base.BaseDto;

/**
 * 忘记密码
 */

public class ResetPwdDto extends BaseDto{
}
