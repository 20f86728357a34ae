/*
 * Wraps two order API calls for the UI: each method builds its request through Api, sends it with
 * the inherited request helper and returns the reply as LiveData of a BaseDto.
 */
package com.zallavio.pinzi.ui.repository;

import android.arch.lifecycle.LiveData;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.CommonRepository;
import com.zallavio.pinzi.common.dto.OrderTrackDto;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerDto;
import com.zallavio.pinzi.http.Api;

/**
 * 物流追踪
 */
public class OrderRepository extends CommonRepository {

    //物流追踪
    public LiveData<BaseDto<OrderTrackDto>> getOrderOfLogistics(String orderNum){
        return request(Api.getOrderOfLogistics(orderNum)).send().get();
    }

    //订单详情
    public LiveData<BaseDto<OrderManagerDto>> getOrderDetail(String orderId){
        return request(Api.getOrderDetail(orderId)).send().get();
    }
}
