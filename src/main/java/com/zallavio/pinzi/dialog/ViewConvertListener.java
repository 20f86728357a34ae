/*
 * Callback that BaseNiceDialog invokes from onCreateView with the inflated layout.
 */
package com.zallavio.pinzi.dialog;

/**
 * 对话框布局创建后由调用方设置控件
 */
public abstract class ViewConvertListener {

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
