/*
 * Collects a task-name filter and an optional date range and returns them to the task list over
 * EventBus. Tapping either date label sets type and opens one shared date picker, which writes its
 * choice to the label chosen by type and saves it in milliseconds. Confirming checks that the
 * dates were picked in pairs and in order, posts a MessageEvent holding a TaskMessage with the
 * texts as entered, and closes the screen.
 */
package com.zallavio.pinzi.ui.sales;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.TaskMessage;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.ToastUitl;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TaskSearchActivity extends BaseActivity {

     TimePickerView pvCustomTime;
    private TextView tvStartDate,tvEndDate,tvCancel,tvOk;
    private EditText etTaskName;
    /**
     * Set to 1 by the start label and 2 by the end label before the picker opens, so the single
     * picker knows which field to fill.
     */
    private int type;
    /**
     * Picked dates in epoch milliseconds, 0 until a date is chosen; they are used only for the
     * order check.
     */
    private long startTime,endTime;

    @Override
    public void initView() {
        setNormalTitle("筛选", view -> finish());
        etTaskName = findViewById(R.id.et_task_name);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        initCustomTimePicker();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A date range must have both ends or neither; a single end is rejected with a
                // toast, and the screen stays open.
                if(!TextUtils.isEmpty(tvStartDate.getText().toString()) && TextUtils.isEmpty(tvEndDate.getText().toString())){
                    ToastUitl.showImageToastSuccess("请选择结束时间");
                    return;
                }
                if(!TextUtils.isEmpty(tvEndDate.getText().toString()) && TextUtils.isEmpty(tvStartDate.getText().toString())){
                    ToastUitl.showImageToastSuccess("请选择开始时间");
                    return;
                }
                // Compared only when both dates were picked. For example, a start one day after
                // the end gives startTime > endTime, and the submit is refused.
                if(startTime>0 && endTime>0 && startTime>endTime){
                    ToastUitl.showImageToastSuccess("结束时间要大于开始时间");
                    return;
                }

                // The label texts are sent as shown, in yyyy-MM-dd form or empty, and the task
                // list displays them and queries with them.
                MessageEvent messageEvent = new MessageEvent();
                TaskMessage message = new TaskMessage();
                message.setTaskName(etTaskName.getText().toString());
                message.setStartTime(tvStartDate.getText().toString());
                message.setEndTime(tvEndDate.getText().toString());
                messageEvent.setTaskMessage(message);
                EventBus.getDefault().post(messageEvent);
                // Closing right after posting returns to the task list, which already holds the
                // new filter and reloads in onResume.
                finish();
            }
        });
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                showDatePicker();
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                showDatePicker();
            }
        });
    }



    @Override
    public int intiLayout() {
        return R.layout.activity_task_search;
    }

    private void showDatePicker() {
        pvCustomTime.show();
    }

    /**
     * 自定义布局的选择器
     */
    private void initCustomTimePicker() {

        // Opens on today and caps the range at today, so future dates cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Lower bound of the selectable range. Calendar months count from 0 here.
        startDate.set(1918, 1, 23);
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the date as yyyy-MM-dd for display and keeps the raw milliseconds for
                // the order check in the confirm handler.
                if(type == 1){
                    tvStartDate.setText(DateUtil.dateToString("yyyy-MM-dd",date));
                    startTime = date.getTime();
                }
                if(type == 2){
                    tvEndDate.setText(DateUtil.dateToString("yyyy-MM-dd",date));
                    endTime = date.getTime();
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's built-in buttons, so confirm and
                        // cancel are wired here by hand.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel selection to onTimeSelect
                                // above; cancel only dismisses, so nothing is written.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xffE0E0E0)
                .setLineSpacingMultiplier(2.0f)
                .build();
    }

    @Override
    protected void createViewModel() {

    }
}
