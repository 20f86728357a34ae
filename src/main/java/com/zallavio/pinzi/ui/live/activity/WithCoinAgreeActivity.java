/*
 * Static agreement page for heart coin withdrawal. It only sets a titled bar whose back action
 * finishes the screen, plus the layout, with no view model, data or listeners.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;

/**
 *
 * 心币提现协议
 */
public class WithCoinAgreeActivity extends BaseActivity{
    @Override
    public void initView() {
        setNormalTitle("示例商城心币提现说明", view -> finish());
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_withcoin_agree;
    }
}
