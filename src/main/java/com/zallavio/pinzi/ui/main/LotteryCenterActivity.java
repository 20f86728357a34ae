/*
 * Title-only page; TitleActivity supplies the layout and a bar that finishes it.
 */
package com.zallavio.pinzi.ui.main;

/**
 * 抽奖中心
 */
public class LotteryCenterActivity extends TitleActivity {

    @Override
    protected String getTitleText() {
        return "抽奖中心";
    }
}
