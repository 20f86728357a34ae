/*
 * Plain login data; the live room copies userID, userName and userAvatar into every frame it
 * sends.
 */
package com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef;

/**
 * 直播间登录信息
 */
public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;

    public LoginInfo() {
    }
}
