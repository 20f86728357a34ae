/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 4.x API), which Maven Central does not serve:
 * the time picker, a dialog holding the caller's layout with the platform's DatePicker (year/month/day) and
 * TimePicker (hours/minutes) put into its "timepicker" container; returnData() hands the picked time to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final OnTimeSelectListener listener;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type) {
        this.listener = listener;
        Calendar at = date == null ? Calendar.getInstance() : date;
        View root = LayoutInflater.from(context).inflate(layoutRes, null);
        ViewGroup container = root.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        datePicker = new DatePicker(context);
        datePicker.init(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), null);
        if (startDate != null) datePicker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) datePicker.setMaxDate(endDate.getTimeInMillis());
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(at.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(at.get(Calendar.MINUTE));
        if (type[0]) container.addView(datePicker);
        if (type[3]) container.addView(timePicker);
        if (customListener != null) customListener.customLayout(root);
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        picked.set(Calendar.MILLISECOND, 0);
        listener.onTimeSelect(picked.getTime(), null);
    }
}
