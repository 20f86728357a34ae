package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.adapter.common.four.DisplayItemFourDto;

import java.util.List;

/**
 * 终端赠包装项目
 */
public class DiaplayFourAddAdapter extends EditFieldsAdapter<DisplayItemFourDto> {

    public DiaplayFourAddAdapter(Context context, List<DisplayItemFourDto> datas) {
        super(context, datas, DisplayItemFourDto.class, "包装方式", "packaingWay", "赠包装", "trePackaging");
    }
}
