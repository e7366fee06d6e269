/*
 * Builds Retrofit service proxies from one lazily created Retrofit instance. It uses Gson with a
 * yyyy-MM-dd HH:mm:ss date format and RxJava call adapters. An OkHttp interceptor reads the
 * current token from RequestManager on every request and passes it to RequestParamInterceptor
 * before the request proceeds.
 */
package com.fenrozo.common.network;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口服务：Retrofit + RxJava + Gson，接口地址取自 RequestManager
 */
public class ApiFactory {

    private static Retrofit retrofit;

    public static <T> T create(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The base URL is
     * captured here once, so RequestManager.init must run before the first create, and later base
     * URL changes are not picked up.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // 每次请求都带上当前登录的 token（非表单请求的公共参数加在 URL 上）
                            Map<String, String> params = new HashMap<>();
                            String token = RequestManager.getInstance().getRequestConfig().getToken();
                            // A null token, as before login, sends no token parameter rather than
                            // a null one.
                            if (token != null) {
                                params.put("token", token);
                            }
                            return new RequestParamInterceptor.Builder().addFormParams(params).build().intercept(chain);
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(RequestManager.getInstance().getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
