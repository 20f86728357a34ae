package com.zallavio.pinzi.ui.index;

import com.zallavio.pinzi.ui.my.MyOrderDetailActivity;

/**
 * 售后订单的详情
 */
public class MyOrderWaitePayAfterDetailActivity extends MyOrderDetailActivity {
}
