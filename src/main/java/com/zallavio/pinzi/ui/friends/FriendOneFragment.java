/*
 * Shows the posts of followed users in a two-column grid, switching between srHasData and the
 * empty-state srNoData layout, both of which refresh on pull. A fetch through SaleViewModel runs
 * on every onResume, on a pull in either layout, and on each MessageEvent whose main-create
 * message has code 200. The fragment registers with EventBus in initView and unregisters in
 * onDestroy. Tapping a cell opens FriendInfoDetailActivity for the post at that position in the
 * filtered datas list.
 */
package com.zallavio.pinzi.ui.friends;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.dto.visirecord.FriendCirclesDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.adapter.FriendOneAdapter;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友
 */
public class FriendOneFragment extends BaseFragment implements CustomItemClickListener{
    private SmartRefreshLayout srHasData;

    private SmartRefreshLayout srNoData;

    private RecyclerView recyclerView;

    /**
     * Obtained in createViewModel, which must run before any fetch since getFocusFriendCircles
     * calls it directly.
     */
    private SaleViewModel saleViewModel;

    private FriendOneAdapter adapter;

    private GridLayoutManager gridLayoutManager;
    /**
     * Filtered list shared with the adapter; it is created once in initView and refilled in place,
     * so the adapter's reference stays valid and notifyDataSetChanged is enough.
     */
    private List<FriendCirclesDto> datas;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_one;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread, so the fetch and its view updates run there; events without a
     * main-create message, or with a code other than 200, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (EmptyUtils.isNotEmpty(messageEvent)) {
            if (EmptyUtils.isNotEmpty(messageEvent.getMainCreatMessage())) {
                if (messageEvent.getMainCreatMessage().getCode() == 200) {
                    Log.e(TAG, "onEvent: 收到消息.................");
                    getFocusFriendCircles(getUserId());
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: "+ getmActivity());
    }
    /**
     * Refetches each time the fragment resumes, so returning from FriendInfoDetailActivity reloads
     * the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        getFocusFriendCircles(getUserId());
    }
    /**
     * Requests the followed users' posts and handles the result on saleViewModel.friendCircles. Each result
     * stops both refresh layouts and dismisses the loading dialog. A null or empty list shows
     * srNoData and leaves datas as it was. If every entry is filtered out, srHasData is still
     * shown with an empty grid.
     */
    private void getFocusFriendCircles(String uid){
        saleViewModel.getFocusFriendCircles(uid);
        saleViewModel.friendCircles.observe(this, new Observer<BaseDto<List<FriendCirclesDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<FriendCirclesDto>> listBaseDto) {
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    datas.clear();
                    // keep only entries with text and at least a video or an image
                    for (int i = 0; i < listBaseDto.getData().size(); i++) {
                        FriendCirclesDto friendCirclesDto = listBaseDto.getData().get(i);
                        // Example: content "hi" with only imgUrl set is kept; content "hi" with no
                        // video and no image, or empty content with a video, is dropped.
                        if(!TextUtils.isEmpty(friendCirclesDto.getContent()) && (!TextUtils.isEmpty(friendCirclesDto.getVideo()) || !TextUtils.isEmpty(friendCirclesDto.getImgUrl()))) {
                            datas.add(listBaseDto.getData().get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    srNoData.setVisibility(View.VISIBLE);
                    srHasData.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        srHasData = view.findViewById(R.id.sr_has_data);
        srNoData = view.findViewById(R.id.sr_no_data);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Load-more is off on both layouts, so pulling down is the only gesture that refetches.
        srNoData.setEnableLoadMore(false);
        srHasData.setEnableLoadMore(false);
        // Spacing of 5dp under the keys top_decoration and right_decoration, passed through
        // DisplayUtil.dip2px before reaching the decoration.
        HashMap<String,Integer> listSpace = new HashMap<String, Integer>();
        listSpace.put("top_decoration", DisplayUtil.dip2px(getmActivity(),5f));
        listSpace.put("right_decoration", DisplayUtil.dip2px(getmActivity(),5f));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(listSpace));
        gridLayoutManager = new GridLayoutManager(getmActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        datas = new ArrayList<>();
        // Passes this fragment as the click listener, which routes cell taps to onItemClick.
        adapter = new FriendOneAdapter(getmActivity(),datas,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getFocusFriendCircles(getUserId());
            }
        });
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getFocusFriendCircles(getUserId());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes datas, the filtered list rather than the raw response, so it matches
        // the cell the adapter drew; uId is getUserId(), the same id used for fetching.
        Intent intent = new Intent(getmActivity(), FriendInfoDetailActivity.class);
        intent.putExtra("uId",getUserId());
        intent.putExtra("id",datas.get(position).getId());
        startActivity(intent);

    }
}
