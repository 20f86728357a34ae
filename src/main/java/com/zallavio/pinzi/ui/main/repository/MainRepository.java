/*
 * Data access for the home, category, message, activity, information and check-in screens, reached
 * only through MainViewModel in the shown code. Each method builds a new request from the Api
 * method of the same name on every call. Nothing is kept here between calls, so MainViewModel
 * stores whichever LiveData it received last.
 */
package com.zallavio.pinzi.ui.main.repository;

import android.arch.lifecycle.LiveData;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.CommonRepository;
import com.zallavio.pinzi.common.dto.ActivityDto;
import com.zallavio.pinzi.common.dto.BuyerCenterGoodsDto;
import com.zallavio.pinzi.common.dto.GoodsTypeDto;
import com.zallavio.pinzi.common.dto.InformationtDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.common.dto.MsgDto;
import com.zallavio.pinzi.common.dto.SeckillDto;
import com.zallavio.pinzi.common.dto.StartPageDto;
import com.zallavio.pinzi.http.Api;

import java.util.List;

/**
 * 首页、分类、签到的接口：参数原样交给Api，结果为request(...).send().get()的LiveData
 */
public class MainRepository extends CommonRepository {

    /**
     * state is a boxed Integer, so a caller may pass null; it goes to Api unchanged.
     */
    public LiveData<BaseDto<List<StartPageDto>>> StartPage(Integer state, String groupId, String province, String city, String area) {
        return request(Api.StartPage(state, groupId, province, city, area)).send().get();
    }

    /**
     * The reply body is a plain string.
     */
    public LiveData<BaseDto<String>> ClickByPageId(String id) {
        return request(Api.ClickByPageId(id)).send().get();
    }

    /**
     * Reached from SecondsKillZoneActivity through MainViewModel with pageNo 1 and pageSize 100;
     * the goods come from the SeckillDto's getTimeKillGoods.
     */
    public LiveData<BaseDto<SeckillDto>> SeckillPrefecture(int pageNo, int pageSize, String groupId, String province, String city, String area) {
        return request(Api.SeckillPrefecture(pageNo, pageSize, groupId, province, city, area)).send().get();
    }

    /**
     * Here the paging arguments come after the region, unlike the other paged methods, and they
     * are passed on in that order.
     */
    public LiveData<BaseDto<List<MainRecommendDto>>> Recommend(int type, String groupId, String province, String city, String area, int pageNo, int pageSize, int queryType) {
        return request(Api.Recommend(type, groupId, province, city, area, pageNo, pageSize, queryType)).send().get();
    }

    public LiveData<BaseDto<List<MainRecommendDto>>> RecommendNews(int pageNo, int pageSize) {
        return request(Api.RecommendNews(pageNo, pageSize)).send().get();
    }

    public LiveData<BaseDto<List<MainRecommendDto>>> ReturnCommission(int pageNo, int pageSize) {
        return request(Api.ReturnCommission(pageNo, pageSize)).send().get();
    }

    /**
     * classes arrives as a string; GoodsDetailActivity converts an int or String extra to one
     * before calling.
     */
    public LiveData<BaseDto<MainRecommendDto>> GoodsDetail(String goodsId, String classes, String groupId, String province, String city, String area) {
        return request(Api.GoodsDetail(goodsId, classes, groupId, province, city, area)).send().get();
    }

    public LiveData<BaseDto<List<BuyerCenterGoodsDto>>> SearchGoods(String content, String groupId, String province, String city, String area) {
        return request(Api.SearchGoods(content, groupId, province, city, area)).send().get();
    }

    /**
     * userId and type go to Api along with the page; MessageRead takes the same type and userId in
     * the opposite order.
     */
    public LiveData<BaseDto<List<MsgDto>>> SystemInformation(String userId, int pageNo, int pageSize, int type) {
        return request(Api.SystemInformation(userId, pageNo, pageSize, type)).send().get();
    }

    public LiveData<BaseDto<Integer>> MessageRead(int type, String userId) {
        return request(Api.MessageRead(type, userId)).send().get();
    }

    /**
     * userType is a String here, while getBuyerCenterGoods takes loginType as an int.
     */
    public LiveData<BaseDto<List<ActivityDto>>> getActivityList(String userType, int state, int pageNo, int pageSize, String groupId, String entrance) {
        return request(Api.getActivityList(userType, state, pageNo, pageSize, groupId, entrance)).send().get();
    }

    public LiveData<BaseDto<ActivityDto>> getActivityDetail(String id) {
        return request(Api.getActivityDetail(id)).send().get();
    }

    public LiveData<BaseDto<List<InformationtDto>>> getInformationList(String infoType, int pageNo, int pageSize, String groupId, String entrance) {
        return request(Api.getInformationList(infoType, pageNo, pageSize, groupId, entrance)).send().get();
    }

    public LiveData<BaseDto<InformationtDto>> getInformationDetail(String id) {
        return request(Api.getInformationDetail(id)).send().get();
    }

    public LiveData<BaseDto<List<GoodsTypeDto>>> getGoodsType(String groupId) {
        return request(Api.getGoodsType(groupId)).send().get();
    }

    /**
     * Nine arguments: paging first, then loginType, goodsTypeId, entrance, group and region,
     * handed to Api in that order.
     */
    public LiveData<BaseDto<List<BuyerCenterGoodsDto>>> getBuyerCenterGoods(int pageNo, int pageSize, int loginType, String goodsTypeId, String entrance,
                                                                           String groupId, String province, String city, String area) {
        return request(Api.getBuyerCenterGoods(pageNo, pageSize, loginType, goodsTypeId, entrance, groupId, province, city, area)).send().get();
    }

    /**
     * Returns a string body, like ClickByPageId.
     */
    public LiveData<BaseDto<String>> ClockIn(String userId) {
        return request(Api.ClockIn(userId)).send().get();
    }
}
