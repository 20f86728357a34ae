package com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef;

/**
 * 主播信息
 */
public class AnchorInfo {
}
