/*
 * Shows a time picker covering year to second, with a custom layout whose title, finish and cancel
 * views are wired here. Finish sends the current selection to the listener passed in and then
 * closes the picker; cancel only closes it.
 */
package com.zallavio.pinzi.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zallavio.pinzi.R;

/**
 * 条目里的时间选择器（年月日时分秒，自定义布局）：完成时把选中的时间交给listener，取消只关闭
 */
public class TimePickerUtil {

    public static void show(Context context, OnTimeSelectListener listener) {
        // A one-element array lets the click handlers, created inside the builder chain before
        // build returns, reach the picker once it has been assigned.
        final TimePickerView[] pvCustomTime = new TimePickerView[1];
        // The six true flags in setType turn on year, month, day, hour, minute and second.
        pvCustomTime[0] = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText("请选择时间");
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current selection to the
                                // OnTimeSelectListener, and dismiss then closes the picker.
                                pvCustomTime[0].returnData();
                                pvCustomTime[0].dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime[0].dismiss();
                            }
                        });
                    }
                })
                .build();
        pvCustomTime[0].show();
    }
}
