package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.adapter.common.four.DisplayItemThreeDto;

import java.util.List;

/**
 * 终端陈列项目
 */
public class DiaplayThreeAddAdapter extends EditFieldsAdapter<DisplayItemThreeDto> {

    public DiaplayThreeAddAdapter(Context context, List<DisplayItemThreeDto> datas) {
        super(context, datas, DisplayItemThreeDto.class, "陈列名称", "exhibitName", "陈列方式", "exhibitWay", "陈列产品规格", "exhibitProductGauge", "陈列数量", "exhibitNum", "陈列开始时间", "exhibitStartTime", "陈列结束时间", "exhibitEndTime", "奖品", "exhibitPrize", "奖品数量", "prizeNum", "奖品发放明细", "prizeIssueDetails", "奖品发放时间", "prizeIssueTime");
    }
}
