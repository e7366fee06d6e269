/*
 * Lazily creates and registers one WeChat SDK API object on the first getApi call, using that
 * call's context; later calls return the same object and ignore their context.
 */
package com.welvetec.sxtc.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApiHolder {

    private IWXAPI api;
    private static WXApiHolder instance = new WXApiHolder();

    public static IWXAPI getApi(Context context) {
        if (instance.api == null) {
            instance.register(context);
        }
        return instance.api;
    }

    public void register(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
