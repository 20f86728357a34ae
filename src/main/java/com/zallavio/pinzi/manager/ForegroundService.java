/*
 * Promotes this service to the foreground as soon as it is created, with the notification chosen
 * by platform level. On Android O and later it registers a low-importance channel and posts an
 * ongoing, service-category notification. From JELLY_BEAN_MR2 up to O it starts in the foreground
 * with a bare Notification, then starts the nested service, which takes the same id with a bare
 * Notification and stops itself at once. Below JELLY_BEAN_MR2 only the bare Notification is used.
 * Neither service supports binding.
 */
package com.zallavio.pinzi.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zallavio.pinzi.R;

public class ForegroundService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("ForegroundService", "onCreate: ");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "deamon","deamon",NotificationManager.IMPORTANCE_LOW);
            //创建通知管理
            NotificationManager notificationManager = (NotificationManager) getSystemService
                    (Context.NOTIFICATION_SERVICE);
            // If the system returns no NotificationManager, onCreate ends here and startForeground
            // is never called.
            if (notificationManager == null) {
                return;
            }
            //创建通道
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(
                    this,"deamon").setSmallIcon(R.drawable.image_logo).setAutoCancel(true).
                    setCategory(Notification.CATEGORY_SERVICE).setOngoing(true).setPriority(NotificationCompat.PRIORITY_MAX).build();
            // Id 10 is used by all three branches and by the nested service, so both services post
            // under the same notification id.
            startForeground(10,notification); //设置为前台服务
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            startForeground(10,new Notification());
            Intent innerIntent = new Intent(this, InnnerService.class);
            startService(innerIntent);
        } else{
            startForeground(10,new Notification());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public static class InnnerService extends Service{

        @Override
        public void onCreate() {
            super.onCreate();
            // Goes to the foreground under id 10 and then stops itself within the same onCreate,
            // so this service keeps no state and does no further work.
            startForeground(10,new Notification());
            stopSelf();     //相当于退出service进程
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
