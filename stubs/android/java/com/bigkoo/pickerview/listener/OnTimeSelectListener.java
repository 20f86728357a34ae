/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 4.x API), which Maven Central does not serve:
 * the callback of a picked time.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
