/*
 * Exposes server calls for sign-in visits, tasks, daily and weekly reports, nearby or named shops,
 * store goods, display and accounting photos, purchase orders, rewards, followed feeds,
 * statistics, store or wholesaler listings, weekly clock-in data and score rules, each returned as
 * LiveData of BaseDto. Every method follows one pattern: it passes its arguments unchanged to the
 * matching static Api factory, hands the result to the inherited request builder, chains send()
 * and then get(), and returns that LiveData. The class declares no fields, so calls share no state
 * here and may be made in any order.
 */
package com.zallavio.pinzi.ui.sales.repository;

import android.arch.lifecycle.LiveData;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.CommonRepository;
import com.zallavio.pinzi.common.AccountingBean;
import com.zallavio.pinzi.common.AccountingDto;
import com.zallavio.pinzi.common.dto.MonthReportDto;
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
import com.zallavio.pinzi.http.Api;

import java.util.List;

public class VisitRecordRepository extends CommonRepository {
    /**
     * The payload type is String, so callers receive only the BaseDto wrapper's text result; this
     * method does not read or check it.
     */
    public LiveData<BaseDto<String>> addSignInLog(SignInLogVo param) {
        return request(Api.addSignInLog(param)).send().get();
    }

    /**
     * The list and detail lookups both take a VisiteRecordVo; only the Api entry and the result
     * type (VisirecordBean here, VisirecordDetailDto for details) differ.
     */
    public LiveData<BaseDto<VisirecordBean>> signInLogs(VisiteRecordVo param) {
        return request(Api.signInLogs(param)).send().get();
    }

    public LiveData<BaseDto<VisirecordDetailDto>> signInDetails(VisiteRecordVo param) {
        return request(Api.signInDetails(param)).send().get();
    }

    /*********************task*********************/
    public LiveData<BaseDto<TaskBean>> taskList(TaskVo param) {
        // Listing, detail and commit all take the same TaskVo, so which fields a caller fills
        // decides what the server sees; nothing here validates them.
        return request(Api.taskList(param)).send().get();
    }

    public LiveData<BaseDto<TaskDetailDto>> taskDetails(TaskVo param) {
        return request(Api.taskDetails(param)).send().get();
    }

    /**
     * Like the other writes in this class, a commit yields only a String payload, not an updated
     * TaskDetailDto, so a caller wanting fresh data must call taskDetails again.
     */
    public LiveData<BaseDto<String>> commitTask(TaskVo param) {
        return request(Api.commitTask(param)).send().get();
    }

    /*********************daily*********************/
    public LiveData<BaseDto<String>> addDaily(DayReportVo param) {
        // Submitting a daily report takes DayReportVo, the same type dailyInfo and weeklyInfo use
        // for their template queries.
        return request(Api.addDaily(param)).send().get();
    }

    /**
     * The weekly submission takes MonthReportVo, while the weekly template lookup below takes
     * DayReportVo, so the two weekly calls do not share a parameter type.
     */
    public LiveData<BaseDto<String>> addWeekly(MonthReportVo param) {
        return request(Api.addWeekly(param)).send().get();
    }

    /**************定位附近门店******************/
    public LiveData<BaseDto<List<SaleShopDto>>> positioningNearSignInfo(SaleShopVo param) {
        // Both shop searches take SaleShopVo and return a list of SaleShopDto; they differ only in
        // which Api factory builds the request.
        return request(Api.positioningNearSignInfo(param)).send().get();
    }

    /**
     * 根据门店的名称搜索门店
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<List<SaleShopDto>>> signInInfoByStoreName(SaleShopVo param) {
        return request(Api.signInInfoByStoreName(param)).send().get();
    }

    /**
     * 日报模板信息
     *
     * @return
     */
    public LiveData<BaseDto<List<DayReportDto>>> dailyInfo(DayReportVo param) {
        return request(Api.dailyInfo(param)).send().get();
    }

    /**
     * 周报模板信息
     *
     * @return
     */
    public LiveData<BaseDto<List<MonthReportDto>>> weeklyInfo(DayReportVo param) {
        // Returns MonthReportDto items even though the query object is a DayReportVo.
        return request(Api.weeklyInfo(param)).send().get();
    }

    /**
     * 日报点评
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<String>> dailyReport(DayCommentReportVo param) {
        // Daily and weekly review calls use separate Vo types but both return a String payload.
        return request(Api.dailyReport(param)).send().get();
    }

    /**
     * 周报点评
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<String>> weeklyReport(WeekCommentReportVo param) {
        return request(Api.weeklyReport(param)).send().get();
    }

    /**
     * 获取单签到门店商品
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<ProductOpenBean>> getStoreGoods(ProductOpenVo param) {
        // The same ProductOpenVo type is the lookup key for getStoreResource and
        // getFinancialDisplay.
        return request(Api.getStoreGoods(param)).send().get();
    }

    /**
     * 添加单签到门店商品图片数据
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<String>> addStoreGoods(ProductOpenDto param) {
        // The add and edit calls for goods photos send the same ProductOpenDto; this class does
        // not check whether a record already exists, so choosing add or edit is left to the
        // caller.
        return request(Api.addStoreGoods(param)).send().get();
    }

    /**
     * 修改单签到门店商品图片数据
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<String>> editStoreGoods(ProductOpenDto param) {
        return request(Api.editStoreGoods(param)).send().get();
    }

    /**
     * 添加单签到门店陈列图
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<String>> addStoreResource(StoreDisplayDto param) {
        // Display-image writes send StoreDisplayDto, while the matching read below returns
        // StoreDisplayBean.
        return request(Api.addStoreResource(param)).send().get();
    }

    /**
     * 修改单签到门店陈列图
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<String>> editStoreResource(StoreDisplayDto param) {
        return request(Api.editStoreResource(param)).send().get();
    }

    /**
     * 获取单签到门店陈列图
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<StoreDisplayBean>> getStoreResource(ProductOpenVo param) {
        return request(Api.getStoreResource(param)).send().get();
    }

    /**
     * Accounting display writes send AccountingDto; as with goods and display images, add and edit
     * differ only in the Api factory used.
     */
    public LiveData<BaseDto<String>> addFinancialDisplay(AccountingDto param) {
        return request(Api.addFinancialDisplay(param)).send().get();
    }

    public LiveData<BaseDto<String>> editFinancialDisplay(AccountingDto param) {
        return request(Api.editFinancialDisplay(param)).send().get();
    }

    /**
     * Reads return AccountingBean, a different type from the AccountingDto sent on writes.
     */
    public LiveData<BaseDto<AccountingBean>> getFinancialDisplay(ProductOpenVo param) {
        return request(Api.getFinancialDisplay(param)).send().get();
    }

    /**
     * 新增采购单
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<String>> addOrder(OrderManagerDto param) {
        // New and updated purchase orders both send OrderManagerDto; the choice of method alone
        // selects the Api entry.
        return request(Api.addOrder(param)).send().get();
    }
    public LiveData<BaseDto<String>> updateOrder(OrderManagerDto param) {
        return request(Api.updateOrder(param)).send().get();
    }

    /**
     * 采购单列表
     *
     * @param param
     * @return
     */
    public LiveData<BaseDto<OrderManagerBean>> orderList(OrderManagerVo param) {
        // The list query takes OrderManagerVo and returns one OrderManagerBean, not a bare list.
        return request(Api.orderList(param)).send().get();
    }


    //奖励记录
    public LiveData<BaseDto<IncomeBean>> rewardList(String salesmanId,Integer startNum,Integer pageSize) {
        // Paging here uses Integer startNum and pageSize. A null Integer is forwarded to Api
        // unchanged.
        return request(Api.rewardList(salesmanId,startNum,pageSize)).send().get();
    }

    //关注朋友圈
    public LiveData<BaseDto<String>> focusFriendCircle(String salesmanId, String friendId) {
        // salesmanId and friendId are both Strings, forwarded in that order, so the compiler
        // cannot catch a swap at the call site.
        return request(Api.focusFriendCircle(salesmanId,friendId)).send().get();
    }

    //获取用户关注的门店的朋友圈信息
    public LiveData<BaseDto<List<FriendCirclesDto>>> getFocusFriendCircles(String salesmanId) {
        // The followed feed is keyed only by salesmanId and comes back as a list of
        // FriendCirclesDto.
        return request(Api.getFocusFriendCircles(salesmanId)).send().get();
    }

    //我的数据统计
    public LiveData<BaseDto<List<MyStatisticsRecordDto>>> getMyStatisticsRecord(String salesmanId) {
        // Statistics are keyed by the same single salesmanId string and returned as a list.
        return request(Api.getMyStatisticsRecord(salesmanId)).send().get();
    }

    //批发商/门店商品列表（包含门店、厂商、批发门店信息）
    public LiveData<BaseDto<List<StoreOrWholesalerListDto>>> storeOrWholesalerList(String type,
                                                              String content,
                                                              String startNum,
                                                              String pageSize,
                                                              String province,
                                                              String city,
                                                              String area) {
        // The values reach Api purely by position. All seven are Strings, so a swapped pair still
        // compiles. Keep the order type, content, startNum,
        // pageSize, province, city, area.
        return request(Api.storeOrWholesalerList(type,content,startNum,pageSize,province,city,area)).send().get();
    }

    //用户一周打卡信息
    public LiveData<BaseDto<WeeksClockInfoDto>> weeksClockInfo(String salesmanId) {
        // The single String salesmanId is forwarded as is. Any check of its allowed values happens
        // outside this class.
        return request(Api.weeksClockInfo(salesmanId)).send().get();
    }

    //获取分数倍率
    public LiveData<BaseDto<ScoreRuleDto>> getUserScoreRule() {
        // The only call here that takes no arguments, so whatever identifies the user is not
        // passed through this method.
        return request(Api.getUserScoreRule()).send().get();
    }
}
