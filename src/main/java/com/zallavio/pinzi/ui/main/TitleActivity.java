/*
 * Base for pages that show only a title bar. The layout is fixed, and initView puts getTitleText
 * in a bar whose back action finishes the page.
 */
package com.zallavio.pinzi.ui.main;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;

/**
 * 只有标题栏的页面（代码里只知道名字的页面）：子类给出标题
 */
public abstract class TitleActivity extends BaseActivity {

    protected abstract String getTitleText();

    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_title;
    }

    @Override
    public void initView() {
        setNormalTitle(getTitleText(), v -> finish());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
