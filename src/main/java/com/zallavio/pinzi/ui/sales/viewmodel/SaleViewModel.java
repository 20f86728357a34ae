/*
 * Turns a salesperson's field work into server requests: store visit sign-ins, tasks, daily and
 * weekly reports, product, display, credit and order records, plus several lookups. Each reply is
 * exposed as LiveData. Every public method takes the same path: it creates a new
 * VisitRecordRepository, copies its arguments into a VO or DTO (or passes them straight through),
 * calls one repository method and stores the returned LiveData in a public field. Each call
 * replaces that field instead of posting into an existing LiveData, so a caller must invoke the
 * method first and observe the field afterwards. An observer attached earlier keeps watching the
 * old object, and before the first call the field is null. Several methods write the same field,
 * so whichever of them ran last decides what that field holds.
 */
package com.zallavio.pinzi.ui.sales.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.zallavio.pinzi.adapter.common.four.AccoutingItemDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemFourDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemOneDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemThreeDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemTwoDto;
import com.zallavio.pinzi.adapter.common.four.OrderManagerItemDto;
import com.zallavio.pinzi.adapter.common.four.ProductOpenItemDto;
import com.zallavio.pinzi.base.BaseDto;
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
import com.zallavio.pinzi.common.vo.visit.ProductInventoryJson;
import com.zallavio.pinzi.common.vo.visit.ProductOpenVo;
import com.zallavio.pinzi.common.vo.visit.SaleShopVo;
import com.zallavio.pinzi.common.vo.visit.SignInLogVo;
import com.zallavio.pinzi.common.vo.visit.TaskVo;
import com.zallavio.pinzi.common.vo.visit.VisiteRecordVo;
import com.zallavio.pinzi.common.vo.visit.WeekCommentReportVo;
import com.zallavio.pinzi.ui.sales.repository.VisitRecordRepository;

import java.util.List;

/**
 * Has no constructor, and no method calls another. Screens drive all work by calling a method and
 * then reading the matching public field.
 */
public class SaleViewModel extends ViewModel {

    /**
     * Reassigned to a new instance at the top of every method, so each request goes through its
     * own repository. The field only refers to the instance used by the most recent call.
     */
    private VisitRecordRepository repository;
    /**
     * Set by dailyInfo. It stays null until that method has run once.
     */
    public LiveData<BaseDto<List<DayReportDto>>> dayReport;
    /**
     * Set by weeklyInfo. The element type is MonthReportDto even though the lookup is keyed by a
     * weekly date.
     */
    public LiveData<BaseDto<List<MonthReportDto>>> weekReport;
    /**
     * Set by weeksClockInfo.
     */
    public LiveData<BaseDto<WeeksClockInfoDto>> weeksClockInfoDto;
    /**
     * Set by getStoreDisplay, the paged list of store display records.
     */
    public LiveData<BaseDto<StoreDisplayBean>> display;
    /**
     * Set by getProductOpenCargo, the paged list of product records.
     */
    public LiveData<BaseDto<ProductOpenBean>> product;


    /**
     * Set by positioningNearSignInfo.
     */
    public LiveData<BaseDto<List<SaleShopDto>>> shopList;
    /**
     * Kept apart from shopList so the nearby search and the name search can be observed
     * independently.
     */
    public LiveData<BaseDto<List<SaleShopDto>>> shopListByName;

    /**
     * Set by getUserScoreRule.
     */
    public LiveData<BaseDto<ScoreRuleDto>> userScoreRule;
    /**
     * Set by getFocusFriendCircles.
     */
    public LiveData<BaseDto<List<FriendCirclesDto>>> friendCircles;
    /**
     * Set by signInLogs with one page of sign-in records.
     */
    public LiveData<BaseDto<VisirecordBean>> visiteRecord;
    /**
     * Set by signInDetails for a single sign-in.
     */
    public LiveData<BaseDto<VisirecordDetailDto>> visiteRecordDetail;
    /**
     * Set by taskList.
     */
    public LiveData<BaseDto<TaskBean>> task;
    /**
     * Set by getFinancialDisplay, using the same paged query shape as product and display.
     */
    public LiveData<BaseDto<AccountingBean>> account;
    public LiveData<BaseDto<TaskDetailDto>> taskDetail;
    /**
     * Set by rewardList.
     */
    public LiveData<BaseDto<IncomeBean>> income;
    public LiveData<BaseDto<List<MyStatisticsRecordDto>>> myStatisticsRecord;
    /**
     * Set by storeOrWholesalerList.
     */
    public LiveData<BaseDto<List<StoreOrWholesalerListDto>>> storeList;
    /**
     * Set by orderList.
     */
    public LiveData<BaseDto<OrderManagerBean>> orderList;
    /**
     * Set by addSignInLog. The reply body is typed as a String.
     */
    public LiveData<BaseDto<String>> sign;
    /**
     * Set by focusFriendCircle.
     */
    public LiveData<BaseDto<String>> focus;
    /**
     * Set by the method of the same name, commitTask. A field and a method may share a name in
     * Java.
     */
    public LiveData<BaseDto<String>> commitTask;
    /**
     * Written by both addOrder and updateOrder, so the field alone does not show which of the two
     * produced the current reply.
     */
    public LiveData<BaseDto<String>> order;
    /**
     * Set by addWeekly, despite the monthly name.
     */
    public LiveData<BaseDto<String>> monthDaily;
    /**
     * Written by both dailyReport and weeklyReport. If both run before a screen observes, only the
     * later reply is reachable here.
     */
    public LiveData<BaseDto<String>> comment;
    /**
     * Set by the addDaily method, which shares this field's name.
     */
    public LiveData<BaseDto<String>> addDaily;
    /**
     * Written by both addProductOpenCargo and editProductOpenCargo.
     */
    public LiveData<BaseDto<String>> addProduct;
    /**
     * Written by both addStoreDisplay and editStoreDisplay.
     */
    public LiveData<BaseDto<String>> addStoreDisplay;
    /**
     * Written by both addFinancialDisplay and editFinancialDisplay.
     */
    public LiveData<BaseDto<String>> addFinancialDisplay;
    public LiveData<BaseDto<String>> aditProduct;


    /**
     * Copies all arguments onto a SignInLogVo and submits it as one sign-in. The setter order does
     * not matter, because nothing is sent until the repository call at the end. Three product
     * lists travel separately: the inventory, the pin details and the replenish details. Each is
     * attached as given, with no check for null or emptiness.
     */
    public void addSignInLog(String salesmanId, String storesId, String storesName, String storesPhoto, String productImg, Double longitude, Double latitude,
                                    String storesAddress, String storesHead, String contactPhone, String matter, String arrivalTime, String storesLicense,
                                    List<ProductInventoryJson> productInventoryJson,int isFirst,String storeNature,
                            String isShopGoods,String isPurchase,String isApp,String isBusiness,List<ProductInventoryJson> pinDetailsJson,List<ProductInventoryJson> replenishDetailsJson){
        repository=new VisitRecordRepository();
        SignInLogVo vo=new SignInLogVo();
        vo.setSalesmanId(salesmanId);
        vo.setStoresId(storesId);
        vo.setStoresName(storesName);
        vo.setStoresPhoto(storesPhoto);
        vo.setProductImg(productImg);
        vo.setLongitude(longitude);
        vo.setLatitude(latitude);
        vo.setStoresAddress(storesAddress);
        vo.setStoresHead(storesHead);
        vo.setContactPhone(contactPhone);
        vo.setMatter(matter);
        vo.setArrivalTime(arrivalTime);
        vo.setStoresLicense(storesLicense);
        vo.setProductInventoryJson(productInventoryJson);
        vo.setIsFirst(isFirst);
        vo.setIsPurchase(isPurchase);
        vo.setIsShopGoods(isShopGoods);
        vo.setIsApp(isApp);
        vo.setStoreNature(storeNature);
        vo.setIsBusiness(isBusiness);
        // isReorder is the only field not taken from a parameter. Every sign-in from this method
        // carries the same fixed value.
        vo.setIsReorder("否");
        vo.setPinDetailsJson(pinDetailsJson);
        vo.setReplenishDetailsJson(replenishDetailsJson);
        // The repository's LiveData replaces sign, so observers must attach after this line has
        // run.
        sign= repository.addSignInLog(vo);
    }

    /**
     * startNum and pageSize are boxed Integers and are forwarded unchanged. A null therefore
     * reaches the VO as null rather than as zero.
     */
    public void signInLogs(String salesmanId, String storeName, String startTime, String endTime,Integer startNum, Integer pageSize){
        repository=new VisitRecordRepository();
        VisiteRecordVo vo=new VisiteRecordVo();
        vo.setSalesmanId(salesmanId);
        vo.setStoreName(storeName);
        vo.setStartTime(startTime);
        vo.setEndTime(endTime);
        vo.setStartNum(startNum);
        vo.setPageSize(pageSize);
        visiteRecord= repository.signInLogs(vo);
    }

    /**
     * Only signInId is set. Every other VisiteRecordVo field keeps whatever default the VO gives
     * it.
     */
    public void signInDetails(String signInId){
        repository=new VisitRecordRepository();
        VisiteRecordVo vo=new VisiteRecordVo();
        vo.setSignInId(signInId);

        visiteRecordDetail= repository.signInDetails(vo);
    }

    /**
     * status is a primitive int, so it is always sent with a value. The Integer paging arguments,
     * by contrast, may arrive as null.
     */
    public void taskList(String salesmanId, String taskName, String startTime, String endTime,int status, Integer startNum, Integer pageSize){
        repository=new VisitRecordRepository();
        TaskVo vo=new TaskVo();
        vo.setSalesmanId(salesmanId);
        vo.setTaskName(taskName);
        vo.setStartTime(startTime);
        vo.setEndTime(endTime);
        vo.setStatus(status);
        vo.setStartNum(startNum);
        vo.setPageSize(pageSize);
        task= repository.taskList(vo);
    }

    /**
     * Uses the same TaskVo class as taskList and commitTask, but sets nothing except taskId.
     */
    public void taskDetails(String taskId){
        repository=new VisitRecordRepository();
        TaskVo vo=new TaskVo();
        vo.setTaskId(taskId);
        // The result goes to taskDetail, not task, so list and detail can be observed at the same
        // time.
        taskDetail= repository.taskDetails(vo);
    }

    /**
     * Every count arrives as a String and is stored without parsing, so format checks, if any,
     * happen in the caller or on the server. The author is identified by createId; salesmanId is
     * left unset on this VO.
     */
    public void addDaily( String dailyDate,
                          String visitRoute,
                          String visitTotalNum,
                          String visitHotelNum,
                          String visitStoreNum,
                          String appDownloadNum,
                          String shipment,
                          String marketFeedback,
                          String jobSummary,
                          String problem,
                          String tomorrowPlan,
                          String createId,String reorderNum,String cashNum){
        repository=new VisitRecordRepository();
        DayReportVo vo=new DayReportVo();
        vo.setDailyDate(dailyDate);
        vo.setVisitRoute(visitRoute);
        vo.setVisitTotalNum(visitTotalNum);
        vo.setVisitHotelNum(visitHotelNum);
        vo.setVisitStoreNum(visitStoreNum);
        vo.setAppDownloadNum(appDownloadNum);
        vo.setShipment(shipment);
        vo.setMarketFeedback(marketFeedback);
        vo.setJobSummary(jobSummary);
        vo.setProblem(problem);
        vo.setTomorrowPlan(tomorrowPlan);
        vo.setCreateId(createId);
        vo.setReorderNum(reorderNum);
        vo.setCashNum(cashNum);
        addDaily= repository.addDaily(vo);
    }

    /**
     * Builds a MonthReportVo for a weekly report and stores the reply in monthDaily. dongxiaolv
     * and huizhuanlv are forwarded as the caller supplies them.
     */
    public void addWeekly( String weekly,
                          String marketName,
                          String startShopTimeStr,
                          String storeTotalNum,
                          String storeNewNum,
                          String dongxiaolv,
                          String huizhuanlv,
                          String storeImageNum,
                          String marketFeedback,
                          String createId, String jobSummary,String nextweekPlan){
        repository=new VisitRecordRepository();
        MonthReportVo vo=new MonthReportVo();
        vo.setWeekly(weekly);
        vo.setMarketName(marketName);
        vo.setStartShopTimeStr(startShopTimeStr);
        vo.setStoreTotalNum(storeTotalNum);
        vo.setStoreNewNum(storeNewNum);
        vo.setDongxiaolv(dongxiaolv);
        vo.setHuizhuanlv(huizhuanlv);
        vo.setStoreImageNum(storeImageNum);
        vo.setMarketFeedback(marketFeedback);
        vo.setCreateId(createId);
        vo.setJobSummary(jobSummary);
        vo.setNextweekPlan(nextweekPlan);

        monthDaily= repository.addWeekly(vo);
    }

    /**
     * Reuses TaskVo for submission. The coordinates are boxed Doubles, while isTaskNear is a
     * primitive int, so it is always present.
     */
    public void commitTask(String taskId,Double currentLatitude,Double currentLongitude,String situation,String tsakImg,int isTaskNear){
        repository=new VisitRecordRepository();
        TaskVo vo=new TaskVo();
        vo.setTaskId(taskId);
        vo.setCurrentLatitude(currentLatitude);
        vo.setCurrentLongitude(currentLongitude);
        vo.setSituation(situation);
        vo.setTsakImg(tsakImg);
        vo.setIsTaskNear(isTaskNear);
        commitTask= repository.commitTask(vo);
    }

    /**
     * Unlike signInInfoByStoreName, this search also sends storesAddress. Its result goes to
     * shopList.
     */
    public void positioningNearSignInfo( String salesmanId,
                                     Double latitude,
                                     Double longitude,
                                     String storeName,String storesAddress){
        // Unlike signInInfoByStoreName, this request also carries the address, and it writes
        // shopList instead of shopListByName.
        repository=new VisitRecordRepository();
        SaleShopVo vo=new SaleShopVo();
        vo.setSalesmanId(salesmanId);
        vo.setLatitude(latitude);
        vo.setLongitude(longitude);
        vo.setStoreName(storeName);
        vo. setStoresAddress(storesAddress);
        shopList= repository.positioningNearSignInfo(vo);
    }

    /**
     * Same request shape as positioningNearSignInfo but without an address. The result goes to
     * shopListByName.
     */
    public void signInInfoByStoreName( String salesmanId,
                                         Double latitude,
                                         Double longitude,
                                         String storeName){
        repository=new VisitRecordRepository();
        SaleShopVo vo=new SaleShopVo();
        vo.setSalesmanId(salesmanId);
        vo.setLatitude(latitude);
        vo.setLongitude(longitude);
        vo.setStoreName(storeName);
        shopListByName= repository.signInInfoByStoreName(vo);
    }

    /**
     * Builds a DayReportVo with only salesmanId and dailyDate, the key for a single day's report.
     */
    public void dailyInfo(String salesmanId,String dailyDate){
        repository=new VisitRecordRepository();
        DayReportVo vo=new DayReportVo();
        vo.setSalesmanId(salesmanId);
        vo.setDailyDate(dailyDate);
        dayReport= repository.dailyInfo(vo);
    }


    /**
     * Reuses DayReportVo but sets weeklyDate and leaves dailyDate unset. The server tells the two
     * lookups apart by which date is present and by the repository method called.
     */
    public void weeklyInfo(String salesmanId,String weeklyDate){
        repository=new VisitRecordRepository();
        DayReportVo vo=new DayReportVo();
        vo.setSalesmanId(salesmanId);
        vo.setWeeklyDate(weeklyDate);
        weekReport= repository.weeklyInfo(vo);
    }


    /**
     * A comment on a daily report goes through DayCommentReportVo, keyed by dailyId, and its reply
     * lands in the shared comment field.
     */
    public void dailyReport(String dailyId,String content,String salesmanId){
        repository=new VisitRecordRepository();
        DayCommentReportVo vo=new DayCommentReportVo();
        vo.setContent(content);
        vo.setDailyId(dailyId);
        vo.setSalesmanId(salesmanId);
        comment= repository.dailyReport(vo);
    }

    /**
     * Mirrors dailyReport with a WeekCommentReportVo keyed by weeklyId. It overwrites the same
     * comment field.
     */
    public void weeklyReport(String weeklyId,String content,String salesmanId){
        repository=new VisitRecordRepository();
        WeekCommentReportVo vo=new WeekCommentReportVo();
        vo.setContent(content);
        vo.setWeeklyId(weeklyId);
        vo.setSalesmanId(salesmanId);
        comment= repository.weeklyReport(vo);
    }

    /**
     * Builds the same ProductOpenVo shape as getStoreDisplay and getFinancialDisplay: salesman,
     * name filter, date range and page. Only the repository method differs. Paging here uses
     * pageNo rather than the startNum used by the task and order lists.
     */
    public void getProductOpenCargo(String salesmanId,String name,String startDate,String endDate,int pageNo,int pageSize){
        repository=new VisitRecordRepository();
        ProductOpenVo vo = new ProductOpenVo();
        vo.setSalesmanId(salesmanId);
        vo.setName(name);
        vo.setStartDate(startDate);
        vo.setEndDate(endDate);
        vo.setPageNo(pageNo);
        vo.setPageSize(pageSize);
        product=repository.getStoreGoods(vo);
    }

    /**
     * Same query as getProductOpenCargo, sent to the store-resource lookup, with the reply going
     * to display.
     */
    public void getStoreDisplay(String salesmanId,String name,String startDate,String endDate,int pageNo,int pageSize){
        repository=new VisitRecordRepository();
        ProductOpenVo vo = new ProductOpenVo();
        vo.setSalesmanId(salesmanId);
        vo.setName(name);
        vo.setStartDate(startDate);
        vo.setEndDate(endDate);
        vo.setPageNo(pageNo);
        vo.setPageSize(pageSize);
        display=repository.getStoreResource(vo);
    }


    /**
     * The seven-argument constructor has no id, which marks this as a new record. The product list
     * is attached afterwards because the constructor does not take it.
     */
    public void addProductOpenCargo(String terName,String salesReturnEd,String unGetGoods,String havePromotion,String promotionWay,String remark,String salesmanId,List<ProductOpenItemDto>list){
        repository=new VisitRecordRepository();
        ProductOpenDto dto = new ProductOpenDto(terName,salesReturnEd,unGetGoods,havePromotion,promotionWay,remark,salesmanId);
        dto.setReplenishProductList(list);
        addProduct=repository.addStoreGoods(dto);
    }

    /**
     * Differs from addProductOpenCargo only by the leading id in the eight-argument constructor
     * and by calling editStoreGoods. Both write addProduct.
     */
    public void editProductOpenCargo(String id ,String terName,String salesReturnEd,String unGetGoods,String havePromotion,String promotionWay,String remark,String salesmanId,List<ProductOpenItemDto>list){
        repository=new VisitRecordRepository();
        ProductOpenDto dto = new ProductOpenDto(id,terName,salesReturnEd,unGetGoods,havePromotion,promotionWay,remark,salesmanId);
        dto.setReplenishProductList(list);
        addProduct=repository.editStoreGoods(dto);
    }

    /**
     * The four item lists (promotion, giving, exhibit, packaging) are attached after construction.
     * A null list is passed on as null.
     */
    public void addStoreDisplay(String terName,String remark,String salesmanId,List<DisplayItemOneDto> promotionList,List<DisplayItemTwoDto> givingList,List<DisplayItemThreeDto> exhibitList,List<DisplayItemFourDto> packagList){
        repository = new VisitRecordRepository();
        StoreDisplayDto dto = new StoreDisplayDto(terName,remark,salesmanId);
        dto.setResourcePromotionList(promotionList);
        dto.setResourceGivingList(givingList);
        dto.setResourceExhibitList(exhibitList);
        dto.setResourcePackagList(packagList);
        addStoreDisplay = repository.addStoreResource(dto);
    }

    /**
     * Same as addStoreDisplay, but the constructor takes the id first and editStoreResource is
     * called.
     */
    public void editStoreDisplay(String id ,String terName,String remark,String salesmanId,List<DisplayItemOneDto> promotionList,List<DisplayItemTwoDto> givingList,List<DisplayItemThreeDto> exhibitList,List<DisplayItemFourDto> packagList){
        repository = new VisitRecordRepository();
        StoreDisplayDto dto = new StoreDisplayDto(id,terName,remark,salesmanId);
        dto.setResourcePromotionList(promotionList);
        dto.setResourceGivingList(givingList);
        dto.setResourceExhibitList(exhibitList);
        dto.setResourcePackagList(packagList);
        addStoreDisplay = repository.editStoreResource(dto);
    }

    /**
     * sellOnCreditStartTime is a primitive long forwarded without conversion. No id is set, which
     * separates this create request from editFinancialDisplay.
     */
    public void addFinancialDisplay(String terminalName , String sellOnCreditOrderNo , long sellOnCreditStartTime , String remark , String salesmanId , List<AccoutingItemDto>list){
        repository = new VisitRecordRepository();
        AccountingDto dto = new AccountingDto();
        dto.setTerminalName(terminalName);
        dto.setSellOnCreditOrderNo(sellOnCreditOrderNo);
        dto.setSellOnCreditStartTime(sellOnCreditStartTime);
        dto.setRemark(remark);
        dto.setSalesmanId(salesmanId);
        dto.setSellOnCreditProductList(list);
        addFinancialDisplay = repository.addFinancialDisplay(dto);
    }


    /**
     * Identical to addFinancialDisplay except for setId and the edit call. Both replies go to
     * addFinancialDisplay.
     */
    public void editFinancialDisplay(String id ,String terminalName , String sellOnCreditOrderNo , long sellOnCreditStartTime , String remark , String salesmanId , List<AccoutingItemDto>list){
        repository = new VisitRecordRepository();
        AccountingDto dto = new AccountingDto();
        dto.setId(id);
        dto.setTerminalName(terminalName);
        dto.setSellOnCreditOrderNo(sellOnCreditOrderNo);
        dto.setSellOnCreditStartTime(sellOnCreditStartTime);
        dto.setRemark(remark);
        dto.setSalesmanId(salesmanId);
        dto.setSellOnCreditProductList(list);
        addFinancialDisplay = repository.editFinancialDisplay(dto);
    }

    /**
     * Uses ProductOpenVo for credit records too, so this list uses the same filters and paging as
     * the product and display lists.
     */
    public void getFinancialDisplay(String salesmanId,String name,String startDate,String endDate,int pageNo,int pageSize){
        repository=new VisitRecordRepository();
        ProductOpenVo vo = new ProductOpenVo();
        vo.setSalesmanId(salesmanId);
        vo.setName(name);
        vo.setStartDate(startDate);
        vo.setEndDate(endDate);
        vo.setPageNo(pageNo);
        vo.setPageSize(pageSize);
        account=repository.getFinancialDisplay(vo);
    }


    /**
     * Builds an OrderManagerDto without an id, so the server receives it as a new order. The goods
     * list is attached unchanged.
     */
    public void addOrder(String storeName,String deliveryTimeStr,String payType,String isUrgent,String urgentCause,String createId,List<OrderManagerItemDto> goods){
        repository = new VisitRecordRepository();
        OrderManagerDto dto = new OrderManagerDto();
        dto.setStoreName(storeName);
        dto.setDeliveryTimeStr(deliveryTimeStr);
        dto.setPayType(payType);
        dto.setIsUrgent(isUrgent);
        dto.setUrgentCause(urgentCause);
        dto.setCreateId(createId);
        dto.setGoods(goods);
        order = repository.addOrder(dto);
    }

    /**
     * Same fields as addOrder plus id, sent through updateOrder. The reply still lands in the
     * shared order field.
     */
    public void updateOrder(String id,String storeName,String deliveryTimeStr,String payType,String isUrgent,String urgentCause,String createId,List<OrderManagerItemDto> goods){
        repository = new VisitRecordRepository();
        OrderManagerDto dto = new OrderManagerDto();
        dto.setId(id);
        dto.setStoreName(storeName);
        dto.setDeliveryTimeStr(deliveryTimeStr);
        dto.setPayType(payType);
        dto.setIsUrgent(isUrgent);
        dto.setUrgentCause(urgentCause);
        dto.setCreateId(createId);
        dto.setGoods(goods);
        order = repository.updateOrder(dto);
    }




    /**
     * Paging arguments are primitive ints here, so they are always sent with a value, unlike the
     * Integer paging in signInLogs.
     */
    public void orderList(String salesmanId,String storeName,String startTime,String endTime,int startNum,int pageSize){
        repository = new VisitRecordRepository();
        OrderManagerVo vo = new OrderManagerVo();
        vo.setSalesmanId(salesmanId);
        vo.setStoreName(storeName);
        vo.setStartTime(startTime);
        vo.setEndTime(endTime);
        vo.setStartNum(startNum);
        vo.setPageSize(pageSize);
        orderList = repository.orderList(vo);
    }

    /**
     * No VO is built; the three arguments are handed straight to the repository.
     */
    public void rewardList(String salesmanId, Integer startNum, Integer pageSize){
        repository = new VisitRecordRepository();
        income = repository.rewardList(salesmanId,startNum,pageSize);
    }

    /**
     * Passes the salesman and friend ids directly. The String reply goes to focus.
     */
    public void focusFriendCircle(String salesmanId,String friendId){
        repository=new VisitRecordRepository();
        focus= repository.focusFriendCircle(salesmanId,friendId);
    }

    /**
     * Lists the friend circles that the given salesman follows, keyed only by salesmanId.
     */
    public void getFocusFriendCircles(String salesmanId){
        repository=new VisitRecordRepository();
        friendCircles= repository.getFocusFriendCircles(salesmanId);
    }

    /**
     * Fetches the statistics list for one salesman, with no filters or paging.
     */
    public void getMyStatisticsRecord(String salesmanId){
        repository=new VisitRecordRepository();
        myStatisticsRecord= repository.getMyStatisticsRecord(salesmanId);
    }

    /**
     * Unlike the other paged lookups, startNum and pageSize arrive as Strings and are forwarded as
     * Strings. The region arguments narrow the list by province, city and area.
     */
    public void storeOrWholesalerList(String type,
                                      String content,
                                      String startNum,
                                      String pageSize,
                                      String province,
                                      String city,
                                      String area){
        repository=new VisitRecordRepository();
        storeList= repository.storeOrWholesalerList( type,
                                                     content,
                                                      startNum,
                                                      pageSize,
                                                      province,
                                                      city,
                                                      area);
    }

    /**
     * Keyed only by salesmanId, and the result replaces weeksClockInfoDto.
     */
    public void weeksClockInfo(String salesmanId){
        repository=new VisitRecordRepository();
        weeksClockInfoDto= repository.weeksClockInfo(salesmanId);
    }

    /**
     * Takes no arguments. The repository returns one rule set, which replaces userScoreRule.
     */
    public void getUserScoreRule( ) {
        repository = new VisitRecordRepository();
       userScoreRule = repository.getUserScoreRule();
    }
}
