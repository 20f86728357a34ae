/*
 * Builds one 6dp dot per banner page in a LinearLayout and highlights the dot of the selected
 * page. The constructor only sets the initial highlight, so the caller must register this object
 * as the ViewPager's page-change listener for it to follow later page changes.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.utils.DisplayUtil;

/**
 * 轮播的圆点：在容器里放size个点（先清空旧的），当前页的点高亮
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
    private LinearLayout container;
    private int size;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout container, int size) {
        this.container = container;
        this.size = size;
        container.removeAllViews();
        int dot = DisplayUtil.dip2px(context, 6);
        for (int i = 0; i < size; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            // Half a dot of margin on each side leaves one dot's width of space between
            // neighbours.
            params.setMargins(dot / 2, 0, dot / 2, 0);
            container.addView(view, params);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // The page index is taken modulo size, so on a looping pager page 7 with 3 dots lights
            // dot 1; Math.max keeps a size of 0 from dividing by zero, and in that case no dots
            // exist to colour.
            container.getChildAt(i).setBackgroundResource(i == position % Math.max(size, 1) ? R.drawable.home_dot_selected : R.drawable.home_dot_normal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
