package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.adapter.common.four.DisplayItemTwoDto;

import java.util.List;

/**
 * 终端赠饮项目
 */
public class DiaplayTwoAddAdapter extends EditFieldsAdapter<DisplayItemTwoDto> {

    public DiaplayTwoAddAdapter(Context context, List<DisplayItemTwoDto> datas) {
        super(context, datas, DisplayItemTwoDto.class, "赠饮产品", "freeTaste", "规格", "givingProductGauge", "数量", "givingNum");
    }
}
