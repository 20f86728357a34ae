/*
 * Collects a product name and an optional date range, validates them, and sends them back to
 * AccountingListActivity by posting a MessageEvent on EventBus, then closes. Both date labels
 * share one picker; the type field, set to 1 or 2 by the tapped label, tells the picker's callback
 * which label and which millisecond field to fill. The label text is what gets sent, while
 * startTime and endTime are kept only to check that the two dates are in order.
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
import com.zallavio.pinzi.common.msg.ProductSearchMessage;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.ToastUitl;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AccountingSearchActivity  extends BaseActivity {
    private EditText etProductName;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCancel;
    private TextView tvOk;
    /**
     * Which date the shared picker is editing: 1 for start, 2 for end; it stays 0 until a date
     * label is tapped.
     */
    private int type;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 自定义日期选择器
     */
    TimePickerView pvCustomTime;
    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_store_display_search;
    }

    @Override
    public void initView() {
        setNormalTitle("筛选", view -> finish());
        etProductName = findViewById(R.id.et_product_name);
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
            public void onClick(View view) {
                finish();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A range needs both ends: one date without the other stops the submit with a
                // prompt and keeps this screen open.
                if(!TextUtils.isEmpty(tvStartDate.getText().toString())&&TextUtils.isEmpty(tvEndDate.getText().toString())){
                    ToastUitl.showImageToastSuccess("请选择结束时间");
                    return;
                }
                if(!TextUtils.isEmpty(tvEndDate.getText().toString())&&TextUtils.isEmpty(tvStartDate.getText().toString())){
                    ToastUitl.showImageToastSuccess("请选择开始时间");
                    return;
                }
                // Checked only when both dates are picked, and equal values pass, so the start and
                // end may be the same day.
                if(startTime>0&&endTime>0&&startTime>endTime){
                    ToastUitl.showImageToastSuccess("结束时间要大于开始时间");
                    return;
                }
                MessageEvent messageEvent =new MessageEvent();
                ProductSearchMessage productSearchMessage  =new ProductSearchMessage();
                // Empty fields are sent as empty strings; the list screen treats an empty date as
                // no date and puts its placeholder text back.
                productSearchMessage.setProductName(etProductName.getText().toString());
                productSearchMessage.setStartTime(tvStartDate.getText().toString());
                productSearchMessage.setEndTime(tvEndDate.getText().toString());
                messageEvent.setProductSearchMessage(productSearchMessage);
                // Posted to every registered subscriber; the list screen reloads page 1 with these
                // filters while this screen finishes.
                EventBus.getDefault().post(messageEvent);
                finish();


            }
        });

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type =1;
                showDatePicker();
            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type =2;
                showDatePicker();
            }
        });
    }

    /**
     * 显示日期选择器
     */
    private void showDatePicker() {
        pvCustomTime.show();
    }
    /**
     * 初始化日期选择器
     */
    private void initCustomTimePicker() {
        // The picker opens on today and allows dates only from a fixed past lower bound up to
        // today, so no future date can be picked.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1918, 1, 23);
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(type==1){
                    tvStartDate.setText(DateUtil.dateToString("yyyy-MM-dd",date));
                    startTime = date.getTime();
                }
                if(type==2){
                    tvEndDate.setText(DateUtil.dateToString("yyyy-MM-dd",date));
                    endTime =  date.getTime();
                }

            }
        }).setDate(selectedDate)
                .setRangDate(startDate,selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView  tvCancel= v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires the OnTimeSelectListener with the current
                                // selection; dismissing alone, as cancel does, leaves the labels
                                // and times unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFFe0e0e0)
                .setLineSpacingMultiplier(2.0f)
                .build();

    }
}
