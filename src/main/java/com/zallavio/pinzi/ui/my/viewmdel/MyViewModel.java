/*
 * Holds one LiveData per request kind. Each request method replaces its field with the result of a
 * fresh repository call, so a page must call the request method first and then read the getter and
 * observe it. Until a request has been made, its getter returns null.
 */
package com.zallavio.pinzi.ui.my.viewmdel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.OrderTrackDto;
import com.zallavio.pinzi.common.dto.PersonalDto;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerDto;
import com.zallavio.pinzi.ui.my.repository.MyRepository;
import com.zallavio.pinzi.ui.repository.OrderRepository;

/**
 * 我的：每次请求保存新的LiveData，页面在调用之后observe
 */
public class MyViewModel extends ViewModel {

    private LiveData<BaseDto<PersonalDto>> personalliveData;
    /**
     * Replaced on every orderDetail call; an observer attached to an earlier instance stays on
     * that instance.
     */
    private LiveData<BaseDto<OrderManagerDto>> orderDetailliveData;
    private LiveData<BaseDto<OrderTrackDto>> orderOfLogisticsliveData;

    public void queryMyInfo(String userId) {
        personalliveData = new MyRepository().queryMyInfo(userId);
    }

    public LiveData<BaseDto<PersonalDto>> getPersonalliveData() {
        return personalliveData;
    }

    public void orderDetail(String orderId) {
        orderDetailliveData = new OrderRepository().getOrderDetail(orderId);
    }

    public LiveData<BaseDto<OrderManagerDto>> getOrderDetailliveData() {
        return orderDetailliveData;
    }

    /**
     * The detail page passes the order id here as orderNum.
     */
    public void orderOfLogistics(String orderNum) {
        orderOfLogisticsliveData = new OrderRepository().getOrderOfLogistics(orderNum);
    }

    public LiveData<BaseDto<OrderTrackDto>> getOrderOfLogisticsliveData() {
        return orderOfLogisticsliveData;
    }
}
