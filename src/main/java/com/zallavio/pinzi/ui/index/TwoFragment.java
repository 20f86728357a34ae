/*
 * Shows a goods-category screen: a vertical list of categories, plus the goods of the selected
 * category split across two vertical columns. getData asks the MainViewModel for the categories of
 * groupId, marks the first one as selected, and chains into initGoodData. initGoodData requests
 * goods for that category, sending the login type and the stored province, city and area. Tapping
 * a category moves the selection and reloads goods, and pulling the empty-state layout reloads
 * goods for the current category. A MessageEvent with code 200 reloads the categories, and tapping
 * a goods item opens GoodsDetailActivity with the same group and location values.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.AllGoodTypeAdapter;
import com.zallavio.pinzi.adapter.four.TypeGoodAdapter;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.dto.BuyerCenterGoodsDto;
import com.zallavio.pinzi.common.dto.GoodsTypeDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.SPUtil;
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

public class TwoFragment extends BaseFragment implements CustomItemClickListener, TypeGoodAdapter.TypeGoodClick {
    /**
     * Fixed group value sent in the category request, in every goods request and in the
     * detail-screen intent.
     */
    private String groupId = "0,1";
    private String groupName = "示例商城";
    /**
     * Sent unchanged as the entrance argument of every goods request.
     */
    private String entrance = "1";
    /**
     * Paging never moves: each goods request asks for page 1 with up to 40 items, and load-more is
     * turned off in initView.
     */
    private int pageNo = 1;
    private int pageSize = 40;
    private RecyclerView recyclerView;
    private AllGoodTypeAdapter allGoodTypeAdapter;
    /**
     * Backs allGoodTypeAdapter; getData clears and refills this same instance so the adapter keeps
     * seeing it.
     */
    private List<GoodsTypeDto> datas;
    private LinearLayoutManager linearLayoutManager;
    private MainViewModel viewModel;
    private RecyclerView rvGoodsOne;
    private RecyclerView rvGoodsTwo;
    /**
     * Id of the selected category, written by getData and onItemClick and read by initGoodData;
     * null until categories first arrive.
     */
    private String goodsType;
    /**
     * Empty-state layout shown when a goods response has no data; its pull-to-refresh reloads
     * goods.
     */
    private SmartRefreshLayout srNoData;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void loadData() {

    }

    /**
     * 监听自身事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The nested checks skip null events and events with no main-creation message; only code
        // 200 reloads the categories.
        if (EmptyUtils.isNotEmpty(event)) {
            if (EmptyUtils.isNotEmpty(event.getMainCreatMessage())) {
                if (event.getMainCreatMessage().getCode() == 200) {
                    Log.e(TAG, "onEvent: 收到消息");
                    getData();
                }
            }
        }
    }

    @Override
    protected void createViewModel() {
        // Scoped to this fragment, so getData and initGoodData share one MainViewModel and its
        // LiveData; it must exist before either of them runs.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in initView, so events stop reaching a
        // fragment whose views are gone.
        super.onDestroyView();
        //注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setNormalTitle("商品分类");
        // Matched by the unregister in onDestroyView, so each view creation registers once;
        // EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
        rvGoodsOne = view.findViewById(R.id.rv_goods_one);
        rvGoodsTwo = view.findViewById(R.id.rv_goods_two);
        // The same 10dp bottom gap, converted to pixels, is applied to both goods columns.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", DisplayUtil.dip2px(getmActivity(), 10));
        rvGoodsOne.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        rvGoodsTwo.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        // Each goods column is its own vertical list, and together they form the two-column
        // layout.
        rvGoodsOne.setLayoutManager(new LinearLayoutManager(getmActivity()));
        rvGoodsTwo.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recyclerView = view.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getmActivity());
        // The list is created before the adapter so that the adapter and getData share one list.
        datas = new ArrayList<>();
        allGoodTypeAdapter = new AllGoodTypeAdapter(getmActivity(), datas, this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(allGoodTypeAdapter);
        srNoData = view.findViewById(R.id.sr_no_data);
        srNoData.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // Starts the chain that loads categories and then the goods of the first category.
        getData();
    }

    @Override
    protected void initListener() {
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads only the goods of the current goodsType; the categories are not fetched
                // again.
                initGoodData();
            }
        });
    }

    /**
     * 获取商品分类
     */
    private void getData() {
        // The request is sent first; its result arrives through getGoodsTypeliveData.
        viewModel.getGoodsType(groupId);
        viewModel.getGoodsTypeliveData().observe(this, new Observer<BaseDto<List<GoodsTypeDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<GoodsTypeDto>> goodsTypeDtoBaseDto) {
                // If the category data is empty, the old list and goods stay as they are.
                // Otherwise the first category is flagged before copying so the adapter highlights
                // it, and its id drives the follow-up goods request.
                if (EmptyUtils.isNotEmpty(goodsTypeDtoBaseDto.getData())) {
                    datas.clear();
                    goodsTypeDtoBaseDto.getData().get(0).setSelected(true);
                    datas.addAll(goodsTypeDtoBaseDto.getData());
                    allGoodTypeAdapter.notifyDataSetChanged();
                    goodsType = datas.get(0).getId();
                    initGoodData();
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Flags exactly the tapped position and clears the rest. For example, tapping 2 in a list
        // of 4 gives false, false, true, false and one goods reload for the id at 2.
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(i).setSelected(true);
                goodsType = datas.get(i).getId();
                initGoodData();
            } else {
                datas.get(i).setSelected(false);
            }
        }
        // A single notify after the loop redraws every changed flag.
        allGoodTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 商品列表数据
     */
    private void initGoodData() {
        // 登录类型
        int logintype = 0;
        // The login type stays 0 when no login is stored; otherwise the stored type is sent.
        if (PinziApplication.getInstance().getLoginDto() != null) {
            logintype = PinziApplication.getInstance().getLoginDto().getType();
        }
        // Location is read from the location_sp preferences with null defaults, so missing values
        // go out as null.
        viewModel.getBuyerCenterGoods(pageNo, pageSize, logintype, goodsType,
                entrance, groupId, SPUtil.getData("location_sp", "province", String.class, null),
                SPUtil.getData("location_sp", "city", String.class, null),
                SPUtil.getData("location_sp", "area", String.class, null));
        viewModel.getBuyerCenterGoodsliveData().observe(this, new Observer<BaseDto<List<BuyerCenterGoodsDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<BuyerCenterGoodsDto>> listBaseDto) {
                // Refresh is finished on every response, whether it has goods or not.
                srNoData.finishRefresh();
                if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                    srNoData.setVisibility(View.GONE);
                    rvGoodsOne.setVisibility(View.VISIBLE);
                    rvGoodsTwo.setVisibility(View.VISIBLE);
                    List<BuyerCenterGoodsDto> datas_one = new ArrayList<>();
                    List<BuyerCenterGoodsDto> datas_two = new ArrayList<>();
                    // Items are dealt out alternately, even indices to the first column and odd
                    // ones to the second; 5 items give 0, 2, 4 and 1, 3.
                    for (int i = 0; i < listBaseDto.getData().size(); i++) {//偶数
                        if (i % 2 == 0) {
                            datas_one.add(listBaseDto.getData().get(i));
                        } else {//奇数
                            datas_two.add(listBaseDto.getData().get(i));
                        }
                    }
                    // Each load builds new adapters that replace the previous columns; both send
                    // clicks back to onClickGoods.
                    TypeGoodAdapter goodTypeAdapter = new TypeGoodAdapter(getmActivity(), datas_one, TwoFragment.this);
                    rvGoodsOne.setAdapter(goodTypeAdapter);
                    TypeGoodAdapter goodTypeAdaptertwo = new TypeGoodAdapter(getmActivity(), datas_two, TwoFragment.this);
                    rvGoodsTwo.setAdapter(goodTypeAdaptertwo);
                } else {
                    // With no goods, both columns are hidden and the refreshable empty view is
                    // shown.
                    rvGoodsOne.setVisibility(View.GONE);
                    rvGoodsTwo.setVisibility(View.GONE);
                    srNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickGoods(BuyerCenterGoodsDto buyerCenterGoodsDto) {
        // Passes the goods id, a fixed classes value of "1", the group and the same stored
        // location used by the list request.
        Intent i = new Intent(getmActivity(), GoodsDetailActivity.class);
        i.putExtra("goodsId", buyerCenterGoodsDto.getId());
        i.putExtra("classes", "1");
        i.putExtra("groupId", groupId);
        i.putExtra("province", SPUtil.getData("location_sp", "province", String.class, null));
        i.putExtra("city", SPUtil.getData("location_sp", "city", String.class, null));
        i.putExtra("area", SPUtil.getData("location_sp", "area", String.class, null));
        startActivity(i);
    }

    /**
     * 获取管理资源文件（布局ID）
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        // This layout must contain rv_goods_one, rv_goods_two, recyclerView and sr_no_data, which
        // initView looks up.
        return R.layout.fragment_two;
    }
}
