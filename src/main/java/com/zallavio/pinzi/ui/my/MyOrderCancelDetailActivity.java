package com.zallavio.pinzi.ui.my;

/**
 * 已取消订单的详情
 */
public class MyOrderCancelDetailActivity extends MyOrderDetailActivity {
}
