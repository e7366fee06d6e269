/*
 * Fields common to the request bodies that extend it, such as order, payment, config and password
 * requests. It has setters only; the caller fills them before sending.
 */
package com.fenrozo.common.cloudserver.request;

import java.io.Serializable;

/**
 * 请求体的公共字段
 */
public class BaseReqBody implements Serializable {

    //App版本
    private String appVersion;
    //客户端类型 ClientPlatform
    private int clientSystemType;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Primitive int, so it is sent as 0 if it is never set.
     */
    public void setClientSystemType(int clientSystemType) {
        this.clientSystemType = clientSystemType;
    }
}
