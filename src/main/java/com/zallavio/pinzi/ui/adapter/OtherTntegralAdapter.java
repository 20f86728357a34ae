/*
 * Reuses StringAdapter unchanged: the context, the statistics records and the row-click listener
 * go straight to the superclass constructor, and nothing is added.
 */
package com.zallavio.pinzi.ui.adapter;

import android.content.Context;

import com.zallavio.pinzi.adapter.four.StringAdapter;
import com.zallavio.pinzi.common.dto.visirecord.MyStatisticsRecordDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

/**
 * 其他积分的列表：每组一行“组名: 佣金”，即StringAdapter
 */
public class OtherTntegralAdapter extends StringAdapter {

    public OtherTntegralAdapter(Context mContext, List<MyStatisticsRecordDto> datas, CustomItemClickListener listener) {
        super(mContext, datas, listener);
    }
}
