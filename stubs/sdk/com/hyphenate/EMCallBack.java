// Stands in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), whose Android native
// libraries cannot load here and whose server cannot be reached: a small in-memory IM.
package com.hyphenate;

/**
 * 异步操作（登录、发送消息）的结果回调。
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
