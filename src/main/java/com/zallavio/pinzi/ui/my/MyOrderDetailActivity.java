/*
 * Shows one order's detail. initData asks MyViewModel for the order named by the "orderId" intent
 * extra, and only then observes the LiveData the view model has just stored. A successful reply
 * fills the summary text and the goods list. A line-order status from 3 to 5 then starts a second
 * request for logistics, whose reply shows the carrier line and the trace list. The loading dialog
 * covers only the first request.
 */
package com.zallavio.pinzi.ui.my;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.OrderManagerListAdapter;
import com.zallavio.pinzi.adapter.four.OrderTrackAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.OrderTrackDto;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerDto;
import com.zallavio.pinzi.ui.my.viewmdel.MyViewModel;
import com.zallavio.pinzi.utils.ToastUitl;

/**
 * 订单详情（各状态的订单详情页共用）：按intent的orderId取订单，显示订单与货物；已发货（待收货、待评价、已完成）的订单再查物流追踪
 */
public class MyOrderDetailActivity extends BaseActivity {

    private TextView tvOrder, tvTrack;
    private RecyclerView recyclerView, rvTrack;
    private MyViewModel myViewModel;

    @Override
    protected void createViewModel() {
        myViewModel = ViewModelProviders.of(this).get(MyViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    public void initView() {
        setNormalTitle("订单详情", view -> finish());
        tvOrder = findViewById(R.id.tv_order);
        tvTrack = findViewById(R.id.tv_track);
        recyclerView = findViewById(R.id.recyclerView);
        rvTrack = findViewById(R.id.rv_track);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvTrack.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        showLoadingDialog();
        // orderDetail must run before getOrderDetailliveData, because the getter returns null
        // until a request has replaced the field.
        myViewModel.orderDetail(getIntent().getStringExtra("orderId"));
        myViewModel.getOrderDetailliveData().observe(this, new Observer<BaseDto<OrderManagerDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<OrderManagerDto> dto) {
                hideLoadingDialog();
                if (!dto.isSuccess()) {
                    // On failure only the server message is shown, and neither list gets an
                    // adapter.
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                    return;
                }
                OrderManagerDto order = dto.getData();
                tvOrder.setText("订单号：" + order.getOrderId() + "\n状态：" + order.getOrderStatus() + "\n门店：" + order.getStoreName()
                        + "\n总价：" + order.getTotolPrice() + "\n送货时间：" + order.getDeliveryTimeStr() + "\n支付方式：" + order.getPayType());
                recyclerView.setAdapter(new OrderManagerListAdapter(MyOrderDetailActivity.this, order.getGoods()));
                // Example: status 4 falls in the 3..5 range and loads tracking. Status 2 or 6 does
                // not, so tvTrack keeps whatever visibility the layout gave it.
                if (order.getLineOrderStatus() >= 3 && order.getLineOrderStatus() <= 5) {
                    getOrderOfLogistics(order.getOrderId());
                }
            }
        });
    }

    /**
     * Requests the trace by the order id and binds the result, following the same
     * request-then-observe order as initData.
     */
    private void getOrderOfLogistics(String orderNum) {
        myViewModel.orderOfLogistics(orderNum);
        myViewModel.getOrderOfLogisticsliveData().observe(this, new Observer<BaseDto<OrderTrackDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<OrderTrackDto> dto) {
                // The track header is made visible for both outcomes, so a failed lookup shows its
                // message where the carrier line would be.
                tvTrack.setVisibility(View.VISIBLE);
                if (!dto.isSuccess()) {
                    tvTrack.setText(dto.getMsg());
                    return;
                }
                tvTrack.setText("物流：" + dto.getData().logisticsName + " " + dto.getData().logisticsNum);
                rvTrack.setAdapter(new OrderTrackAdapter(MyOrderDetailActivity.this, dto.getData().traces));
            }
        });
    }

    @Override
    public void initListener() {

    }
}
