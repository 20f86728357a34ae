package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.adapter.common.four.ProductOpenItemDto;

import java.util.List;

/**
 * 门店货物的进货产品
 */
public class ProductOpenAddAdapter extends EditFieldsAdapter<ProductOpenItemDto> {

    public ProductOpenAddAdapter(Context context, List<ProductOpenItemDto> datas) {
        super(context, datas, ProductOpenItemDto.class, "进货产品", "replenishProduct", "数量", "num", "金额", "money", "规格", "productGauge");
    }
}
