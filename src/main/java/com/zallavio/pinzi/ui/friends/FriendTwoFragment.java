/*
 * Shows public friend-circle posts in a two-column grid, fetched through FriendViewModel with the
 * last search text. A fetch runs at initData, on pull-to-refresh of either refresh layout, on a
 * MessageEvent carrying a search message with code 200, and on any FriendMsg from RxBus. Both
 * subscriptions start in initView and end in onDestroyView. Two refresh layouts swap visibility so
 * that an empty result shows the no-data view. A row tap requires a login before the detail page
 * opens.
 */
package com.zallavio.pinzi.ui.friends;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.dto.visirecord.FriendCirclesDto;
import com.zallavio.pinzi.common.msg.FriendMsg;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RxBus;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.adapter.FriendOneAdapter;
import com.zallavio.pinzi.ui.index.LoginActivity;
import com.zallavio.pinzi.ui.viewmodel.FriendViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 广场：公开的朋友圈，按搜索框的文字筛选（FriendSearchMsg）；朋友圈有变化（FriendMsg）时重新加载
 */
public class FriendTwoFragment extends BaseFragment implements CustomItemClickListener {

    private SmartRefreshLayout srHasData;
    private SmartRefreshLayout srNoData;
    private FriendViewModel viewModel;
    private FriendOneAdapter adapter;
    private List<FriendCirclesDto> datas = new ArrayList<>();
    /**
     * Last search text. It is null until the first search event and is kept afterwards, so
     * pull-to-refresh repeats the current filter.
     */
    private String search;
    /**
     * Held so that onDestroyView can end the FriendMsg subscription together with the view.
     */
    private Disposable friendMsgDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_one;
    }

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(FriendViewModel.class);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the EventBus subscription lasts as
        // long as the view.
        EventBus.getDefault().register(this);
        friendMsgDisposable = RxBus.getInstance().toObservable(FriendMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> getFriendCircles());
        srHasData = view.findViewById(R.id.sr_has_data);
        srNoData = view.findViewById(R.id.sr_no_data);
        // Load-more is off on both layouts because each fetch replaces the whole list rather than
        // appending a page.
        srHasData.setEnableLoadMore(false);
        srNoData.setEnableLoadMore(false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getmActivity(), 2));
        adapter = new FriendOneAdapter(getmActivity(), datas, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        friendMsgDisposable.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only search messages with code 200 change the filter, and other MessageEvents are
        // ignored. The message text is stored as is, even when it is empty.
        if (EmptyUtils.isNotEmpty(messageEvent.getFriendSearchMsg()) && messageEvent.getFriendSearchMsg().getCode() == 200) {
            search = messageEvent.getFriendSearchMsg().getMsg();
            getFriendCircles();
        }
    }

    private void getFriendCircles() {
        viewModel.FriendCircles(getUserId(), search);
        // Each fetch adds another observer on the same LiveData. They all rebuild the shared list
        // the same way, so the grid shows the latest result.
        viewModel.getFriendCircles().observe(this, new Observer<BaseDto<List<FriendCirclesDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<FriendCirclesDto>> dto) {
                // Both layouts are finished because the refresh may have started from whichever of
                // them was visible.
                srHasData.finishRefresh();
                srNoData.finishRefresh();
                datas.clear();
                if (dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData())) {
                    datas.addAll(dto.getData());
                }
                // Exactly one layout is visible at a time. For example, an empty result hides the
                // grid and shows the no-data layout, which has its own refresh listener so the
                // user can still pull to retry.
                srHasData.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
                srNoData.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        srHasData.setOnRefreshListener(refreshLayout -> getFriendCircles());
        srNoData.setOnRefreshListener(refreshLayout -> getFriendCircles());
    }

    @Override
    protected void initData() {
        getFriendCircles();
    }

    @Override
    public void onItemClick(View view, int position) {
        // 详情里的关注、点赞、评论都要登录
        if (getLoginDto() == null) {
            startActivity(new Intent(getmActivity(), LoginActivity.class));
            return;
        }
        // uId carries getUserId(), and id carries the tapped post's id for the detail page.
        Intent intent = new Intent(getmActivity(), FriendInfoDetailActivity.class);
        intent.putExtra("uId", getUserId());
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }
}
