/*
 * Tracks soft keyboard visibility for an activity by watching global layout on its content view.
 * After each layout, checkKeyboardState compares the visible window height with the root view
 * height and calls the listener only when the state flips. The listener can be set at any time;
 * flips that happen before it is set update the state silently.
 */
package com.zallavio.pinzi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：可见区域比根布局矮四分之一以上即认为键盘弹出
 */
public class KeyboardStateObserver {

    private final View content;
    private OnKeyboardVisibilityListener listener;
    /**
     * Starts false, so the first callback fires only once the keyboard is seen open.
     */
    private boolean keyboardShowing;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardState();
            }
        });
    }

    private void checkKeyboardState() {
        Rect rect = new Rect();
        content.getWindowVisibleDisplayFrame(rect);
        int rootHeight = content.getRootView().getHeight();
        // The keyboard counts as open when more than a quarter of the root is hidden. A 2000 px
        // root with 1400 px visible hides 600, which exceeds 500.
        boolean showing = rootHeight - rect.height() > rootHeight / 4;
        if (showing == keyboardShowing) {
            return;
        }
        keyboardShowing = showing;
        if (listener != null) {
            if (showing) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
