/*
 * Shows four live-stream lists, one per tab, in a ViewPager linked to a TabLayout. titles and
 * fragments are parallel arrays: pager position i shows fragments[i] under the tab label
 * titles[i].
 */
package com.zallavio.pinzi.ui.live.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.ui.live.fragment.LiveClollectFragment;
import com.zallavio.pinzi.ui.live.fragment.LiveFinishFragment;
import com.zallavio.pinzi.ui.live.fragment.LivingFragment;
import com.zallavio.pinzi.ui.live.fragment.MyFocusFragment;

/**
 * 直播：直播中、回放、收藏、我的关注四个列表
 */
public class LiveListActivity extends BaseActivity {

    /**
     * Must keep the same length and order as fragments; getPageTitle indexes it by pager position.
     */
    private final String[] titles = {"直播中", "回放", "收藏", "我的关注"};
    /**
     * The fragments are created once with the activity and handed out by getItem rather than built
     * on demand.
     */
    private final Fragment[] fragments = {new LivingFragment(), new LiveFinishFragment(), new LiveClollectFragment(), new MyFocusFragment()};

    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_live_list;
    }

    @Override
    public void initView() {
        setNormalTitle("直播", v -> finish());
        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit equal to the page count keeps every other page alive, so switching tabs does not
        // destroy and rebuild the lists.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
