/*
 * Lists visit sign-in records page by page, loading them from SaleViewModel and showing them in a
 * RecyclerView inside one pull-to-refresh layout, or showing a second refresh layout when nothing
 * comes back. Search criteria come from the search screen, opened by the title bar's right image,
 * as an EventBus MessageEvent; they replace the stored filters and restart from page 1. Refresh,
 * load-more and the result observer all share mPageNo: the observer uses it to decide between
 * replacing and appending rows, and to roll it back when a later page is empty. initView builds
 * the views and the shared list that every later callback uses.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.VisirecordBean;
import com.zallavio.pinzi.common.dto.visirecord.VisirecordDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 到访记录
 */
public class VisiteRecordActivity extends BaseActivity implements CustomItemClickListener {
    /**
     * Holds the record list and supports both pull-to-refresh and load-more.
     */
    private SmartRefreshLayout srHasData;
    private RecyclerView recyclerView;
    /**
     * Shown instead of the list when the first page comes back empty; it only supports
     * pull-to-refresh.
     */
    private SmartRefreshLayout srNoData;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvStartDate;
    private TextView tvStopDate;
    private TextView tvSignCount;
    /**
     * One-based page number: page 1 replaces the rows, and higher pages append to them.
     */
    private int mPageNo = 1;
    private int mpageSize = 20;
    /**
     * The three filters stay null until the first search event, and they are passed unchanged on
     * every request.
     */
    private String startTime;
    private String endTime;
    private String storeName;
    private VisirecordAdapter adapter;
    /**
     * The same list instance the adapter renders; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<VisirecordDto> datas;
    private SaleViewModel saleViewModel;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    /**
     * Runs on the main thread because it updates views. If either date is empty, both labels reset
     * to their placeholders, but the empty values are still stored and sent as filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent event) {
        if (EmptyUtils.isNotEmpty(event) && EmptyUtils.isNotEmpty(event.getRecordSearchMessage())) {
            getLoadingDialog().show();
            Log.e(TAG, "onEvent: " + event.getRecordSearchMessage().getStartTime());
            Log.e(TAG, "onEvent: " + event.getRecordSearchMessage().getEndTime());
            if (TextUtils.isEmpty(event.getRecordSearchMessage().getStartTime()) || TextUtils.isEmpty(event.getRecordSearchMessage().getEndTime())) {
                tvStartDate.setText("开始时间");
                tvStopDate.setText("结束时间");
            } else {
                tvStartDate.setText(event.getRecordSearchMessage().getStartTime());
                tvStopDate.setText(event.getRecordSearchMessage().getEndTime());
            }
            storeName = event.getRecordSearchMessage().getStoreName();
            startTime = event.getRecordSearchMessage().getStartTime();
            endTime = event.getRecordSearchMessage().getEndTime();
            // New criteria restart at the first page so that the observer clears the old rows
            // instead of appending to them.
            mPageNo = 1;
            signInLogs(storeName, startTime, endTime, mPageNo, mpageSize);
        }
    }

    /**
     * Sends the request and then observes visiteRecord. onChanged works from the current mPageNo
     * field, not from the pageNo argument.
     */
    private void signInLogs(String storeName, String startTime, String endTime, int pageNo, int pageSize) {
        saleViewModel.signInLogs(getUserId_2(), storeName, startTime, endTime, pageNo, pageSize);
        saleViewModel.visiteRecord.observe(this, new Observer<BaseDto<VisirecordBean>>() {
            @Override
            public void onChanged(@Nullable final BaseDto<VisirecordBean> dto) {
                // Stops every spinner, whichever layout or event started the request.
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                //有数据
                if (EmptyUtils.isNotEmpty(dto.getData()) && EmptyUtils.isNotEmpty(dto.getData().getList())) {
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // For example, a refresh sets page 1, so the rows are cleared and 20 are
                    // added; a load-more then sets page 2 and appends, giving 40.
                    if (mPageNo == 1) {
                        datas.clear();
                    }
                    datas.addAll(dto.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The count comes from the server's total, not from the number of rows in the
                    // list.
                    tvSignCount.setText("签到数：" + dto.getData().getSingInNum());
                } else {
                    tvSignCount.setText("签到数：" + "0");
                    // When a later page is empty, the increment is undone so the next load-more
                    // asks for the same page again, and the earlier rows stay visible. For
                    // example, an empty page 3 sets mPageNo back to 2.
                    if (mPageNo > 1) {
                        mPageNo--;
                    } else {
                        srNoData.setVisibility(View.VISIBLE);
                        srHasData.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_visiterecord;
    }

    @Override
    public void initView() {
        // Registered before the search screen can be opened, so its result reaches onEvent.
        EventBus.getDefault().register(this);
        setNormalTitle("到访记录", v -> finish());
        setrightImage(R.drawable.image_search_selct, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VisiteRecordActivity.this, VisiteSearchActivity.class));
            }
        });
        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvStopDate = findViewById(R.id.tv_stop_date);
        tvSignCount = findViewById(R.id.tv_sign_count);

        HashMap<String, Integer> map = new HashMap<>();
        // Adds a 12dp gap below each row.
        map.put("bottom_decoration", DisplayUtil.dip2px(this, 12));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        datas = new ArrayList<>();
        adapter = new VisirecordAdapter(this, datas, this);
        recyclerView.setAdapter(adapter);
        srNoData.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // The first load uses null filters and page 1.
        getLoadingDialog().show();
        signInLogs(storeName, startTime, endTime, mPageNo, mpageSize);
    }

    @Override
    public void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                signInLogs(storeName, startTime, endTime, mPageNo, mpageSize);

            }
        });
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request; the observer rolls it back if that page is
                // empty.
                mPageNo++;
                signInLogs(storeName, startTime, endTime, mPageNo, mpageSize);
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                signInLogs(storeName, startTime, endTime, mPageNo, mpageSize);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // A row tapped after a reload, before the list is laid out again, has no position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(this, VisiteRecordDetailActivity.class);
        // The position indexes datas, the same list the adapter displays.
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }
}
