/*
 * Wraps each live-streaming backend call in a method. Each one builds the call with a static Api
 * factory, passes it to the request helper inherited from CommonRepository, then chains send() and
 * get() to hand back a LiveData of BaseDto. The class keeps no fields or shared state, so the
 * methods are independent and may be called in any order. A caller sees a result only by observing
 * the returned LiveData, whose payload type is set by the matching Api method. Value-object
 * parameters go straight to Api. The exception is getUserWxCode, which takes a bare user id
 * string.
 */
package com.zallavio.pinzi.ui.live.repository.impl;

import android.arch.lifecycle.LiveData;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.CommonRepository;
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
import com.zallavio.pinzi.http.Api;

import java.util.List;

/**
 * Adds nothing beyond one-line passthroughs. To add an endpoint, write an Api factory with the
 * right BaseDto element type, then add a method here that wraps it the same way.
 */
public class LiveRepository extends CommonRepository {

    /**
     * The same AddHeartCoinVo type also drives userWithdraw below, so any change to that class
     * affects both calls.
     */
    public LiveData<BaseDto<String>> payCurrency(AddHeartCoinVo addHeartCoinVo){
        return request(Api.payCurrency(addHeartCoinVo)).send().get();
    }


    public LiveData<BaseDto<String>> updateCircleFriendsImg(FriendsImgVo friendsImgVo){
        return request(Api.updateCircleFriendsImg(friendsImgVo)).send().get();
    }

    public LiveData<BaseDto<String>> updateUserBackground(UserBackgroundVo backgroundVo){
        return request(Api.updateUserBackground(backgroundVo)).send().get();
    }

    public LiveData<BaseDto<String>> anchorSubmitAudit(SubmitAuditVo auditVo){
        return request(Api.anchorSubmitAudit(auditVo)).send().get();
    }

    /**
     * getLiveHistory, getRecommendLiveList and getLiveList share the LiveVo input and the
     * List<LiveDto> result. They differ only in which Api factory builds the call.
     */
    public LiveData<BaseDto<List<LiveDto>>> getLiveHistory(LiveVo vo){
        return request(Api.getLiveHistory(vo)).send().get();
    }

    public LiveData<BaseDto<List<LiveDto>>> getRecommendLiveList(LiveVo vo){
        return request(Api.getRecommendLiveList(vo)).send().get();
    }

    public LiveData<BaseDto<List<LiveDto>>> getLiveList(LiveVo vo){
        return request(Api.getLiveList(vo)).send().get();
    }

    public LiveData<BaseDto<List<FocusLiveDto>>> getUserFocus(FocusLiveVo vo){
        return request(Api.getUserFocus(vo)).send().get();
    }

    /**
     * Takes no argument, so the Api factory alone decides what is requested. The answer is a list
     * of LiveClassifyDto.
     */
    public LiveData<BaseDto<List<LiveClassifyDto>> > getLiveClassify(){
        return request(Api.getLiveClassify()).send().get();
    }

    /**
     * getLiveInfo, startLive and sowingStarted all resolve to StartLiveDto, so their results can
     * feed the same handling code on the observer side.
     */
    public LiveData<BaseDto<StartLiveDto>> getLiveInfo(LiveDetailVo detailVo){
        return request(Api.getLiveInfo(detailVo)).send().get();
    }

    public LiveData<BaseDto<String>> followUser(FollowUserVo vo){
        return request(Api.followUser(vo)).send().get();
    }

    /**
     * finishLive and userOutLive both return only a String body. Any state a screen needs
     * afterwards has to come from another call, such as getLiveInfo.
     */
    public LiveData<BaseDto<String>> finishLive(FinishLiveVo vo){
        return request(Api.finishLive(vo)).send().get();
    }

    public LiveData<BaseDto<String>> userOutLive(UserOutLiveVo vo){
        return request(Api.userOutLive(vo)).send().get();
    }

    public LiveData<BaseDto<StartLiveDto>> startLive(StartLiveVo vo){
        return request(Api.startLive(vo)).send().get();
    }

    public LiveData<BaseDto<StartLiveDto>> sowingStarted(SowingStartedLiveVo vo){
        return request(Api.sowingStarted(vo)).send().get();
    }

    public LiveData<BaseDto<String>> updatePopularity(UpdatePopularityVo vo){
        return request(Api.updatePopularity(vo)).send().get();
    }

    /**
     * Reads back the audit state as an AuditDto, whereas anchorSubmitAudit above gets only a
     * String body back.
     */
    public LiveData<BaseDto<AuditDto>> getAnchorSubmitAudit(LiveVo vo){
        return request(Api.getAnchorSubmitAudit(vo)).send().get();
    }

    public LiveData<BaseDto<List<AnchorGoodsListDto>>> getAnchorGoodsList(LiveVo vo){
        return request(Api.getAnchorGoodsList(vo)).send().get();
    }

    /**
     * startMakeLive and finishMakeLive take the same LiveVo and return a String body. Nothing in
     * this class checks that one is called before the other.
     */
    public LiveData<BaseDto<String>> startMakeLive(LiveVo vo){
        return request(Api.startMakeLive(vo)).send().get();
    }

    public LiveData<BaseDto<String>> finishMakeLive(LiveVo vo){
        return request(Api.finishMakeLive(vo)).send().get();
    }

    public LiveData<BaseDto<List<AnchorGiftListDto>>> getAnchorGiftList(LiveVo vo){
        return request(Api.getAnchorGiftList(vo)).send().get();
    }

    public LiveData<BaseDto<List<AnchorGiftDto>>> getAnchorGift(LiveVo vo){
        return request(Api.getAnchorGift(vo)).send().get();
    }

    /**
     * Takes no argument, like getLiveClassify and getCurrencyComboInfo, so the gift catalogue
     * request carries nothing from the caller.
     */
    public LiveData<BaseDto<List<GiftDto>>> getLiveGiftList(){
        return request(Api.getLiveGiftList()).send().get();
    }

    public LiveData<BaseDto<String>> giveLiveGift(GiveLiveGiftVo vo){
        return request(Api.giveLiveGift(vo)).send().get();
    }

    public LiveData<BaseDto<List<CollectLiveDto>>> getLiveCollectList(LiveVo vo){
        return request(Api.getLiveCollectList(vo)).send().get();
    }

    public LiveData<BaseDto<String>> liveCollect(LiveCollectVo vo){
        return request(Api.liveCollect(vo)).send().get();
    }

    public LiveData<BaseDto<GoodsDetailDto>> getGoodsDetailLive(LiveGoodVo vo){
        return request(Api.getGoodsDetailLive(vo)).send().get();
    }

    /**
     * Takes a LiveGoodVo rather than a withdraw-specific type. The WithdrawInfoDto it yields is
     * fetched separately from userWithdraw below, which needs its own AddHeartCoinVo.
     */
    public LiveData<BaseDto<WithdrawInfoDto>> getUserWithdrawInfo(LiveGoodVo vo){
        return request(Api.getUserWithdrawInfo(vo)).send().get();
    }

    public LiveData<BaseDto<String>> userWithdraw(AddHeartCoinVo vo){
        return request(Api.userWithdraw(vo)).send().get();
    }

    public LiveData<BaseDto<CoinInfo>> getCurrencyComboInfo(){
        return request(Api.getCurrencyComboInfo()).send().get();
    }

    public LiveData<BaseDto<UserProtocolDto>> UserProtocol(UserProtocolVo vo){
        return request(Api.UserProtocol(vo)).send().get();
    }

    public LiveData<BaseDto<List<LiveGoodsDto>>> getLiveGoods(LiveVo vo){
        return request(Api.getLiveGoods(vo)).send().get();
    }

    /**
     * updateLiveGoods, offShelves and sendRedPackage return a raw BaseDto, so observers get no
     * typed payload and must cast whatever they read from it.
     */
    public LiveData<BaseDto> updateLiveGoods(LiveUpdateGoodVo vo){
        return request(Api.updateLiveGoods(vo)).send().get();
    }

    public LiveData<BaseDto> offShelves(OffeGoodVo vo){
        return request(Api.offShelves(vo)).send().get();
    }

    public LiveData<BaseDto> sendRedPackage(SendRedPackageVo vo){
        return  request(Api.sendRedPackage(vo)).send().get();
    }

    /**
     * Lists PocketDto entries. robRedPackage below takes its own RobRedPackageVo and answers with
     * a RobRedPackageDto rather than a list.
     */
    public LiveData<BaseDto<List<PocketDto>>> getRedPackages(PacketVo vo){
        return request(Api.getRedPackages(vo)).send().get();
    }

    public LiveData<BaseDto<RobRedPackageDto>> robRedPackage(RobRedPackageVo vo){
        return  request(Api.robRedPackage(vo)).send().get();
    }

    /**
     * Returns the answer as a String body, so the caller must interpret that text itself.
     */
    public LiveData<BaseDto<String>> isFollowUser(FollowSeeUserVo vo){
        return request(Api.isFollowUser(vo)).send().get();
    }

    /**
     * The only method taking a plain String. The user id goes straight to Api.getUserWxCode with
     * no null or empty check in this class.
     */
    public LiveData<BaseDto<String>> getUserWxCode(String userId){
        return  request(Api.getUserWxCode(userId)).send().get();
    }


}
