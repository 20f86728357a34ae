package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.common.dto.visirecord.ReportList;

import java.util.List;

/**
 * 日报、周报的回复（只读）
 */
public class DayReportComentAdapter extends TextFieldsAdapter<ReportList> {

    public DayReportComentAdapter(Context context, List<ReportList> datas) {
        super(context, datas, null, "回复人", "userName", "内容", "content", "时间", "createTime");
    }
}
