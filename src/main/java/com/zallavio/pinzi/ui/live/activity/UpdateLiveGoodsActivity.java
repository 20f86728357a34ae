/*
 * Shows the anchor's goods as a paged list in which the user ticks items to put on the live show,
 * marks ticked items as recommended and edits prices, then submits the choice. Pages come through
 * LiveViewModel: pull to refresh resets pageNo to 1, and load-more raises it by one. The shared
 * datas list backs the adapter, which calls back into check, recomment and updatePrice. After
 * every change or load, initRightTitle rebuilds the two id lists from the row flags. Tapping the
 * right title joins those ids, sends them with the anchorId extra, and on success posts a
 * MessageEvent and closes the screen.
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
import com.zallavio.pinzi.common.msg.LiveGoodMessage;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.SPUtil;
import com.zallavio.pinzi.utils.StringUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播的商品列表
 */
public class UpdateLiveGoodsActivity extends BaseActivity implements MyLiveGoodsAdapter.GoodChangeListener,CustomItemClickListener {
    /**
     * Page being requested, starting at 1. Load-more raises it, and it is lowered back when a
     * later page comes back empty.
     */
    private  int pageNo = 1;
    private int pageSize = 20;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to MyLiveGoodsAdapter, so it is cleared and appended in
     * place and never replaced.
     */
    private List<AnchorGoodsListDto> datas;
    private MyLiveGoodsAdapter myLiveGoodsAdapter;
    /**
     * srNoData is shown when the first page is empty, and srHasData wraps the list otherwise. Only
     * srHasData gets a load-more listener.
     */
    private SmartRefreshLayout srNoData,srHasData;
    private LiveViewModel viewModel;
    /**
     * agIds of rows that are both checked and recommended. It is a subset of liveGoodsIds because
     * initRightTitle adds to it only for checked rows.
     */
    private List<String> recommendGoodsIds;
    /**
     * agIds of every checked row, rebuilt from datas by initRightTitle.
     */
    private List<String> liveGoodsIds;
    String recommendGoodsIdsStr;
    String liveGoodsIdsStr;
    /**
     * Read from the location_sp preferences on each item tap, with a null default, and forwarded
     * to the goods detail screen.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the application's activity list holds this
        // screen only while it exists.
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
    public void initView() {
        setNormalTitle("我的商品", view -> finish());
        setrightTitle("上架", "#FFFFFF", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLiveGoods();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Gives each row a 1dp bottom gap through the decoration keyed by bottom_decoration.
        Map<String, Integer> spaceValues = new HashMap<>();
        spaceValues.put("bottom_decoration", DisplayUtil.dip2px(this, 1));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceValues));
        datas = new ArrayList<>();
        // The activity acts both as the goods-change listener and as the item-click listener for
        // the adapter.
        myLiveGoodsAdapter = new MyLiveGoodsAdapter(this,datas,this,this);
        recyclerView.setAdapter(myLiveGoodsAdapter);
        recommendGoodsIds = new ArrayList<>();
        liveGoodsIds = new ArrayList<>();
    }

    /**
     * Recommended ids are gathered only from checked rows, so the guard below in effect stops when
     * no row is checked.
     */
    private void updateLiveGoods() {
        if(!EmptyUtils.isNotEmpty(recommendGoodsIds )&& !EmptyUtils.isNotEmpty(liveGoodsIds)){
            ToastUitl.showImageToastSuccess("请选择上架商品");
            return;
        }
        // Each id string is rebuilt only when its list has entries. An empty list sends none.
        if(EmptyUtils.isNotEmpty(recommendGoodsIds)){
            recommendGoodsIdsStr = StringUtils.Java7ListToString(recommendGoodsIds);
        }else{
            recommendGoodsIdsStr = null;
        }
        if(EmptyUtils.isNotEmpty(liveGoodsIds)){
            liveGoodsIdsStr = StringUtils.Java7ListToString(liveGoodsIds);
        }
        // The observer is attached after the request starts. LiveData delivers the result on the
        // main thread while the activity is at least started.
        showLoadingDialog();
        viewModel.updateLiveGoods(getIntent().getStringExtra("anchorId"),recommendGoodsIdsStr,liveGoodsIdsStr);
        viewModel.updateGoods.observe(this, new Observer<BaseDto>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable BaseDto baseDto) {
                hideLoadingDialog();
                // On success, a MessageEvent carrying a LiveGoodMessage with code 200 goes to the
                // default EventBus before the screen closes.
                if(baseDto.isSuccess()){
                    ToastUitl.showImageToastSuccess("上架成功");
                    MessageEvent event = new MessageEvent();
                    LiveGoodMessage liveGoodMessage = new LiveGoodMessage();
                    liveGoodMessage.setCode(200);
                    event.setGoodMessage(liveGoodMessage);
                    EventBus.getDefault().post(event);
                    finish();
                }else{
                    // A failure shows the server message in the same toast style that is used for
                    // success.
                    ToastUitl.showImageToastSuccess(baseDto.getMsg());
                }
            }
        });
    }

    @Override
    public void initData() {
        getAnchorGoodsList();
    }

    /**
     * Requests the current pageNo for the user from getUserId_2. The observer below decides
     * whether to replace, append or roll back.
     */
    private void getAnchorGoodsList() {
        viewModel.getAnchorGoodsList(getUserId_2(),pageNo,pageSize);
        viewModel.anchorGoodsListData.observe(this, new Observer<BaseDto<List<AnchorGoodsListDto>>>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable BaseDto<List<AnchorGoodsListDto>> listBaseDto) {
                // Every response closes the loading dialog and stops all refresh and load-more
                // spinners before the data is examined.
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                if(EmptyUtils.isNotEmpty(listBaseDto.getData())){
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list; later pages are appended to it. The chosen ids
                    // follow the rows now shown.
                    if(pageNo == 1){
                        datas.clear();
                    }
                    datas.addAll(listBaseDto.getData());
                    myLiveGoodsAdapter.notifyDataSetChanged();
                    initRightTitle();
                }else{
                    // An empty later page undoes the load-more increment. For example, if page 3
                    // returns nothing, pageNo goes back to 2, so the next load-more asks for page
                    // 3 again. An empty first page switches to the no-data view.
                    if(pageNo > 1){
                        pageNo--;
                    }else{
                        srNoData.setVisibility(View.VISIBLE);
                        srHasData.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Both refresh listeners restart from page 1, which makes the observer clear datas before
        // adding.
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getAnchorGoodsList();
            }
        });
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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
    public int intiLayout() {
        return R.layout.activity_mylivegoods;
    }

    @Override
    public void updatePrice(int pos,String price) {
        datas.get(pos).setUpdatePrice(price);
    }

    @Override
    public void check(int pos) {
        datas.get(pos).setCheck(!datas.get(pos).isCheck());
        datas.get(pos).setIsRecommend(0);
        myLiveGoodsAdapter.notifyDataSetChanged();
        initRightTitle();
    }

    @Override
    public void recomment(int pos) {
        if(datas.get(pos).getIsRecommend() == 0){
            datas.get(pos).setIsRecommend(1);
        }else{
            datas.get(pos).setIsRecommend(0);
        }
        myLiveGoodsAdapter.notifyDataSetChanged();
        initRightTitle();
    }

    /**
     * Rebuilds both id lists from scratch by scanning every row. For example, row A checked and
     * recommended, row B checked, and row C unchecked but recommended give liveGoodsIds [A, B] and
     * recommendGoodsIds [A].
     */
    private void initRightTitle() {
        liveGoodsIds.clear();
        recommendGoodsIds.clear();
        for (int i = 0; i < datas.size(); i++) {
            if(datas.get(i).isCheck()){
                liveGoodsIds.add(datas.get(i).getAgId());
            }
            if(datas.get(i).isCheck() && datas.get(i).getIsRecommend() == 1){
                recommendGoodsIds.add(datas.get(i).getAgId());
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        province = SPUtil.getData("location_sp", "province", String.class, null);
        city = SPUtil.getData("location_sp", "city", String.class, null);
        area = SPUtil.getData("location_sp", "area", String.class, null);
        intent.putExtra("groupId","0,1");
        intent.putExtra("province" ,province);
        intent.putExtra("city" ,city);
        intent.putExtra("area" ,area);
        intent.putExtra("agId",datas.get(position).getAgId());
        intent.putExtra("uId",getUserId_2());
        intent.putExtra("classes",getMyClasses());
        startActivity(intent);
    }
}
