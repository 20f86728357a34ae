/*
 * Process-wide singleton that holds at most one screen on/off receiver and a weak reference to an
 * activity. registerKeepReceiver creates and registers the receiver only when none is held.
 * unRegisterKeepReceiver unregisters it and clears the field. Repeated calls to either method do
 * nothing, and both calls should get the same Context, because unregisterReceiver acts on
 * registrations made through that Context.
 */
package com.zallavio.pinzi.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

/**
 * 保活：直播时在运行时注册亮屏/灭屏广播（KeepReceiver），并记住一像素的 KeepActivity
 */
public class KeepManager {

    private static final KeepManager instance = new KeepManager();
    private KeepReceiver keepReceiver;
    /**
     * Weak, so keeping the activity here does not stop it from being garbage collected.
     */
    private WeakReference<Activity> keepActivity;

    private KeepManager() {
    }

    public static KeepManager getInstance() {
        return instance;
    }

    /*亮屏、灭屏广播只发给运行时注册的接收者*/
    public void registerKeepReceiver(Context context) {
        if (keepReceiver == null) {
            keepReceiver = new KeepReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            context.registerReceiver(keepReceiver, filter);
        }
    }

    public void unRegisterKeepReceiver(Context context) {
        if (keepReceiver != null) {
            context.unregisterReceiver(keepReceiver);
            // Cleared so that a later register call builds and registers a fresh receiver.
            keepReceiver = null;
        }
    }

    public void setKeepActivity(Activity activity) {
        keepActivity = new WeakReference<>(activity);
    }
}
