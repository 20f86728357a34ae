/*
 * Callback that receives the tapped page's view and its position in a pager.
 */
package com.zallavio.pinzi.listener;

import android.view.View;

/**
 * 轮播页点击
 */
public interface ViewPagerItemClickListener {
    void onViewPageItemClick(View view, int position);
}
