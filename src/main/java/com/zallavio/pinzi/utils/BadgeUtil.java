package com.zallavio.pinzi.utils;

import android.content.Context;

/**
 * 桌面角标：标准Android没有角标接口，数字存在SP "badge"/"count"，供桌面读取
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count, int iconRes) {
        SPUtil.putData("badge", "count", count);
    }

    public static void resetBadgeCount(Context context, int iconRes) {
        SPUtil.putData("badge", "count", 0);
    }
}
