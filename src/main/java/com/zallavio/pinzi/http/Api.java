package com.zallavio.pinzi.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zallavio.pinzi.BuildConfig;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.ActivityProductDto;
import com.zallavio.pinzi.common.dto.FriendCircleListDetailDto;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.common.dto.visirecord.FriendCirclesDto;

import java.util.HashMap;
import java.util.List;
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

    public static Flowable<BaseDto<List<FriendCircleListDetailDto>>> singleFriendCircle(String id, String uId) {
        return get("friend/singleFriendCircle", new TypeReference<BaseDto<List<FriendCircleListDetailDto>>>() {}, "id", id, "uId", uId);
    }

    public static Flowable<BaseDto<String>> friendCircleLike(String friendCircleId, String uId) {
        return post("friend/friendCircleLike", new JSONObject().fluentPut("friendCircleId", friendCircleId).fluentPut("uId", uId), new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> friendCircleCancelLike(String id) {
        return post("friend/friendCircleCancelLike", new JSONObject().fluentPut("id", id), new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> friendCircleComment(String uId, String content, String friendCircleId) {
        return post("friend/friendCircleComment", new JSONObject().fluentPut("uId", uId).fluentPut("content", content).fluentPut("friendCircleId", friendCircleId), new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> friendCircleCommentDelete(String id) {
        return post("friend/friendCircleCommentDelete", new JSONObject().fluentPut("id", id), new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> commentReplyAdd(String uId, String content, String friendCircleId, String parentId) {
        return post("friend/commentReplyAdd", new JSONObject().fluentPut("uId", uId).fluentPut("content", content).fluentPut("friendCircleId", friendCircleId).fluentPut("parentId", parentId), new TypeReference<BaseDto<String>>() {});
    }

    /*广场：公开的朋友圈，search为空时不筛选*/
    public static Flowable<BaseDto<List<FriendCirclesDto>>> getFriendCircles(String uId, String search) {
        return get("friend/getFriendCircles", new TypeReference<BaseDto<List<FriendCirclesDto>>>() {}, "uId", uId, "search", search);
    }

    /*个人中心：自己的朋友圈，isOpen为null时全部*/
    public static Flowable<BaseDto<List<ActivityProductDto>>> getMyFriendCircles(String uId, String isOpen) {
        return get("friend/getMyFriendCircles", new TypeReference<BaseDto<List<ActivityProductDto>>>() {}, "uId", uId, "isOpen", isOpen);
    }

    public static Flowable<BaseDto<String>> addFriendCircle(String uId, String content, String imgUrl, String video, String isOpen) {
        return post("friend/addFriendCircle", new JSONObject().fluentPut("uId", uId).fluentPut("content", content).fluentPut("imgUrl", imgUrl).fluentPut("video", video).fluentPut("isOpen", isOpen), new TypeReference<BaseDto<String>>() {});
    }

    /*上传文件：files为[{name, data(base64)}]，返回逗号分隔的地址*/
    public static Flowable<BaseDto<String>> photoImg(int type, JSONArray files) {
        return post("user/photoImg", new JSONObject().fluentPut("type", type).fluentPut("files", files), new TypeReference<BaseDto<String>>() {});
    }

    // ---- 业务员拜访、任务、签到 ----

    // ---- 业务员报表与记录 ----

    // ---- 直播列表、商品、礼物、心币 ----

    // ---- 直播间 ----

}
