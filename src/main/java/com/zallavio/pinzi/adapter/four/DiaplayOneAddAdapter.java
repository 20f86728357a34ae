package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.adapter.common.four.DisplayItemOneDto;

import java.util.List;

/**
 * 终端促销品使用项目
 */
public class DiaplayOneAddAdapter extends EditFieldsAdapter<DisplayItemOneDto> {

    public DiaplayOneAddAdapter(Context context, List<DisplayItemOneDto> datas) {
        super(context, datas, DisplayItemOneDto.class, "促销品名称", "promotionName", "规格", "gauge", "数量", "num", "过期时间", "outOfTime");
    }
}
