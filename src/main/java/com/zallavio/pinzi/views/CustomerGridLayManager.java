/*
 * GridLayoutManager whose vertical scrolling can be switched off. It scrolls only when the flag is
 * on and the base class also allows it.
 */
package com.zallavio.pinzi.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖向滚动的 GridLayoutManager
 */
public class CustomerGridLayManager extends GridLayoutManager {

    /**
     * Defaults to true, so the grid scrolls like a plain grid until this is changed.
     */
    private boolean canScrollVertically = true;

    public CustomerGridLayManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertically && super.canScrollVertically();
    }
}
