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
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.map.cloud.a;
import com.sun.net.httpserver.HttpServer;
import com.zallavio.pinzi.ui.my.SystemMsgActivity;
import com.zallavio.pinzi.utils.SPUtil;

import org.junit.After;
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

    private HttpServer cloud;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private final List<String> answers = new CopyOnWriteArrayList<>();

    /** Delivers a push as Android does: a new instance of the receiver the manifest names, each broadcast. */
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
        message.extra = "{\"url\":\"{'business_code':" + businessCode + ",'data':{'id':'5'}}\"}";
        return message;
    }

    @Test
    public void pushSetsTheBadgeAndItsOpenedNotificationShowsSystemMessages() throws Exception {
        loginAs("13800000001");
        launch();
        SPUtil.putData("new_msg", "count", 1); // the unread count the home tab keeps
        push(custom(100));
        assertEquals(2, badge().number);
        assertEquals(R.drawable.image_yellow_point, badge().getSmallIcon().getResId());
        push(new NotificationMessage());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), next.getComponent().getClassName());

        // another kind of message opens nothing
        push(custom(200));
        push(new NotificationMessage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Plays the SDK's cloud server (/search, /detail, /rgc answer their own status, others 500) and CloudManager. */
    private a startCloud() throws Exception {
        cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            int status = Arrays.asList("/search", "/detail", "/rgc").indexOf(exchange.getRequestURI().getPath());
            byte[] body = ("{\"status\":" + (status + 10) + "}").getBytes();
            exchange.sendResponseHeaders(status < 0 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        cloud.start();
        HttpClient.setAuthToken("key token");
        a center = new a();
        center.a(new CloudListener() {
            public void onGetSearchResult(CloudSearchResult result, int status) { answers.add("search " + status); }
            public void onGetDetailSearchResult(DetailSearchResult result, int status) { answers.add("detail " + status); }
            public void onGetCloudRgcResult(CloudRgcResult result, int status) { answers.add("rgc " + status); }
        });
        return center;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + cloud.getAddress().getPort() + path;
    }

    @After
    public void stopCloud() {
        if (cloud != null) cloud.stop(0);
    }

    private void expectAnswer(String answer) {
        waitFor(() -> !answers.isEmpty());
        assertEquals(answer, answers.remove(0));
    }

    @Test
    public void cloudRequestsReachTheListenerOfTheirKind() throws Exception {
        a center = startCloud();
        assertTrue(center.a(url("/search?q=shop")));
        expectAnswer("search 10");
        assertTrue(center.b(url("/detail?uid=7")));
        expectAnswer("detail 11");
        assertTrue(center.c(url("/rgc?location=30,120")));
        expectAnswer("rgc 12");
        // only the reverse geocode carries the token; the sign comes last
        assertTrue(queries.get(0).matches("q=shop&os=android&sign=\\w{32}"));
        assertTrue(queries.get(2).matches("location=30,120&token=key\\+token&os=android&sign=\\w{32}"));
    }

    @Test
    public void cloudFailuresReportTheirStatusAndNothingGoesWithoutUrl() throws Exception {
        a center = startCloud();
        assertTrue(center.a(url("/broken?q=shop")));
        expectAnswer("search 1");
        cloud.stop(0);
        assertTrue(center.b(url("/detail?uid=7")));
        expectAnswer("detail -3");
        cloud = null;

        assertFalse(center.c(null));
        assertTrue(answers.isEmpty());
        assertEquals(1, queries.size());
    }

    @Test
    public void loggerWritesEachLevelToAndroidLog() {
        Logger.v("T", "v");
        Logger.d("T", "d");
        Logger.i("T", "i");
        Logger.w("T", "w");
        Logger.e("T", "e");
        for (int i = 0; i < 5; i++) {
            assertEquals(Log.VERBOSE + i, ShadowLog.getLogsForTag("T").get(i).type);
        }
    }
}
