package com.zallavio.pinzi.ui.my;

import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;

/**
 * 提现：type 3 为心币提现，currency 为要提现的金额（元）
 */
public class WithdrawalActivity extends BaseActivity {

    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView() {
        setNormalTitle(getIntent().getIntExtra("type", 0) == 3 ? "心币提现" : "提现", v -> finish());
        ((TextView) findViewById(R.id.tv_money)).setText(getIntent().getStringExtra("currency") + "元");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
