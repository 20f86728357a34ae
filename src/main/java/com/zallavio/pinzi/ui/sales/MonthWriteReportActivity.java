/*
 * Weekly report form with eleven text fields, all required. Tapping confirm checks that none is
 * empty and sends them, with the user id, through SaleViewModel.addWeekly. On success it posts a
 * refresh event on the default EventBus and closes. A failed reply leaves the form open and shows
 * the server message.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RefreshMessage;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;

/**
 * 写周报：各项必填，提交成功后发刷新消息（MonthReportActivity重新加载）并关闭
 */
public class MonthWriteReportActivity extends BaseActivity {

    /**
     * The fields are in the same order as the check loop, but the request's argument list differs:
     * the user id goes before jobSummary.
     */
    private EditText weekly, marketName, startShopTimeStr, storeTotalNum, storeNewNum, dongxiaolv, huizhuanlv,
            storeImageNum, marketFeedback, jobSummary, nextweekPlan;
    private TextView tvOk;
    private SaleViewModel saleViewModel;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_month_writereport;
    }

    @Override
    public void initView() {
        setNormalTitle("写周报", view -> finish());
        weekly = findViewById(R.id.weekly);
        marketName = findViewById(R.id.marketName);
        startShopTimeStr = findViewById(R.id.startShopTimeStr);
        storeTotalNum = findViewById(R.id.storeTotalNum);
        storeNewNum = findViewById(R.id.storeNewNum);
        dongxiaolv = findViewById(R.id.dongxiaolv);
        huizhuanlv = findViewById(R.id.huizhuanlv);
        storeImageNum = findViewById(R.id.storeImageNum);
        marketFeedback = findViewById(R.id.marketFeedback);
        jobSummary = findViewById(R.id.jobSummary);
        nextweekPlan = findViewById(R.id.nextweekPlan);
        tvOk = findViewById(R.id.tv_ok);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvOk.setOnClickListener(v -> addWeekly());
    }

    private void addWeekly() {
        // Stops at the first empty field with one generic toast, so the user is not told which
        // field is missing. Text made only of spaces counts as filled, because TextUtils.isEmpty
        // does not trim.
        for (EditText et : new EditText[]{weekly, marketName, startShopTimeStr, storeTotalNum, storeNewNum, dongxiaolv,
                huizhuanlv, storeImageNum, marketFeedback, jobSummary, nextweekPlan}) {
            if (TextUtils.isEmpty(et.getText().toString())) {
                ToastUitl.showImageToastSuccess("请填写信息完整");
                return;
            }
        }
        // The dialog stays up until the reply arrives; both branches of the observer hide it.
        showLoadingDialog();
        saleViewModel.addWeekly(weekly.getText().toString(), marketName.getText().toString(), startShopTimeStr.getText().toString(),
                storeTotalNum.getText().toString(), storeNewNum.getText().toString(), dongxiaolv.getText().toString(),
                huizhuanlv.getText().toString(), storeImageNum.getText().toString(), marketFeedback.getText().toString(),
                getUserId_2(), jobSummary.getText().toString(), nextweekPlan.getText().toString());
        // monthDaily is observed only after addWeekly has been called, the same
        // request-then-observe order as the other pages.
        saleViewModel.monthDaily.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> data) {
                hideLoadingDialog();
                if (data.isSuccess()) {
                    ToastUitl.showImageToastSuccess("提交成功");
                    MessageEvent messageEvent = new MessageEvent();
                    RefreshMessage refreshMessage = new RefreshMessage();
                    // StoreDisplayListActivity reloads its first page for any event that carries a
                    // non-empty RefreshMessage, so code 200 is not checked there.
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
