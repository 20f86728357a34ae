package com.zallavio.pinzi.ui.my.viewmdel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.PersonalDto;
import com.zallavio.pinzi.ui.my.repository.MyRepository;

/**
 * 我的：每次请求保存新的LiveData，页面在调用之后observe
 */
public class MyViewModel extends ViewModel {

    private LiveData<BaseDto<PersonalDto>> personalliveData;

    public void queryMyInfo(String userId) {
        personalliveData = new MyRepository().queryMyInfo(userId);
    }

    public LiveData<BaseDto<PersonalDto>> getPersonalliveData() {
        return personalliveData;
    }
}
