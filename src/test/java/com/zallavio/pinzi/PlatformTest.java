package com.zallavio.pinzi;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;
import com.baidu.platform.comjni.map.cloud.a;
import com.sun.net.httpserver.HttpServer;
import com.zallavio.pinzi.ui.my.SystemMsgActivity;
import com.zallavio.pinzi.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

    private HttpServer cloud;
    private String cloudUrl;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private a center;

    /** Plays the SDK's cloud server: /search, /detail and /rgc answer their own status, others 500. */
    @Before
    public void startCloud() throws Exception {
        cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            int status = Arrays.asList("/search", "/detail", "/rgc").indexOf(path);
            byte[] body = ("{\"status\":" + (status + 10) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status < 0 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        cloud.start();
        cloudUrl = "http://127.0.0.1:" + cloud.getAddress().getPort();
        HttpClient.setAuthToken("key token");
        center = new a();
        // the SDK's CloudManager hands its listener to the center
        center.a(new CloudListener() {
            public void onGetSearchResult(CloudSearchResult result, int status) {
                answers.add("search " + status);
            }

            public void onGetDetailSearchResult(DetailSearchResult result, int status) {
                answers.add("detail " + status);
            }

            public void onGetCloudRgcResult(CloudRgcResult result, int status) {
                answers.add("rgc " + status);
            }
        });
    }

    @After
    public void stopCloud() {
        cloud.stop(0);
    }

    private void expectAnswer(String answer) {
        waitFor(() -> !answers.isEmpty());
        assertEquals(answer, answers.remove(0));
    }

    /** Delivers a push as Android does: a new instance of the receiver that the manifest names, each broadcast. */
    private void push(Serializable message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("message", message);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    private static CustomMessage custom(int businessCode) {
        CustomMessage message = new CustomMessage();
        message.extra = "{\"url\":\"{\\\"business_code\\\":" + businessCode + ",\\\"data\\\":{\\\"id\\\":\\\"5\\\"}}\"}";
        return message;
    }

    @Test
    public void pushSetsTheBadgeAndItsOpenedNotificationShowsSystemMessages() throws Exception {
        loginAs("13800000001");
        launch();
        SPUtil.putData("new_msg", "count", 1); // the unread count the home tab keeps
        push(custom(100));
        assertEquals(2, (int) SPUtil.getData("badge", "count", Integer.class, 0));
        push(new NotificationMessage());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), next.getComponent().getClassName());
        start(SystemMsgActivity.class, next);

        // another kind of message opens nothing; a malformed one leaves the badge
        push(custom(200));
        push(new NotificationMessage());
        SPUtil.putData("badge", "count", 0);
        push(new CustomMessage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, (int) SPUtil.getData("badge", "count", Integer.class, 0));
    }

    @Test
    public void cloudRequestsReachTheListenerOfTheirKind() {
        assertTrue(center.a(cloudUrl + "/search?q=shop"));
        expectAnswer("search 10");
        assertTrue(center.b(cloudUrl + "/detail?uid=7"));
        expectAnswer("detail 11");
        assertTrue(center.c(cloudUrl + "/rgc?location=30,120"));
        expectAnswer("rgc 12");

        // only the reverse geocode carries the token; the sign covers all before it
        assertFalse(queries.get(0).contains("token="));
        String rgc = queries.get(2);
        int sign = rgc.indexOf("&sign=");
        assertTrue(rgc.startsWith("location=30,120&token=key+token&os=android&sign="));
        String signed = Uri.parse(cloudUrl + "/rgc?" + rgc.substring(0, sign)).getEncodedQuery();
        assertEquals(AppMD5.getSignMD5String(signed), rgc.substring(sign + 6));
    }

    @Test
    public void cloudFailuresReportTheirStatusAndNothingGoesWithoutUrlOrToken() {
        assertTrue(center.a(cloudUrl + "/broken?q=shop"));
        expectAnswer("search 1");
        stopCloud();
        assertTrue(center.b(cloudUrl + "/detail?uid=7"));
        expectAnswer("detail -3");

        assertFalse(center.c(null));
        HttpClient.setAuthToken(null);
        assertFalse(center.a(cloudUrl + "/search?q=shop"));
        assertEquals(Arrays.asList("search -4"), answers);
        assertEquals(1, queries.size());
    }

    @Test
    public void loggerWritesEachLevelToAndroidLog() {
        Logger.v("T", "v");
        Logger.d("T", "d");
        Logger.i("T", "i");
        Logger.w("T", "w");
        Logger.e("T", "e");
        List<Integer> types = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            types.add(item.type);
        }
        assertEquals(Arrays.asList(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR), types);
    }
}
