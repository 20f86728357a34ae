/*
 * Title-only page; its bar, layout and closing back button come from TitleActivity.
 */
package com.zallavio.pinzi.ui.main;

/**
 * 积分商城
 */
public class IntegralMallActivity extends TitleActivity {

    @Override
    protected String getTitleText() {
        return "积分商城";
    }
}
