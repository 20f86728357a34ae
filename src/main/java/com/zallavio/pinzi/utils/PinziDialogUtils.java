/*
 * Builds a title-less dialog from a layout that ignores taps outside it. The back key can still
 * cancel it, because cancelable is left unchanged.
 */
package com.zallavio.pinzi.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 普通对话框：设好布局，点外面不关闭
 */
public class PinziDialogUtils {

    public static Dialog getDialogNotTouchOutside(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
