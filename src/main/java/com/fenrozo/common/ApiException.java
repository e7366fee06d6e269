/*
 * Carries a failed reply's code and message as an unchecked exception; the message also goes to
 * RuntimeException, so getMessage returns it.
 */
package com.fenrozo.common;

/**
 * 接口返回失败时的异常, 带服务端的 code 和 msg
 */
public class ApiException extends RuntimeException {

    private int code;
    private String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
