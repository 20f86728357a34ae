/*
 * Hosts a single TwoNewFragment in its content container and has no other behaviour.
 */
package com.zallavio.pinzi.ui.index;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;

/**
 * 门店/服务商的商城：以groupId、groupName（及storeOrWholesalerListDto）打开，内容为该组的商品分类TwoNewFragment
 */
public class MainTwoActivity extends BaseActivity {

    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_main_two;
    }

    @Override
    public void initView() {
        // commitNow runs the transaction synchronously, so the fragment is attached by the time
        // initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new TwoNewFragment()).commitNow();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
