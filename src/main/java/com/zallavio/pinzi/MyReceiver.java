/*
 * Handles JPush events. A custom message's extra JSON has a url field that is itself a JSON
 * string; it is parsed into Url, kept in a static field, and the app badge is raised by one. When
 * a notification is opened later, that stored Url decides whether SystemMsgActivity opens, so the
 * open handler depends on a message received earlier in the same process. A failure before url is
 * assigned leaves the previous value in place.
 */
package com.zallavio.pinzi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.ui.my.SystemMsgActivity;
import com.zallavio.pinzi.utils.BadgeUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.SPUtil;

import java.io.Serializable;

public class MyReceiver extends JPushMessageReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Static, so the value set in onMessage survives until a later onNotifyMessageOpened call on
     * another receiver instance.
     */
    private static Url url;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "onMessage: ----------" + customMessage.toString());
        try {
            // The result is unused; a malformed extra throws here and skips everything below.
            JSONObject.parse(customMessage.extra);
            Extra extra = JSONObject.parseObject(customMessage.extra, Extra.class);
            // Example: extra {"url":"{\"business_code\":100,\"data\":{\"id\":\"7\"}}"} yields a
            // Url with business_code 100 and data id 7.
            url = JSONObject.parseObject(extra.getUrl(), Url.class);
            Log.e(TAG, "onMessage: " + url);
            Log.e(TAG, "onEvent: 发送消息");
            // Shows the stored new_msg count plus one, defaulting to 0, so a stored 4 gives a
            // badge of 5.
            BadgeUtil.setBadgeCount(context, SPUtil.getData("new_msg", "count", Integer.class, 0) + 1, R.drawable.image_yellow_point);
        } catch (Exception e) {
            Log.e(TAG, "onMessage: " + e.getMessage());
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);

        Log.e(TAG, "onNotifyMessageOpened: -------------");
        // Only business_code 100 opens a screen; with no stored Url or any other code, the tap
        // does nothing.
        if (!EmptyUtils.isNotEmpty(url) || url.getBusiness_code() != 100) {
            return;
        }
        Intent intent = new Intent(context, SystemMsgActivity.class);
        // NEW_TASK is required to start an activity from a receiver's non-activity context;
        // CLEAR_TOP reuses an existing SystemMsgActivity by clearing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    static class Extra implements Serializable{

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    static class Url implements Serializable{

        private int business_code;
        private Data data;

        public int getBusiness_code() {
            return business_code;
        }

        public void setBusiness_code(int business_code) {
            this.business_code = business_code;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    static class Data implements Serializable{

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
