package com.zallavio.pinzi.common.vo.live;

/**
 * 用户退出直播间：与直播详情同样的字段（直播Id、用户Id）
 */
public class UserOutLiveVo extends LiveDetailVo {
}
