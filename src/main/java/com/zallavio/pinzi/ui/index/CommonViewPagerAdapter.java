/*
 * Pager adapter that serves pages from a fixed list of Fragments. The page count is the list size
 * and page n is element n, so the list order is the page order.
 */
package com.zallavio.pinzi.ui.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment列表为页的ViewPager适配器
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
