package com.zallavio.pinzi.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zallavio.pinzi.BuildConfig;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.ActivityDto;
import com.zallavio.pinzi.common.dto.BuyerCenterGoodsDto;
import com.zallavio.pinzi.common.dto.GoodsTypeDto;
import com.zallavio.pinzi.common.dto.InformationtDto;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.common.dto.MsgDto;
import com.zallavio.pinzi.common.dto.SeckillDto;
import com.zallavio.pinzi.common.dto.StartPageDto;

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

    public static Flowable<BaseDto<List<StartPageDto>>> StartPage(Integer state, String groupId, String province, String city, String area) {
        return get("home/StartPage", new TypeReference<BaseDto<List<StartPageDto>>>() {}, "state", state, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<String>> ClickByPageId(String id) {
        return get("home/ClickByPageId", new TypeReference<BaseDto<String>>() {}, "id", id);
    }

    public static Flowable<BaseDto<SeckillDto>> SeckillPrefecture(int pageNo, int pageSize, String groupId, String province, String city, String area) {
        return get("home/SeckillPrefecture", new TypeReference<BaseDto<SeckillDto>>() {}, "pageNo", pageNo, "pageSize", pageSize, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<List<MainRecommendDto>>> Recommend(int type, String groupId, String province, String city, String area, int pageNo, int pageSize, int queryType) {
        return get("home/Recommend", new TypeReference<BaseDto<List<MainRecommendDto>>>() {}, "type", type, "groupId", groupId, "province", province, "city", city, "area", area, "pageNo", pageNo, "pageSize", pageSize, "queryType", queryType);
    }

    public static Flowable<BaseDto<List<MainRecommendDto>>> RecommendNews(int pageNo, int pageSize) {
        return get("home/RecommendNews", new TypeReference<BaseDto<List<MainRecommendDto>>>() {}, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Flowable<BaseDto<List<MainRecommendDto>>> ReturnCommission(int pageNo, int pageSize) {
        return get("home/ReturnCommission", new TypeReference<BaseDto<List<MainRecommendDto>>>() {}, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Flowable<BaseDto<MainRecommendDto>> GoodsDetail(String goodsId, String classes, String groupId, String province, String city, String area) {
        return get("home/GoodsDetail", new TypeReference<BaseDto<MainRecommendDto>>() {}, "goodsId", goodsId, "classes", classes, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<List<BuyerCenterGoodsDto>>> SearchGoods(String content, String groupId, String province, String city, String area) {
        return get("home/SearchGoods", new TypeReference<BaseDto<List<BuyerCenterGoodsDto>>>() {}, "content", content, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<List<MsgDto>>> SystemInformation(String userId, int pageNo, int pageSize, int type) {
        return get("home/SystemInformation", new TypeReference<BaseDto<List<MsgDto>>>() {}, "userId", userId, "pageNo", pageNo, "pageSize", pageSize, "type", type);
    }

    /*type 1：全部标为已读；2：未读数量*/
    public static Flowable<BaseDto<Integer>> MessageRead(int type, String userId) {
        return get("home/MessageRead", new TypeReference<BaseDto<Integer>>() {}, "type", type, "userId", userId);
    }

    public static Flowable<BaseDto<List<ActivityDto>>> getActivityList(String userType, int state, int pageNo, int pageSize, String groupId, String entrance) {
        return get("home/getActivityList", new TypeReference<BaseDto<List<ActivityDto>>>() {}, "userType", userType, "state", state, "pageNo", pageNo, "pageSize", pageSize, "groupId", groupId, "entrance", entrance);
    }

    public static Flowable<BaseDto<ActivityDto>> getActivityDetail(String id) {
        return get("home/getActivityDetail", new TypeReference<BaseDto<ActivityDto>>() {}, "id", id);
    }

    public static Flowable<BaseDto<List<InformationtDto>>> getInformationList(String infoType, int pageNo, int pageSize, String groupId, String entrance) {
        return get("home/getInformationList", new TypeReference<BaseDto<List<InformationtDto>>>() {}, "infoType", infoType, "pageNo", pageNo, "pageSize", pageSize, "groupId", groupId, "entrance", entrance);
    }

    public static Flowable<BaseDto<InformationtDto>> getInformationDetail(String id) {
        return get("home/getInformationDetail", new TypeReference<BaseDto<InformationtDto>>() {}, "id", id);
    }

    // ---- 分类、商城、签到、我的 ----

    public static Flowable<BaseDto<List<GoodsTypeDto>>> getGoodsType(String groupId) {
        return get("mall/getGoodsType", new TypeReference<BaseDto<List<GoodsTypeDto>>>() {}, "groupId", groupId);
    }

    public static Flowable<BaseDto<List<BuyerCenterGoodsDto>>> getBuyerCenterGoods(int pageNo, int pageSize, int loginType, String goodsTypeId, String entrance,
                                                                                String groupId, String province, String city, String area) {
        return get("mall/getBuyerCenterGoods", new TypeReference<BaseDto<List<BuyerCenterGoodsDto>>>() {}, "pageNo", pageNo, "pageSize", pageSize, "loginType", loginType,
                "goodsTypeId", goodsTypeId, "entrance", entrance, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<String>> ClockIn(String userId) {
        return get("mall/ClockIn", new TypeReference<BaseDto<String>>() {}, "userId", userId);
    }

    // ---- 朋友圈 ----

    // ---- 业务员拜访、任务、签到 ----

    // ---- 业务员报表与记录 ----

    // ---- 直播列表、商品、礼物、心币 ----

    // ---- 直播间 ----

}
