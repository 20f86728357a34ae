/*
 * Title-only page: TitleActivity builds the bar and back action around this title.
 */
package com.zallavio.pinzi.ui.main;

/**
 * 领券中心
 */
public class GetCardCenterActivity extends TitleActivity {

    @Override
    protected String getTitleText() {
        return "领券中心";
    }
}
