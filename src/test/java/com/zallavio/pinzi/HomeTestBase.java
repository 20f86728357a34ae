package com.zallavio.pinzi;

import android.support.v7.widget.RecyclerView;

import com.zallavio.pinzi.ui.index.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Launches that are destroyed after each test, and a tap on a list row. */
public abstract class HomeTestBase extends AppTestBase {

    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    /** Home tabs other tests left alive would answer this test's bus events and take over the shared banner timer. */
    @Before
    public void freshEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Destroys the launched screens: their home tabs leave the event bus and the shared banner timer. */
    @After
    public void destroyAndClearLocation() {
        for (ActivityController<MainActivity> controller : launched) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("pinzi.location");
    }

    @Override
    protected MainActivity launch() {
        launched.add(Robolectric.buildActivity(MainActivity.class).setup());
        return launched.get(launched.size() - 1).get();
    }

    /** Lays the list out and taps its row at this position. */
    static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
