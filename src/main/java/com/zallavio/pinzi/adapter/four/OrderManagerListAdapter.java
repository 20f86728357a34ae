package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.adapter.common.four.OrderManagerItemDto;

import java.util.List;

/**
 * 订单的下单货物（只读）
 */
public class OrderManagerListAdapter extends TextFieldsAdapter<OrderManagerItemDto> {

    public OrderManagerListAdapter(Context context, List<OrderManagerItemDto> datas) {
        super(context, datas, null, "货物名称", "goodsName", "单价", "unitPrice", "数量", "num", "赠品", "gift", "规格", "orderSpecifications");
    }
}
