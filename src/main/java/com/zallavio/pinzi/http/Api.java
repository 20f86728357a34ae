package com.zallavio.pinzi.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zallavio.pinzi.BuildConfig;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.LoginDto;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 服务端接口：每个方法对应一个接口，路径为 区域/方法名，参数对象以JSON提交，字符串参数走query
 */
public final class Api {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /*服务端地址，默认BuildConfig.base_url；web socket与h5地址随它*/
    private static String baseUrl = BuildConfig.base_url;
    private static Service service;

    interface Service {
        @POST
        Flowable<ResponseBody> post(@Url String path, @Body RequestBody body);

        @GET
        Flowable<ResponseBody> get(@Url String path, @QueryMap Map<String, String> query);
    }

    private Api() {
    }

    public static String baseUrl() {
        return baseUrl;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        service = null;
    }

    /*web socket 的 host:port，与服务端同址*/
    public static String webSocketHost() {
        HttpUrl url = HttpUrl.get(baseUrl);
        return url.host() + ":" + url.port();
    }

    private static synchronized Service service() {
        if (service == null) {
            service = new Retrofit.Builder().baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Service.class);
        }
        return service;
    }

    static <T> Flowable<T> post(String path, Object body, TypeReference<T> type) {
        RequestBody requestBody = RequestBody.create(JSON_TYPE, body == null ? "{}" : JSON.toJSONString(body));
        return service().post(path, requestBody).map(r -> JSON.parseObject(r.string(), type));
    }

    /*keyValues：键、值依次排列，值为null的不发*/
    static <T> Flowable<T> get(String path, TypeReference<T> type, Object... keyValues) {
        Map<String, String> query = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                query.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return service().get(path, query).map(r -> JSON.parseObject(r.string(), type));
    }

    // ---- 登录 ----

    public static Flowable<BaseDto<LoginDto>> login(String phone, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("password", password);
        return post("user/login", body, new TypeReference<BaseDto<LoginDto>>() {});
    }

    // ---- 首页 ----

    // ---- 分类、商城、签到、我的 ----

    // ---- 朋友圈 ----

    // ---- 业务员拜访、任务、签到 ----

    // ---- 业务员报表与记录 ----

    // ---- 直播列表、商品、礼物、心币 ----

    // ---- 直播间 ----

}
