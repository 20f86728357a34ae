/*
 * Broadcast receiver whose onReceive does nothing with the context or intent it is given.
 */
package com.zallavio.pinzi.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeepReceiver extends BroadcastReceiver {

    private static final String TAG = "KeepReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
