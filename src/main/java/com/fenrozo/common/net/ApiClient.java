/*
 * Posts a parameter map as JSON without waiting for the outcome. Gson serializes the map, and the
 * request goes asynchronously to a fixed path under RequestManager's base URL through one shared
 * OkHttpClient. Callers never see the response or any error.
 */
package com.fenrozo.common.net;

import com.fenrozo.common.network.RequestManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直接提交 JSON 的简单客户端（提交 token 用），异步发送，不关心结果
 */
public class ApiClient {

    private static final String TOKEN_PATH = "common/submitToken";

    private static ApiClient instance = new ApiClient();

    private final OkHttpClient client = new OkHttpClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * The base URL is read on each call, so RequestManager.init must have run first. TOKEN_PATH is
     * appended directly, which relies on the base URL ending with /.
     */
    public void post(Map<String, Object> params) {
        Request request = new Request.Builder()
                .url(RequestManager.getInstance().getBaseUrl() + TOKEN_PATH)
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response releases the connection even though the body is never read.
                response.close();
            }
        });
    }
}
