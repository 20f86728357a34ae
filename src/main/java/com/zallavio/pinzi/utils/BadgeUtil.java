/*
 * Shows a count as a single notification with a fixed id on a fixed channel. Each setBadgeCount
 * replaces the previous notification, and resetBadgeCount cancels it. The number is set with
 * setNumber and also appears in the text.
 */
package com.zallavio.pinzi.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 桌面角标：Android的方式，一条小图标为iconRes、数字为count（setNumber）的通知，桌面按它显示角标；reset取消这条通知
 */
public class BadgeUtil {

    private static final String CHANNEL = "badge";
    private static final int ID = 1;

    public static void setBadgeCount(Context context, int count, int iconRes) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O. On older versions the builder ignores the
            // channel id.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "未读消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(ID, new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(iconRes)
                .setContentTitle("未读消息").setContentText(count + "条").setNumber(count).build());
    }

    public static void resetBadgeCount(Context context, int iconRes) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID);
    }
}
