// Stand-in for the IM provider's sign-in (Tencent IM's UserSig), which is not rebuilt: the live rooms put what it
// answers into LoginInfo.userSig, which nothing reads. It holds no key and signs nothing.
package com.zallavio.pinzi.ui.live.liveroom.debug;

public class GenerateTestUserSig {

    public static String genTestUserSig(String userId) {
        return "";
    }
}
