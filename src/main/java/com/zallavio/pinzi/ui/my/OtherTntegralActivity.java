/*
 * Screen that lists other point records for the current user in a RecyclerView. initView builds
 * the list, adapter and two pull-to-refresh containers, one wrapping the list and one for the
 * empty state. initData and both refresh listeners call getMyStatisticsRecord. That method asks
 * SaleViewModel for the records and observes its result. Each result stops both spinners, then
 * either fills the list or switches to the empty view.
 */
package com.zallavio.pinzi.ui.my;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.MyStatisticsRecordDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.adapter.OtherTntegralAdapter;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他积分页面
 */
public class OtherTntegralActivity extends BaseActivity implements CustomItemClickListener {
    private LinearLayoutManager linearLayoutManager;
    private List<MyStatisticsRecordDto> datas;
    private OtherTntegralAdapter otherTntegralAdapter;
    /**
     * Obtained through ViewModelProviders, so it is scoped to this activity.
     */
    private SaleViewModel saleViewModel;
    private SmartRefreshLayout srHasData;
    private RecyclerView recyclerView;
    private SmartRefreshLayout srNoData;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public void initView() {
        setNormalTitle("其他积分", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // datas is the list given to the adapter, so later updates change this same list and then
        // notify the adapter.
        datas = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        recyclerView.setLayoutManager(linearLayoutManager);
        otherTntegralAdapter = new OtherTntegralAdapter(this, datas, this);
        recyclerView.setAdapter(otherTntegralAdapter);
        // Only pull-to-refresh is used, since the request has no paging.
        srHasData.setEnableLoadMore(false);
        srNoData.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        getMyStatisticsRecord();
    }

    private void getMyStatisticsRecord() {
        // getUserId_2() selects whose records are requested. The result comes back later through
        // myStatisticsRecord.
        saleViewModel.getMyStatisticsRecord(getUserId_2());
        // The observer is bound to this activity's lifecycle. Both containers are finished because
        // the code does not track which one started the refresh.
        saleViewModel.myStatisticsRecord.observe(this, new Observer<BaseDto<List<MyStatisticsRecordDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MyStatisticsRecordDto>> dto) {
                srHasData.finishRefresh();
                srNoData.finishRefresh();
                srHasData.finishLoadMore();
                srNoData.finishLoadMore();
                // The list is shown only when EmptyUtils reports data. For example, three records
                // replace the old contents and make the list container visible.
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    datas.clear();
                    datas.addAll(dto.getData());
                    otherTntegralAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    srHasData.setVisibility(View.VISIBLE);
                    srNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    srHasData.setVisibility(View.GONE);
                    srNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Both containers reload the same way, so pulling down works whether records were found or
        // not.
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyStatisticsRecord();
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyStatisticsRecord();
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_othertntegral;
    }

    /**
     * Rows are passed to the adapter with this listener, but a tap does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
