/*
 * Screen that explains points: it only sets the titled header with a back action that closes the
 * activity and supplies the layout, and loads no data.
 */
package com.zallavio.pinzi.ui.my;

import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;

/**
 * 积分说明页面
 */
public class OneActivity extends BaseActivity {
    @Override
    protected void createViewModel() {

    }

    @Override
    public void initView() {
        setNormalTitle("积分说明", v -> finish());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_one;
    }
}
