/*
 * LinearLayoutManager whose vertical scrolling can be switched off. Vertical scrolling needs both
 * the flag and the base class to allow it.
 */
package com.zallavio.pinzi.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭竖向滚动的 LinearLayoutManager
 */
public class CustomerLinearLayoutManager extends LinearLayoutManager {

    private boolean canScrollVertically = true;

    public CustomerLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        // For a horizontal list the base class returns false, so the flag changes nothing there.
        return canScrollVertically && super.canScrollVertically();
    }
}
