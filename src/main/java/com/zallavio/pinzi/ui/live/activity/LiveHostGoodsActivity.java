/*
 * Lets the anchor manage the goods of the id passed in "anchorId". It loads them through
 * LiveViewModel into a LiveGoodAdapter built with 2 as its last argument, and shows either the
 * filled or the empty pull-to-refresh layout. Reloads come from initData, pull-to-refresh, a
 * MessageEvent with good-message code 200, and each successful goods operation. Item actions call
 * offShelves with an operation code: off sends 1, and setting sends 2 or 3 depending on
 * isRecommend. Item clicks and "see" open GoodsDetailActivity, and the right title button hands
 * over to UpdateLiveGoodsActivity.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.live.LiveGoodAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.live.LiveGoodsDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.SPUtil;
import com.zallavio.pinzi.utils.ToastUitl;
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

public class LiveHostGoodsActivity extends BaseActivity implements CustomItemClickListener, LiveGoodAdapter.LiveClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout srNoData;
    private SmartRefreshLayout srHasData;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list shared with the adapter; initGoodView clears and refills this instance, and
     * every position lookup reads from it.
     */
    private List<LiveGoodsDto> liveGoods;
    private LiveGoodAdapter adapter;
    private LiveViewModel liveViewModel;
    /**
     * Anchor id taken from the "anchorId" extra in initData, then sent with every fetch, every
     * goods operation and the update screen launch.
     */
    private String auId;
    /**
     * The location fields are refreshed from the "location_sp" preferences on each detail launch
     * and may be null.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void createViewModel() {
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }
    @Override
    public void initView() {
        srHasData = findViewById(R.id.sr_has_data);
        // Load-more is disabled, so refreshing always reloads the full list.
        srHasData.setEnableLoadMore(false);
        // Paired with the unregister in onDestroy, which bounds when onEvent can fire.
        EventBus.getDefault().register(this);
        setNormalTitle("主播商品", v -> finish());
        // The button reads auId at click time, opens UpdateLiveGoodsActivity with it, and finishes
        // this screen instead of leaving it underneath.
        setrightTitle("上架商品", "#ffffff", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveHostGoodsActivity.this, UpdateLiveGoodsActivity.class);
                intent.putExtra("anchorId",auId);
                startActivity(intent);
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        HashMap<String, Integer> dividers = new HashMap<>();
        dividers.put("bottom_decoration", DisplayUtil.dip2px(this, 1));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(dividers));
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        liveGoods = new ArrayList<>();
        // Last argument 2 where the audience screen passes 1; this activity serves as both the
        // item click and the action listener.
        adapter = new LiveGoodAdapter(this, liveGoods, this, this, 2);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        auId = getIntent().getStringExtra("anchorId");
        getLiveGoods(auId);
    }

    //接收通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        // Null events or events without a good message are dropped, and only code 200 reloads the
        // list.
        if (EmptyUtils.isNotEmpty(msg)) {
            if (EmptyUtils.isNotEmpty(msg.getGoodMessage())) {
                if (msg.getGoodMessage().getCode() == 200) {
                    getLiveGoods(auId);
                }
            }
        }
    }

    //获取主播商品
    private void getLiveGoods(String userId) {
        // Unlike the audience screen, the fetch opens its own loading dialog, which the observer
        // both hides and dismisses directly.
        showLoadingDialog();
        liveViewModel.getLiveGoods(userId);
        liveViewModel.goodsList.observe(this, new Observer<BaseDto<List<LiveGoodsDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<LiveGoodsDto>> dto) {
                hideLoadingDialog();
                // Both refresh layouts are finished before the result is checked, so the spinner
                // stops whatever the outcome.
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    initGoodView(dto.getData());
                } else {
                    // A failed response shows the empty layout and leaves the previous items in
                    // liveGoods.
                    srNoData.setVisibility(View.VISIBLE);
                    srHasData.setVisibility(View.GONE);
                }
            }
        });
    }

    //显示商品列表数据
    private void initGoodView(List<LiveGoodsDto> data) {
        // Non-empty data replaces the list contents entirely and shows the filled layout; empty
        // data shows the empty layout and keeps the old items.
        if (EmptyUtils.isNotEmpty(data)) {
            srNoData.setVisibility(View.GONE);
            srHasData.setVisibility(View.VISIBLE);
            liveGoods.clear();
            liveGoods.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            srNoData.setVisibility(View.VISIBLE);
            srHasData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getLiveGoods(auId);
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getLiveGoods(auId);
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_live_good;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Detail intent with fixed groupId "0,1", the stored location, the tapped goods' agId,
        // user data and the anchor id taken again from the launching intent.
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        province = SPUtil.getData("location_sp", "province", String.class, null);
        city = SPUtil.getData("location_sp", "city", String.class, null);
        area = SPUtil.getData("location_sp", "area", String.class, null);
        intent.putExtra("groupId", "0,1");
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("agId", liveGoods.get(pos).getAgId());
        intent.putExtra("uId", getUserId_2());
        intent.putExtra("classes", getMyClasses());
        intent.putExtra("anchorId", getIntent().getStringExtra("anchorId"));
        startActivity(intent);
    }


    @Override
    public void off(int pos) {
        // Sends operation 1 for the tapped goods.
        offShelves(liveGoods.get(pos).getAgId(),1);
    }

    @Override
    public void setting(int pos) {
        // The operation depends on the current recommend flag: isRecommend 1 sends 2, any other
        // value sends 3, so a goods with isRecommend 0 goes out with 3.
        if (liveGoods.get(pos).getIsRecommend() == 1) {
            offShelves(liveGoods.get(pos).getAgId(), 2);
        } else {
            offShelves(liveGoods.get(pos).getAgId(), 3);
        }
    }

    @Override
    public void see(int pos) {
        // Builds the same detail intent as onItemClick.
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        province = SPUtil.getData("location_sp", "province", String.class, null);
        city = SPUtil.getData("location_sp", "city", String.class, null);
        area = SPUtil.getData("location_sp", "area", String.class, null);
        intent.putExtra("groupId", "0,1");
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("agId", liveGoods.get(pos).getAgId());
        intent.putExtra("uId", getUserId_2());
        intent.putExtra("classes", getMyClasses());
        intent.putExtra("anchorId", getIntent().getStringExtra("anchorId"));
        startActivity(intent);
    }
    //下架商品或切换推荐状态
    private void offShelves(String agId,Integer operation) {
        // An empty agId ends the call before the dialog or the request.
        if (TextUtils.isEmpty(agId))return;
        showLoadingDialog();
        // auId identifies the anchor and agId the goods, and the operation from off or setting is
        // passed through unchanged.
        liveViewModel.offShelves(auId, agId,operation);
        liveViewModel.offGoods.observe(this, new Observer<BaseDto>() {
            @Override
            public void onChanged(@Nullable BaseDto dto) {
                hideLoadingDialog();
                // Every successful operation shows the same toast and reloads the list, so
                // removals and changed recommend flags both appear. On failure the server message
                // is shown.
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("操作成功");
                    getLiveGoods(auId);
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }
}
