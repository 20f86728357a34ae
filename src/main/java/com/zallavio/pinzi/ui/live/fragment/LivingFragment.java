/*
 * Shows a paged list of live broadcasts and opens the audience screen for a tapped item. Pages are
 * fetched through LiveViewModel, and results arrive on liveMainListData. There they replace or
 * extend the datas list shown by LivingAdapter and switch between the has-data and no-data refresh
 * layouts. A reload from page one is started by initData, by pull to refresh on either layout, by
 * a MessageEvent whose live code is 200, and two seconds after each resume; load more fetches the
 * next page. pageNo is the shared state that every trigger sets before calling getLiveList.
 */
package com.zallavio.pinzi.ui.live.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.LivingAdapter;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.dto.live.LiveDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.live.activity.LivingAudienceActivity;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.views.CustomerLinearLayoutManager;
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
 * 直播 直播中
 */
public class LivingFragment extends BaseFragment implements CustomItemClickListener,LivingAdapter.ClickLiveListener{

    private RecyclerView recyclerView;
    /**
     * The list handed to LivingAdapter; it is only cleared and appended in place, never
     * reassigned, and notifyDataSetChanged follows each change.
     */
    private List<LiveDto> datas;
    private CustomerLinearLayoutManager linearLayoutManager;
    private LiveViewModel liveViewModel;
    private LivingAdapter livingAdapter;
    private SmartRefreshLayout srHasData;
    private SmartRefreshLayout srNoData;
    /**
     * 1-based page index sent with each request; set to 1 for a full reload, incremented for load
     * more, and stepped back when a later page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Number of items requested per page.
     */
    private int pageSize = 20;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call in initView; without it the fragment would stay subscribed
        // after its view is gone, and the next initView would register the same subscriber again,
        // which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void createViewModel() {
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        recyclerView=v.findViewById(R.id.recyclerView);
        recyclerView.setFocusable(false);
        HashMap<String, Integer> map = new HashMap<>();
        //上下分割线高度
        map.put("bottom_decoration", DisplayUtil.dip2px(getmActivity(), 10));
        //分割线
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        srHasData = v.findViewById(R.id.sr_has_data);
        srNoData = v.findViewById(R.id.sr_no_data);

        datas = new ArrayList<>();
        linearLayoutManager = new CustomerLinearLayoutManager(getmActivity());
        linearLayoutManager.setCanScrollVertically(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The empty-state layout only supports pull to refresh; load more is wired only on
        // srHasData in initListener.
        srNoData.setEnableLoadMore(false);

        livingAdapter=new LivingAdapter(getmActivity(),datas,this,this);
        recyclerView.setAdapter(livingAdapter);


    }

    /**
     * Delivered on the main thread because it resets pageNo and starts a reload that updates
     * views; events with no live message or a code other than 200 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (EmptyUtils.isNotEmpty(event)) {
            if (EmptyUtils.isNotEmpty(event.getLiveMessage()) && event.getLiveMessage().getCode() == 200) {
                pageNo = 1;
                getLiveList();
            }
        }

    }

    @Override
    protected void initData() {
        getLiveList();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Requests page pageNo and observes liveMainListData for the result; the first argument is
     * always passed as 1. The observer ends any running refresh or load-more animation on both
     * layouts before it looks at the data, so an empty result still stops them.
     */
    public void getLiveList(){
        liveViewModel.getLiveList(1,pageNo,pageSize,getUserId());
        liveViewModel.liveMainListData.observe(this, new Observer<BaseDto<List<LiveDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<LiveDto>> dto) {
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                if (EmptyUtils.isNotEmpty(dto.getData())){
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list, later pages append: e.g. pageNo 3 adds its up to
                    // 20 items after the 40 already shown.
                    if(pageNo == 1) {
                        datas.clear();
                    }
                    datas.addAll(dto.getData());
                    livingAdapter.notifyDataSetChanged();
                    intBitmap();

                }else{
                    // An empty later page undoes the increment made by load more, e.g. pageNo 3
                    // goes back to 2 so the next load more asks for 3 again; an empty first page
                    // instead shows the no-data layout.
                    if (pageNo>1){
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
    public void onResume() {
        super.onResume();

        // Reloads from the first page 2000 ms after each resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler was created on the thread running onResume, so this runs there and
                // resets to page 1, replacing any pages added by load more in the meantime.
                pageNo = 1;
                getLiveList();
            }
        }, 2000);


    }

    private void intBitmap() {
    }

    @Override
    protected void initListener() {

        // Pull to refresh on the filled list reloads from page 1.
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getLiveList();
            }
        });
        // Load more asks for the next page; if it comes back empty, getLiveList's observer steps
        // pageNo back.
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = pageNo+1;
                getLiveList();
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getLiveList();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void live(int position) {
        // position indexes datas directly, so it must match the adapter's item order; the live id
        // and cover image are passed as the extras lId and liveImg.
        Intent intent = new Intent(getmActivity(), LivingAudienceActivity.class);
        intent.putExtra("lId", datas.get(position).getId());
        intent.putExtra("liveImg",datas.get(position).getLiveImg());
        startActivity(intent);
    }
}
