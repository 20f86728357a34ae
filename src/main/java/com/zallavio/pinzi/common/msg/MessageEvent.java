/*
 * Wraps the app's events in one object. A sender fills only the field for its kind of event and
 * posts the wrapper, and a receiver works out which kind it got by checking which getter returns
 * something other than null. The payloads range from plain refresh signals with a code, to search
 * criteria from screens that search by name and date, to the store or map point picked during
 * sign-in. Every field it does not set stays null, so each receiver must null-check before reading
 * a field. The setters keep the given references directly, so the event shares each payload object
 * with its sender.
 */
package com.zallavio.pinzi.common.msg;

import com.amap.api.services.core.PoiItem;
import com.zallavio.pinzi.common.dto.visirecord.SaleShopDto;

import java.io.Serializable;

/**
 * 部分描述：EventBus消息，每种消息一个字段，未设置的为null
 */
public class MessageEvent implements Serializable {
    private MainCreatMessage mainCreatMessage;//首页数据变化
    private LiveMessage liveMessage;//直播状态变化
    private LiveGoodMessage goodMessage;//直播商品变化
    private RefreshMessage refreshMessage;//刷新列表
    private ProductSearchMessage productSearchMessage;//按名称与日期搜索
    private RecordSearchMessage recordSearchMessage;//拜访记录搜索
    private TaskMessage taskMessage;//任务搜索
    private FriendSearchMsg friendSearchMsg;//朋友圈搜索
    private SaleShopDto saleShopDto;//签到选中的门店
    private PoiItem poiItem;//签到选中的地点

    public MainCreatMessage getMainCreatMessage() {
        return mainCreatMessage;
    }

    public void setMainCreatMessage(MainCreatMessage mainCreatMessage) {
        this.mainCreatMessage = mainCreatMessage;
    }

    public LiveMessage getLiveMessage() {
        return liveMessage;
    }

    public void setLiveMessage(LiveMessage liveMessage) {
        this.liveMessage = liveMessage;
    }

    /**
     * This field is named goodMessage, not liveGoodMessage, and its accessors follow that shorter
     * name.
     */
    public LiveGoodMessage getGoodMessage() {
        return goodMessage;
    }

    public void setGoodMessage(LiveGoodMessage goodMessage) {
        this.goodMessage = goodMessage;
    }

    public RefreshMessage getRefreshMessage() {
        return refreshMessage;
    }

    public void setRefreshMessage(RefreshMessage refreshMessage) {
        this.refreshMessage = refreshMessage;
    }

    public ProductSearchMessage getProductSearchMessage() {
        return productSearchMessage;
    }

    public void setProductSearchMessage(ProductSearchMessage productSearchMessage) {
        this.productSearchMessage = productSearchMessage;
    }

    public RecordSearchMessage getRecordSearchMessage() {
        return recordSearchMessage;
    }

    public void setRecordSearchMessage(RecordSearchMessage recordSearchMessage) {
        this.recordSearchMessage = recordSearchMessage;
    }

    public TaskMessage getTaskMessage() {
        return taskMessage;
    }

    public void setTaskMessage(TaskMessage taskMessage) {
        this.taskMessage = taskMessage;
    }

    public FriendSearchMsg getFriendSearchMsg() {
        return friendSearchMsg;
    }

    public void setFriendSearchMsg(FriendSearchMsg friendSearchMsg) {
        this.friendSearchMsg = friendSearchMsg;
    }

    public SaleShopDto getSaleShopDto() {
        return saleShopDto;
    }

    public void setSaleShopDto(SaleShopDto saleShopDto) {
        this.saleShopDto = saleShopDto;
    }

    /**
     * PoiItem comes from the AMap search library, so this class depends on that library even for
     * events that have nothing to do with location.
     */
    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
