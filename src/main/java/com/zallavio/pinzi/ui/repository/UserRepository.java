package com.zallavio.pinzi.ui.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.CommonRepository;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.http.Api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 用户：登录、上传文件
 */
public class UserRepository extends CommonRepository {

    public LiveData<BaseDto<LoginDto>> login(String phone, String password) {
        return request(Api.login(phone, password)).send().get();
    }

    /*上传文件：内容以base64随JSON提交，返回逗号分隔的地址*/
    public LiveData<BaseDto<String>> photoImg(int type, List<File> files) {
        JSONArray array = new JSONArray();
        try {
            for (File file : files) {
                array.add(new JSONObject().fluentPut("name", file.getName())
                        .fluentPut("data", Base64.encodeToString(readAll(file), Base64.NO_WRAP)));
            }
        } catch (IOException e) {
            MutableLiveData<BaseDto<String>> failed = new MutableLiveData<>();
            failed.setValue(BaseDto.<String>error(-1, String.valueOf(e.getMessage())));
            return failed;
        }
        return request(Api.photoImg(type, array)).send().get();
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
