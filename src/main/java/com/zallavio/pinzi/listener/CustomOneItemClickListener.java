/*
 * Row-tap callback with its own method name, so one class can also implement
 * CustomItemClickListener.
 */
package com.zallavio.pinzi.listener;

import android.view.View;

/**
 * 列表条目点击（同一页面的第二个列表）
 */
public interface CustomOneItemClickListener {
    void onItemOneClick(View view, int position);
}
