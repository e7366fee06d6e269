/*
 * OkHttp interceptor that rewrites each outgoing request. It adds and removes headers and appends
 * fixed query parameters to the URL. It also adds fixed form parameters, either into a
 * form-encoded POST body or, for any other request, onto the URL. Instances are made through the
 * nested Builder, which fills the maps, while setHeaders replaces the header map. The maps are
 * read on every intercept call, so later changes affect subsequent requests.
 */
package com.fenrozo.common.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 此拦截器可添加公共参数，添加请求报文头，删除请求报文头
 */
public class RequestParamInterceptor implements Interceptor {
    /**
     * Fixed parameters keyed by name; a key passed to the builder twice keeps only the later
     * value.
     */
    Map<String, String> queryParams = new HashMap<>();
    Map<String, String> formParams  = new HashMap<>();
    Map<String, String> headers     = new HashMap<>();

    List<String> removedHeaders = new ArrayList<>();

    private RequestParamInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder newRequest = request.newBuilder();

        // 处理headers
        Headers.Builder newHeadersBuilder = request.headers().newBuilder();
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // add keeps any header of the same name already on the request, so that header
                // ends up with two values rather than being overwritten.
                newHeadersBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        if (removedHeaders.size() > 0) {
            for (String header : removedHeaders) {
                // Removal runs after the additions, so a name present in both collections is
                // stripped completely, including the value just added.
                newHeadersBuilder.removeAll(header);
            }
        }
        newRequest.headers(newHeadersBuilder.build());

        // 处理querys参数
        if (queryParams.size() > 0) {
            // Query params go onto the original request's URL and are written into newRequest.
            applyParams(request, newRequest, queryParams);
        }

        // 如果是表单操作
        if (isFormPost(request)) {
            FormBody.Builder newFormBody = new FormBody.Builder();
            if (formParams.size() > 0) {
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    newFormBody.add(entry.getKey(), entry.getValue());
                }
            }

            // The original body is read back as UTF-8 text, the common form params are appended, and
            // it is sent again with an explicit UTF-8 charset in its content type.
            String body = bodyToString(request.body());
            // Encoding the extra params through FormBody URL-encodes their names and values the
            // same way the original form body would be.
            String extra = bodyToString(newFormBody.build());
            // For example, a body of a=1 with a common param b=2 becomes a=1&b=2; an empty
            // original body becomes just b=2, and no common params leave the body unchanged.
            if (extra.length() > 0) {
                body = body.length() > 0 ? body + "&" + extra : extra;
            }
            newRequest.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), body));
        } else {
            // newRequest is built first so that the form params are appended to the URL that
            // already carries the query params; building from the original request would drop
            // them.
            applyParams(newRequest.build(), newRequest, formParams);
        }

        Response proceed = chain.proceed(newRequest.build());
        return proceed;
    }

    /**
     * 是否是表单操作
     *
     * @param request
     * @return
     */
    private boolean isFormPost(Request request) {
        // Only a POST whose body declares the x-www-form-urlencoded subtype counts; bodies without
        // a content type, such as JSON or multipart, fall to the URL branch.
        return request != null && TextUtils.equals(request.method(), "POST")
                && request.body() != null && request.body().contentType() != null
                && TextUtils.equals(request.body().contentType().subtype(), "x-www-form-urlencoded");
    }

    private void applyParams(Request request, Request.Builder newRequest, Map<String, String> params) {

        HttpUrl.Builder builder = request.url().newBuilder();
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        newRequest.url(builder.build());
    }

    /**
     * 将RequestBody 转成 String类型
     *
     * @param request
     * @return
     */
    private static String bodyToString(final RequestBody request) {
        // On an IOException while writing the body, this placeholder text is returned as the body
        // string.
        String result = "did not work";
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";


            result = buffer.readUtf8();
        } catch (final IOException e) {
        }
        return result;
    }

    public void setHeaders(Map<String, String> headers) {
        // Clearing first makes the given map replace the earlier headers instead of merging with
        // them; the entries are copied in, not the map itself.
        this.headers.clear();
        this.headers.putAll(headers);
    }

    public static class Builder {

        /**
         * Each Builder wraps one interceptor, and build returns that same instance, so add calls
         * made after build still change it.
         */
        RequestParamInterceptor interceptor = new RequestParamInterceptor();

        public Builder addFormParams(Map<String, String> params) {
            interceptor.formParams.putAll(params);
            return this;
        }

        public Builder addQueryParams(Map<String, String> params) {
            interceptor.queryParams.putAll(params);
            return this;
        }

        public RequestParamInterceptor build() {
            return interceptor;
        }
    }
}
