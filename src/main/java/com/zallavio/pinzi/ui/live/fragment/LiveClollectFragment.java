/*
 * Shows the user's collected live streams as a paged list and opens a chosen one in the video
 * player. initView builds the list and the two refresh layouts, initData fetches page one, and
 * initListener wires pull-to-refresh and load-more to the same fetch method. getLiveCollectList
 * requests the current pageNo from the view model and observes collectLiveDtoData, whose handler
 * replaces or appends rows in datas and switches between the with-data and no-data layouts. An
 * EventBus live message with code 300 also resets paging and fetches again.
 */
package com.zallavio.pinzi.ui.live.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.LiveCollectAdapter;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.dto.live.CollectLiveDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.index.VideoPlayerActivity;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.CustomerLinearLayoutManager;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveClollectFragment extends BaseFragment implements CustomItemClickListener {


    private RecyclerView recyclerView;
    private LiveViewModel liveViewModel;
    private SmartRefreshLayout srNoData;
    private SmartRefreshLayout srHasData;
    private LiveCollectAdapter liveCollectAdapter;
    /**
     * Backing list handed to the adapter by reference; it is changed in place, and the adapter
     * picks up changes after notifyDataSetChanged.
     */
    private List<CollectLiveDto> datas;
    private CustomerLinearLayoutManager linearLayoutManager;
    /**
     * Page being requested, starting at 1; load-more raises it before the request, and the
     * observer lowers it again if that page comes back empty.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so a recreated view can register again without
        // EventBus refusing a duplicate subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msgEvent) {
        // A null event or a missing live message is ignored; only code 300 reloads from the first
        // page.
        if (EmptyUtils.isNotEmpty(msgEvent)) {
            if (EmptyUtils.isNotEmpty(msgEvent.getLiveMessage())) {
                if (msgEvent.getLiveMessage().getCode() == 300) {
                    pageNo = 1;
                    getLiveCollectList();
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void createViewModel() {
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }


    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setFocusable(false);
        HashMap<String, Integer> decorationSpaces = new HashMap<>();
        // Puts 10 dp, converted to pixels for this screen, below each item.
        decorationSpaces.put("bottom_decoration", DisplayUtil.dip2px(getmActivity(), 10));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationSpaces));
        srHasData = v.findViewById(R.id.sr_has_data);
        srNoData = v.findViewById(R.id.sr_no_data);
        datas = new ArrayList<>();
        linearLayoutManager = new CustomerLinearLayoutManager(getmActivity());
        // Vertical scrolling of the RecyclerView itself is switched off through the custom layout
        // manager.
        linearLayoutManager.setCanScrollVertically(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The empty-state layout only offers pull-to-refresh, since there are no rows to page
        // past.
        srNoData.setEnableLoadMore(false);
        liveCollectAdapter = new LiveCollectAdapter(getmActivity(), datas, this);
        recyclerView.setAdapter(liveCollectAdapter);
    }

    @Override
    protected void initData() {
        getLiveCollectList();
    }

    public void getLiveCollectList() {
        // Starts the request for the current page; results arrive through the LiveData observed
        // below rather than as a return value.
        liveViewModel.getLiveCollectList(getUserId(), pageNo, pageSize);
        liveViewModel.collectLiveDtoData.observe(this, new Observer<BaseDto<List<CollectLiveDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<CollectLiveDto>> baseDto) {
                // Any response closes the loading dialog and stops the refresh and load-more
                // animations on both layouts, whether rows came back or not.
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                if (EmptyUtils.isNotEmpty(baseDto.getData())) {
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list (refresh or event reset), and later pages append:
                    // page 2 with 20 rows turns a 20-row list into 40.
                    if (pageNo == 1) {
                        datas.clear();
                    }
                    datas.addAll(baseDto.getData());
                    liveCollectAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page undoes the load-more increment (page 3 empty drops back
                    // to 2, so the next load-more asks for 3 again), while an empty first page
                    // shows the no-data layout.
                    if (pageNo > 1) {
                        pageNo--;
                    } else {
                        srNoData.setVisibility(View.VISIBLE);
                        srHasData.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                getLiveCollectList();
            }
        });
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNo++;
                getLiveCollectList();
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                getLiveCollectList();
            }
        });
    }


    @Override
    public void onItemClick(View v, int position) {
        // With no play URL the row shows a toast and the player is not opened.
        if (TextUtils.isEmpty(datas.get(position).getLiveVideoUrl())) {
            ToastUitl.showImageToastSuccess("播放地址不能为空");
            return;
        }
        Intent intent = new Intent(getmActivity(), VideoPlayerActivity.class);
        intent.putExtra("url", datas.get(position).getLiveVideoUrl());
        intent.putExtra("lId", datas.get(position).getId());
        // Rows here come from the collection list, so the player is told the stream is collected
        // with a fixed 1.
        intent.putExtra("isCollect", 1);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_clollect;
    }

}
