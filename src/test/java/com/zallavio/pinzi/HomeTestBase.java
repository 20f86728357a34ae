package com.zallavio.pinzi;

import android.support.v7.widget.RecyclerView;

import org.junit.After;

/** A tap on a list row; the location setting cleared after each test. */
public abstract class HomeTestBase extends AppTestBase {

    @After
    public void clearLocation() {
        System.clearProperty("pinzi.location");
    }

    /** Lays the list out and taps its row at this position. */
    static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
