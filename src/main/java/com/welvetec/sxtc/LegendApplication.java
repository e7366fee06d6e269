/*
 * Sets up process-wide services when the app starts. The application context is stored first for
 * static access, then ApplicationUtil, the RequestManager with its platform and login screen, and
 * ImInitializer are started, in that order.
 */
package com.welvetec.sxtc;

import android.app.Application;
import android.content.Context;

import com.fenrozo.bean.enumeration.HostAddress;
import com.fenrozo.common.enums.ClientPlatform;
import com.fenrozo.common.network.RequestConfig;
import com.fenrozo.common.network.RequestManager;
import com.fenrozo.common.utils.ApplicationUtil;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.util.ImInitializer;

public class LegendApplication extends Application {

    /**
     * 当前连接的服务器环境
     */
    public static HostAddress a = HostAddress.ONLINE;

    /**
     * Null until onCreate runs, so getContext returns null before that.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so code run by the init calls below can already use getContext.
        context = getApplicationContext();
        ApplicationUtil.init(this);
        // 网络请求：接口地址，平台，鉴权失败时打开的登录页
        RequestManager.getInstance().init(a.getAddress(), new RequestConfig()
                .setPlatform(ClientPlatform.C_ANDROID.getValue() + "")
                .setLoginActivity(LoginActivity.class));
        ImInitializer.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
