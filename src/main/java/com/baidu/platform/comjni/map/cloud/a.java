/*
 * Builds signed request URLs for three kinds of cloud query, sends each with an asynchronous HTTP
 * client and hands the response to the registered listener. The public a, b and c methods first
 * set the shared kind and withToken fields. buildUrl then reads both fields, and send captures
 * kind in a new b callback, so this order is required and the fields are overwritten by the next
 * request. The b callback stores the raw body, moves to the main thread through handler when
 * needed, and calls deliver or fail. Listener access goes through listenerLock.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends cloud search requests and delivers each response to the listener callback chosen by the
 * kind of its own request.
 */
public class a implements ICloudCenter{

    private boolean withToken = true;
    /**
     * Never reassigned in this class, so every built URL ends with a sign parameter.
     */
    private boolean signed = true;
    /**
     * Set through a(CloudListener); deliver and fail both call it directly, so it must be
     * registered before the first request.
     */
    private CloudListener listener;
    /**
     * Request kind: 10001 is search, 10002 is detail, 10003 is reverse geocode. Each request's
     * callback keeps the value held when it was sent, and its response is routed by that.
     */
    private int kind;

    private AsyncHttpClient httpClient = null;

    /**
     * Runnables posted here by b run on the UI thread.
     */
    Handler handler;
    /**
     * Written by b.onSuccess with the raw body of the latest successful response, before parsing;
     * this class never reads it.
     */
    String lastResponse;

    /**
     * a(CloudListener) assigns the listener under this lock and every callback holds it, so a
     * listener swap waits for a running callback to return.
     */
    protected final Lock listenerLock = new ReentrantLock();

    public a(){
        httpClient = new AsyncHttpClient();
        // The main looper is named explicitly, so an instance built on a background thread still
        // delivers on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Returns false without sending when buildUrl gave null (empty input or missing token);
     * otherwise it queues a GET and returns true before any response. kind is read now into b, so
     * a later request that changes kind cannot reroute this one.
     */
    private boolean send(String url){

        if(url == null){
            return false;
        }

        httpClient.get(url, new b(this, kind));
        return true;

    }

    /**
     * 构造请求的URL
     *
     * @param url 基本URL
     * @return 检索url
     */
    private String buildUrl(String url) {
        String sendUrl = "";
        // Empty input returns null with no listener call, unlike the missing-token case below.
        if (url == null || url.equals("")) {
            return null;
        }
        //访问网络前check是否设置了token
        String token = HttpClient.getAuthToken();
        if ( token == null ) {
            // 没有设置鉴权失败
            fail(kind, -4);
            return null;
        }

        sendUrl = url;
        // Only the reverse geocode request sets withToken, so only that request carries the token.
        if ( withToken ) {
            sendUrl += "&token=" + AppMD5.encodeUrlParamsValue(token);
        }
        // Phone info goes after the token and before the sign, so the sign covers both.
        sendUrl+= HttpClient.getPhoneInfo();
        if(signed){
            // The digest input is the encoded query of everything built so far: for a base of
            // ...?q=x with a token T, it starts with q=x&token=T, followed by the phone info. Any
            // parameter appended after this line would not be covered.
            sendUrl += "&sign=" + AppMD5.getSignMD5String(Uri.parse(sendUrl).buildUpon().build().getEncodedQuery());
        }
        return sendUrl;
    }

    final boolean isMainThread() {
        // Looper.myLooper() is null on a thread without a looper, which compares false, so such
        // threads count as background.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * A body that is not a JSON object is logged and dropped, and the listener is never called for
     * it. If a result's own parseFromJSON throws, the partly filled result is still delivered with
     * whatever status it holds. Unknown kinds are ignored.
     */
    final void deliver(int kind, String responseString) {
        JSONObject response = null;
        try {
            response = new JSONObject(responseString);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        switch (kind) {
            case 10001: {
                CloudSearchResult cloudSearchResult = new CloudSearchResult();
                try {
                    cloudSearchResult.parseFromJSON(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listenerLock.lock();
                try {
                    listener.onGetSearchResult(cloudSearchResult, cloudSearchResult.status);
                } finally {
                    listenerLock.unlock();
                }
                break;
            }
            case 10002: {
                DetailSearchResult cloudDetailSearchResult = new DetailSearchResult();
                try {
                    cloudDetailSearchResult.parseFromJSON(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listenerLock.lock();
                try {
                    listener.onGetDetailSearchResult(cloudDetailSearchResult, cloudDetailSearchResult.status);
                } finally {
                    listenerLock.unlock();
                }
                break;
            }
            case 10003: {
                CloudRgcResult cloudRgcResult = new CloudRgcResult();
                try {
                    cloudRgcResult.parseFromJSON(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listenerLock.lock();
                try {
                    listener.onGetCloudRgcResult(cloudRgcResult, cloudRgcResult.status);
                } finally {
                    listenerLock.unlock();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Reports a failure as an empty result of the given kind with the given status. Unknown
     * kinds are dropped.
     */
    void fail(int kind, int status) {
        switch (kind) {
            case 10001: {
                CloudSearchResult cloudSearchResult = new CloudSearchResult();
                listenerLock.lock();
                try {
                    // Runs on whichever thread called fail. Unlike the success path through b,
                    // nothing here switches to the main thread.
                    listener.onGetSearchResult(cloudSearchResult, status);
                } finally {
                    listenerLock.unlock();
                }
                break;
            }
            case 10002: {
                DetailSearchResult cloudPoiDetailSearchResult = new DetailSearchResult();
                listenerLock.lock();
                try {
                    listener.onGetDetailSearchResult(cloudPoiDetailSearchResult, status);
                } finally {
                    listenerLock.unlock();
                }
                break;
            }
            case 10003: {
                CloudRgcResult cloudRgcResult = new CloudRgcResult();
                listenerLock.lock();
                try {
                    listener.onGetCloudRgcResult(cloudRgcResult, status);
                } finally {
                    listenerLock.unlock();
                }
                break;
            }
            default:
                break;
        }

    }


    @Override
    public void a(CloudListener listener){
        listenerLock.lock();
        this.listener = listener;
        listenerLock.unlock();
    }

    @Override
    public boolean a(String keyWord){
        // Set kind and withToken before buildUrl, which reads both; search requests leave out the
        // token.
        kind = 10001;
        withToken = false;
        return send(buildUrl(keyWord));
    }
    @Override
    public boolean b(String uids){
        // Same order as the search request, with kind 10002 and no token.
        kind = 10002;
        withToken = false;
        return send(buildUrl(uids));
    }
    @Override
    public boolean c(String keyWord){
        kind = 10003;
        // Set before buildUrl like the others; the token is appended before the sign, so the sign
        // covers it.
        withToken = true;
        return send(buildUrl(keyWord));
    }
}
