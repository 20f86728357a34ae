/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.1.x API), which Maven Central does not
 * serve. Pull-to-refresh is handed on to the support library's SwipeRefreshLayout; only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to the refresh and load-more callbacks.
 */
public interface RefreshLayout {
}
