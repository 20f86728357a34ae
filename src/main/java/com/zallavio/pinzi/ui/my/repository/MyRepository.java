/*
 * Fetches the user's profile through the shared request pipeline of CommonRepository and returns
 * the LiveData that the call produces.
 */
package com.zallavio.pinzi.ui.my.repository;

import android.arch.lifecycle.LiveData;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.CommonRepository;
import com.zallavio.pinzi.common.dto.PersonalDto;
import com.zallavio.pinzi.http.Api;

/**
 * 我的：个人信息
 */
public class MyRepository extends CommonRepository {

    public LiveData<BaseDto<PersonalDto>> queryMyInfo(String userId) {
        return request(Api.queryMyInfo(userId)).send().get();
    }
}
