/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, 4.x API), which Maven Central does not serve: the wheels
 * are the platform's DatePicker (and TimePicker when the type asks for hours), shown in a dialog under the custom
 * layout. Only the members the app calls; the look settings are kept and unused.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
