/*
 * Paged list of store goods records, with a money total and a name header, loaded through
 * SaleViewModel.getProductOpenCargo and its product LiveData. The fields productName, startTime,
 * endTime and mPageNo hold the current query. Pull-to-refresh, load-more and the EventBus handler
 * all change them and reissue the request. Two SmartRefreshLayouts take turns on screen: srHasData
 * holds the list, and srNoData is shown when the first page comes back empty. The activity
 * registers with EventBus in initView and unregisters in onDestroy. A ProductSearchMessage from
 * ProductSearchActivity replaces the filters, and a RefreshMessage from ProductOpenActivity
 * reloads the list after a save. Tapping a row opens that record in ProductOpenActivity.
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
import com.zallavio.pinzi.adapter.four.ProductOpenAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.ProductOpenBean;
import com.zallavio.pinzi.common.dto.visirecord.ProductOpenDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.NumberUtils;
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
 * @describe 门店货物管理
 */
public class ProductOpenListActivity extends BaseActivity implements CustomItemClickListener {

    private SmartRefreshLayout srHasData;
    private RecyclerView recyclerView;
    private SmartRefreshLayout srNoData;
    private LinearLayoutManager linearLayoutManager;
    private SaleViewModel saleViewModel;
    private ProductOpenAdapter adapter;
    /**
     * This list is shared with the adapter. A response for page 1 replaces its contents, and later
     * pages are appended to it.
     */
    private List<ProductOpenDto> datas;
    private TextView tvStartDate;
    private TextView tvStopDate;
    /**
     * The page number is 1-based. Load-more raises it before the request, and an empty later page
     * lowers it again in the observer.
     */
    private int mPageNo = 1;
    private int mpageSize = 20;
    /**
     * The three filter fields stay null until a search event arrives, so the first load goes out
     * with null filters.
     */
    private String startTime;
    private String endTime;
    private String productName;
    private TextView tvName;
    private TextView tvMoneyCount;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // A search event overwrites all three filters, including clearing any that were left
        // empty, and then reloads from page 1.
        if (EmptyUtils.isNotEmpty(messageEvent) && EmptyUtils.isNotEmpty(messageEvent.getProductSearchMessage())) {
            getLoadingDialog().show();
            if (!TextUtils.isEmpty(messageEvent.getProductSearchMessage().getStartTime())) {
                tvStartDate.setText(messageEvent.getProductSearchMessage().getStartTime());
            } else {
                // When a date is cleared, its label goes back to the placeholder text instead of
                // staying blank.
                tvStartDate.setText("开始时间");
            }
            if (!TextUtils.isEmpty(messageEvent.getProductSearchMessage().getEndTime())) {
                tvStopDate.setText(messageEvent.getProductSearchMessage().getEndTime());
            } else {
                tvStopDate.setText("结束时间");
            }
            // The filters are stored in fields so that later refreshes and load-more requests
            // reuse them.
            productName = messageEvent.getProductSearchMessage().getProductName();
            startTime = messageEvent.getProductSearchMessage().getStartTime();
            endTime = messageEvent.getProductSearchMessage().getEndTime();
            mPageNo = 1;
            getProductOpenCargo(productName, startTime, endTime, mPageNo, mpageSize);
        }
        // A refresh keeps the current filters and reloads from the first page.
        if (EmptyUtils.isNotEmpty(messageEvent) && EmptyUtils.isNotEmpty(messageEvent.getRefreshMessage())) {
            mPageNo = 1;
            getProductOpenCargo(productName, startTime, endTime, mPageNo, mpageSize);
        }
    }

    /**
     * 获取门店货物管理
     */
    private void getProductOpenCargo(String productName, String startTime, String endTime, int pageNum, int pageSize) {
        // The response handling reads the field mPageNo at the time the response arrives, not the
        // pageNum argument. Every caller sets the field before calling this method.
        saleViewModel.getProductOpenCargo(getUserId_2(), productName, startTime, endTime, pageNum, pageSize);
        saleViewModel.product.observe(this, new Observer<BaseDto<ProductOpenBean>>() {
            @Override
            public void onChanged(@Nullable BaseDto<ProductOpenBean> dto) {
                // All loading indicators on both layouts are stopped whatever the response
                // contains, so a failed or empty load never leaves a spinner running.
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                if (EmptyUtils.isNotEmpty(dto.getData()) && EmptyUtils.isNotEmpty(dto.getData().getList())) {
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows. For example, a refresh after three pages of 20
                    // rows leaves only the 20 rows of the new first page.
                    if (mPageNo == 1) {
                        datas.clear();
                    }
                    datas.addAll(dto.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The total and the name are overwritten by each non-empty response, including
                    // responses for appended pages.
                    tvMoneyCount.setText("总金额：￥" + NumberUtils.forMatNumber(dto.getData().getTotolMoney()));
                    tvName.setText(dto.getData().getName());
                } else {
                    if (mPageNo > 1) {
                        // An empty later page steps mPageNo back, so the next load-more asks for
                        // the same page again, and the total of the rows shown stays. Example:
                        // pages 1–2 loaded, page 3 empty, mPageNo returns to 2.
                        mPageNo--;
                    } else {
                        // Only an empty first page sets the total to 0 and swaps to the no-data
                        // layout.
                        tvMoneyCount.setText("总金额：￥0");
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
        // This unregister pairs with the register in initView, so a closed screen no longer
        // receives search or refresh events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Registering here, before any child screen can be opened, ensures that events posted from
        // the search or form screens are received.
        EventBus.getDefault().register(this);
        setNormalTitle("门店货物管理", v -> finish());
        setrightImageTwo(R.drawable.image_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button opens ProductOpenActivity without a "dto" extra, which puts it in
                // add mode.
                startActivity(new Intent(ProductOpenListActivity.this, ProductOpenActivity.class));
            }
        });
        setrightImage(R.drawable.image_search_selct, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen returns its choice only through EventBus, which is handled in
                // onEvent.
                startActivity(new Intent(ProductOpenListActivity.this, ProductSearchActivity.class));
            }
        });
        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvStopDate = findViewById(R.id.tv_stop_date);
        tvName = findViewById(R.id.tv_name);
        tvMoneyCount = findViewById(R.id.tv_money_count);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", DisplayUtil.dip2px(this, 12));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        datas = new ArrayList<>();
        adapter = new ProductOpenAdapter(this, datas, this);
        recyclerView.setAdapter(adapter);
        // The empty layout supports only pull-to-refresh, because there is no page to follow an
        // empty first page.
        srNoData.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // The first load uses page 1 and the still-null filters.
        getLoadingDialog().show();
        getProductOpenCargo(productName, startTime, endTime, mPageNo, mpageSize);
    }

    @Override
    public void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull on the list reloads from page 1, keeping the current filters.
                mPageNo = 1;
                getProductOpenCargo(productName, startTime, endTime, mPageNo, mpageSize);
            }
        });
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If the new page comes back empty,
                // the observer steps it back.
                mPageNo++;
                getProductOpenCargo(productName, startTime, endTime, mPageNo, mpageSize);
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull on the empty layout also retries from page 1 with the same filters.
                mPageNo = 1;
                getProductOpenCargo(productName, startTime, endTime, mPageNo, mpageSize);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ProductOpenActivity.class);
        // The tapped record is passed as the "dto" extra, which ProductOpenActivity reads to enter
        // edit mode.
        intent.putExtra("dto", datas.get(position));
        startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_productopen_list;
    }
}
