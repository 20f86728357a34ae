package com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef;

/**
 * 观众信息
 */
public class AudienceInfo {
}
