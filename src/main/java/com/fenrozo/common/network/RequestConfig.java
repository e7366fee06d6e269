/*
 * Mutable holder of request settings: service class, client id, platform, token and login activity
 * class. Its setters return the same instance so they can be chained. ApiSubscriber reads the
 * platform and the login activity from the instance held by RequestManager. A null login activity
 * turns off the redirect on authentication failure.
 */
package com.fenrozo.common.network;

/**
 * 用于添加请求的请求头
 */
public class RequestConfig {

    private Class serviceClass;

    private String clientId;

    private String platform;

    private String token;

    private Class loginActivity;

    public Class getServiceClass() {
        return serviceClass;
    }

    public String getClientId() {
        return clientId;
    }

    public RequestConfig setServiceClass(Class serviceClass) {
        this.serviceClass = serviceClass;
        return this;
    }

    public RequestConfig setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public RequestConfig setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public RequestConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public Class getLoginActivity() {
        return loginActivity;
    }

    public RequestConfig setLoginActivity(Class loginActivity) {
        this.loginActivity = loginActivity;
        return this;
    }
}
