/*
 * Shows the user's followed live entries as a paged list and lets the user unfollow one.
 * getUserFocus requests page pageNo through LiveViewModel and handles liveFocusListData the same
 * way for every page. Page 1 replaces datas, later pages append, and an empty result either steps
 * pageNo back or shows the no-data layout. Refresh on either layout resets pageNo to 1, load more
 * on the filled layout increments it, and a successful unfollow through the adapter's cancelFocus
 * callback reloads from page 1.
 */
package com.zallavio.pinzi.ui.live.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.MyfusAdapter;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.dto.live.FocusLiveDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.CustomerLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyFocusFragment extends BaseFragment implements CustomItemClickListener,MyfusAdapter.FocusListener {

    private RecyclerView recyclerView;
    /**
     * Backs MyfusAdapter; mutated in place and followed by notifyDataSetChanged.
     */
    private List<FocusLiveDto> datas;
    private CustomerLinearLayoutManager linearLayoutManager;
    private LiveViewModel viewModel;
    private MyfusAdapter myfusAdapter;
    private SmartRefreshLayout srHasData;
    private SmartRefreshLayout srNoData;
    /**
     * 1-based page sent with each request, shared by refresh, load more and the reload after an
     * unfollow.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        recyclerView=v.findViewById(R.id.recyclerView);
        recyclerView.setFocusable(false);
        srHasData = v.findViewById(R.id.sr_has_data);
        srNoData = v.findViewById(R.id.sr_no_data);

        datas = new ArrayList<>();
        linearLayoutManager = new CustomerLinearLayoutManager(getmActivity());
        linearLayoutManager.setCanScrollVertically(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the filled layout offers load more; the empty one only refreshes.
        srNoData.setEnableLoadMore(false);

        myfusAdapter=new MyfusAdapter(getmActivity(),datas,this,this);
        recyclerView.setAdapter(myfusAdapter);


    }

    @Override
    protected void initData() {
        getUserFocus();
    }

    @Override
    protected void loadData() {

    }

    /**
     * The observer dismisses the loading dialog and clears refresh and load-more states on both
     * layouts before checking the result, so an empty page still stops the animations.
     */
    public void getUserFocus(){
        viewModel.getUserFocus(getUserId(),pageNo,pageSize);
        viewModel.liveFocusListData.observe(this, new Observer<BaseDto<List<FocusLiveDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<FocusLiveDto>> dto) {
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                if (EmptyUtils.isNotEmpty(dto.getData())){
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list; e.g. after an unfollow, the reload at page 1 drops
                    // all earlier pages before adding the new first 20.
                    if (pageNo == 1) {
                        datas.clear();
                    }
                    datas.addAll(dto.getData());
                    myfusAdapter.notifyDataSetChanged();
                }else{
                    // An empty later page restores the page count, e.g. 4 back to 3, so the next
                    // load more retries page 4; an empty first page shows the empty state.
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
    }

    @Override
    protected void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo=1;
                getUserFocus();

            }
        });
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more increments the page; getUserFocus's observer steps it back if that
                // page is empty.
                pageNo = pageNo + 1;
                getUserFocus();
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getUserFocus();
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

    /**
     * position indexes datas, so it must follow the adapter's item order; the id of that entry and
     * the user id go to followUser together with the constant 2.
     */
    @Override
    public void cancelFocus(int position) {
        getLoadingDialog().showDialog();
        viewModel.followUser(datas.get(position).getId(),getUserId(),2);
        viewModel.focusliveData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                getLoadingDialog().dismiss();
                // On success the whole list is reloaded from page 1 rather than the item being
                // removed locally; on failure the message from the response is shown with the same
                // toast call.
                if (dto.isSuccess()){
                    ToastUitl.showImageToastSuccess("取消成功");
                    pageNo = 1;
                    getUserFocus();
                }else{
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }

            }
        });
    }
}
