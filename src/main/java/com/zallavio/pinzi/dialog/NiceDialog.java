/*
 * Chain init(), setLayoutId and setConvertListener to fill the fields BaseNiceDialog reads in
 * onCreateView, then call show.
 */
package com.zallavio.pinzi.dialog;

/**
 * 通过布局id与ViewConvertListener创建的对话框
 */
public class NiceDialog extends BaseNiceDialog {

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
