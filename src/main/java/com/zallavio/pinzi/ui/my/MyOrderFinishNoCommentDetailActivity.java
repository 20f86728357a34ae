package com.zallavio.pinzi.ui.my;

/**
 * 待评价（type 1）、已完成（type 2）订单的详情
 */
public class MyOrderFinishNoCommentDetailActivity extends MyOrderDetailActivity {
}
