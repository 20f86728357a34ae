/*
 * Builds a title-less dialog from a layout and docks it at the bottom of the screen at full width.
 */
package com.zallavio.pinzi.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的对话框
 */
public class MyPinziDialogUtils extends Dialog {

    private MyPinziDialogUtils(Context context) {
        super(context);
    }

    public static MyPinziDialogUtils getDialog(Context context, int layoutRes) {
        MyPinziDialogUtils dialog = new MyPinziDialogUtils(context);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window layout is set after the content, so the width spans the screen and the height
        // follows the layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
