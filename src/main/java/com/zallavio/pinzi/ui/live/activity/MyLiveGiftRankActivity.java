/*
 * Shows the reward ranking for a live session in a single-column list, loaded through
 * LiveViewModel's getAnchorGiftList and its anchorGiftListData. initView wires the RecyclerView
 * and adapter around the shared datas list. initData shows the loading dialog and fetches, and the
 * observer fills datas and shows either the has-data or the no-data refresh layout. Pulling to
 * refresh on whichever layout is visible fetches again.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.live.LiveGiftRankAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.live.AnchorGiftListDto;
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

public class MyLiveGiftRankActivity extends BaseActivity implements CustomItemClickListener {

    private LiveViewModel liveViewModel;

    private SmartRefreshLayout srNoData;

    private SmartRefreshLayout srHasData;

    private RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;

    private LiveGiftRankAdapter adapter;

    /**
     * The adapter holds this same list, so it is only cleared and refilled in place, followed by
     * notifyDataSetChanged.
     */
    private List<AnchorGiftListDto> datas;

    @Override
    protected void createViewModel() {
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_mylivegift_rank;
    }

    @Override
    public void initView() {

        setNormalTitle("打赏榜单", view -> finish());

        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        Map<String, Integer> spaceMap = new HashMap<>();
        // A 1 dp gap, converted to pixels, separates the rows.
        spaceMap.put("bottom_decoration", DisplayUtil.dip2px(MyLiveGiftRankActivity.this, 1));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));

        srNoData = findViewById(R.id.sr_no_data);


        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        datas = new ArrayList<>();

        adapter = new LiveGiftRankAdapter(this, datas, this);
        recyclerView.setAdapter(adapter);

        // The empty-state layout uses only pull-down refresh.
        srNoData.setEnableLoadMore(false);

    }

    @Override
    public void initData() {

        showLoadingDialog();
        getAnchorGiftList();

    }

    private void getAnchorGiftList() {

        // lId is read from the intent on every fetch rather than kept in a field, so each refresh
        // asks for the session the screen was opened with; it is null if the extra is missing.
        String lId = getIntent().getStringExtra("lId");

        liveViewModel.getAnchorGiftList(lId);
        liveViewModel.anchorGiftListData.observe(this, new Observer<BaseDto<List<AnchorGiftListDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<AnchorGiftListDto>> listBaseDto) {

                // Both calls close the loading dialog shown by initData.
                hideLoadingDialog();
                getLoadingDialog().dismiss();

                // Every outcome stops the refresh and load-more indicators of both layouts,
                // whichever one started the request.
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();

                if (listBaseDto.isSuccess()) {
                    if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                        srNoData.setVisibility(View.GONE);
                        srHasData.setVisibility(View.VISIBLE);
                        datas.clear();
                        // After clear, addAll makes the list equal to the response: 10 rows
                        // followed by a refresh that returns 8 leaves 8.
                        datas.addAll(listBaseDto.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty ranking swaps to the no-data layout and leaves the previous
                        // rows in datas, unseen.
                        srNoData.setVisibility(View.VISIBLE);
                        srHasData.setVisibility(View.GONE);
                    }
                } else {
                    srNoData.setVisibility(View.VISIBLE);
                    srHasData.setVisibility(View.GONE);
                    // Failure also swaps to the no-data layout and shows the server's message.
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
                getAnchorGiftList();
            }
        });

        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAnchorGiftList();
            }
        });

    }

    /**
     * Row taps are ignored.
     */
    @Override
    public void onItemClick(View view, int pos) {

    }
}
