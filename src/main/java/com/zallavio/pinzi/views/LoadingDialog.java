/*
 * Title-less dialog that shows the loading layout on a transparent window background.
 */
package com.zallavio.pinzi.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zallavio.pinzi.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void showDialog() {
        // Skips show when the dialog is already visible, so repeated calls do not stack.
        if (!isShowing()) {
            show();
        }
    }
}
