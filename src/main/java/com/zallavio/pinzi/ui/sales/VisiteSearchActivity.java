/*
 * Screen for filtering visit records by store name and a start and end date. initView binds the
 * fields, and initListener makes each date text open pickDate. The confirm button packs the three
 * texts into a RecordSearchMessage, wraps it in a MessageEvent, posts it on the default EventBus
 * and closes the screen, so any subscriber registered for MessageEvent receives the filter. Cancel
 * and the title back arrow close the screen without posting.
 */
package com.zallavio.pinzi.ui.sales;

import android.app.DatePickerDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RecordSearchMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;

/**
 * 到访记录筛选：门店名称与起止日期，确定后以RecordSearchMessage发给VisiteRecordActivity并关闭
 */
public class VisiteSearchActivity extends BaseActivity {

    private EditText etStoreName;
    private TextView tvStartDate, tvEndDate;

    @Override
    protected void createViewModel() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_visite_search;
    }

    @Override
    public void initView() {
        setNormalTitle("筛选", view -> finish());
        etStoreName = findViewById(R.id.et_store_name);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tvStartDate.setOnClickListener(v -> pickDate(tvStartDate));
        tvEndDate.setOnClickListener(v -> pickDate(tvEndDate));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            RecordSearchMessage message = new RecordSearchMessage();
            // Texts are sent as they stand, so an empty store name or an unpicked date goes out as
            // whatever the view currently holds.
            message.setStoreName(etStoreName.getText().toString());
            message.setStartTime(tvStartDate.getText().toString());
            message.setEndTime(tvEndDate.getText().toString());
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setRecordSearchMessage(message);
            EventBus.getDefault().post(messageEvent);
            finish();
        });
    }

    /*日期以 yyyy-MM-dd 填入*/
    private void pickDate(TextView target) {
        // The dialog opens on today. Calendar months are 0-based, so the callback adds 1 before
        // formatting: month 0, day 5 of any year becomes year-01-05.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
