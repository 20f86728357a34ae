/*
 * Shows a paged list of store credit-sale accounting records, filtered by product name and a
 * start/end date pair. Loading goes through getFinancialDisplay, which asks SaleViewModel for a
 * page and observes its account LiveData. The observer clears or appends to the shared datas list
 * depending on mPageNo, updates the total and name headers, and switches between the data layout
 * and the no-data layout. mPageNo and the three filter fields are shared state read by every
 * reload: initData loads page 1 with null filters, pull-to-refresh resets to page 1, load-more
 * increments, and new filters arrive as MessageEvents that the search screen posts on EventBus.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.AccountingAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.AccountingBean;
import com.zallavio.pinzi.common.AccountingDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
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

public class AccountingListActivity extends BaseActivity implements CustomItemClickListener {

    /**
     * Refresh layout around the list; it is shown when a page returns rows, and it is the only
     * layout that keeps load-more enabled.
     */
    private SmartRefreshLayout srHasData;
    private RecyclerView recyclerView;
    /**
     * Refresh layout shown when the first page is empty; initView turns load-more off on it, so
     * only pull-to-refresh works there.
     */
    private SmartRefreshLayout srNoData;
    /**
     * Backing list handed to the adapter, which holds this same instance, so it is changed in
     * place (cleared on page 1, appended to otherwise) and never replaced.
     */
    private List<AccountingDto> datas;
    private LinearLayoutManager linearLayoutManager;
    private AccountingAdapter adapter;
    private TextView tvStartDate;
    private TextView tvStopDate;
    /**
     * 1-based page of the latest request; load-more raises it before requesting, and an empty
     * later page lowers it back.
     */
    private int mPageNo = 1;
    private  int mpageSize =20;
    /**
     * Filters sent with every request; they start null, so the first load is unfiltered, and only
     * a search event changes them.
     */
    private  String productName,startTime,endTime;
    private SaleViewModel saleViewModel;
    private TextView tvName;
    private TextView tvCount;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }
    /**
     * Runs on the main thread because it updates views; handles search results from
     * AccountingSearchActivity and refresh messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if(EmptyUtils.isNotEmpty(event)&&EmptyUtils.isNotEmpty(event.getProductSearchMessage())){
            getLoadingDialog().show();
            // An empty date from the search puts the placeholder text back instead of leaving the
            // previous date on screen.
            if(!TextUtils.isEmpty(event.getProductSearchMessage().getStartTime())){
                tvStartDate.setText(event.getProductSearchMessage().getStartTime());
            }else{
                tvStartDate.setText("开始时间");
            }

            if(!TextUtils.isEmpty(event.getProductSearchMessage().getEndTime())){
                tvStopDate.setText(event.getProductSearchMessage().getEndTime());
            }else{
                tvStopDate.setText("结束时间");
            }

            productName =  event.getProductSearchMessage().getProductName();
            startTime = event.getProductSearchMessage().getStartTime();
            endTime =  event.getProductSearchMessage().getEndTime();
            // New filters always restart at page 1 so that the observer clears the old rows
            // instead of appending to them.
            mPageNo =1;
            getFinancialDisplay(productName,startTime,endTime,mPageNo,mpageSize);
        }

        // A refresh event reloads with the current filters from the first page.
        if(EmptyUtils.isNotEmpty(event)&&EmptyUtils.isNotEmpty(event.getRefreshMessage())){
          mPageNo = 1;
          getFinancialDisplay(productName,startTime,endTime,mPageNo,mpageSize);
        }
    }

    /**
     * 加载赊销列表
     */
    private void getFinancialDisplay(String productName, String startTime, String endTime, int pageNo, int pageSize){
        // Issues the request; the result arrives later through the account LiveData, and the
        // observer decides whether to clear by reading the mPageNo field, not the pageNo argument.
        saleViewModel.getFinancialDisplay(getUserId_2(),productName,  startTime, endTime,  pageNo,  pageSize);
        // This activity is the lifecycle owner, so updates are delivered only while it is started
        // and stop once it is destroyed.
        saleViewModel.account.observe(this, new Observer<BaseDto<AccountingBean>>() {
            @Override
            public void onChanged(@Nullable BaseDto<AccountingBean> dto) {
                // Every response, with or without rows, stops the loading dialog and all refresh
                // and load-more animations, because the request may have come from initData, a
                // search, a pull or a load-more.
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                if(EmptyUtils.isNotEmpty(dto.getData())&&EmptyUtils.isNotEmpty(dto.getData().getList())) {
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and later pages append them; with a page size of
                    // 20, two full pages leave 40 rows in datas.
                    if(mPageNo==1){
                        datas.clear();
                    }
                    datas.addAll(dto.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The total and the name come from the latest response, so each page that has
                    // rows overwrites them.
                    tvCount.setText("总金额：￥"+dto.getData().getTotolMoney());
                    tvName.setText(dto.getData().getName());
                }else {
                    // An empty later page undoes the increment from load-more, so the next
                    // load-more asks for the same page again and the total of the rows shown
                    // stays. An empty first page switches to the no-data layout.
                    if(mPageNo>1){
                        mPageNo--;
                    }else{
                        // A char '0' concatenated to a String appends the digit, so the label ends
                        // in "￥0".
                        tvCount.setText("总金额：￥"+('0'));
                        srNoData.setVisibility(View.VISIBLE);
                        srHasData.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_storedisplay_list;
    }

    @Override
    public void initView() {
        // Registered here, before initData starts any load, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setNormalTitle("门店赊销管理", view -> finish());
        setrightImageTwo(R.drawable.image_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AccountingListActivity.this, AccountingActivity.class));
            }
        });
        setrightImage(R.drawable.image_search_selct, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AccountingListActivity.this, AccountingSearchActivity.class));
            }
        });
        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        linearLayoutManager =new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvStopDate = findViewById(R.id.tv_stop_date);
        tvName = findViewById(R.id.tv_name);
        tvCount = findViewById(R.id.tv_count);
        // Spacing map keyed by "bottom_decoration": 12dp converted to pixels for the screen
        // density, passed to the item decoration.
        HashMap<String, Integer> mSpaceValueMap = new HashMap<>();
        mSpaceValueMap.put("bottom_decoration", DisplayUtil.dip2px(this, 12f));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(mSpaceValueMap));
        datas = new ArrayList<>();
        // The activity is passed as the click listener, so taps on rows reach onItemClick.
        adapter = new AccountingAdapter(this,datas,this);
        recyclerView.setAdapter(adapter);
        srNoData.setEnableLoadMore(false);
        tvCount.setText("总额：");
    }

    @Override
    public void initData() {
        // The first load uses page 1 and the filters that are still null.
        getLoadingDialog().show();
        getFinancialDisplay(productName,startTime,endTime,mPageNo,mpageSize);
    }

    @Override
    public void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                getFinancialDisplay(productName,startTime,endTime,mPageNo,mpageSize);
            }
        });
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before requesting; if that page comes back empty, the observer
                // decrements it again.
                mPageNo++;
                getFinancialDisplay(productName,startTime,endTime,mPageNo,mpageSize);
            }
        });
        // Pulling on the empty layout reloads page 1 with the current filters; this is how the
        // screen gets back to the data layout.
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                getFinancialDisplay(productName,startTime,endTime,mPageNo,mpageSize);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent =new Intent(this, AccountingActivity.class);
        // Passes the tapped row to AccountingActivity as "dto"; the add button opens the same
        // screen with no extra. position indexes datas, which is the list the adapter holds.
        intent.putExtra("dto",datas.get(position));
        startActivity(intent);


    }
}
