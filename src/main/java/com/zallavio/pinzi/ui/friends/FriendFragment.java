/*
 * Hosts three friend pages in a NoScrollViewPager whose header rows llOne, llTwo and llThree
 * select pages by index, while onPageSelected recolors the headers, moves the indicator images and
 * shows the publish button only on page 1. Text typed into the search box is broadcast on the
 * default EventBus as a MessageEvent holding a FriendSearchMsg with code 200. The publish button
 * sends users with no login to LoginActivity and otherwise opens a bottom dialog whose two choices
 * launch PublishFriendsActivity with different "isOpen" extras. initView must run before
 * initListener and initData, since both use the views it looks up.
 */
package com.zallavio.pinzi.ui.friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.msg.FriendSearchMsg;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.dialog.BaseNiceDialog;
import com.zallavio.pinzi.dialog.NiceDialog;
import com.zallavio.pinzi.dialog.ViewConvertListener;
import com.zallavio.pinzi.ui.index.CommonViewPagerAdapter;
import com.zallavio.pinzi.ui.index.LoginActivity;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友界面
 */
public class FriendFragment extends BaseFragment {

    private EditText etSearch;

    private NoScrollViewPager viewPager;

    /**
     * Clickable header rows for pages 0, 1 and 2; each click sets the pager's page and also sets
     * rlSearch visibility.
     */
    private LinearLayout llOne,llTwo,llThree;

    /**
     * Header labels and their indicator images, one pair per page; the selected page's label gets
     * color_red_E8 and its image VISIBLE, the others get color_text_dark and INVISIBLE, so hidden
     * images still take up layout space.
     */
    private TextView tvOne,tvTwo,tvThree;

    private ImageView ivOne,ivTwo,ivThree;

    /**
     * Search bar, made visible only by a click on the header for page 1; onPageSelected never
     * changes it, so its state follows header clicks alone.
     */
    private RelativeLayout rlSearch;

    /**
     * Pages in tab order, index 0 oneFragment, 1 twoFragment, 2 threeFragment; the header click
     * indexes and the onPageSelected cases depend on this order.
     */
    private List<Fragment> mFragmentList;

    private FriendOneFragment oneFragment;

    private FriendTwoFragment twoFragment;

    private FriendThreeFragment threeFragment;

    /**
     * Publish button, shown only while page 1 is selected.
     */
    private ImageView ivPublish;

    private CommonViewPagerAdapter pagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: "+getmActivity() );
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rlSearch = view.findViewById(R.id.rl_search);
        etSearch = view.findViewById(R.id.et_search);
        tvOne = view.findViewById(R.id.tv_one);
        ivOne = view.findViewById(R.id.iv_one);
        tvTwo = view.findViewById(R.id.tv_two);
        ivTwo = view.findViewById(R.id.iv_two);
        tvThree = view.findViewById(R.id.tv_three);
        ivThree = view.findViewById(R.id.iv_three);

        viewPager = view.findViewById(R.id.viewPager);
        llOne = view.findViewById(R.id.ll_one);
        llTwo = view.findViewById(R.id.ll_two);
        llThree = view.findViewById(R.id.ll_three);
        viewPager.setNoScroll(true);
        ivPublish = view.findViewById(R.id.iv_publish);
        // A limit of 3 with only 3 pages keeps every page's fragment created while another page is
        // shown, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including deleting the last character, so an empty search
                // string is also posted when the box is cleared.
                FriendSearchMsg friendSearchMsg = new FriendSearchMsg();
                friendSearchMsg.setCode(200);
                friendSearchMsg.setMsg(etSearch.getText().toString());
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setFriendSearchMsg(friendSearchMsg);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application-wide login object being null means no one is logged in, which
                // redirects to LoginActivity instead of opening the dialog.
                if(PinziApplication.getInstance().getLoginDto() == null){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    showFriendType();
                }

            }
        });
        llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem(0) leads to onPageSelected(0) when the page actually changes,
                // which restyles the headers; the search bar is toggled here because
                // onPageSelected does not touch it.
                viewPager.setCurrentItem(0);
                rlSearch.setVisibility(View.GONE);
            }
        });
        llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                rlSearch.setVisibility(View.VISIBLE);
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
                rlSearch.setVisibility(View.GONE);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case styles all three headers so no earlier selection leaks through;
                // positions other than 0 to 2 leave the views unchanged. Example: selecting 2
                // makes tvThree color_red_E8 with ivThree VISIBLE, greys tvOne and tvTwo, hides
                // ivOne and ivTwo, and removes ivPublish with GONE.
                switch (position) {
                    case 0:
                        ivPublish.setVisibility(View.GONE);
                        tvOne.setTextColor(getResources().getColor(R.color.color_red_E8));
                        ivOne.setVisibility(View.VISIBLE);

                        tvTwo.setTextColor(getResources().getColor(R.color.color_text_dark));
                        ivTwo.setVisibility(View.INVISIBLE);
                        tvThree.setTextColor(getResources().getColor(R.color.color_text_dark));
                        ivThree.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        ivPublish.setVisibility(View.VISIBLE);
                        tvOne.setTextColor(getResources().getColor(R.color.color_text_dark));
                        ivOne.setVisibility(View.INVISIBLE);

                        tvTwo.setTextColor(getResources().getColor(R.color.color_red_E8));
                        ivTwo.setVisibility(View.VISIBLE);
                        tvThree.setTextColor(getResources().getColor(R.color.color_text_dark));
                        ivThree.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        ivPublish.setVisibility(View.GONE);
                        tvOne.setTextColor(getResources().getColor(R.color.color_text_dark));
                        ivOne.setVisibility(View.INVISIBLE);

                        tvTwo.setTextColor(getResources().getColor(R.color.color_text_dark));
                        ivTwo.setVisibility(View.INVISIBLE);
                        tvThree.setTextColor(getResources().getColor(R.color.color_red_E8));
                        ivThree.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Builds the three pages here, after initView has found viewPager.
        mFragmentList = new ArrayList<>();
        oneFragment = new FriendOneFragment();
        twoFragment = new FriendTwoFragment();
        threeFragment = new FriendThreeFragment();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);



        // The child fragment manager nests the pages inside this fragment, so their lifecycle
        // follows it.
        pagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(),mFragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the middle page, the only one that shows the publish button.
        viewPager.setCurrentItem(1);
    }
    /**
     * Shows a bottom dialog with two visibility choices and a cancel button; every button
     * dismisses the dialog first, and the two choices then start PublishFriendsActivity.
     */
    private void showFriendType() {
        // The chain ends by casting the host activity to MainActivity to get its fragment manager,
        // so hosting this fragment in any other activity throws ClassCastException.
        NiceDialog.init().setLayoutId(R.layout.dialog_friend_type_select)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(com.zallavio.pinzi.dialog.ViewHolder holder, BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        Button btnOne = holder.getView(R.id.btn_one);//自己可见
                        Button btnTwo = holder.getView(R.id.btn_two);//公开
                        holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btnOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(mActivity,PublishFriendsActivity.class);
                                // The first choice always passes "0" as isOpen.
                                intent.putExtra("isOpen","0");
                                startActivity(intent);
                            }
                        });
                        btnTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(mActivity,PublishFriendsActivity.class);
                                // The second choice passes the logged-in user's type as a string,
                                // read through getLoginDto() rather than through PinziApplication
                                // as in the publish click check.
                                intent.putExtra("isOpen",String.valueOf(getLoginDto().getType()));
                                startActivity(intent);
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(((MainActivity) getActivity()).getSupportFragmentManager());
    }
}
