/*
 * Holds process-wide network settings in an eagerly created singleton; init sets the base URL and
 * request config that ApiFactory and ApiClient read.
 */
package com.fenrozo.common.network;

/**
 * 网络请求的全局设置：接口地址和请求配置，应用启动时初始化
 */
public class RequestManager {

    private static RequestManager instance = new RequestManager();

    private String baseUrl;

    private RequestConfig requestConfig;

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * @param baseUrl       接口地址，以 / 结尾
     * @param requestConfig 请求配置
     */
    public void init(String baseUrl, RequestConfig requestConfig) {
        this.baseUrl = baseUrl;
        this.requestConfig = requestConfig;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public RequestConfig getRequestConfig() {
        // Returns null until init has run, like getBaseUrl.
        return requestConfig;
    }
}
