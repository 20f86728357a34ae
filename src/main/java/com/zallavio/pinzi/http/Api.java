/*
 * Static client that turns each server endpoint into a method returning a cold Flowable of a
 * parsed BaseDto. Most methods feed one of two helpers: post serializes a body object to JSON with
 * fastjson, and get turns key/value pairs into a query map. Both send through one lazily built
 * Retrofit Service and parse the raw response text with a TypeReference that carries the full
 * generic type. photoImg alone builds a multipart body and calls the Service directly. The Service
 * is cached against baseUrl and dropped by setBaseUrl, so a request uses the address that is
 * current when its method is called.
 */
package com.zallavio.pinzi.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zallavio.pinzi.BuildConfig;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.ActivityProductDto;
import com.zallavio.pinzi.common.dto.FriendCircleListDetailDto;
import com.zallavio.pinzi.common.dto.ActivityDto;
import com.zallavio.pinzi.common.dto.BuyerCenterGoodsDto;
import com.zallavio.pinzi.common.dto.GoodsTypeDto;
import com.zallavio.pinzi.common.dto.InformationtDto;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.common.dto.MsgDto;
import com.zallavio.pinzi.common.dto.PersonalDto;
import com.zallavio.pinzi.common.dto.SeckillDto;
import com.zallavio.pinzi.common.dto.StartPageDto;
import com.zallavio.pinzi.common.AccountingBean;
import com.zallavio.pinzi.common.AccountingDto;
import com.zallavio.pinzi.common.dto.MonthReportDto;
import com.zallavio.pinzi.common.dto.OrderTrackDto;
import com.zallavio.pinzi.common.dto.ScoreRuleDto;
import com.zallavio.pinzi.common.dto.StoreDisplayBean;
import com.zallavio.pinzi.common.dto.StoreDisplayDto;
import com.zallavio.pinzi.common.dto.WeeksClockInfoDto;
import com.zallavio.pinzi.common.dto.visirecord.DayReportDto;
import com.zallavio.pinzi.common.dto.visirecord.FriendCirclesDto;
import com.zallavio.pinzi.common.dto.visirecord.IncomeBean;
import com.zallavio.pinzi.common.dto.visirecord.MyStatisticsRecordDto;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerBean;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerDto;
import com.zallavio.pinzi.common.dto.visirecord.ProductOpenBean;
import com.zallavio.pinzi.common.dto.visirecord.ProductOpenDto;
import com.zallavio.pinzi.common.dto.visirecord.SaleShopDto;
import com.zallavio.pinzi.common.dto.visirecord.StoreOrWholesalerListDto;
import com.zallavio.pinzi.common.dto.visirecord.TaskBean;
import com.zallavio.pinzi.common.dto.visirecord.TaskDetailDto;
import com.zallavio.pinzi.common.dto.visirecord.VisirecordBean;
import com.zallavio.pinzi.common.dto.visirecord.VisirecordDetailDto;
import com.zallavio.pinzi.common.vo.visit.DayCommentReportVo;
import com.zallavio.pinzi.common.vo.visit.DayReportVo;
import com.zallavio.pinzi.common.vo.visit.MonthReportVo;
import com.zallavio.pinzi.common.vo.visit.OrderManagerVo;
import com.zallavio.pinzi.common.vo.visit.ProductOpenVo;
import com.zallavio.pinzi.common.vo.visit.SaleShopVo;
import com.zallavio.pinzi.common.vo.visit.SignInLogVo;
import com.zallavio.pinzi.common.vo.visit.TaskVo;
import com.zallavio.pinzi.common.vo.visit.VisiteRecordVo;
import com.zallavio.pinzi.common.vo.visit.WeekCommentReportVo;
import com.zallavio.pinzi.common.dto.GoodsDetailDto;
import com.zallavio.pinzi.common.dto.UserProtocolDto;
import com.zallavio.pinzi.common.dto.live.AnchorGiftDto;
import com.zallavio.pinzi.common.dto.live.AnchorGiftListDto;
import com.zallavio.pinzi.common.dto.live.AnchorGoodsListDto;
import com.zallavio.pinzi.common.dto.live.AuditDto;
import com.zallavio.pinzi.common.dto.live.CoinInfo;
import com.zallavio.pinzi.common.dto.live.CollectLiveDto;
import com.zallavio.pinzi.common.dto.live.FocusLiveDto;
import com.zallavio.pinzi.common.dto.live.GiftDto;
import com.zallavio.pinzi.common.dto.live.LiveClassifyDto;
import com.zallavio.pinzi.common.dto.live.LiveDto;
import com.zallavio.pinzi.common.dto.live.LiveGoodsDto;
import com.zallavio.pinzi.common.dto.live.PocketDto;
import com.zallavio.pinzi.common.dto.live.RobRedPackageDto;
import com.zallavio.pinzi.common.dto.live.StartLiveDto;
import com.zallavio.pinzi.common.dto.live.WithdrawInfoDto;
import com.zallavio.pinzi.common.vo.GiveLiveGiftVo;
import com.zallavio.pinzi.common.vo.UserProtocolVo;
import com.zallavio.pinzi.common.vo.live.AddHeartCoinVo;
import com.zallavio.pinzi.common.vo.live.FinishLiveVo;
import com.zallavio.pinzi.common.vo.live.FocusLiveVo;
import com.zallavio.pinzi.common.vo.live.FollowSeeUserVo;
import com.zallavio.pinzi.common.vo.live.FollowUserVo;
import com.zallavio.pinzi.common.vo.live.FriendsImgVo;
import com.zallavio.pinzi.common.vo.live.LiveCollectVo;
import com.zallavio.pinzi.common.vo.live.LiveDetailVo;
import com.zallavio.pinzi.common.vo.live.LiveGoodVo;
import com.zallavio.pinzi.common.vo.live.LiveUpdateGoodVo;
import com.zallavio.pinzi.common.vo.live.LiveVo;
import com.zallavio.pinzi.common.vo.live.OffeGoodVo;
import com.zallavio.pinzi.common.vo.live.PacketVo;
import com.zallavio.pinzi.common.vo.live.RobRedPackageVo;
import com.zallavio.pinzi.common.vo.live.SendRedPackageVo;
import com.zallavio.pinzi.common.vo.live.SowingStartedLiveVo;
import com.zallavio.pinzi.common.vo.live.StartLiveVo;
import com.zallavio.pinzi.common.vo.live.SubmitAuditVo;
import com.zallavio.pinzi.common.vo.live.UpdatePopularityVo;
import com.zallavio.pinzi.common.vo.live.UserBackgroundVo;
import com.zallavio.pinzi.common.vo.live.UserOutLiveVo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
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
    /*服务端地址，默认BuildConfig.base_url；web socket地址随它*/
    private static String baseUrl = BuildConfig.base_url;
    private static Service service;

    interface Service {
        @POST
        Flowable<ResponseBody> post(@Url String path, @Body RequestBody body);

        @GET
        Flowable<ResponseBody> get(@Url String path, @QueryMap Map<String, String> query);
    }

    /**
     * Private, so callers use only the static methods.
     */
    private Api() {
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /**
     * Changes the address for later requests only. The cached Service is discarded and rebuilt on
     * the next call, while Flowables already created keep the Service they captured. Retrofit
     * rejects a base URL whose path does not end in "/", and that error surfaces on the next
     * rebuild rather than here.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        service = null;
    }

    /*web socket 的 host:port，与服务端同址*/
    public static String webSocketHost() {
        // HttpUrl.get throws IllegalArgumentException on a malformed address. port() falls back to
        // the scheme default, so an https address without a port yields "host:443" and an http one
        // "host:80".
        HttpUrl url = HttpUrl.get(baseUrl);
        return url.host() + ":" + url.port();
    }

    /**
     * Built under the class lock that setBaseUrl also takes, so a reset and a rebuild cannot
     * interleave. RxJava2CallAdapterFactory.create() makes synchronous calls, so each request runs
     * on whatever thread subscribes, and callers must subscribe off the Android main thread.
     */
    private static synchronized Service service() {
        if (service == null) {
            service = new Retrofit.Builder().baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Service.class);
        }
        return service;
    }

    /**
     * Each caller passes an anonymous TypeReference subclass that keeps the full generic type,
     * e.g. BaseDto<List<LiveDto>>. This is what lets fastjson build the nested list elements as
     * LiveDto.
     */
    static <T> Flowable<T> post(String path, Object body, TypeReference<T> type) {
        // A null body becomes "{}" rather than "null". fastjson leaves out null-valued properties
        // and map entries by default, so an unset field is absent from the JSON instead of being
        // sent as null.
        RequestBody requestBody = RequestBody.create(JSON_TYPE, body == null ? "{}" : JSON.toJSONString(body));
        // Nothing is sent until subscription, and each new subscriber sends the request again.
        // r.string() reads the whole body once; an IOException from it or a fastjson parse failure
        // travels down as onError, since map may throw.
        return service().post(path, requestBody).map(r -> JSON.parseObject(r.string(), type));
    }

    /*keyValues：键、值依次排列，值为null的不发*/
    static <T> Flowable<T> get(String path, TypeReference<T> type, Object... keyValues) {
        Map<String, String> query = new HashMap<>();
        // Walks the arguments in pairs: i is a key and i + 1 its value. With ("a", 1, "b", null,
        // "c") the map is {a=1}: b is skipped for its null value, and the unpaired trailing "c" is
        // ignored because of the i + 1 < length bound.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Skipping nulls matters because String.valueOf(null) would otherwise send the literal
            // text "null".
            if (keyValues[i + 1] != null) {
                // String.valueOf turns primitives into text, so pageNo 2 becomes "2". A repeated
                // key keeps its last value, since HashMap.put overwrites.
                query.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        // With no pairs the map is empty and the URL carries no query string, as for
        // getUserScoreRule.
        return service().get(path, query).map(r -> JSON.parseObject(r.string(), type));
    }

    // ---- 登录 ----

    public static Flowable<BaseDto<LoginDto>> login(String phone, String password) {
        // Credentials go in a JSON body through post rather than in the query, so they are absent
        // from the URL. A null phone or password is dropped from the JSON.
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("password", password);
        return post("user/login", body, new TypeReference<BaseDto<LoginDto>>() {});
    }

    // ---- 首页 ----

    public static Flowable<BaseDto<List<StartPageDto>>> StartPage(Integer state, String groupId, String province, String city, String area) {
        // state is a boxed Integer, so passing null drops it from the query, along with any null
        // location strings.
        return get("home/StartPage", new TypeReference<BaseDto<List<StartPageDto>>>() {}, "state", state, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    /**
     * The one id pair is the whole query; a null id leaves the request with no parameters.
     */
    public static Flowable<BaseDto<String>> ClickByPageId(String id) {
        return get("home/ClickByPageId", new TypeReference<BaseDto<String>>() {}, "id", id);
    }

    /**
     * Primitive paging arguments are always in the query; only the String location arguments can
     * be left out by passing null.
     */
    public static Flowable<BaseDto<SeckillDto>> SeckillPrefecture(int pageNo, int pageSize, String groupId, String province, String city, String area) {
        return get("home/SeckillPrefecture", new TypeReference<BaseDto<SeckillDto>>() {}, "pageNo", pageNo, "pageSize", pageSize, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<List<MainRecommendDto>>> Recommend(int type, String groupId, String province, String city, String area, int pageNo, int pageSize, int queryType) {
        // Eight parameters map to eight pairs in the same order. Keep the argument count even,
        // since an odd count silently drops the last key.
        return get("home/Recommend", new TypeReference<BaseDto<List<MainRecommendDto>>>() {}, "type", type, "groupId", groupId, "province", province, "city", city, "area", area, "pageNo", pageNo, "pageSize", pageSize, "queryType", queryType);
    }

    public static Flowable<BaseDto<List<MainRecommendDto>>> RecommendNews(int pageNo, int pageSize) {
        // Only paging is sent, with none of the location filters Recommend takes.
        return get("home/RecommendNews", new TypeReference<BaseDto<List<MainRecommendDto>>>() {}, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Flowable<BaseDto<List<MainRecommendDto>>> ReturnCommission(int pageNo, int pageSize) {
        return get("home/ReturnCommission", new TypeReference<BaseDto<List<MainRecommendDto>>>() {}, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Flowable<BaseDto<MainRecommendDto>> GoodsDetail(String goodsId, String classes, String groupId, String province, String city, String area) {
        // classes is a String pair like the rest, so all six arguments are nullable and dropped
        // when null.
        return get("home/GoodsDetail", new TypeReference<BaseDto<MainRecommendDto>>() {}, "goodsId", goodsId, "classes", classes, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<List<BuyerCenterGoodsDto>>> SearchGoods(String content, String groupId, String province, String city, String area) {
        return get("home/SearchGoods", new TypeReference<BaseDto<List<BuyerCenterGoodsDto>>>() {}, "content", content, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<List<MsgDto>>> SystemInformation(String userId, int pageNo, int pageSize, int type) {
        // userId can be null and is then dropped, but pageNo, pageSize and type are ints and
        // always sent.
        return get("home/SystemInformation", new TypeReference<BaseDto<List<MsgDto>>>() {}, "userId", userId, "pageNo", pageNo, "pageSize", pageSize, "type", type);
    }

    /*type 1：全部标为已读；2：未读数量*/
    public static Flowable<BaseDto<Integer>> MessageRead(int type, String userId) {
        return get("home/MessageRead", new TypeReference<BaseDto<Integer>>() {}, "type", type, "userId", userId);
    }

    /**
     * userType and entrance are strings while state is an int, so a null userType or entrance
     * drops that filter but state is always sent.
     */
    public static Flowable<BaseDto<List<ActivityDto>>> getActivityList(String userType, int state, int pageNo, int pageSize, String groupId, String entrance) {
        return get("home/getActivityList", new TypeReference<BaseDto<List<ActivityDto>>>() {}, "userType", userType, "state", state, "pageNo", pageNo, "pageSize", pageSize, "groupId", groupId, "entrance", entrance);
    }

    public static Flowable<BaseDto<ActivityDto>> getActivityDetail(String id) {
        // Detail lookups send a single id pair.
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
        // Nine arguments become nine query pairs. Ints such as loginType are always present, and
        // each null String (goodsTypeId, entrance, location) is simply not sent.
        return get("mall/getBuyerCenterGoods", new TypeReference<BaseDto<List<BuyerCenterGoodsDto>>>() {}, "pageNo", pageNo, "pageSize", pageSize, "loginType", loginType,
                "goodsTypeId", goodsTypeId, "entrance", entrance, "groupId", groupId, "province", province, "city", city, "area", area);
    }

    public static Flowable<BaseDto<String>> ClockIn(String userId) {
        // A GET with only userId in the query.
        return get("mall/ClockIn", new TypeReference<BaseDto<String>>() {}, "userId", userId);
    }

    public static Flowable<BaseDto<PersonalDto>> queryMyInfo(String userId) {
        return get("my/queryMyInfo", new TypeReference<BaseDto<PersonalDto>>() {}, "userId", userId);
    }

    // ---- 朋友圈 ----

    public static Flowable<BaseDto<List<FriendCircleListDetailDto>>> singleFriendCircle(String id, String uId) {
        // Reads go through get with uId as a query pair, while the friend/ writes below post JSON
        // bodies.
        return get("friend/singleFriendCircle", new TypeReference<BaseDto<List<FriendCircleListDetailDto>>>() {}, "id", id, "uId", uId);
    }

    public static Flowable<BaseDto<String>> friendCircleLike(String friendCircleId, String uId) {
        // Friend-circle writes build their body with fastjson's JSONObject.fluentPut chain, which
        // returns the same object for the next put. They are sent through post, so a null argument
        // becomes a missing key.
        return post("friend/friendCircleLike", new JSONObject().fluentPut("friendCircleId", friendCircleId).fluentPut("uId", uId), new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> friendCircleCancelLike(String id) {
        // Unlike friendCircleLike, only id is posted, with no uId.
        return post("friend/friendCircleCancelLike", new JSONObject().fluentPut("id", id), new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> friendCircleComment(String uId, String content, String friendCircleId) {
        return post("friend/friendCircleComment", new JSONObject().fluentPut("uId", uId).fluentPut("content", content).fluentPut("friendCircleId", friendCircleId), new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> friendCircleCommentDelete(String id) {
        return post("friend/friendCircleCommentDelete", new JSONObject().fluentPut("id", id), new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> commentReplyAdd(String uId, String content, String friendCircleId, String parentId) {
        // Same keys as friendCircleComment plus parentId. A null parentId is dropped from the
        // body, leaving the other three keys.
        return post("friend/commentReplyAdd", new JSONObject().fluentPut("uId", uId).fluentPut("content", content).fluentPut("friendCircleId", friendCircleId).fluentPut("parentId", parentId), new TypeReference<BaseDto<String>>() {});
    }

    /*广场：公开的朋友圈，search为空时不筛选*/
    public static Flowable<BaseDto<List<FriendCirclesDto>>> getFriendCircles(String uId, String search) {
        return get("friend/getFriendCircles", new TypeReference<BaseDto<List<FriendCirclesDto>>>() {}, "uId", uId, "search", search);
    }

    /*个人中心：自己的朋友圈，isOpen为null时全部*/
    public static Flowable<BaseDto<List<ActivityProductDto>>> getMyFriendCircles(String uId, String isOpen) {
        // get omits a null value, which is how a null isOpen ends up absent from the query.
        return get("friend/getMyFriendCircles", new TypeReference<BaseDto<List<ActivityProductDto>>>() {}, "uId", uId, "isOpen", isOpen);
    }

    public static Flowable<BaseDto<String>> addFriendCircle(String id, String uId, String content, String imgUrl, String video, String isOpen) {
        // Six keys are put in one chain; any left null, such as id, is omitted from the JSON by
        // fastjson rather than sent empty.
        return post("friend/addFriendCircle", new JSONObject().fluentPut("id", id).fluentPut("uId", uId).fluentPut("content", content).fluentPut("imgUrl", imgUrl).fluentPut("video", video).fluentPut("isOpen", isOpen), new TypeReference<BaseDto<String>>() {});
    }

    // ---- 业务员拜访、任务、签到 ----

    /*上传图片（multipart：type 与 files）；data 为图片地址，多张以逗号分隔*/
    public static Flowable<BaseDto<String>> photoImg(int type, List<File> files) {
        // The body is multipart rather than JSON, so this bypasses post and hands its own body to
        // Service.post. type travels as a text form part.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type));
        // Each file adds another part under the same name "files". An empty list sends only the
        // type part, and a null list throws NullPointerException here before any request exists.
        for (File file : files) {
            // RequestBody.create with a File reads the file only when the request is written, so a
            // missing or unreadable file shows up as an IOException in onError at send time.
            body.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The response is parsed the same way as in post, but inline because the request body here
        // is not JSON.
        return service().post("user/photoImg", body.build())
                .map(r -> JSON.parseObject(r.string(), new TypeReference<BaseDto<String>>() {}));
    }

    public static Flowable<BaseDto<String>> addSignInLog(SignInLogVo param) {
        // The VO is posted as-is; post sends a null param as "{}".
        return post("sales/addSignInLog", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<VisirecordBean>> signInLogs(VisiteRecordVo param) {
        // Shares its body type with signInDetails, and through OrderManagerVo with orderList.
        return post("sales/signInLogs", param, new TypeReference<BaseDto<VisirecordBean>>() {});
    }

    public static Flowable<BaseDto<VisirecordDetailDto>> signInDetails(VisiteRecordVo param) {
        return post("sales/signInDetails", param, new TypeReference<BaseDto<VisirecordDetailDto>>() {});
    }

    public static Flowable<BaseDto<TaskBean>> taskList(TaskVo param) {
        // taskList, taskDetails and commitTask all post a TaskVo, so one instance can be reused
        // across them. Every non-null field is serialized whichever endpoint it goes to, and
        // TaskVo's int fields are always sent.
        return post("sales/taskList", param, new TypeReference<BaseDto<TaskBean>>() {});
    }

    public static Flowable<BaseDto<TaskDetailDto>> taskDetails(TaskVo param) {
        return post("sales/taskDetails", param, new TypeReference<BaseDto<TaskDetailDto>>() {});
    }

    public static Flowable<BaseDto<String>> commitTask(TaskVo param) {
        return post("sales/commitTask", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<List<SaleShopDto>>> positioningNearSignInfo(SaleShopVo param) {
        // Both store searches post a SaleShopVo and return a List directly rather than a Bean
        // type.
        return post("sales/positioningNearSignInfo", param, new TypeReference<BaseDto<List<SaleShopDto>>>() {});
    }

    public static Flowable<BaseDto<List<SaleShopDto>>> signInInfoByStoreName(SaleShopVo param) {
        return post("sales/signInInfoByStoreName", param, new TypeReference<BaseDto<List<SaleShopDto>>>() {});
    }

    public static Flowable<BaseDto<List<StoreOrWholesalerListDto>>> storeOrWholesalerList(String type, String content, String startNum, String pageSize, String province, String city, String area) {
        // Unlike the other paged calls, startNum and pageSize are Strings here, so numbers must be
        // passed as text, e.g. "0" and "20". A null value drops them from the query.
        return get("sales/storeOrWholesalerList", new TypeReference<BaseDto<List<StoreOrWholesalerListDto>>>() {}, "type", type, "content", content, "startNum", startNum, "pageSize", pageSize, "province", province, "city", city, "area", area);
    }

    /*以下为其他页面经 SaleViewModel 发出的请求：朋友圈、签到周历、分数倍率*/

    public static Flowable<BaseDto<String>> focusFriendCircle(String uId, String friendId) {
        // Sent as uId and friendId query pairs rather than as a JSON body like the friend/ write
        // calls.
        return get("sales/focusFriendCircle", new TypeReference<BaseDto<String>>() {}, "uId", uId, "friendId", friendId);
    }

    public static Flowable<BaseDto<List<FriendCirclesDto>>> getFocusFriendCircles(String uId) {
        // Only uId is sent; a null uId leaves an empty query.
        return get("sales/getFocusFriendCircles", new TypeReference<BaseDto<List<FriendCirclesDto>>>() {}, "uId", uId);
    }

    public static Flowable<BaseDto<WeeksClockInfoDto>> weeksClockInfo(String uId) {
        return get("sales/weeksClockInfo", new TypeReference<BaseDto<WeeksClockInfoDto>>() {}, "uId", uId);
    }

    public static Flowable<BaseDto<ScoreRuleDto>> getUserScoreRule() {
        // No arguments, so the query is empty.
        return get("sales/getUserScoreRule", new TypeReference<BaseDto<ScoreRuleDto>>() {});
    }

    // ---- 业务员报表与记录 ----

    public static Flowable<BaseDto<String>> addDaily(DayReportVo param) {
        return post("sales/addDaily", param, new TypeReference<BaseDto<String>>() {});
    }

    /**
     * addWeekly posts a MonthReportVo, while weeklyInfo below queries with DayReportVo, the same
     * type dailyInfo uses.
     */
    public static Flowable<BaseDto<String>> addWeekly(MonthReportVo param) {
        return post("sales/addWeekly", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<List<DayReportDto>>> dailyInfo(DayReportVo param) {
        return post("sales/dailyInfo", param, new TypeReference<BaseDto<List<DayReportDto>>>() {});
    }

    public static Flowable<BaseDto<List<MonthReportDto>>> weeklyInfo(DayReportVo param) {
        // Shares the DayReportVo body with dailyInfo; only the path and the MonthReportDto element
        // type differ.
        return post("sales/weeklyInfo", param, new TypeReference<BaseDto<List<MonthReportDto>>>() {});
    }

    public static Flowable<BaseDto<String>> dailyReport(DayCommentReportVo param) {
        return post("sales/dailyReport", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> weeklyReport(WeekCommentReportVo param) {
        return post("sales/weeklyReport", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<ProductOpenBean>> getStoreGoods(ProductOpenVo param) {
        // getStoreGoods, getStoreResource and getFinancialDisplay all query with ProductOpenVo,
        // whose int pageNo and pageSize are always sent. Each add/edit pair below instead posts
        // the matching record type itself.
        return post("sales/getStoreGoods", param, new TypeReference<BaseDto<ProductOpenBean>>() {});
    }

    public static Flowable<BaseDto<String>> addStoreGoods(ProductOpenDto param) {
        // add and edit post the same ProductOpenDto type to different paths, so the path alone
        // selects the operation.
        return post("sales/addStoreGoods", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> editStoreGoods(ProductOpenDto param) {
        return post("sales/editStoreGoods", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> addStoreResource(StoreDisplayDto param) {
        return post("sales/addStoreResource", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> editStoreResource(StoreDisplayDto param) {
        // Resource records are posted as a StoreDisplayDto and listed as a StoreDisplayBean.
        return post("sales/editStoreResource", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<StoreDisplayBean>> getStoreResource(ProductOpenVo param) {
        return post("sales/getStoreResource", param, new TypeReference<BaseDto<StoreDisplayBean>>() {});
    }

    public static Flowable<BaseDto<String>> addFinancialDisplay(AccountingDto param) {
        return post("sales/addFinancialDisplay", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> editFinancialDisplay(AccountingDto param) {
        // Financial records follow the same add/edit/get pattern with AccountingDto and
        // AccountingBean.
        return post("sales/editFinancialDisplay", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<AccountingBean>> getFinancialDisplay(ProductOpenVo param) {
        return post("sales/getFinancialDisplay", param, new TypeReference<BaseDto<AccountingBean>>() {});
    }

    public static Flowable<BaseDto<String>> addOrder(OrderManagerDto param) {
        // Same add/update pairing with OrderManagerDto; getOrderDetail returns that type for an
        // orderId.
        return post("sales/addOrder", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> updateOrder(OrderManagerDto param) {
        return post("sales/updateOrder", param, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<OrderManagerBean>> orderList(OrderManagerVo param) {
        // The body is an OrderManagerVo, which inherits every VisiteRecordVo field.
        return post("sales/orderList", param, new TypeReference<BaseDto<OrderManagerBean>>() {});
    }

    public static Flowable<BaseDto<IncomeBean>> rewardList(String salesmanId, Integer startNum, Integer pageSize) {
        // startNum and pageSize are boxed, so null leaves them out of the query instead of sending
        // "null".
        return get("sales/rewardList", new TypeReference<BaseDto<IncomeBean>>() {}, "salesmanId", salesmanId, "startNum", startNum, "pageSize", pageSize);
    }

    public static Flowable<BaseDto<List<MyStatisticsRecordDto>>> getMyStatisticsRecord(String uId) {
        return get("sales/getMyStatisticsRecord", new TypeReference<BaseDto<List<MyStatisticsRecordDto>>>() {}, "uId", uId);
    }

    public static Flowable<BaseDto<OrderManagerDto>> getOrderDetail(String orderId) {
        return get("sales/getOrderDetail", new TypeReference<BaseDto<OrderManagerDto>>() {}, "orderId", orderId);
    }

    public static Flowable<BaseDto<OrderTrackDto>> getOrderOfLogistics(String orderNum) {
        // Looked up by the orderNum text, not by the orderId that getOrderDetail uses.
        return get("sales/getOrderOfLogistics", new TypeReference<BaseDto<OrderTrackDto>>() {}, "orderNum", orderNum);
    }

    // ---- 直播列表、商品、礼物、心币 ----

    public static Flowable<BaseDto<String>> payCurrency(AddHeartCoinVo vo) {
        // payCurrency and userWithdraw both post an AddHeartCoinVo, and only the path tells them
        // apart.
        return post("live/payCurrency", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> updateCircleFriendsImg(FriendsImgVo vo) {
        return post("live/updateCircleFriendsImg", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> updateUserBackground(UserBackgroundVo vo) {
        return post("live/updateUserBackground", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> anchorSubmitAudit(SubmitAuditVo vo) {
        // Submission posts a SubmitAuditVo; getAnchorSubmitAudit reads it back with a LiveVo and
        // parses an AuditDto.
        return post("live/anchorSubmitAudit", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<List<LiveDto>>> getLiveHistory(LiveVo vo) {
        // The three live lists take the same LiveVo and differ only by path.
        return post("live/getLiveHistory", vo, new TypeReference<BaseDto<List<LiveDto>>>() {});
    }

    public static Flowable<BaseDto<List<LiveDto>>> getRecommendLiveList(LiveVo vo) {
        return post("live/getRecommendLiveList", vo, new TypeReference<BaseDto<List<LiveDto>>>() {});
    }

    public static Flowable<BaseDto<List<LiveDto>>> getLiveList(LiveVo vo) {
        return post("live/getLiveList", vo, new TypeReference<BaseDto<List<LiveDto>>>() {});
    }

    public static Flowable<BaseDto<List<FocusLiveDto>>> getUserFocus(FocusLiveVo vo) {
        return post("live/getUserFocus", vo, new TypeReference<BaseDto<List<FocusLiveDto>>>() {});
    }

    public static Flowable<BaseDto<List<LiveClassifyDto>>> getLiveClassify() {
        // GET with no query pairs, as are getLiveGiftList and getCurrencyComboInfo.
        return get("live/getLiveClassify", new TypeReference<BaseDto<List<LiveClassifyDto>>>() {});
    }

    public static Flowable<BaseDto<StartLiveDto>> getLiveInfo(LiveDetailVo vo) {
        // getLiveInfo, startLive and sowingStarted all parse into StartLiveDto, though each posts
        // a different VO type.
        return post("live/getLiveInfo", vo, new TypeReference<BaseDto<StartLiveDto>>() {});
    }

    public static Flowable<BaseDto<String>> followUser(FollowUserVo vo) {
        return post("live/followUser", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> finishLive(FinishLiveVo vo) {
        return post("live/finishLive", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> userOutLive(UserOutLiveVo vo) {
        // UserOutLiveVo adds nothing to LiveDetailVo, so this body carries the same fields as
        // getLiveInfo's.
        return post("live/userOutLive", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<StartLiveDto>> startLive(StartLiveVo vo) {
        return post("live/startLive", vo, new TypeReference<BaseDto<StartLiveDto>>() {});
    }

    public static Flowable<BaseDto<StartLiveDto>> sowingStarted(SowingStartedLiveVo vo) {
        return post("live/sowingStarted", vo, new TypeReference<BaseDto<StartLiveDto>>() {});
    }

    public static Flowable<BaseDto<String>> updatePopularity(UpdatePopularityVo vo) {
        return post("live/updatePopularity", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<AuditDto>> getAnchorSubmitAudit(LiveVo vo) {
        // One LiveVo type serves many anchor calls here, from audit status to starting and
        // finishing; fastjson writes all its non-null fields each time.
        return post("live/getAnchorSubmitAudit", vo, new TypeReference<BaseDto<AuditDto>>() {});
    }

    public static Flowable<BaseDto<List<AnchorGoodsListDto>>> getAnchorGoodsList(LiveVo vo) {
        return post("live/getAnchorGoodsList", vo, new TypeReference<BaseDto<List<AnchorGoodsListDto>>>() {});
    }

    public static Flowable<BaseDto<String>> startMakeLive(LiveVo vo) {
        return post("live/startMakeLive", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> finishMakeLive(LiveVo vo) {
        return post("live/finishMakeLive", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<List<AnchorGiftListDto>>> getAnchorGiftList(LiveVo vo) {
        return post("live/getAnchorGiftList", vo, new TypeReference<BaseDto<List<AnchorGiftListDto>>>() {});
    }

    public static Flowable<BaseDto<List<AnchorGiftDto>>> getAnchorGift(LiveVo vo) {
        return post("live/getAnchorGift", vo, new TypeReference<BaseDto<List<AnchorGiftDto>>>() {});
    }

    public static Flowable<BaseDto<List<GiftDto>>> getLiveGiftList() {
        return get("live/getLiveGiftList", new TypeReference<BaseDto<List<GiftDto>>>() {});
    }

    public static Flowable<BaseDto<String>> giveLiveGift(GiveLiveGiftVo vo) {
        // Gift sending posts a GiveLiveGiftVo from the common vo package rather than the live one.
        return post("live/giveLiveGift", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<List<CollectLiveDto>>> getLiveCollectList(LiveVo vo) {
        return post("live/getLiveCollectList", vo, new TypeReference<BaseDto<List<CollectLiveDto>>>() {});
    }

    public static Flowable<BaseDto<String>> liveCollect(LiveCollectVo vo) {
        // liveCollect writes with LiveCollectVo, while getLiveCollectList above reads with LiveVo.
        return post("live/liveCollect", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<GoodsDetailDto>> getGoodsDetailLive(LiveGoodVo vo) {
        return post("live/getGoodsDetailLive", vo, new TypeReference<BaseDto<GoodsDetailDto>>() {});
    }

    public static Flowable<BaseDto<WithdrawInfoDto>> getUserWithdrawInfo(LiveGoodVo vo) {
        // Withdraw info is queried with a LiveGoodVo, the type also used for getGoodsDetailLive.
        return post("live/getUserWithdrawInfo", vo, new TypeReference<BaseDto<WithdrawInfoDto>>() {});
    }

    public static Flowable<BaseDto<String>> userWithdraw(AddHeartCoinVo vo) {
        return post("live/userWithdraw", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<CoinInfo>> getCurrencyComboInfo() {
        return get("live/getCurrencyComboInfo", new TypeReference<BaseDto<CoinInfo>>() {});
    }

    public static Flowable<BaseDto<UserProtocolDto>> UserProtocol(UserProtocolVo vo) {
        return post("live/UserProtocol", vo, new TypeReference<BaseDto<UserProtocolDto>>() {});
    }

    public static Flowable<BaseDto<List<LiveGoodsDto>>> getLiveGoods(LiveVo vo) {
        return post("live/getLiveGoods", vo, new TypeReference<BaseDto<List<LiveGoodsDto>>>() {});
    }

    public static Flowable<BaseDto> updateLiveGoods(LiveUpdateGoodVo vo) {
        // The raw BaseDto TypeReference passes no type argument to fastjson, so the data is left
        // untyped for the caller. offShelves and sendRedPackage work the same way.
        return post("live/updateLiveGoods", vo, new TypeReference<BaseDto>() {});
    }

    public static Flowable<BaseDto> offShelves(OffeGoodVo vo) {
        return post("live/offShelves", vo, new TypeReference<BaseDto>() {});
    }

    public static Flowable<BaseDto> sendRedPackage(SendRedPackageVo vo) {
        return post("live/sendRedPackage", vo, new TypeReference<BaseDto>() {});
    }

    public static Flowable<BaseDto<List<PocketDto>>> getRedPackages(PacketVo vo) {
        // getRedPackages lists with a PacketVo, while robRedPackage below posts a RobRedPackageVo
        // and gets a typed result, unlike the untyped sendRedPackage.
        return post("live/getRedPackages", vo, new TypeReference<BaseDto<List<PocketDto>>>() {});
    }

    public static Flowable<BaseDto<RobRedPackageDto>> robRedPackage(RobRedPackageVo vo) {
        return post("live/robRedPackage", vo, new TypeReference<BaseDto<RobRedPackageDto>>() {});
    }

    public static Flowable<BaseDto<String>> isFollowUser(FollowSeeUserVo vo) {
        return post("live/isFollowUser", vo, new TypeReference<BaseDto<String>>() {});
    }

    public static Flowable<BaseDto<String>> getUserWxCode(String uId) {
        // uId goes in the query; a null uId is dropped and the request goes out with no
        // parameters.
        return get("live/getUserWxCode", new TypeReference<BaseDto<String>>() {}, "uId", uId);
    }

    // ---- 直播间 ----

}
