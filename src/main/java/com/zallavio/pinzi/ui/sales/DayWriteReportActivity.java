/*
 * Collects a daily report in a form and submits it through SaleViewModel.addDaily. The date field
 * starts as today and can be changed with a year-month-day picker whose range ends at the current
 * time. Tapping OK runs addDaily, which sends nothing unless all thirteen fields are filled. On a
 * successful response it posts a MessageEvent carrying a RefreshMessage, so DayReportActivity
 * reloads its list, and then closes.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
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
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RefreshMessage;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.ToastUitl;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * tvDate holds the date sent as the first argument of addDaily, always in "yyyy-MM-dd", whether
 * set in initView or by the picker callback.
 */
public class DayWriteReportActivity extends BaseActivity { private TextView tvDate;

    private EditText etVisitAllCount, etVisitHotelCount, etVisitStoreCount, etVisitAppCount, etShipments, etVisitLine, etFeedback,
    etSummary, etQuestion, etTomorrowsPlan, etReorderNum, etCashNum;
    private TextView tvOk;

    private SaleViewModel saleViewModel;

    @Override
    public int intiLayout() {
        return R.layout.activity_day_writereport;
    }

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);

    }

    @Override
    public void initView() {
        setNormalTitle("写日报", view -> finish());

        tvDate = findViewById(R.id.tv_date);
        etVisitAllCount = findViewById(R.id.tv_visit_all_count);
        etVisitHotelCount = findViewById(R.id.tv_visit_hotel_count);
        etVisitAppCount = findViewById(R.id.tv_visit_app_count);
        etShipments = findViewById(R.id.tv_shipments);
        etVisitLine = findViewById(R.id.et_visit_line);
        etFeedback = findViewById(R.id.et_feedback);
        etSummary = findViewById(R.id.et_summary);
        etQuestion = findViewById(R.id.et_question);
        etTomorrowsPlan = findViewById(R.id.et_tomorrows_plan);
        etReorderNum = findViewById(R.id.reorderNum);
        etCashNum = findViewById(R.id.cashNum);

        etVisitStoreCount = findViewById(R.id.tv_visit_store_count);
        tvOk = findViewById(R.id.tv_ok);


        // Defaults to today in the same "yyyy-MM-dd" format that DayReportActivity uses for its
        // days.
        tvDate.setText(DateUtil.dateToString("yyyy-MM-dd", new Date()));
        initCustomTimePicker();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //提交日报
                    addDaily();

            }
        });

    }

    private void addDaily() {
        // If any one of the thirteen fields is empty, only a toast appears and no request is made.
        // The counts are passed on as text and are never parsed here.
        if (TextUtils.isEmpty(tvDate.getText().toString()) || TextUtils.isEmpty(etVisitLine.getText().toString())||TextUtils.isEmpty(etVisitAllCount.getText().toString())||
        TextUtils.isEmpty(etVisitHotelCount.getText().toString())||TextUtils.isEmpty(etVisitStoreCount.getText().toString())||TextUtils.isEmpty(etVisitAppCount.getText().toString())||
        TextUtils.isEmpty(etShipments.getText().toString())||TextUtils.isEmpty(etFeedback.getText().toString())|| TextUtils.isEmpty(etSummary.getText().toString())||
        TextUtils.isEmpty(etQuestion.getText().toString())||TextUtils.isEmpty(etTomorrowsPlan.getText().toString())||TextUtils.isEmpty(etReorderNum.getText().toString())||
        TextUtils.isEmpty(etCashNum.getText().toString())){
            ToastUitl.showImageToastSuccess("请填写信息完整");
        }else {
            getLoadingDialog().showDialog();
            // Argument order must match SaleViewModel.addDaily: the user id sits between the
            // tomorrow plan and the reorder count.
            saleViewModel.addDaily(tvDate.getText().toString(), etVisitLine.getText().toString(), etVisitAllCount.getText().toString(), etVisitHotelCount.getText().toString(), etVisitStoreCount.getText().toString(),
                    etVisitAppCount.getText().toString(), etShipments.getText().toString(), etFeedback.getText().toString(), etSummary.getText().toString(), etQuestion.getText().toString(),
                    etTomorrowsPlan.getText().toString(), getUserId_2(),etReorderNum.getText().toString(),etCashNum.getText().toString());

            // On success this shows a toast, notifies listeners and closes. On failure the server
            // message is shown and the form stays open with its input for another try.
            saleViewModel.addDaily.observe(this, new Observer<BaseDto<String>>() {
                @Override
                public void onChanged(@Nullable BaseDto<String> data) {
                    hideLoadingDialog();
                    if (data.isSuccess()) {
                        ToastUitl.showImageToastSuccess("提交成功");
                        MessageEvent messageEvent = new MessageEvent();
                        RefreshMessage refreshMessage = new RefreshMessage();
                        // DayReportActivity reloads when an event carries a refresh message; the
                        // code 200 is set on that message.
                        refreshMessage.setCode(200);
                        messageEvent.setRefreshMessage(refreshMessage);
                        EventBus.getDefault().post(messageEvent);
                        finish();

                    } else {
                        ToastUitl.showImageToastSuccess(data.getMsg());
                    }
                }
            });
        }
    }

    /**
     * A field rather than a local, because the button listeners inside customLayout refer to it.
     * They only run on clicks, after build has returned and the field has been assigned.
     */
    TimePickerView pvCustomTime;

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 means February. This is the
        // lower bound of the picker range.
        startDate.set(1918, 1, 23);
        Calendar endDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is written in the same format as the default, so addDaily always
                // sends one shape of date.
                tvDate.setText(DateUtil.dateToString("yyyy-MM-dd", date));

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText("请选择时间");
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's date to onTimeSelect before the
                                // picker closes; cancel closes it without updating tvDate.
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
                .isCenterLabel(false)
                .setDividerColor(0xFFE0E0E0)
                .setLineSpacingMultiplier(2.0f)
                .build();
    }
}
