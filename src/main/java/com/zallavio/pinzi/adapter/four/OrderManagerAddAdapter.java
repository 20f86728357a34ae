package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.adapter.common.four.OrderManagerItemDto;

import java.util.List;

/**
 * 新增、编辑订单的下单货物
 */
public class OrderManagerAddAdapter extends EditFieldsAdapter<OrderManagerItemDto> {

    public OrderManagerAddAdapter(Context context, List<OrderManagerItemDto> datas) {
        super(context, datas, OrderManagerItemDto.class, "货物名称", "goodsName", "单价", "unitPrice", "数量", "num", "赠品", "gift", "规格", "orderSpecifications");
    }
}
