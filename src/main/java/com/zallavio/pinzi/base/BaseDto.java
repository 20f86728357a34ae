/*
 * A generic envelope for API replies, holding a status code, a message and a typed payload.
 * isSuccess treats only code 200 as success.
 */
package com.zallavio.pinzi.base;

import java.io.Serializable;

/**
 * 接口返回的统一结构 {"code":200,"msg":"…","data":…}
 */
public class BaseDto<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    /*请求失败时（网络错误、解析错误）交给页面的结果*/
    public static <T> BaseDto<T> error(int code, String msg) {
        // data stays null here, so callers must check isSuccess before reading it.
        BaseDto<T> dto = new BaseDto<>();
        dto.setCode(code);
        dto.setMsg(msg);
        return dto;
    }

    public boolean isSuccess() {
        // A new instance has code 0, so it counts as failed until a code of 200 is set.
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
