/*
 * Shows the goods of the anchor whose id arrives in the "anchorId" intent extra, using
 * LiveGoodAdapter with 1 as its last argument. initData stores that id and asks LiveViewModel for
 * the goods. The goodsList observer finishes both pull-to-refresh layouts and passes successful
 * data to initGoodView, which switches between the empty and filled layouts and refills the shared
 * liveGoods list. Pull-to-refresh and a MessageEvent whose good message has code 200 repeat the
 * same fetch. Item clicks and "see" open GoodsDetailActivity, while "off" sends an off-shelf
 * request and reloads the list on success.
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

public class LiveAudienceGoodsActivity extends BaseActivity implements CustomItemClickListener, LiveGoodAdapter.LiveClickListener {


    private RecyclerView recyclerView;
    /**
     * Layout shown when the fetch fails or returns no goods; it has its own refresh listener, so
     * the user can retry from the empty state.
     */
    private SmartRefreshLayout srNoData;
    private SmartRefreshLayout srHasData;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter; initGoodView clears and refills this same instance
     * instead of assigning a new list.
     */
    private List<LiveGoodsDto> liveGoods;
    private LiveGoodAdapter adapter;
    private LiveViewModel liveViewModel;
    /**
     * Anchor id read from the "anchorId" extra in initData and reused by every reload and
     * off-shelf request.
     */
    private String auId;
    /**
     * The location fields are reread from the "location_sp" preferences on each detail launch and
     * are null when nothing is stored.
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
        // Load-more is turned off, so this layout only offers pull-to-refresh of the whole list.
        srHasData.setEnableLoadMore(false);
        // Registered here and unregistered in onDestroy, so onEvent only receives events between
        // those two calls.
        EventBus.getDefault().register(this);
        setNormalTitle("主播商品", v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        HashMap<String, Integer> dividers = new HashMap<>();
        // The single "bottom_decoration" entry holds 1dp converted to pixels for the current
        // display.
        dividers.put("bottom_decoration", DisplayUtil.dip2px(this, 1));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(dividers));
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        liveGoods = new ArrayList<>();
        adapter = new LiveGoodAdapter(this, liveGoods, this, this, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        auId = getIntent().getStringExtra("anchorId");
        // Uses liveViewModel and both refresh layouts, so createViewModel and initView must
        // already have run.
        getLiveGoods(auId);
    }

    //接收通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        // A null event, or one without a good message, is ignored, and only code 200 triggers a
        // reload.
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
        liveViewModel.getLiveGoods(userId);
        // Each result finishes both refresh layouts before it is checked, so the spinner stops on
        // failure as well as on success.
        liveViewModel.goodsList.observe(this, new Observer<BaseDto<List<LiveGoodsDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<LiveGoodsDto>> dto) {
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                // Closes the loading dialog that offShelves opens, because this screen's own fetch
                // does not show one.
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    initGoodView(dto.getData());
                } else {
                    // A failed response shows the empty layout but leaves liveGoods untouched.
                    srNoData.setVisibility(View.VISIBLE);
                    srHasData.setVisibility(View.GONE);
                }
            }
        });
    }

    //显示商品列表数据
    private void initGoodView(List<LiveGoodsDto> data) {
        // Data that EmptyUtils reports as empty shows the empty layout and keeps the old items;
        // otherwise the contents are replaced outright, so 5 old goods followed by 3 new ones
        // leave exactly 3.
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
        // Builds the same detail intent as see: fixed groupId "0,1", the stored location, the
        // tapped goods' agId, user data from getUserId_2 and getMyClasses, and the anchor id read
        // again from the launching intent.
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        province = SPUtil.getData("location_sp", "province", String.class, null);
        city = SPUtil.getData("location_sp", "city", String.class, null);
        area = SPUtil.getData("location_sp", "area", String.class, null);
        intent.putExtra("groupId", "0,1");
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        // pos indexes liveGoods, which is the list the adapter was built with.
        intent.putExtra("agId", liveGoods.get(pos).getAgId());
        intent.putExtra("uId", getUserId_2());
        intent.putExtra("classes", getMyClasses());
        intent.putExtra("anchorId", getIntent().getStringExtra("anchorId"));
        startActivity(intent);
    }

    @Override
    public void setting(int pos) {

    }

    @Override
    public void off(int pos) {
        // Passes the goods' agId on, and offShelves skips the request when that id is empty.
        offShelves(liveGoods.get(pos).getAgId());
    }

    @Override
    public void see(int pos) {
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

    //下架商品
    private void offShelves(String agId) {
        // An empty agId returns before the dialog is shown, so there is nothing to hide.
        if (TextUtils.isEmpty(agId)) return;
        showLoadingDialog();
        // Operation 1 is fixed here, while the host screen also sends 2 and 3 from setting.
        liveViewModel.offShelves(auId, agId, 1);
        liveViewModel.offGoods.observe(this, new Observer<BaseDto>() {
            @Override
            public void onChanged(@Nullable BaseDto dto) {
                hideLoadingDialog();
                // On success the list is fetched again so the change shows. On failure the server
                // message appears in the same toast.
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("下架成功");
                    getLiveGoods(auId);
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }
}
