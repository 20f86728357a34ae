/*
 * Supplies only the title text to TitleActivity; the rest of the screen comes from that base
 * class.
 */
package com.zallavio.pinzi.ui.my;

import com.zallavio.pinzi.ui.main.TitleActivity;

/**
 * 二维码
 */
public class QrCodeActivity extends TitleActivity {

    @Override
    protected String getTitleText() {
        return "二维码";
    }
}
