/*
 * Activity that, when created, hands itself to the KeepManager singleton so the manager holds a
 * reference to it, and logs its create and destroy events.
 */
package com.zallavio.pinzi.manager;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

public class KeepActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存实例
        KeepManager.getInstance().setKeepActivity(this);
        Log.e("KeepActivity", "onCreate: " );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("KeepActivity", "onDestroy: " );
    }
}
