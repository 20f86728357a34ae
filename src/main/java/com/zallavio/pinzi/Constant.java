package com.zallavio.pinzi;

/**
 * 常量
 */
public class Constant {

    /*SharedPreferences "sp" 里的键*/
    public static final class SP_VALUE {
        /*登录用户的LoginDto*/
        public static final String LOGIN_DTO = "login_dto";
    }
}
