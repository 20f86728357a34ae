/*
 * Tests cover three platform paths: push delivery through the receiver the manifest declares,
 * cloud requests through the map SDK while its key check has not passed, and Logger's mapping to
 * Android log levels. Pushes are handed to a fresh receiver instance, as the system would hand
 * them over, and the test then checks the notification badge and the activity an opened
 * notification starts. The cloud test runs a local HTTP server that records each query, to prove
 * that no request goes out.
 */
package com.zallavio.pinzi;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.platform.comjni.map.cloud.a;
import com.sun.net.httpserver.HttpServer;
import com.zallavio.pinzi.ui.my.SystemMsgActivity;
import com.zallavio.pinzi.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1 push receiver, P2 the cloud-search client, P3 Logger. */
public class PlatformTest extends AppTestBase {

    /**
     * Written by the HTTP server's handler thread and read on the test thread, so a
     * CopyOnWriteArrayList is used.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private final List<String> answers = new CopyOnWriteArrayList<>();

    /** Delivers a push as Android does: a new instance of the receiver the manifest names, each broadcast. */
    private void push(Serializable message) throws Exception {
        // The intent carries the push action, the app's package as category and package, and the
        // message as an extra.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("message", message);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match; it is created by reflection on each call, so nothing in
        // its fields carries from one push to the next.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    private static CustomMessage custom(int businessCode) {
        CustomMessage message = new CustomMessage();
        // The extra holds a url field whose string is itself a single-quoted object with the
        // business code and a data id of 5.
        message.extra = "{\"url\":\"{'business_code':" + businessCode + ",'data':{'id':'5'}}\"}";
        return message;
    }

    @Test
    public void pushSetsTheBadgeAndItsOpenedNotificationShowsSystemMessages() throws Exception {
        loginAs("13800000001");
        launch();
        // The unread count starts at 1, so one push of code 100 raises the badge to 2.
        SPUtil.putData("new_msg", "count", 1); // the unread count the home tab keeps
        push(custom(100));
        assertEquals(2, badge().number);
        assertEquals(R.drawable.image_yellow_point, badge().getSmallIcon().getResId());
        // An opened notification after a code 100 push starts the system message screen.
        push(new NotificationMessage());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), next.getComponent().getClassName());

        // another kind of message opens nothing
        push(custom(200));
        push(new NotificationMessage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The map SDK's key check hands out the auth token; here it never passes, so a request is refused before it is
     * sent: the listener of its kind gets -4 and the SDK's cloud server (a recording one) hears nothing.
     */
    @Test
    public void cloudRequestsWithoutTheKeyChecksTokenReportMinusFourAndSendNothing() throws Exception {
        // Port 0 binds any free port; the handler records the raw query and answers 200 with no
        // body.
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        cloud.start();
        try {
            a center = new a();
            center.a(new CloudListener() {
                public void onGetSearchResult(CloudSearchResult result, int status) { answers.add("search " + status); }
                public void onGetDetailSearchResult(DetailSearchResult result, int status) { answers.add("detail " + status); }
                public void onGetCloudRgcResult(CloudRgcResult result, int status) { answers.add("rgc " + status); }
            });
            String url = "http://127.0.0.1:" + cloud.getAddress().getPort();
            // Each of the three requests returns false, and the listener gets one -4 answer per
            // request, in call order.
            assertFalse(center.a(url + "/search?q=shop"));
            assertFalse(center.b(url + "/detail?uid=7"));
            assertFalse(center.c(url + "/rgc?location=30,120"));
            assertEquals(Arrays.asList("search -4", "detail -4", "rgc -4"), answers);
            // a null URL is refused without a word to the listener
            assertFalse(center.c(null));
            assertEquals(3, answers.size());
        } finally {
            cloud.stop(0);
        }
        // Checked after the server has stopped: no request reached it.
        assertTrue(queries.isEmpty());
    }

    @Test
    public void loggerWritesEachLevelToAndroidLog() {
        Logger.v("T", "v");
        Logger.d("T", "d");
        Logger.i("T", "i");
        Logger.w("T", "w");
        Logger.e("T", "e");
        // v, d, i, w and e map to consecutive priorities, from Log.VERBOSE (2) up to Log.ERROR
        // (6).
        for (int i = 0; i < 5; i++) {
            assertEquals(Log.VERBOSE + i, ShadowLog.getLogsForTag("T").get(i).type);
        }
    }
}
