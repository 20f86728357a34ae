package com.zallavio.pinzi;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.http.Api;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.live.activity.MyLiveGoodsActivity;
import com.zallavio.pinzi.ui.live.activity.StartLiveActivity;
import com.zallavio.pinzi.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pinzi.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests run the app in Robolectric against a fresh stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** What MainActivity asks for at start: location and notifications. */
    protected static final String[] ASKED = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS};

    protected StubServer server;
    private final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /** Screens earlier tests left alive would answer this test's bus events. The user allows what the app asks for. */
    @Before
    public void startServer() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        server = StubServer.start();
        Api.setBaseUrl(server.baseUrl());
    }

    /** Destroys the screens this test started: they leave the event bus and the shared timers. */
    @After
    public void stopServer() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (!launched.get(i).get().isDestroyed()) {
                launched.get(i).pause().stop().destroy();
            }
        }
        server.stop();
    }

    /** Keeps the stand-in's user of this phone as the logged-in user. */
    protected LoginDto loginAs(String phone) {
        LoginDto dto = JSON.parseObject(server.store().find("users", "phone", phone).toJSONString(), LoginDto.class);
        SPUtil.putData("sp", Constant.SP_VALUE.LOGIN_DTO, dto);
        return dto;
    }

    protected MainActivity launch() {
        return start(MainActivity.class, null);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** The screen goes to the back and returns, as when a screen it started is closed. */
    protected void comeBack(Activity activity) {
        for (ActivityController<? extends Activity> controller : launched) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().resume();
            }
        }
    }

    /** Starts the activity that the given one asked to start, checking its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return start(cls, intent);
    }

    /** Runs the main looper until the condition holds (answers come from the server's thread). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the row with this title in MainActivity's fourth tab. */
    protected void openFourRow(MainActivity main, String title) {
        main.findViewById(R.id.tv_tab_four).performClick();
        ListView list = main.findViewById(R.id.lv_four);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no row " + title);
    }

    /** The label's text stands out from the colour behind it (contrast ratio 4.5 or more, as WCAG asks of text). */
    protected static void assertReadable(View root, int id) {
        assertReadable((TextView) root.findViewById(id));
    }

    /** Behind a word that labels an image lies that image, else the nearest background. */
    private static void assertReadable(TextView label) {
        View behind = label.getLabelFor() == View.NO_ID ? label : ((View) label.getParent()).findViewById(label.getLabelFor());
        Integer colour = colour(behind);
        while (colour == null) {
            behind = (View) behind.getParent();
            colour = colour(behind);
        }
        double text = luminance(label.getCurrentTextColor()), back = luminance(colour);
        assertTrue(label.getText() + " can't be read", (Math.max(text, back) + 0.05) / (Math.min(text, back) + 0.05) >= 4.5);
    }

    /** The colour a view shows: its image's tint or solid colour (the middle of a picture), else its background's. */
    private static Integer colour(View view) {
        ImageView image = view instanceof ImageView ? (ImageView) view : null;
        if (image != null && image.getImageTintList() != null) {
            return image.getImageTintList().getDefaultColor();
        }
        Drawable drawable = image != null && image.getDrawable() != null ? image.getDrawable() : view.getBackground();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        return drawable instanceof ColorDrawable ? Integer.valueOf(((ColorDrawable) drawable).getColor())
                : drawable instanceof GradientDrawable ? Integer.valueOf(((GradientDrawable) drawable).getColor().getDefaultColor()) : null;
    }

    private static double luminance(int colour) {
        double[] weights = {0.2126, 0.7152, 0.0722};
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            double c = (colour >> (16 - 8 * i) & 0xFF) / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** A user reads the word a button shows and taps the middle of it: the tap goes to whatever lies under the word. */
    protected void tap(View root, String word) {
        TextView label = shown(root, word);
        assertNotNull(word + " not shown", label);
        assertReadable(label);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            label.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + label.getWidth() / 2f, at[1] + label.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(Activity activity, String word) {
        tap(activity.getWindow().getDecorView(), word);
    }

    /** The text view that shows this word on screen, once the screen is laid out, or null. */
    protected static TextView shown(View root, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(root, word);
    }

    private static TextView find(View view, String word) {
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString()) && view.isShown()
                && view.getGlobalVisibleRect(new Rect())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The launcher badge: the app's one notification, or null. */
    protected static Notification badge() {
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of a list's rows: each row's shown texts, each followed by "|", the rows joined by "\n". */
    protected static String rows(View list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            out.append(i > 0 ? "\n" : "").append(texts(((ViewGroup) list).getChildAt(i)));
        }
        return out.toString();
    }

    protected static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Anchor 2 sets up a new live from the launcher's start-live row: no cover yet is refused, then a cover picked
     * through the TakePhoto stand-in, this title and the first class; on to choosing its goods.
     */
    protected MyLiveGoodsActivity startLive(String title) throws IOException {
        loginAs("13800000002");
        MainActivity main = launch();
        openFourRow(main, "开始直播");
        StartLiveActivity setup = startNext(main, StartLiveActivity.class);
        waitFor(() -> ((Spinner) setup.findViewById(R.id.sp_class)).getCount() == 3);
        setup.findViewById(R.id.tv_ok).performClick();
        waitForToast("请选择直播封面");
        File cover = new File(setup.getCacheDir(), "cover.png");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        setup.getSharedPreferences("takephoto", Context.MODE_PRIVATE).edit().putString("picked", cover.getPath()).commit();
        tap(setup, "封面");
        ((EditText) setup.findViewById(R.id.et_title)).setText(title);
        setup.findViewById(R.id.tv_ok).performClick();
        return startNext(setup, MyLiveGoodsActivity.class);
    }
}
