/*
 * Shows the current user's orders as a paged list, filtered by a name and a date range, with
 * pull-to-refresh, load-more and an empty-state layout. Each load goes through orderList, which
 * sends the request through SaleViewModel and observes its orderList result. The observer stops
 * the spinners and either fills datas or switches to the empty layout. The filters and the page
 * number live in fields shared by the listeners, the EventBus handler and the observer, and
 * OrderSearchActivity sets them by posting a search message. Tapping a row opens a page chosen by
 * the row's online flag and status.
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
import com.zallavio.pinzi.adapter.OrderManagerAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerBean;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.index.MyOrderWaitePayAfterDetailActivity;
import com.zallavio.pinzi.ui.my.MyOrderCancelDetailActivity;
import com.zallavio.pinzi.ui.my.MyOrderFinishNoCommentDetailActivity;
import com.zallavio.pinzi.ui.my.MyOrderWaiteGetGoodDetailActivity;
import com.zallavio.pinzi.ui.my.MyOrderWaitePayDetailActivity;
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

public class OrderManagerListActivity extends BaseActivity implements CustomItemClickListener {

    private TextView tvName;
    private TextView tvStartDate;
    private TextView tvStopDate;
    private TextView tvCount;
    private SmartRefreshLayout srHasData;
    private RecyclerView recyclerView;
    private SmartRefreshLayout srNoData;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Created once in initView before the adapter, then only cleared and appended to by the
     * observer; onItemClick reads it by position.
     */
    private List<OrderManagerDto> datas;
    private OrderManagerAdapter adapter;
    private SaleViewModel saleViewModel;
    /**
     * Date filters as text from the last search message; null until a search sets them, or empty
     * when the search left a date blank.
     */
    private String startTime;
    private String endTime;
    /**
     * Holds the product name from the search message and is sent as the name filter.
     */
    private String storeName;
    /**
     * One-based page number read by the observer when a response arrives; refresh and search reset
     * it to 1, load-more raises it and an empty later page lowers it back.
     */
    private int mPageNo = 1;
    /**
     * Rows requested per page, so page 3 asks for rows 41 to 60.
     */
    private int mpageSize = 20;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_order_manager_list;
    }

    /**
     * A search message replaces the filters and restarts at page 1. A refresh message reloads with
     * the filters already held, from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (EmptyUtils.isNotEmpty(event) && EmptyUtils.isNotEmpty(event.getProductSearchMessage())) {
            // Dismissed by the orderList observer when the response arrives.
            getLoadingDialog().show();
            if (!TextUtils.isEmpty(event.getProductSearchMessage().getStartTime())) {
                tvStartDate.setText(event.getProductSearchMessage().getStartTime());
            } else {
                tvStartDate.setText("开始时间");
            }
            if (!TextUtils.isEmpty(event.getProductSearchMessage().getEndTime())) {
                tvStopDate.setText(event.getProductSearchMessage().getEndTime());
            } else {
                tvStopDate.setText("结束时间");
            }
            storeName = event.getProductSearchMessage().getProductName();
            startTime = event.getProductSearchMessage().getStartTime();
            endTime = event.getProductSearchMessage().getEndTime();
            mPageNo = 1;
            orderList(storeName, startTime, endTime, mPageNo, mpageSize);
        }
        if (EmptyUtils.isNotEmpty(event) && EmptyUtils.isNotEmpty(event.getRefreshMessage())) {
            // No loading dialog here, since a refresh message reloads quietly with the current
            // filters.
            mPageNo = 1;
            orderList(storeName, startTime, endTime, mPageNo, mpageSize);
        }
    }

    /**
     * Callers pass the fields, so the parameters only shadow them; the user id comes from
     * getUserId_2 on every call.
     */
    private void orderList(String storeName, String startTime, String endTime, int pageNo, int pageSize) {
        saleViewModel.orderList(getUserId_2(), storeName, startTime, endTime, pageNo, pageSize);
        saleViewModel.orderList.observe(this, new Observer<BaseDto<OrderManagerBean>>() {
            @Override
            public void onChanged(@Nullable BaseDto<OrderManagerBean> dto) {
                // Every response ends the dialog and both layouts' refresh and load-more states,
                // whichever of them started the request.
                getLoadingDialog().dismiss();
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                // A response counts as data only when both its data object and its list are
                // non-empty.
                if (EmptyUtils.isNotEmpty(dto.getData()) && EmptyUtils.isNotEmpty(dto.getData().getList())) {
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and later pages append. After three pages (60
                    // rows), a pull-to-refresh leaves the 20 rows of the new page 1.
                    if (mPageNo == 1) {
                        datas.clear();
                    }
                    datas.addAll(dto.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The count and store name come from the response itself, not from the number
                    // of rows in datas.
                    tvCount.setText("下单数：" + dto.getData().getOrderNum());
                    tvName.setText(dto.getData().getStoreName());
                } else {
                    // An empty later page undoes the increment from onLoadMore, so the next
                    // load-more asks for the same page again and the count of the rows shown
                    // stays. An empty first page switches to the empty-state layout.
                    if (mPageNo > 1) {
                        mPageNo--;
                    } else {
                        tvCount.setText("下单数：0");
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
        // Pairs with the register call in initView, so the bus stops calling onEvent once the
        // activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Registered before any load, so a search posted from OrderSearchActivity reaches onEvent
        // while this screen stays open beneath it.
        EventBus.getDefault().register(this);
        setNormalTitle("订单管理", v -> finish());
        // The add icon opens OrderManagerActivity with no extras, unlike the row tap for online
        // "1", which passes the row.
        setrightImageTwo(R.drawable.image_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderManagerListActivity.this, OrderManagerActivity.class));
            }
        });
        setrightImage(R.drawable.image_search_selct, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderManagerListActivity.this, OrderSearchActivity.class));
            }
        });
        tvName = findViewById(R.id.tv_name);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvStopDate = findViewById(R.id.tv_stop_date);
        tvCount = findViewById(R.id.tv_count);
        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        HashMap<String, Integer> map = new HashMap<>();
        // Puts a 12dp gap, converted to pixels, below each row.
        map.put("bottom_decoration", DisplayUtil.dip2px(this, 12));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        datas = new ArrayList<>();
        adapter = new OrderManagerAdapter(this, datas, this);
        recyclerView.setAdapter(adapter);
        // The empty layout only supports pull-to-refresh, because there are no rows to extend.
        srNoData.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        getLoadingDialog().show();
        // First load at page 1, with whatever filters the fields hold.
        orderList(storeName, startTime, endTime, mPageNo, mpageSize);
    }

    @Override
    public void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                orderList(storeName, startTime, endTime, mPageNo, mpageSize);
            }
        });

        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If page 3 comes back empty, the observer
                // puts it back to 2, and the next load-more asks for page 3 again.
                mPageNo++;
                orderList(storeName, startTime, endTime, mPageNo, mpageSize);
            }
        });
        // Pulling the empty layout retries from page 1 with the same filters.
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                orderList(storeName, startTime, endTime, mPageNo, mpageSize);
            }
        });

    }

    @Override
    public void onItemClick(View v, int position) {
        String orderId = datas.get(position).getOrderId();
        String online = datas.get(position).getOnline();
        int lineOrderStatus = datas.get(position).getLineOrderStatus();
        // online "0": open the order detail page matching its status
        if ("0".equals(online)) {
            // Statuses 2 and 3 share one page and 4 and 5 share another, told apart by the "type"
            // extra (1 or 2). Any status outside 1 to 7 opens nothing.
            switch (lineOrderStatus) {
                case 1:
                    Intent intent = new Intent(OrderManagerListActivity.this, MyOrderWaitePayDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    break;
                case 2:
                    Intent intent1 = new Intent(OrderManagerListActivity.this, MyOrderWaiteGetGoodDetailActivity.class);
                    intent1.putExtra("orderId", orderId);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                    break;
                case 3:
                    Intent intent2 = new Intent(OrderManagerListActivity.this, MyOrderWaiteGetGoodDetailActivity.class);
                    intent2.putExtra("orderId", orderId);
                    intent2.putExtra("type", 2);
                    startActivity(intent2);
                    break;
                case 4:
                    Intent intent3 = new Intent(OrderManagerListActivity.this, MyOrderFinishNoCommentDetailActivity.class);
                    intent3.putExtra("orderId", orderId);
                    intent3.putExtra("type", 1);
                    startActivity(intent3);
                    break;
                case 5:
                    Intent intent4 = new Intent(OrderManagerListActivity.this, MyOrderFinishNoCommentDetailActivity.class);
                    intent4.putExtra("orderId", orderId);
                    intent4.putExtra("type", 2);
                    startActivity(intent4);

                    break;
                case 6:
                    Intent intent5 = new Intent(OrderManagerListActivity.this, MyOrderCancelDetailActivity.class);
                    intent5.putExtra("orderId", orderId);
                    startActivity(intent5);
                    break;
                case 7:
                    Intent intent6 = new Intent(OrderManagerListActivity.this, MyOrderWaitePayAfterDetailActivity.class);
                    intent6.putExtra("orderId", orderId);
                    startActivity(intent6);
                    break;
            }
        }
        // The whole row goes in as the "dto" extra, so OrderManagerDto must be Serializable or
        // Parcelable. Any online value other than "0" or "1" opens nothing.
        if ("1".equals(online)) {
            Intent intent = new Intent(this, OrderManagerActivity.class);
            intent.putExtra("dto", datas.get(position));
            startActivity(intent);
        }


    }
}
