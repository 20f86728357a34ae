/*
 * Collects a name and an optional start and end date, checks them, and posts them on the default
 * EventBus as a ProductSearchMessage inside a MessageEvent before closing. One date picker serves
 * both date fields. The type field, set by the field that was tapped, decides which label and
 * which millisecond value a selection fills. The dates must be given both or neither, and the
 * start may not be later than the end.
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

public class OrderSearchActivity extends BaseActivity {

    private EditText etProductName;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCancel;
    private TextView tvOk;
    /**
     * 1 when the start date opened the picker and 2 when the end date did. It stays 0 until one is
     * tapped.
     */
    private int type;
    /**
     * Milliseconds of the picked start and end dates. They stay 0 until picked, which the ordering
     * check relies on.
     */
    private long startTime;
    private long endTime;

    @Override
    public int intiLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void createViewModel() {

    }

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
                // Only one date filled in is refused, and each of these checks returns before
                // anything is posted.
                if (!TextUtils.isEmpty(tvStartDate.getText().toString()) && TextUtils.isEmpty(tvEndDate.getText().toString())) {
                    ToastUitl.showImageToastSuccess("请选择结束时间");
                    return;
                }
                if (!TextUtils.isEmpty(tvEndDate.getText().toString()) && TextUtils.isEmpty(tvStartDate.getText().toString())) {
                    ToastUitl.showImageToastSuccess("请选择开始时间");
                    return;
                }
                // Both values must be picked before the order is compared. Equal values pass, so
                // the same day for start and end is allowed.
                if (startTime > 0 && endTime > 0 && startTime > endTime) {
                    ToastUitl.showImageToastSuccess("结束时间要大于开始时间");
                    return;
                }
                MessageEvent messageEvent = new MessageEvent();
                ProductSearchMessage productSearchMessage = new ProductSearchMessage();
                productSearchMessage.setProductName(etProductName.getText().toString());
                // The labels' text is sent, not the millisecond values, so the list screen gets
                // the dates as yyyy-MM-dd strings.
                productSearchMessage.setStartTime(tvStartDate.getText().toString());
                productSearchMessage.setEndTime(tvEndDate.getText().toString());
                messageEvent.setProductSearchMessage(productSearchMessage);
                // OrderManagerListActivity's onEvent receives this on the main thread, sets its
                // filters and reloads from page 1.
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

    private void showDatePicker() {
        pvCustomTime.show();
    }

    /**
     * Built once by initCustomTimePicker in initView; showDatePicker expects it to exist.
     */
    TimePickerView pvCustomTime;

    private void initCustomTimePicker() {
        Calendar nowCalendar = Calendar.getInstance();
        //时间范围
        Calendar startCalendar = Calendar.getInstance();
        // Calendar months start at 0, so this is 23 February 1918, the earliest date the wheels
        // allow.
        startCalendar.set(1918, 1, 23);
        Calendar endCalendar = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same callback serves both fields, so the type set by the last tap decides
                // which label and value change.
                if (type == 1) {
                    tvStartDate.setText(DateUtil.dateToString("yyyy-MM-dd", date));
                    startTime = date.getTime();
                }
                if (type == 2) {
                    tvEndDate.setText(DateUtil.dateToString("yyyy-MM-dd", date));
                    endTime = date.getTime();
                }
            }
        })
                .setDate(nowCalendar)
                .setRangDate(startCalendar, nowCalendar)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCustomCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel selection to the OnTimeSelectListener
                                // before the dialog closes; cancel only closes it and leaves both
                                // dates as they were.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCustomCancel.setOnClickListener(new View.OnClickListener() {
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
                .isCenterLabel(false)
                .setDividerColor(0xFFE0E0E0)
                .setLineSpacingMultiplier(2.0f)
                .build();


    }
}
