/*
 * Keeps the latest LiveData for each home, message, activity and check-in request. A request
 * method such as GoodsDetail calls the MainRepository method of the same name and stores the
 * result, and the matching getter returns that stored result. A page must call the request method
 * before observing the getter. After a repeat request the page has to observe again, because its
 * observers stay attached to the LiveData that was replaced. Creating the ViewModel starts no
 * request.
 */
package com.zallavio.pinzi.ui.main.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.ActivityDto;
import com.zallavio.pinzi.common.dto.BuyerCenterGoodsDto;
import com.zallavio.pinzi.common.dto.GoodsTypeDto;
import com.zallavio.pinzi.common.dto.InformationtDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.common.dto.MsgDto;
import com.zallavio.pinzi.common.dto.SeckillDto;
import com.zallavio.pinzi.common.dto.StartPageDto;
import com.zallavio.pinzi.ui.main.repository.MainRepository;

import java.util.List;

/**
 * 首页、分类、签到、消息的ViewModel：每次请求新建仓库并保存新的LiveData，页面在调用之后再observe对应的getter
 */
public class MainViewModel extends ViewModel {

    /**
     * Each field is null until its request method first runs, so observing a getter before then
     * throws a NullPointerException.
     */
    private LiveData<BaseDto<List<StartPageDto>>> startPageliveData;
    private LiveData<BaseDto<String>> clickData;
    private LiveData<BaseDto<SeckillDto>> seckillPrefectureliveData;
    private LiveData<BaseDto<List<MainRecommendDto>>> recommendPersonliveData;
    private LiveData<BaseDto<List<MainRecommendDto>>> recommendNewliveData;
    private LiveData<BaseDto<List<MainRecommendDto>>> returnCommissionliveData;
    private LiveData<BaseDto<MainRecommendDto>> goodsDetailliveData;
    private LiveData<BaseDto<List<BuyerCenterGoodsDto>>> searchGoodsliveData;
    private LiveData<BaseDto<List<MsgDto>>> msgliveData;
    private LiveData<BaseDto<Integer>> msgNewliveData;
    private LiveData<BaseDto<List<ActivityDto>>> activityListData;
    private LiveData<BaseDto<ActivityDto>> activityDetailData;
    private LiveData<BaseDto<List<InformationtDto>>> informationtData;
    private LiveData<BaseDto<InformationtDto>> informationDetailData;
    private LiveData<BaseDto<List<GoodsTypeDto>>> goodsTypeliveData;
    private LiveData<BaseDto<List<BuyerCenterGoodsDto>>> buyerCenterGoodsliveData;
    private LiveData<BaseDto<String>> clockInliveData;

    /**
     * A new MainRepository per call means repeated calls share nothing except this field.
     */
    public void StartPage(Integer state, String groupId, String province, String city, String area) {
        startPageliveData = new MainRepository().StartPage(state, groupId, province, city, area);
    }

    public void ClickByPageId(String id) {
        clickData = new MainRepository().ClickByPageId(id);
    }

    /**
     * SecondsKillZoneActivity calls this with pageNo 1 and pageSize 100, then observes
     * getSeckillPrefectureliveData.
     */
    public void SeckillPrefecture(int pageNo, int pageSize, String groupId, String province, String city, String area) {
        seckillPrefectureliveData = new MainRepository().SeckillPrefecture(pageNo, pageSize, groupId, province, city, area);
    }

    /**
     * The result goes into recommendPersonliveData whatever type is passed; type goes to the
     * repository unread.
     */
    public void Recommend(int type, String groupId, String province, String city, String area, int pageNo, int pageSize, int queryType) {
        recommendPersonliveData = new MainRepository().Recommend(type, groupId, province, city, area, pageNo, pageSize, queryType);
    }

    /**
     * RecommendNews, Recommend and ReturnCommission return the same element type but keep separate
     * fields, so their results never overwrite each other.
     */
    public void RecommendNews(int pageNo, int pageSize) {
        recommendNewliveData = new MainRepository().RecommendNews(pageNo, pageSize);
    }

    public void ReturnCommission(int pageNo, int pageSize) {
        returnCommissionliveData = new MainRepository().ReturnCommission(pageNo, pageSize);
    }

    /**
     * GoodsDetailActivity calls this and then observes getGoodsDetailliveData in the same
     * initData, which keeps the order this class needs.
     */
    public void GoodsDetail(String goodsId, String classes, String groupId, String province, String city, String area) {
        goodsDetailliveData = new MainRepository().GoodsDetail(goodsId, classes, groupId, province, city, area);
    }

    public void SearchGoods(String content, String groupId, String province, String city, String area) {
        searchGoodsliveData = new MainRepository().SearchGoods(content, groupId, province, city, area);
    }

    /**
     * SystemInformation and MessageRead take type and userId in opposite orders, and each passes
     * them on as given.
     */
    public void SystemInformation(String userId, int pageNo, int pageSize, int type) {
        msgliveData = new MainRepository().SystemInformation(userId, pageNo, pageSize, type);
    }

    /**
     * The Integer result goes to msgNewliveData, separate from the message list.
     */
    public void MessageRead(int type, String userId) {
        msgNewliveData = new MainRepository().MessageRead(type, userId);
    }

    /**
     * getActivityList and getActivityDetail fill separate fields, so opening a detail keeps the
     * list result.
     */
    public void getActivityList(String userType, int state, int pageNo, int pageSize, String groupId, String entrance) {
        activityListData = new MainRepository().getActivityList(userType, state, pageNo, pageSize, groupId, entrance);
    }

    public void getActivityDetail(String id) {
        activityDetailData = new MainRepository().getActivityDetail(id);
    }

    /**
     * The information list and detail requests likewise keep separate fields.
     */
    public void getInformationList(String infoType, int pageNo, int pageSize, String groupId, String entrance) {
        informationtData = new MainRepository().getInformationList(infoType, pageNo, pageSize, groupId, entrance);
    }

    public void getInformationDetail(String id) {
        informationDetailData = new MainRepository().getInformationDetail(id);
    }

    public void getGoodsType(String groupId) {
        goodsTypeliveData = new MainRepository().getGoodsType(groupId);
    }

    /**
     * All nine arguments go to the repository in the order received.
     */
    public void getBuyerCenterGoods(int pageNo, int pageSize, int loginType, String goodsTypeId, String entrance, String groupId, String province, String city, String area) {
        buyerCenterGoodsliveData = new MainRepository().getBuyerCenterGoods(pageNo, pageSize, loginType, goodsTypeId, entrance, groupId, province, city, area);
    }

    /**
     * Each check-in call replaces clockInliveData, so a page still observing the old one misses
     * the new reply.
     */
    public void ClockIn(String userId) {
        clockInliveData = new MainRepository().ClockIn(userId);
    }

    /**
     * Getters only return the current field and never start a request.
     */
    public LiveData<BaseDto<List<StartPageDto>>> getStartPageliveData() {
        return startPageliveData;
    }

    public LiveData<BaseDto<String>> getClickData() {
        return clickData;
    }

    /**
     * Null before SeckillPrefecture runs; after a repeat call this returns the new LiveData, not
     * the one already observed.
     */
    public LiveData<BaseDto<SeckillDto>> getSeckillPrefectureliveData() {
        return seckillPrefectureliveData;
    }

    public LiveData<BaseDto<List<MainRecommendDto>>> getRecommendPersonliveData() {
        return recommendPersonliveData;
    }

    public LiveData<BaseDto<List<MainRecommendDto>>> getRecommendNewliveData() {
        return recommendNewliveData;
    }

    public LiveData<BaseDto<List<MainRecommendDto>>> getReturnCommissionliveData() {
        return returnCommissionliveData;
    }

    /**
     * Returns whichever LiveData the last GoodsDetail call stored.
     */
    public LiveData<BaseDto<MainRecommendDto>> getGoodsDetailliveData() {
        return goodsDetailliveData;
    }

    public LiveData<BaseDto<List<BuyerCenterGoodsDto>>> getSearchGoodsliveData() {
        return searchGoodsliveData;
    }

    public LiveData<BaseDto<List<MsgDto>>> getMsgliveData() {
        return msgliveData;
    }

    /**
     * Null until MessageRead runs, so a page must call MessageRead before observing this.
     */
    public LiveData<BaseDto<Integer>> getMsgNewliveData() {
        return msgNewliveData;
    }

    public LiveData<BaseDto<List<ActivityDto>>> getActivityListData() {
        return activityListData;
    }

    public LiveData<BaseDto<ActivityDto>> getActivityDetailData() {
        return activityDetailData;
    }

    public LiveData<BaseDto<List<InformationtDto>>> getInformationtData() {
        return informationtData;
    }

    public LiveData<BaseDto<InformationtDto>> getInformationDetailData() {
        return informationDetailData;
    }

    public LiveData<BaseDto<List<GoodsTypeDto>>> getGoodsTypeliveData() {
        return goodsTypeliveData;
    }

    public LiveData<BaseDto<List<BuyerCenterGoodsDto>>> getBuyerCenterGoodsliveData() {
        return buyerCenterGoodsliveData;
    }

    /**
     * Null until ClockIn runs.
     */
    public LiveData<BaseDto<String>> getClockInliveData() {
        return clockInliveData;
    }
}
