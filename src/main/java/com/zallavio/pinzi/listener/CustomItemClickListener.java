/*
 * Callback that a list calls with a tapped row's view and position.
 */
package com.zallavio.pinzi.listener;

import android.view.View;

/**
 * 列表条目点击
 */
public interface CustomItemClickListener {
    void onItemClick(View view, int position);
}
