/*
 * Inflates layoutId and hands the views to convertListener to fill. In onStart it applies the
 * chained settings to the window: the cancelable flag, the dim amount, and either full width at
 * the bottom or the layout root's own width. The settings are plain fields read in onStart, so set
 * them before showing.
 */
package com.zallavio.pinzi.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * DialogFragment：加载布局后交给ViewConvertListener；可设底部显示、点外面是否关闭、背景暗度
 */
public abstract class BaseNiceDialog extends DialogFragment {

    protected int layoutId;
    protected ViewConvertListener convertListener;
    private boolean showBottom;
    private boolean outCancel = true;
    private float dimAmount = 0.5f;
    private int width;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (convertListener == null) {
            // 被系统重建时布局与监听都已丢失，直接关闭
            dismissAllowingStateLoss();
            return null;
        }
        // 借一个父布局读出根布局的宽度，窗口按它显示
        View view = inflater.inflate(layoutId, new FrameLayout(inflater.getContext()), false);
        // Inflating into the throwaway FrameLayout is what gives the root generated layout params.
        // With a null parent, getLayoutParams() would return null and this line would throw.
        width = view.getLayoutParams().width;
        convertListener.convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        setCancelable(outCancel);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // The width can be a pixel size or a MATCH_PARENT/WRAP_CONTENT constant, whichever the
            // layout root declares.
            params.width = width;
        }
        window.setAttributes(params);
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // Each show uses the current time in milliseconds as its fragment tag, so repeated shows
        // get distinct tags unless two fall in the same millisecond.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
