package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 直播间礼物
 */
public class LiveGiftDto implements Serializable {
}
