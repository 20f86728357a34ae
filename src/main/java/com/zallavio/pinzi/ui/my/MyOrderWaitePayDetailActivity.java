package com.zallavio.pinzi.ui.my;

/**
 * 待付款订单的详情
 */
public class MyOrderWaitePayDetailActivity extends MyOrderDetailActivity {
}
