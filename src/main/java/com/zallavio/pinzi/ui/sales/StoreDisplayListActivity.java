/*
 * Paged list of store display records, loaded 20 at a time from SaleViewModel.getStoreDisplay. Two
 * refresh layouts swap visibility so that either the list or the empty view shows. Pull-to-refresh
 * and a refresh message on EventBus reload page 1, and load-more asks for the page after mPageNo.
 * The add icon opens StoreDisplayActivity empty, and a tapped row opens it with that record under
 * "dto".
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.StoreDisplayAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.StoreDisplayBean;
import com.zallavio.pinzi.common.dto.StoreDisplayDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店资源投放列表：分页加载，右上角添加，点击一条编辑（StoreDisplayActivity带dto）；保存后收到刷新消息重新加载第一页
 */
public class StoreDisplayListActivity extends BaseActivity implements CustomItemClickListener {

    /**
     * srHasData wraps the list and supports both refresh and load-more; srNoData is the empty
     * view, and load-more is switched off on it.
     */
    private SmartRefreshLayout srHasData, srNoData;
    private List<StoreDisplayDto> datas = new ArrayList<>();
    private StoreDisplayAdapter adapter;
    /**
     * The last page actually applied. It moves only when a page returned rows or page 1 was
     * loaded, so a failed or empty load-more can be retried.
     */
    private int mPageNo = 1;
    private SaleViewModel saleViewModel;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_storedisplay_list;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setNormalTitle("门店资源投放", view -> finish());
        setrightImageTwo(R.drawable.image_add_white, view -> startActivity(new Intent(this, StoreDisplayActivity.class)));
        srHasData = findViewById(R.id.sr_has_data);
        srNoData = findViewById(R.id.sr_no_data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreDisplayAdapter(this, datas, this);
        recyclerView.setAdapter(adapter);
        srNoData.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        getStoreDisplay(1);
    }

    @Override
    public void initListener() {
        srHasData.setOnRefreshListener(refreshLayout -> getStoreDisplay(1));
        srNoData.setOnRefreshListener(refreshLayout -> getStoreDisplay(1));
        srHasData.setOnLoadMoreListener(refreshLayout -> getStoreDisplay(mPageNo + 1));
    }

    private void getStoreDisplay(int pageNo) {
        saleViewModel.getStoreDisplay(getUserId_2(), null, null, null, pageNo, 20);
        saleViewModel.display.observe(this, new Observer<BaseDto<StoreDisplayBean>>() {
            @Override
            public void onChanged(@Nullable BaseDto<StoreDisplayBean> dto) {
                // All three spinners are stopped on every reply, whichever layout started the
                // request.
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                srNoData.finishRefresh();
                // hasData needs a successful reply, a non-empty body and a non-empty list.
                boolean hasData = dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData()) && EmptyUtils.isNotEmpty(dto.getData().getList());
                // Example: with mPageNo at 2, an empty page 3 leaves datas and mPageNo as they
                // were. Page 1 always replaces the list, even when it comes back empty, so the
                // empty view can appear.
                if (hasData || pageNo == 1) {
                    mPageNo = pageNo;
                    if (pageNo == 1) {
                        datas.clear();
                    }
                    if (hasData) {
                        datas.addAll(dto.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                    // Visibility depends on the whole accumulated list rather than the last page,
                    // so a short final page keeps the list visible.
                    srHasData.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
                    srNoData.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Any event with a non-empty RefreshMessage triggers a reload, whatever its code;
        // MonthWriteReportActivity posts such an event with code 200.
        if (EmptyUtils.isNotEmpty(event.getRefreshMessage())) {
            getStoreDisplay(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, StoreDisplayActivity.class);
        // The record itself travels as the extra, which the putExtra overloads only accept for
        // Parcelable or Serializable types.
        intent.putExtra("dto", datas.get(position));
        startActivity(intent);
    }
}
