/*
 * Wraps one reply's code, message and payload; callers check success, which compares code with
 * ResultCode.SUCCESS, before they read data.
 */
package com.fenrozo.common;

import com.fenrozo.common.enums.ResultCode;

/**
 * 接口返回结构: {"code": 0, "msg": "操作成功", "data": ...}
 */
public class ResultData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * 请求成功: code 为 ResultCode.SUCCESS (0)
     */
    public boolean success() {
        return code == ResultCode.SUCCESS.getCode();
    }
}
