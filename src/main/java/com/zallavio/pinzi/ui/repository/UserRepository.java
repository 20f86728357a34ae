/*
 * User requests: login by phone and password, and a multi-file image upload. Both return LiveData
 * from CommonRepository's request pipeline.
 */
package com.zallavio.pinzi.ui.repository;

import android.arch.lifecycle.LiveData;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.CommonRepository;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.http.Api;

import java.io.File;
import java.util.List;

/**
 * 用户：登录、上传图片
 */
public class UserRepository extends CommonRepository {

    public LiveData<BaseDto<LoginDto>> login(String phone, String password) {
        return request(Api.login(phone, password)).send().get();
    }

    /**
     * type is passed to Api.photoImg along with the files. The sign-in page uses type 1 and passes
     * the returned data string on as the store photo.
     */
    public LiveData<BaseDto<String>> photoImg(int type, List<File> files) {
        return request(Api.photoImg(type, files)).send().get();
    }
}
