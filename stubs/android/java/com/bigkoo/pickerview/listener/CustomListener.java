/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 4.x API), which Maven Central does not serve:
 * the hook that wires the buttons of a custom picker layout.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
