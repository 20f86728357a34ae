package com.zallavio.pinzi.ui.my;

/**
 * 待发货（type 1）、待收货（type 2）订单的详情
 */
public class MyOrderWaiteGetGoodDetailActivity extends MyOrderDetailActivity {
}
