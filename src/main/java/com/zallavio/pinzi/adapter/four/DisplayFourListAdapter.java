package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.adapter.common.four.DisplayItemFourDto;

import java.util.List;

/**
 * 终端赠包装项目（只读）
 */
public class DisplayFourListAdapter extends TextFieldsAdapter<DisplayItemFourDto> {

    public DisplayFourListAdapter(Context context, List<DisplayItemFourDto> datas) {
        super(context, datas, null, "包装方式", "packaingWay", "赠包装", "trePackaging");
    }
}
