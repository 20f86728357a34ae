/*
 * Shows a short toast through the application context, so no activity is needed. The success and
 * fail variants behave the same, and null or empty text shows nothing.
 */
package com.zallavio.pinzi.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.zallavio.pinzi.PinziApplication;

/**
 * 提示：成功与失败两种提示，空文字不提示
 */
public class ToastUitl {

    public static void showImageToastSuccess(String text) {
        show(text);
    }

    public static void showImageToastFail(String text) {
        show(text);
    }

    private static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(PinziApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
