/*
 * Lets the host pick goods for a live broadcast from a paged goods list, mark some as recommended,
 * and then start LivingHostActivity. The adapter reports taps through check, recomment and
 * updatePrice, which edit rows in datas. check and recomment, like every non-empty page load, end
 * in initRightTitle, which rebuilds the two id lists from the checked rows and sets the right
 * title button. Either button label leads to sowingStarted, which hands the chosen ids on. Paging
 * state is pageNo and pageSize: refresh resets it and load more advances it.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.live.MyLiveGoodsAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.live.AnchorGoodsListDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.SPUtil;
import com.zallavio.pinzi.utils.StringUtils;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLiveGoodsActivity extends BaseActivity implements MyLiveGoodsAdapter.GoodChangeListener,
        CustomItemClickListener {

    private LiveViewModel viewModel;

    private SmartRefreshLayout srNoData;

    private SmartRefreshLayout srHasData;

    private RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;

    private MyLiveGoodsAdapter myLiveGoodsAdapter;

    private List<AnchorGoodsListDto> datas;

    /**
     * Ids of checked rows marked as recommended; always a subset of liveGoodsIds, since both are
     * rebuilt together from datas.
     */
    private List<String> recommendGoodsIds;

    /**
     * Ids of every checked row, in list order.
     */
    private List<String> liveGoodsIds;

    /**
     * Page numbers start at 1, and each request asks for 20 goods.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Filled from the saved location only when a goods row is tapped.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application here and removed in onDestroy, keeping the pair
        // balanced.
        PinziApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PinziApplication.removeActivity(this);
    }

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_mylivegoods;
    }

    @Override
    public void initView() {

        setNormalTitle("我的商品", view -> finish());

        // Before any goods are checked the button reads "跳过" (skip) and still starts the live
        // screen, with no id extras.
        setrightTitle("跳过", "#FFFFFF", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sowingStarted();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);

        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);

        recyclerView.setLayoutManager(linearLayoutManager);

        Map<String, Integer> spaceMap = new HashMap<>();
        spaceMap.put("bottom_decoration", DisplayUtil.dip2px(MyLiveGoodsActivity.this, 1));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));

        datas = new ArrayList<>();

        myLiveGoodsAdapter = new MyLiveGoodsAdapter(this, datas, this, this);
        recyclerView.setAdapter(myLiveGoodsAdapter);

        // Both id lists must exist before the first page arrives, because initRightTitle clears
        // them.
        recommendGoodsIds = new ArrayList<>();

        liveGoodsIds = new ArrayList<>();

    }

    /**
     * Each id extra is only put when its list is non-empty, so the next screen gets no extra at
     * all when nothing was chosen. The start-live setup's extras ("title", "classId", "liveType"),
     * "path" and "lId" are passed through from this screen's intent.
     * finish() takes this screen off the back stack.
     */
    private void sowingStarted() {

        Intent intent = new Intent(MyLiveGoodsActivity.this, LivingHostActivity.class);
        intent.putExtras(getIntent());

        if (EmptyUtils.isNotEmpty(recommendGoodsIds)) {
            intent.putExtra("recommendGoodsIds", StringUtils.Java7ListToString(recommendGoodsIds));
        }

        if (EmptyUtils.isNotEmpty(liveGoodsIds)) {
            intent.putExtra("liveGoodsIds", StringUtils.Java7ListToString(liveGoodsIds));
        }

        intent.putExtra("path", getIntent().getStringExtra("path"));

        intent.putExtra("lId", getIntent().getStringExtra("lId"));

        startActivity(intent);

        finish();

    }

    @Override
    public void initData() {

        // Unlike the gift screens, no loading dialog is shown here, although the observer calls
        // dismiss on it.
        getAnchorGoodsList();

    }

    private void getAnchorGoodsList() {

        // Requests page pageNo of the goods belonging to getUserId_2.
        viewModel.getAnchorGoodsList(getUserId_2(), pageNo, pageSize);

        viewModel.anchorGoodsListData.observe(this, new Observer<BaseDto<List<AnchorGoodsListDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<AnchorGoodsListDto>> baseDto) {

                getLoadingDialog().dismiss();

                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();

                // Only the data list is checked, not a success flag, so a failed call is handled
                // like an empty page.
                if (EmptyUtils.isNotEmpty(baseDto.getData())) {
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list and later pages append to it; the chosen ids
                    // follow the rows now shown.
                    if (pageNo == 1){
                        datas.clear();
                    }
                    datas.addAll(baseDto.getData());
                    myLiveGoodsAdapter.notifyDataSetChanged();
                    initRightTitle();
                } else {
                    // An empty later page undoes the load-more increment: if page 3 is empty,
                    // pageNo goes back to 2, so the next pull asks for page 3 again, and the rows
                    // already shown stay.
                    if (pageNo > 1){
                        pageNo --;
                    } else {
                        // An empty first page shows the no-data layout.
                        srNoData.setVisibility(View.VISIBLE);
                        srHasData.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    @Override
    public void initListener() {

        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which the observer treats as a replacement of datas.
                pageNo = 1;
                getAnchorGoodsList();
            }
        });

        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more advances the page first, and the observer rolls it back if that page
                // is empty.
                pageNo++;
                getAnchorGoodsList();
            }
        });

        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getAnchorGoodsList();
            }
        });

    }

    @Override
    public void updatePrice(int position, String goodsNewPrice) {
        // Stores the edited price on the row without redrawing or rebuilding the id lists;
        // position indexes datas.
        datas.get(position).setUpdatePrice(goodsNewPrice);
    }

    @Override
    public void check(int position) {

        // 切换选中状态，并重置为未推荐
        datas.get(position).setCheck(!datas.get(position).isCheck());
        datas.get(position).setIsRecommend(0);

        // Redraws every row, since both the check mark and the recommend mark of this row changed.
        myLiveGoodsAdapter.notifyDataSetChanged();

        initRightTitle();

    }

    @Override
    public void recomment(int position) {

        // Toggles between 0 and 1, and any value other than 0 becomes 0. The check state is left
        // alone, so a mark set on an unchecked row is lost when check later resets it to 0.
        if (datas.get(position).getIsRecommend() == 0) {
            datas.get(position).setIsRecommend(1);
        } else {
            datas.get(position).setIsRecommend(0);
        }

        myLiveGoodsAdapter.notifyDataSetChanged();

        initRightTitle();

    }

    private void initRightTitle() {

        // Both lists are rebuilt from scratch on each call. For example, A checked and
        // recommended, B checked, and C unchecked but recommended give liveGoodsIds [A, B],
        // recommendGoodsIds [A] and the "确定" (confirm) label.
        liveGoodsIds.clear();
        recommendGoodsIds.clear();

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isCheck()) {

                liveGoodsIds.add(datas.get(i).getAgId());

                if (datas.get(i).getIsRecommend() == 1) {
                    recommendGoodsIds.add(datas.get(i).getAgId());
                }

            }
        }

        if (EmptyUtils.isNotEmpty(liveGoodsIds)) {
            // Each label gets a new listener, and both run sowingStarted; only the text differs.
            setrightTitle("确定", "#FFFFFF", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sowingStarted();
                }
            });
        } else {
            setrightTitle("跳过", "#FFFFFF", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sowingStarted();
                }
            });
        }

    }

    @Override
    public void onItemClick(View view, int pos) {

        Intent intent = new Intent(MyLiveGoodsActivity.this, GoodsDetailActivity.class);

        // The location is read from the "location_sp" preferences on each tap and is null for any
        // key never saved.
        province = SPUtil.getData("location_sp", "province", String.class, null);
        city = SPUtil.getData("location_sp", "city", String.class, null);
        area = SPUtil.getData("location_sp", "area", String.class, null);

        // groupId is the fixed value "0,1"; agId comes from the tapped row, so pos must index
        // datas.
        intent.putExtra("groupId", "0,1");
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("agId", datas.get(pos).getAgId());
        intent.putExtra("uId", getUserId_2());
        intent.putExtra("classes", getMyClasses());

        startActivity(intent);

    }
}
