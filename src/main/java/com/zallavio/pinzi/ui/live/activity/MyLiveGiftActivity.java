/*
 * Shows the gifts for one live session, named by the "lId" intent extra, in a two-column grid.
 * initView builds the views and binds the adapter to the shared datas list. initData reads lId,
 * shows the loading dialog and calls getAnchorGift. Its observer on the view model's
 * anchorGiftData fills datas and switches between the has-data and no-data refresh layouts. A
 * pull-to-refresh on either layout calls getAnchorGift again.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.live.LiveGiftAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.live.AnchorGiftDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLiveGiftActivity extends BaseActivity implements CustomItemClickListener {

    private LiveViewModel viewModel;

    private SmartRefreshLayout srNoData;

    private SmartRefreshLayout srHasData;

    private RecyclerView recyclerView;

    private GridLayoutManager gridLayoutManager;

    private LiveGiftAdapter liveGiftAdapter;

    /**
     * The adapter holds this same list, so updates clear and refill it and then notify the
     * adapter; giving the field a new list object would leave the adapter on the old one.
     */
    private List<AnchorGiftDto> datas;

    /**
     * Set in initData and reused by every refresh; a missing extra leaves it null, and that null
     * goes to the view model as it is.
     */
    private String lId;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_mylivegift;
    }

    @Override
    public void initView() {

        setNormalTitle("我的礼物", view -> finish());

        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        Map<String, Integer> spaceMap = new HashMap<>();
        // 29 dp is converted to pixels for the screen density, so the gap keeps its physical size
        // across densities.
        spaceMap.put("top_decoration", DisplayUtil.dip2px(MyLiveGiftActivity.this, 29));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));

        srNoData = findViewById(R.id.sr_no_data);

        // Two columns, so five gifts lay out as rows of 2, 2 and 1.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        datas = new ArrayList<>();

        liveGiftAdapter = new LiveGiftAdapter(this, datas, this);
        recyclerView.setAdapter(liveGiftAdapter);

        srNoData.setEnableLoadMore(false);

    }

    @Override
    public void initData() {

        lId = getIntent().getStringExtra("lId");

        showLoadingDialog();
        getAnchorGift();

    }

    private void getAnchorGift() {

        // The request starts first, and its result arrives through anchorGiftData, which delivers
        // it to onChanged while this activity is active.
        viewModel.getAnchorGift(lId);

        viewModel.anchorGiftData.observe(this, new Observer<BaseDto<List<AnchorGiftDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<AnchorGiftDto>> listBaseDto) {

                hideLoadingDialog();
                getLoadingDialog().dismiss();

                // Every response, success or not, stops any refresh or load-more indicator on both
                // layouts, since either layout may have started the request.
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();

                if (listBaseDto.isSuccess()) {
                    if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                        srNoData.setVisibility(View.GONE);
                        srHasData.setVisibility(View.VISIBLE);
                        // Clearing before adding replaces the rows instead of appending: a refresh
                        // that returns 3 gifts after an earlier 5 leaves 3.
                        datas.clear();
                        datas.addAll(listBaseDto.getData());
                        liveGiftAdapter.notifyDataSetChanged();
                    } else {
                        // A successful but empty result shows the no-data layout without clearing
                        // datas; the old rows are only hidden.
                        srNoData.setVisibility(View.VISIBLE);
                        srHasData.setVisibility(View.GONE);
                    }
                } else {
                    srNoData.setVisibility(View.VISIBLE);
                    srHasData.setVisibility(View.GONE);
                    // On failure the server's message from getMsg is shown as a toast.
                    ToastUitl.showImageToastSuccess(listBaseDto.getMsg());
                }

            }
        });

    }

    @Override
    public void initListener() {

        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAnchorGift();
            }
        });

        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAnchorGift();
            }
        });

    }

    /**
     * Tapping a gift item does nothing.
     */
    @Override
    public void onItemClick(View view, int pos) {

    }
}
