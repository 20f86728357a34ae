/*
 * Wraps UserRepository for login and image upload. Each call stores a new LiveData that the
 * matching getter returns, so callers request first and observe after. A getter is null before its
 * first request.
 */
package com.zallavio.pinzi.ui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.ui.repository.UserRepository;

import java.io.File;
import java.util.List;

/**
 * 用户相关请求；每次请求换一个新的LiveData，请求后再observe对应的getter
 */
public class UserViewModel extends ViewModel {

    private final UserRepository repository = new UserRepository();
    private LiveData<BaseDto<LoginDto>> loginliveData;
    private LiveData<BaseDto<String>> photoImageliveData;

    public void login(String phone, String password) {
        loginliveData = repository.login(phone, password);
    }

    public LiveData<BaseDto<LoginDto>> getLoginliveData() {
        return loginliveData;
    }

    /*上传图片；结果的data为图片地址，多张以逗号分隔*/
    public void photoImg(int type, List<File> files) {
        // type is passed to the repository unchanged.
        photoImageliveData = repository.photoImg(type, files);
    }

    public LiveData<BaseDto<String>> getPhotoImageliveData() {
        return photoImageliveData;
    }
}
