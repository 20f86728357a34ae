/*
 * Carries one order summary built on BaseVo. Most fields are public and also have getters and
 * setters, so they can be read or changed either way. Codes such as payType and isUrgent are
 * Strings, while canEdit and lineOrderStatus are ints that read 0 until set.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import com.zallavio.pinzi.adapter.common.four.OrderManagerItemDto;
import com.zallavio.pinzi.base.BaseVo;

import java.util.List;

public class OrderManagerDto extends BaseVo {

    /**
     * Public fields here can be assigned directly, bypassing setters; any setter logic added later
     * would not run for direct writes.
     */
    public String storeName;

    /**
     * A price kept as text; parse it before arithmetic, since no numeric form is held.
     */
    public String totolPrice;

    public String deliveryTimeStr;

    /**
     * 0 : 货到付款
     * 1 : 预存款支付
     * 2 : 微信支付
     * 3 : 储值卡支付
     */
    public String payType;
    /**
     * 0 : 不是加急
     * 1 : 是加急
     */
    public String isUrgent;
    public String urgentCause;

    public String createId;
    /**
     * orderStatus is a String while lineOrderStatus below is an int; they are separate fields and
     * neither is set from the other.
     */
    public String orderStatus;
    private String id;
    private String online;

    private String orderId;
    /**
     * Package-private with no initialiser, so it is null until setGoods runs; the setter keeps the
     * caller's list reference.
     */
    List<OrderManagerItemDto> goods;


    public List<OrderManagerItemDto> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderManagerItemDto> goods) {
        this.goods = goods;
    }

    /**
     * Primitive int, so an unset instance reads 0.
     */
    private int canEdit;//可编辑
    private int lineOrderStatus;//订单状态

    public int getLineOrderStatus() {
        return lineOrderStatus;
    }

    public void setLineOrderStatus(int lineOrderStatus) {
        this.lineOrderStatus = lineOrderStatus;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    public String getTotolPrice() {
        return totolPrice;
    }

    public void setTotolPrice(String totolPrice) {
        this.totolPrice = totolPrice;
    }


    public String getDeliveryTimeStr() {
        return deliveryTimeStr;
    }

    public void setDeliveryTimeStr(String deliveryTimeStr) {
        this.deliveryTimeStr = deliveryTimeStr;
    }


    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }


    public String getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(String isUrgent) {
        this.isUrgent = isUrgent;
    }


    public String getUrgentCause() {
        return urgentCause;
    }

    public void setUrgentCause(String urgentCause) {
        this.urgentCause = urgentCause;
    }


    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }


}
