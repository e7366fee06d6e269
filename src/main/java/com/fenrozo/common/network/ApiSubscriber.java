/*
 * Base RxJava subscriber that turns stream events into two callbacks for subclasses: each value
 * goes to onSuccess, and errors are reduced to an integer code and message for onError(int,
 * String). Errors are sorted in a fixed order. A lost connection is checked first, then
 * ApiException, where an authentication-failure code opens the login activity configured in
 * RequestManager. Anything else is reported as an application error. Completion is ignored.
 */
package com.fenrozo.common.network;

import android.content.Context;
import android.content.Intent;

import com.fenrozo.common.ApiException;
import com.fenrozo.common.enums.ClientPlatform;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.network.NetworkUtils;

import rx.Subscriber;

public abstract class ApiSubscriber<T> extends Subscriber<T> {
    private boolean isShowDialog;

    public ApiSubscriber(Context context, boolean isShowDialog) {
        super();
        this.isShowDialog = isShowDialog;
    }

    public ApiSubscriber(Context context) {
        super();
        this.isShowDialog = true;
    }

    /**
     * Leaves isShowDialog at its default of false; none of the constructors keep the Context they
     * receive.
     */
    public ApiSubscriber() {
        super();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowDialog())
            super.onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable throwable) {
        // Connectivity is checked before the error type, so while offline even an ApiException is
        // reported as NET_WORK_ERROR.
        if (!NetworkUtils.isConnected(ApplicationUtil.getApplication())) {
            onError(ResultCode.NET_WORK_ERROR.getCode(), ResultCode.NET_WORK_ERROR.getMessage());
        } else if (throwable instanceof ApiException) {
            //如果没有设置loginActivity 就不进行跳转
            Class loginActivity = RequestManager.getInstance().getRequestConfig().getLoginActivity();
            // The redirect needs both the authentication-failure code and a configured login
            // activity; if either is missing the error goes straight to onError below.
            if (((ApiException) throwable).getCode() == ResultCode.AUTHENTICATION_FAIL.getCode()
                    && loginActivity != null) {
                Intent intent = new Intent(ApplicationUtil.getApplication(), loginActivity);
                // The intent is started from the application context rather than an activity,
                // which is why NEW_TASK is added.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("authentication_fail", ResultCode.AUTHENTICATION_FAIL.getCode());
                ApplicationUtil.getApplication().startActivity(intent);

                // After redirecting, the subscriber gets its onError callback only when the
                // configured platform string equals the C_ANDROID value written as text; otherwise
                // it receives no callback at all.
                if ((ClientPlatform.C_ANDROID.getValue() + "").equals(RequestManager.getInstance().getRequestConfig().getPlatform())) {
                    onError(((ApiException) throwable).getCode(), ((ApiException) throwable).getMsg());
                }

            } else {
                onError(((ApiException) throwable).getCode(), ((ApiException) throwable).getMsg());
            }
        } else {
            // Any non-API failure, such as a parse or runtime error, has its trace printed and is
            // reported under the generic APP_ERROR code.
            throwable.printStackTrace();
            onError(ResultCode.APP_ERROR.getCode(), ResultCode.APP_ERROR.getMessage());
        }
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(int code, String msg);
}
