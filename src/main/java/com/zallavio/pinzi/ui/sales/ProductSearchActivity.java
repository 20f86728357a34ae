/*
 * Filter screen with a product name and a start date and end date, both chosen from one shared
 * TimePickerView. The field type records which date label the picker fills: 1 for the start date,
 * 2 for the end date. On confirm, the screen checks that either both dates or neither are set, and
 * that they are in order. It then posts a ProductSearchMessage holding the name and both label
 * texts on EventBus, and closes. ProductOpenListActivity receives that message. Cancel closes the
 * screen without posting anything.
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

/**
 * @describe 筛选
 */
public class ProductSearchActivity extends BaseActivity {

    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCancel;
    private TextView tvOk;
    private EditText etProductName;
    /**
     * The date label click handlers set this before showing the picker, and onTimeSelect reads it
     * to choose the target. Before any date label is tapped its value is 0, and a selection would
     * change neither label.
     */
    private int type;
    /**
     * These are the picked dates in epoch milliseconds, kept for the order check. A value of 0
     * means not yet picked, and then the check is skipped.
     */
    private long startTime;
    private long endTime;


    @Override
    public void initView() {
        setNormalTitle("筛选", v -> finish());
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
            public void onClick(View v) {
                finish();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date counts as chosen when its label text is non-empty. Picking only one of
                // the two dates blocks the search.
                if (!TextUtils.isEmpty(tvStartDate.getText().toString()) && TextUtils.isEmpty(tvEndDate.getText().toString())) {
                    ToastUitl.showImageToastSuccess("请选择结束时间");
                    return;
                }
                if (!TextUtils.isEmpty(tvEndDate.getText().toString()) && TextUtils.isEmpty(tvStartDate.getText().toString())) {
                    ToastUitl.showImageToastSuccess("请选择开始时间");
                    return;
                }
                // The order check compares milliseconds, so equal dates pass. For example, a start
                // of 1000 and an end of 500 is rejected.
                if (startTime > 0 && endTime > 0 && startTime > endTime) {
                    ToastUitl.showImageToastSuccess("结束时间要大于开始时间");
                    return;
                }
                MessageEvent messageEvent = new MessageEvent();
                ProductSearchMessage searchMessage = new ProductSearchMessage();
                searchMessage.setProductName(etProductName.getText().toString());
                // The label texts are sent as they are, in yyyy-MM-dd form once a date has been
                // picked. The list screen shows them and uses them as filters.
                searchMessage.setStartTime(tvStartDate.getText().toString());
                searchMessage.setEndTime(tvEndDate.getText().toString());
                messageEvent.setProductSearchMessage(searchMessage);
                // ProductOpenListActivity, which is registered on EventBus, handles this on the
                // main thread and reloads from page 1 with these filters.
                EventBus.getDefault().post(messageEvent);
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

    TimePickerView pvCustomTime;

    /**
     * 选择日期
     */
    private void showDatePicker() {
        // Both date labels open this one picker, which is built once in initCustomTimePicker. The
        // field type decides which date receives the result.
        pvCustomTime.show();
    }

    private void initCustomTimePicker() {
        // 时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        // Calendar months are zero-based, so 1 here is February. This date is the earliest
        // selectable, and selectedDate (now) is both the start position and the latest allowed.
        startDate.set(1918, 1, 23);
        // This callback runs only when the custom finish button calls returnData. A cancel
        // dismisses the picker and leaves both dates unchanged.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 1) {
                    // The label gets the formatted date for display, and the millisecond value is
                    // kept separately for the order check.
                    tvStartDate.setText(DateUtil.dateToString("yyyy-MM-dd", date));
                    startTime = date.getTime();
                }
                if (type == 2) {
                    tvEndDate.setText(DateUtil.dateToString("yyyy-MM-dd", date));
                    endTime = date.getTime();
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout provides its own finish and cancel buttons. Finish
                        // first delivers the selection and then dismisses the picker.
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setDividerColor(0xFFE0E0E0)
                .setLineSpacingMultiplier(2.0f)
                .build();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_product_search;
    }

    @Override
    protected void createViewModel() {

    }
}
