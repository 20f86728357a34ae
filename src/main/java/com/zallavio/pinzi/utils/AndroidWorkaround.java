/*
 * Lets an activity's content fit above a virtual navigation bar. checkDeviceHasNavigationBar reads
 * the system boolean resource for the bar. assistActivity attaches a global-layout listener to the
 * content's first child, which sets that child's height to the bottom of the visible window frame
 * whenever that value changes.
 */
package com.zallavio.pinzi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 有虚拟导航栏的设备：内容高度让出导航栏
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, and that counts as no bar.
        return id > 0 && resources.getBoolean(id);
    }

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private final View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;

    private AndroidWorkaround(View content) {
        // content must be a ViewGroup with at least one child. The registered listener keeps this
        // object reachable, so the caller holds no reference.
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            mChildOfContent.getLayoutParams().height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
