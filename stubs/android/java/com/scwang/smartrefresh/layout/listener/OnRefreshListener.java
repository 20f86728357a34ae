/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.1.x API), which Maven Central does not
 * serve. Pull-to-refresh is handed on to the support library's SwipeRefreshLayout; only the members the app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
