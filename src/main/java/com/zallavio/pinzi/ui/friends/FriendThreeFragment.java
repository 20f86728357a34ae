/*
 * Holds three sub-pages in a NoScrollViewPager whose header rows llOne, llTwo and llThree select
 * pages 0, 1 and 2, while onPageSelected marks the chosen header in color_red_E8 and the other two
 * in color_text. The pages and adapter are built in initView, so initData has nothing left to do,
 * and no starting page is set, so the pager opens on page 0. Because onPageSelected does not fire
 * for that first page, the headers keep the colors from the layout until the first change.
 */
package com.zallavio.pinzi.ui.friends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.index.CommonViewPagerAdapter;
import com.zallavio.pinzi.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class FriendThreeFragment extends BaseFragment implements CustomItemClickListener{


    /**
     * Pages in tab order: FriendThreeOneFragment, FriendThreeTwoFragment,
     * FriendThreeThreeFragment; header clicks and the onPageSelected cases use these indexes.
     */
    private List<Fragment> mFragmentList;

    private FriendThreeOneFragment oneFragment;

    private FriendThreeTwoFragment twoFragment;

    private FriendThreeThreeFragment threeFragment;

    private CommonViewPagerAdapter pagerAdapter;

    private LinearLayout llOne,llTwo,llThree;

    private TextView tvOne,tvTwo,tvThree;

    private NoScrollViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_three;
    }

    /**
     * Only logs the attached activity; visibility changes trigger no loading here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: "+getmActivity() );
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        llOne = view.findViewById(R.id.ll_one);
        tvOne = view.findViewById(R.id.tv_one);
        llTwo = view.findViewById(R.id.ll_two);
        tvTwo = view.findViewById(R.id.tv_two);
        llThree = view.findViewById(R.id.ll_three);
        tvThree = view.findViewById(R.id.tv_three);
        viewPager = view.findViewById(R.id.viewPager);

        mFragmentList = new ArrayList<>();
        oneFragment = new FriendThreeOneFragment();
        twoFragment = new FriendThreeTwoFragment();
        threeFragment = new FriendThreeThreeFragment();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);


        // The child fragment manager nests the pages in this fragment; no offscreen limit is set,
        // so the pager's default decides how many pages stay created.
        pagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(),mFragmentList);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case sets all three labels, so the previous selection is always cleared;
                // positions other than 0 to 2 change nothing. Example: selecting 1 gives tvTwo
                // color_red_E8 and tvOne and tvThree color_text.
                switch (position){
                    case 0:
                        tvOne.setTextColor(getResources().getColor(R.color.color_red_E8));
                        tvTwo.setTextColor(getResources().getColor(R.color.color_text));
                        tvThree.setTextColor(getResources().getColor(R.color.color_text));
                        break;
                    case 1:
                        tvOne.setTextColor(getResources().getColor(R.color.color_text));
                        tvTwo.setTextColor(getResources().getColor(R.color.color_red_E8));
                        tvThree.setTextColor(getResources().getColor(R.color.color_text));
                        break;
                    case 2:
                        tvOne.setTextColor(getResources().getColor(R.color.color_text));
                        tvTwo.setTextColor(getResources().getColor(R.color.color_text));
                        tvThree.setTextColor(getResources().getColor(R.color.color_red_E8));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A click on the header of the page already shown changes nothing, since setCurrentItem
        // with the current index fires no onPageSelected.
        llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onItemClick(View view, int position) {

    }
}
