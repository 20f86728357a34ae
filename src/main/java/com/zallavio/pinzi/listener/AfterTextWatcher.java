/*
 * Gives empty beforeTextChanged and onTextChanged bodies, so a subclass of this TextWatcher only
 * has to implement afterTextChanged.
 */
package com.zallavio.pinzi.listener;

import android.text.TextWatcher;

/**
 * 只在文字改完后处理的TextWatcher（条目输入框把输入写回所在条目）
 */
public abstract class AfterTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
