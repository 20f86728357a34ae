package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 主播认证审核
 */
public class AuditDto implements Serializable {
}
