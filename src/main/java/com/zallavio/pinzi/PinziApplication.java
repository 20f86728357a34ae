/*
 * Gives other code a static handle to the running Application, reads the logged-in user from the
 * SharedPreferences file "sp", and keeps a static list of Activities that callers add and remove
 * themselves.
 */
package com.zallavio.pinzi;

import android.app.Activity;
import android.app.Application;

import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：给工具类提供Context，保存登录用户，记录打开的Activity
 */
public class PinziApplication extends Application {

    private static PinziApplication instance;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null if it is called before onCreate has run.
        instance = this;
    }

    public static PinziApplication getInstance() {
        return instance;
    }

    /*登录用户，未登录时为null*/
    public LoginDto getLoginDto() {
        return SPUtil.getData("sp", Constant.SP_VALUE.LOGIN_DTO, LoginDto.class, null);
    }

    public static void addActivity(Activity activity) {
        // The list is a plain static ArrayList: duplicates are kept, and remove drops only the
        // first matching entry.
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
