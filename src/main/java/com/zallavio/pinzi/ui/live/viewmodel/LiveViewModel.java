/*
 * Turns plain arguments from the live-streaming screens into request objects and hands them to
 * LiveRepository, storing each returned LiveData in a public field for the screen to observe.
 * Every method first creates a fresh repository, then fills one value object with its parameters.
 * It then assigns the repository's LiveData to the one field that belongs to that method. A screen
 * must call the method first and then observe the field: each field is null until its method runs,
 * and every call replaces the field with a new LiveData. No method reads another's field, so calls
 * may come in any order.
 */
package com.zallavio.pinzi.ui.live.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.zallavio.pinzi.base.BaseDto;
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
import com.zallavio.pinzi.ui.live.repository.impl.LiveRepository;

import java.util.List;

/**
 * Because this extends the architecture-components ViewModel, an instance outlives its owner's
 * configuration changes, and the result fields keep the last LiveData each method assigned across,
 * for example, a screen rotation.
 */
public class LiveViewModel extends ViewModel {

    /**
     * Reassigned with a new LiveRepository at the start of every method rather than built once; it
     * is null until the first call, and no method reads it before assigning it.
     */
    private LiveRepository repository;
    /**
     * Each result field is written by exactly one method, so results of different requests never
     * overwrite each other. A second call to the same method does replace its field, and an
     * observer still attached to the earlier LiveData stays on that old object.
     */
    public LiveData<BaseDto<String>> startMakeLiveData;
    public LiveData<BaseDto<String>> focusliveData;
    public LiveData<BaseDto<String>> userOutLiveData;
    public LiveData<BaseDto<String>> collectLiveData;
    public LiveData<BaseDto<String>> giveGiftLiveData;
    /**
     * Three fields carry List<LiveDto>: this one from getLiveList, liveHistoryData from
     * getLiveHistory and liveListData from getRecommendLiveList; observe the one that matches the
     * call made.
     */
    public LiveData<BaseDto<List<LiveDto>>> liveMainListData;
    public LiveData<BaseDto<List<LiveDto>>> liveHistoryData;
    public LiveData<BaseDto<String>> submitAuditliveData;
    public LiveData<BaseDto<String>> friendsImgliveData;
    public LiveData<BaseDto<List<FocusLiveDto>>> liveFocusListData;
    /**
     * startLiveDtoData, sowingLiveDtoData and liveInfoDtoData share the StartLiveDto payload type
     * but are filled by startLive, sowingStarted and getLiveInfo respectively.
     */
    public LiveData<BaseDto<StartLiveDto>> startLiveDtoData;
    public LiveData<BaseDto<StartLiveDto>> sowingLiveDtoData;
    public LiveData<BaseDto<String>> updatePopularityData;
    public LiveData<BaseDto<AuditDto>> auditDtoData;
    public LiveData<BaseDto<List<AnchorGoodsListDto>>> anchorGoodsListData;
    public LiveData<BaseDto<String>> finishMakeLiveData;
    public LiveData<BaseDto<List<AnchorGiftListDto>>> anchorGiftListData;
    public LiveData<BaseDto<List<AnchorGiftDto>>> anchorGiftData;
    public LiveData<BaseDto<List<GiftDto>>> giftDtoData;
    public LiveData<BaseDto<List<CollectLiveDto>>> collectLiveDtoData;
    public LiveData<BaseDto<StartLiveDto>> liveInfoDtoData;
    /**
     * Filled by getCurrencyComboInfo, despite the field's name not matching the method's.
     */
    public LiveData<BaseDto<CoinInfo>> coinInfo;
    public LiveData<BaseDto<List<LiveDto>>> liveListData;
    public LiveData<BaseDto<String>> finishLiveData;
    public LiveData<BaseDto<String>> payCurrencyliveData;
    public LiveData<BaseDto<List<LiveClassifyDto>>> liveClassifyListData;
    public LiveData<BaseDto<String>> userBackgroundliveData;
    public LiveData<BaseDto<GoodsDetailDto>> goodsDetailData;
    public LiveData<BaseDto<WithdrawInfoDto>> withdrawData;
    public LiveData<BaseDto<String>> userWithdrawData;
    /**
     * Filled by the method UserProtocol, with the payload chosen by the int type passed there.
     */
    public LiveData<BaseDto<UserProtocolDto>> userProtocolDto;
    public LiveData<BaseDto<List<LiveGoodsDto>>> goodsList;
    /**
     * updateGoods, offGoods and sendRedPackageData use raw BaseDto with no payload type, so
     * observers get no typed data from these calls.
     */
    public LiveData<BaseDto> updateGoods;
    public LiveData<BaseDto> offGoods;
    public LiveData<BaseDto> sendRedPackageData;
    public LiveData<BaseDto<List<PocketDto>>> redPackagesData;
    public LiveData<BaseDto<RobRedPackageDto>> robRedPackageData;
    public LiveData<BaseDto<String>> isFollowUserData;
    /**
     * Filled by getUserWxCode with a String payload.
     */
    public LiveData<BaseDto<String>> qcode;

    /**
     * All five values, the amount included, travel as strings with no check or conversion here.
     * userWithdraw builds the same AddHeartCoinVo but leaves comboId and platform unset.
     */
    public void payCurrency(String uId, String money, String type, String platform, String comboId) {
        this.repository = new LiveRepository();
        AddHeartCoinVo addHeartCoinVo = new AddHeartCoinVo();
        addHeartCoinVo.setComboId(comboId);
        addHeartCoinVo.setuId(uId);
        addHeartCoinVo.setMoney(money);
        addHeartCoinVo.setType(type);
        addHeartCoinVo.setPlatform(platform);
        // Assigning a new LiveData here, rather than posting into an existing one, is why the
        // caller must attach its observer after this method returns.
        payCurrencyliveData = repository.payCurrency(addHeartCoinVo);
    }

    /**
     * Both values are forwarded unchanged; the outcome is only a String payload on
     * friendsImgliveData.
     */
    public void updateCircleFriendsImg(String id, String circleFriendsImg) {
        this.repository = new LiveRepository();
        FriendsImgVo friendsImgVo = new FriendsImgVo();
        friendsImgVo.setId(id);
        friendsImgVo.setCircleFriendsImg(circleFriendsImg);
        friendsImgliveData = repository.updateCircleFriendsImg(friendsImgVo);
    }

    /**
     * Same shape as updateCircleFriendsImg, but it uses UserBackgroundVo and reports on
     * userBackgroundliveData.
     */
    public void updateUserBackground(String id, String backgroundImg) {
        this.repository = new LiveRepository();
        UserBackgroundVo userBackgroundVo = new UserBackgroundVo();
        userBackgroundVo.setId(id);
        userBackgroundVo.setBackgroundImg(backgroundImg);
        userBackgroundliveData = repository.updateUserBackground(userBackgroundVo);
    }

    /**
     * All six values, photo references included, go in as strings exactly as given.
     * getAnchorSubmitAudit queries with an auId alone and returns an AuditDto on auditDtoData.
     */
    public void anchorSubmitAudit(String auId, String realName, String phone, String idNumber, String cardPhotoPositive, String cardPhotoNegative) {
        this.repository = new LiveRepository();
        SubmitAuditVo submitAuditVo = new SubmitAuditVo();
        submitAuditVo.setAuId(auId);
        submitAuditVo.setRealName(realName);
        submitAuditVo.setPhone(phone);
        submitAuditVo.setIdNumber(idNumber);
        submitAuditVo.setCardPhotoPositive(cardPhotoPositive);
        submitAuditVo.setCardPhotoNegative(cardPhotoNegative);
        submitAuditliveData = repository.anchorSubmitAudit(submitAuditVo);
    }

    /**
     * Paged by anchor id. pageNo and pageSize are forwarded untouched, so whether the first page
     * is 0 or 1 is settled outside this class.
     */
    public void getLiveHistory(String auId, int pageNo, int pageSize) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setAuId(auId);
        liveVo.setPageNo(pageNo);
        liveVo.setPageSize(pageSize);
        liveHistoryData = repository.getLiveHistory(liveVo);
    }

    /**
     * Sends only paging values, with no user or anchor id, and the result lands on liveListData.
     */
    public void getRecommendLiveList(int pageNo, int pageSize) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setPageNo(pageNo);
        liveVo.setPageSize(pageSize);
        liveListData = repository.getRecommendLiveList(liveVo);
    }

    /**
     * type is a boxed Integer and may be null; it is forwarded as is, together with paging and the
     * user id.
     */
    public void getLiveList(Integer type, int pageNo, int pageSize, String uId) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setPageNo(pageNo);
        liveVo.setPageSize(pageSize);
        liveVo.setuId(uId);
        liveVo.setType(type);
        liveMainListData = repository.getLiveList(liveVo);
    }

    /**
     * Uses FocusLiveVo rather than LiveVo, with the same paging pair plus uId.
     */
    public void getUserFocus(String uId, int pageNo, int pageSize) {
        this.repository = new LiveRepository();
        FocusLiveVo focusLiveVo = new FocusLiveVo();
        focusLiveVo.setPageNo(pageNo);
        focusLiveVo.setPageSize(pageSize);
        focusLiveVo.setuId(uId);
        liveFocusListData = repository.getUserFocus(focusLiveVo);
    }

    /**
     * Takes no arguments and builds no request object; the repository is called directly.
     */
    public void getLiveClassify() {
        this.repository = new LiveRepository();
        liveClassifyListData = repository.getLiveClassify();
    }

    /**
     * Both goods id collections go in as List<String>. In contrast, sowingStarted and
     * updateLiveGoods take the ids as single strings.
     */
    public void startLive(String auId, String liveType, String title, String cId, String liveImg, List<String> recommendGoodsIds, List<String> liveGoodsIds, String startTime, String roomId, String roomName) {
        this.repository = new LiveRepository();
        StartLiveVo startLiveVo = new StartLiveVo();
        startLiveVo.setRoomId(roomId);
        startLiveVo.setRoomName(roomName);
        startLiveVo.setAuId(auId);
        startLiveVo.setLiveType(liveType);
        startLiveVo.setTitle(title);
        startLiveVo.setcId(cId);
        startLiveVo.setLiveImg(liveImg);
        startLiveVo.setRecommendGoodsIds(recommendGoodsIds);
        startLiveVo.setLiveGoodsIds(liveGoodsIds);
        startLiveVo.setStartTime(startTime);
        startLiveDtoData = repository.startLive(startLiveVo);
    }

    public void sowingStarted(String roomId, String roomName, String lId, String recommendGoodsIds, String liveGoodsIds) {
        this.repository = new LiveRepository();
        SowingStartedLiveVo sowingStartedLiveVo = new SowingStartedLiveVo();
        sowingStartedLiveVo.setRoomId(roomId);
        sowingStartedLiveVo.setRoomName(roomName);
        sowingStartedLiveVo.setlId(lId);
        // A null id string becomes the empty string, so both goods fields are always set on the
        // request. Neither startLive nor updateLiveGoods applies such a default.
        sowingStartedLiveVo.setRecommendGoodsIds(recommendGoodsIds == null ? "" : recommendGoodsIds);
        sowingStartedLiveVo.setLiveGoodsIds(liveGoodsIds == null ? "" : liveGoodsIds);
        sowingLiveDtoData = repository.sowingStarted(sowingStartedLiveVo);
    }

    /**
     * Its result reuses StartLiveDto but arrives on liveInfoDtoData, kept apart from the two start
     * calls.
     */
    public void getLiveInfo(String lId, String uId) {
        this.repository = new LiveRepository();
        LiveDetailVo liveDetailVo = new LiveDetailVo();
        liveDetailVo.setlId(lId);
        liveDetailVo.setuId(uId);
        liveInfoDtoData = repository.getLiveInfo(liveDetailVo);
    }

    /**
     * type is an int chosen by the caller. The outcome goes to focusliveData, while isFollowUser
     * reports on its own separate field.
     */
    public void followUser(String followuId, String uId, int type) {
        this.repository = new LiveRepository();
        FollowUserVo followUserVo = new FollowUserVo();
        followUserVo.setFollowuId(followuId);
        followUserVo.setuId(uId);
        followUserVo.setType(type);
        focusliveData = repository.followUser(followUserVo);
    }

    /**
     * Sends a FinishLiveVo to finishLiveData, which differs from finishMakeLive, which sends a
     * LiveVo carrying the same lId and reports on finishMakeLiveData.
     */
    public void finishLive(String lId) {
        this.repository = new LiveRepository();
        FinishLiveVo finishLiveVo = new FinishLiveVo();
        finishLiveVo.setlId(lId);
        finishLiveData = repository.finishLive(finishLiveVo);
    }

    /**
     * Both ids are forwarded unchanged; the outcome is a String payload on userOutLiveData.
     */
    public void userOutLive(String lId, String uId) {
        this.repository = new LiveRepository();
        UserOutLiveVo userOutLiveVo = new UserOutLiveVo();
        userOutLiveVo.setlId(lId);
        userOutLiveVo.setuId(uId);
        userOutLiveData = repository.userOutLive(userOutLiveVo);
    }

    /**
     * amount is a string passed through without parsing, so any numeric check happens outside this
     * class.
     */
    public void updatePopularity(String lId, String amount) {
        this.repository = new LiveRepository();
        UpdatePopularityVo updatePopularityVo = new UpdatePopularityVo();
        updatePopularityVo.setlId(lId);
        updatePopularityVo.setAmount(amount);
        updatePopularityData = repository.updatePopularity(updatePopularityVo);
    }

    /**
     * Reuses LiveVo with only auId set; the other LiveVo fields stay at their defaults.
     */
    public void getAnchorSubmitAudit(String auId) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setAuId(auId);
        auditDtoData = repository.getAnchorSubmitAudit(liveVo);
    }

    /**
     * Unlike getLiveHistory, this pages by uId rather than auId, and it returns AnchorGoodsListDto
     * items.
     */
    public void getAnchorGoodsList(String uId, int pageNo, int pageSize) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setuId(uId);
        liveVo.setPageNo(pageNo);
        liveVo.setPageSize(pageSize);
        anchorGoodsListData = repository.getAnchorGoodsList(liveVo);
    }

    /**
     * startMakeLive and finishMakeLive each send only an lId in a LiveVo and report on separate
     * fields, so their results can be observed independently.
     */
    public void startMakeLive(String lId) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setlId(lId);
        startMakeLiveData = repository.startMakeLive(liveVo);
    }

    public void finishMakeLive(String lId) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setlId(lId);
        finishMakeLiveData = repository.finishMakeLive(liveVo);
    }

    /**
     * getAnchorGiftList and getAnchorGift take the same lId-only request but return different list
     * types on different fields.
     */
    public void getAnchorGiftList(String lId) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setlId(lId);
        anchorGiftListData = repository.getAnchorGiftList(liveVo);
    }

    public void getAnchorGift(String lId) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setlId(lId);
        anchorGiftData = repository.getAnchorGift(liveVo);
    }

    /**
     * Takes no arguments; the gift catalogue is requested without any live or user id.
     */
    public void getLiveGiftList() {
        this.repository = new LiveRepository();
        giftDtoData = repository.getLiveGiftList();
    }

    /**
     * The count gCount is a string, forwarded without conversion, along with the anchor, user,
     * gift and live ids.
     */
    public void giveLiveGift(String auId, String uId, String gId, String gCount, String lId) {
        this.repository = new LiveRepository();
        GiveLiveGiftVo liveGiftVo = new GiveLiveGiftVo();
        liveGiftVo.setAuId(auId);
        liveGiftVo.setuId(uId);
        liveGiftVo.setgId(gId);
        liveGiftVo.setgCount(gCount);
        liveGiftVo.setlId(lId);
        giveGiftLiveData = repository.giveLiveGift(liveGiftVo);
    }

    /**
     * Pages a user's collected lives with the same LiveVo paging pair used by the other list
     * calls.
     */
    public void getLiveCollectList(String uId, int pageNo, int pageSize) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setuId(uId);
        liveVo.setPageNo(pageNo);
        liveVo.setPageSize(pageSize);
        collectLiveDtoData = repository.getLiveCollectList(liveVo);
    }

    /**
     * status is a free string passed straight to the request; its allowed values are decided
     * outside this class.
     */
    public void liveCollect(String lId, String uId, String status) {
        this.repository = new LiveRepository();
        LiveCollectVo liveCollectVo = new LiveCollectVo();
        liveCollectVo.setlId(lId);
        liveCollectVo.setuId(uId);
        liveCollectVo.setStatus(status);
        liveCollectVo.setlId(lId);
        collectLiveData = repository.liveCollect(liveCollectVo);
    }

    /**
     * Sends agId and uId in a LiveGoodVo; the detail arrives typed as GoodsDetailDto.
     */
    public void getGoodsDetailLive(String agId, String uId) {
        this.repository = new LiveRepository();
        LiveGoodVo liveGoodVo = new LiveGoodVo();
        liveGoodVo.setAgId(agId);
        liveGoodVo.setuId(uId);
        goodsDetailData = repository.getGoodsDetailLive(liveGoodVo);
    }

    /**
     * Reuses LiveGoodVo with only uId set, so agId stays unset on this request.
     */
    public void getUserWithdrawInfo(String uId) {
        this.repository = new LiveRepository();
        LiveGoodVo liveGoodVo = new LiveGoodVo();
        liveGoodVo.setuId(uId);
        withdrawData = repository.getUserWithdrawInfo(liveGoodVo);
    }

    /**
     * Withdraws money (yuan) of the user's coins; type 3 is heart coins. The outcome appears on
     * userWithdrawData.
     */
    public void userWithdraw(String uId, String type, String money) {
        this.repository = new LiveRepository();
        AddHeartCoinVo addHeartCoinVo = new AddHeartCoinVo();
        addHeartCoinVo.setuId(uId);
        addHeartCoinVo.setType(type);
        addHeartCoinVo.setMoney(money);
        userWithdrawData = repository.userWithdraw(addHeartCoinVo);
    }

    /**
     * Takes no arguments and reports on coinInfo.
     */
    public void getCurrencyComboInfo() {
        this.repository = new LiveRepository();
        coinInfo = repository.getCurrencyComboInfo();
    }

    /**
     * The only method with a capitalised name; type is a primitive int, so it is never null.
     */
    public void UserProtocol(int type) {
        this.repository = new LiveRepository();
        UserProtocolVo userProtocolVo = new UserProtocolVo();
        userProtocolVo.setType(type);
        userProtocolDto = repository.UserProtocol(userProtocolVo);
    }

    /**
     * Requests by auId alone; the list arrives as LiveGoodsDto items on goodsList.
     */
    public void getLiveGoods(String auId) {
        this.repository = new LiveRepository();
        LiveVo liveVo = new LiveVo();
        liveVo.setAuId(auId);
        goodsList = repository.getLiveGoods(liveVo);
    }

    /**
     * The ids are single strings here, as in sowingStarted, but nulls are passed through rather
     * than replaced with empty strings.
     */
    public void updateLiveGoods(String auId, String recommendGoodsIds, String liveGoodsIds) {
        this.repository = new LiveRepository();
        LiveUpdateGoodVo liveUpdateGoodVo = new LiveUpdateGoodVo();
        liveUpdateGoodVo.setAuId(auId);
        liveUpdateGoodVo.setRecommendGoodsIds(recommendGoodsIds);
        liveUpdateGoodVo.setLiveGoodsIds(liveGoodsIds);
        updateGoods = repository.updateLiveGoods(liveUpdateGoodVo);
    }

    /**
     * agIds is one string rather than a list. type is a boxed Integer and may be null.
     */
    public void offShelves(String auId, String agIds, Integer type) {
        this.repository = new LiveRepository();
        OffeGoodVo offeGoodVo = new OffeGoodVo();
        offeGoodVo.setAuId(auId);
        offeGoodVo.setAgIds(agIds);
        offeGoodVo.setType(type);
        offGoods = repository.offShelves(offeGoodVo);
    }

    /**
     * The count and total both travel as strings, with no split or range check in this method.
     */
    public void sendRedPackage(String uId, String lId, String num, String totalMoney, String remark) {
        this.repository = new LiveRepository();
        SendRedPackageVo sendRedPackageVo = new SendRedPackageVo();
        sendRedPackageVo.setuId(uId);
        sendRedPackageVo.setlId(lId);
        sendRedPackageVo.setNum(num);
        sendRedPackageVo.setTotalMoney(totalMoney);
        sendRedPackageVo.setRemark(remark);
        sendRedPackageData = repository.sendRedPackage(sendRedPackageVo);
    }

    /**
     * Sends user and live ids in a PacketVo; the result is a list of PocketDto on redPackagesData.
     */
    public void getRedPackages(String uId, String lId) {
        this.repository = new LiveRepository();
        PacketVo packetVo = new PacketVo();
        packetVo.setuId(uId);
        packetVo.setlId(lId);
        redPackagesData = repository.getRedPackages(packetVo);
    }

    /**
     * The outcome arrives on robRedPackageData as a RobRedPackageDto, separate from the list field
     * redPackagesData that getRedPackages fills.
     */
    public void robRedPackage(String uId, String id) {
        this.repository = new LiveRepository();
        RobRedPackageVo robRedPacket = new RobRedPackageVo();
        robRedPacket.setuId(uId);
        robRedPacket.setId(id);
        robRedPackageData = repository.robRedPackage(robRedPacket);
    }

    /**
     * The answer is delivered as a String on isFollowUserData. Observers must read it from the
     * BaseDto payload.
     */
    public void isFollowUser(String mId, String followUser) {
        this.repository = new LiveRepository();
        FollowSeeUserVo followSeeUserVo = new FollowSeeUserVo();
        followSeeUserVo.setmId(mId);
        followSeeUserVo.setFollowUser(followUser);
        isFollowUserData = repository.isFollowUser(followSeeUserVo);
    }

    /**
     * The only request that passes its argument straight to the repository without building a
     * value object.
     */
    public void getUserWxCode(String uId) {
        this.repository = new LiveRepository();
        qcode = repository.getUserWxCode(uId);
    }

}
