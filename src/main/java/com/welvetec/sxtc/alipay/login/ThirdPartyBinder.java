/*
 * Binds a WeChat or Alipay account to the logged-in user, and unbinds one by bind type, leaving
 * the server calls to WxLoginBll. The WeChat flow has two steps: authWx only sends the
 * authorisation request and returns, and bindWx must be called later with the code that comes
 * back. The Alipay flow runs from one call: it fetches the auth parameters, runs AuthTask off the
 * main thread, extracts auth_code, then binds. Each bind and unbind passes WxLoginBll a success
 * action wrapped by reloadingBaseInfo, so the user's base info is reloaded before the caller's
 * success runs.
 */
package com.welvetec.sxtc.alipay.login;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.fenrozo.bean.enumeration.BindTypeEnum;
import com.fenrozo.bean.resp.AliAuthParameter;
import com.fenrozo.bll.BaseBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.WxLoginBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.ApplicationUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welvetec.sxtc.util.WXApiHolder;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 第三方账号绑定（微信、支付宝）
 * WeChat: authWx() asks the WeChat app for an authorisation code, which comes back through
 * WXEntryActivity as a SendAuth.Resp event; bindWx() then binds it. Alipay: bindAlipay() fetches
 * the auth parameters from the server, has Alipay authorise them and binds the auth code it gives.
 */
public class ThirdPartyBinder extends BaseBll {
    /**
     * Only this Alipay resultStatus counts as an authorised answer; any other status ends in the
     * ALI_LOGIN_ERROR callback.
     */
    private static final String ALIPAY_AUTH_OK = "9000";
    /**
     * Key prefix searched for among the &-separated pairs of Alipay's result string.
     */
    private static final String ALIPAY_AUTH_CODE = "auth_code=";

    private WxLoginBll wxLoginBll = new WxLoginBll();

    public void authWx() {
        SendAuth.Req req = new SendAuth.Req();
        // Requests the snsapi_userinfo scope; the state string is sent with the request and comes
        // back with the WeChat response.
        req.scope = "snsapi_userinfo";
        req.state = "bind_wx";
        WXApiHolder.getApi(ApplicationUtil.getApplication()).sendReq(req);
    }

    public void bindWx(String code, Action1<Object> success, Action2<Integer, String> error) {
        // BindTypeEnum.WX's code selects the account kind; the fourth argument is null here and in
        // the Alipay bind.
        wxLoginBll.bindingAccount(BindTypeEnum.WX.getCode(), getUserId(), code, null, reloadingBaseInfo(success), error);
    }

    public void bindAlipay(final Activity activity, final Action1<Object> success, final Action2<Integer, String> error) {
        // Passes the raw user id from UserMsgManager, while the bind and unbind calls pass
        // getUserId()'s String form.
        api.getAliAuthParameter(UserMsgManager.getSingleton().getUserId())
                .compose(ResultTransformer.<AliAuthParameter>resultTransformer())
                .subscribe(new ApiSubscriber<AliAuthParameter>() {
                    @Override
                    protected void onSuccess(AliAuthParameter parameter) {
                        authAlipay(activity, parameter.getInfoStr(), success, error);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMessage) {
                        // If the parameters can't be fetched, the caller's error action gets the
                        // server's code and message, and Alipay is never opened.
                        error.call(errorCode, errorMessage);
                    }
                });
    }

    public void unbind(Integer bindType, Action1<Object> success, Action2<Integer, String> error) {
        // bindType is passed through unchanged, so the caller picks which account to unbind, for
        // example with BindTypeEnum.WX's code.
        wxLoginBll.unBindingAccount(bindType, getUserId(), reloadingBaseInfo(success), error);
    }

    /**
     * AuthTask blocks until Alipay answers, so it runs on an io thread; the answer is handled on the
     * main thread. Only status 9000 with an auth code in its result counts as authorised.
     */
    private void authAlipay(final Activity activity, final String authInfo, final Action1<Object> success,
                            final Action2<Integer, String> error) {
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                return new AuthTask(activity).authV2(authInfo, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> answer) {
                        String authCode = null;
                        // Both the 9000 status and a non-null result are required before parsing;
                        // otherwise authCode stays null.
                        if (ALIPAY_AUTH_OK.equals(answer.get("resultStatus")) && answer.get("result") != null) {
                            // Example: the result "success=true&auth_code=A1&user_id=7" splits
                            // into three pairs, and only "auth_code=A1" matches, giving authCode
                            // "A1". If several pairs match, the last one wins.
                            for (String pair : answer.get("result").split("&")) {
                                if (pair.startsWith(ALIPAY_AUTH_CODE)) {
                                    authCode = pair.substring(ALIPAY_AUTH_CODE.length());
                                }
                            }
                        }
                        if (authCode == null) {
                            // Every missing or failed authorisation, including status 6001 for a
                            // user cancel, is reported with ALI_LOGIN_ERROR's code and message
                            // rather than Alipay's own status.
                            error.call(ResultCode.ALI_LOGIN_ERROR.getCode(), ResultCode.ALI_LOGIN_ERROR.getMessage());
                        } else {
                            wxLoginBll.bindingAccount(BindTypeEnum.ZHIFUBAO.getCode(), getUserId(), authCode, null,
                                    reloadingBaseInfo(success), error);
                        }
                    }
                });
    }

    /**
     * 绑定或解绑成功后重新取用户资料，UserMsgManager 里的绑定状态随之更新，再交给 success
     */
    private Action1<Object> reloadingBaseInfo(final Action1<Object> success) {
        return new Action1<Object>() {
            @Override
            public void call(final Object result) {
                // The reload's success and its failure both call success with the original bind
                // result, so a failed reload never turns a completed bind into an error.
                new UserBll().getBaseInfo(null, UserMsgManager.getSingleton().getUserId(),
                        new Action1<GetUserInfoResBody>() {
                            @Override
                            public void call(GetUserInfoResBody info) {
                                success.call(result);
                            }
                        }, new Action2<String, Integer>() {
                            @Override
                            public void call(String msg, Integer code) {
                                success.call(result);
                            }
                        });
            }
        };
    }

    private String getUserId() {
        return String.valueOf(UserMsgManager.getSingleton().getUserId());
    }
}
