// Stand-in for the city picker library (com.lljjcoder citypicker, not on Maven Central): the picker view; nothing in
// the app shows it, so it only takes its context and settings.
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {

    public void init(Context context) {
    }

    public void setConfig(CityConfig config) {
    }
}
