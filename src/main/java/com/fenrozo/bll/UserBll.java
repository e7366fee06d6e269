/*
 * Provides the user-account operations (login, registration, profile, passwords, bank cards,
 * withdrawals, bills, referral statistics, search keywords) as asynchronous calls on the inherited
 * api. Most methods follow one path: an api request returns a ResultData stream, ResultTransformer
 * turns it into the payload type, and an ApiSubscriber hands the outcome to the caller's success
 * or fail callback. The UserMsgManager singleton is the shared state: many methods read the
 * current user id from it, and login, registration, refresh and logout write to it. Login,
 * registration and logout also post UserLoginEvent or UserRegistEvent on the default EventBus.
 * Failure callbacks take either (code, msg) or (msg, code), depending on the method.
 */
package com.fenrozo.bll;

import android.content.Context;

import com.fenrozo.bean.busiss.RebateMoney;
import com.fenrozo.bean.busiss.UserLoginEvent;
import com.fenrozo.bean.busiss.UserRegistEvent;
import com.fenrozo.bean.constant.Constant;
import com.fenrozo.bean.enumeration.MsgUsageEnum;
import com.fenrozo.bean.enumeration.UserConfigKeyEnum;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillStatRespBody;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ApiException;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.ResultData;
import com.fenrozo.common.cloudserver.request.common.ConfigListReqBody;
import com.fenrozo.common.cloudserver.request.user.ModifyUserInfoReqBody;
import com.fenrozo.common.cloudserver.request.user.ModifyUserOrShopPayPwdReqBody;
import com.fenrozo.common.cloudserver.request.user.SetUserPayPwdReqBody;
import com.fenrozo.common.cloudserver.response.bank.UserBankCards;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.group.WithGroupData;
import com.fenrozo.common.cloudserver.response.search.GetAutoFullKeyListResp;
import com.fenrozo.common.cloudserver.response.search.GetCityHotKeyListResp;
import com.fenrozo.common.cloudserver.response.user.GetInfoByMobileResBody;
import com.fenrozo.common.cloudserver.response.user.GetMyAchievementStatRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyReferAchievementDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.cloudserver.response.user.MyReferMoneyDetailResBody;
import com.fenrozo.common.cloudserver.response.user.UserAchievementLevelResBody;
import com.fenrozo.common.cloudserver.response.user.UserConsumeAmountResBody;
import com.fenrozo.common.cloudserver.response.user.UserDataStatDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.UserLoginResBody;
import com.fenrozo.common.cloudserver.response.user.UserRegisterResBody;
import com.fenrozo.common.cloudserver.response.withdraw.WithdrawDetailRespBody;
import com.fenrozo.common.enums.AccountType;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.Observable;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds no fields of its own; every request goes through the api inherited from BaseBll, so
 * instances can be created freely. Callers must match each method's callback shape, since the two
 * error-callback orders are not interchangeable.
 */
public class UserBll extends BaseBll {

    /**
     * 获取账户金额，以及银行卡，以及提现手续费
     */
    public void getAccountMoneyAndBankCardsAndConfig(Action1<WithGroupData> success,
                                                     Action2<Integer, String> fail) {
        // The user id is read once and shared by the three parallel requests, so all three
        // describe the same account even if the session changes while they run.
        Long userId = UserMsgManager.getSingleton().getUserId();
        // zip waits until the account balance, the first bank card (page 1, page size 1) and the
        // withdrawal-commission config have each emitted, then merges them. If any one of the
        // three requests errors, the whole call goes to fail. These streams are not passed through
        // ResultTransformer, so the zip function receives raw ResultData wrappers.
        Observable.zip(api.getAccountMoney(userId), api.getUserBankCards(userId, AccountType.USER.getValue(),
                1, 1), api.getConfigs(null, null, UserConfigKeyEnum.WITHDRAW_COMMISSION.getKey(),
                null), new Func3<ResultData<GetUserAccountMoneyResBody>, ResultData
                <ListResult<UserBankCards>>, ResultData<List<ConfigListReqBody>>, WithGroupData>() {
            @Override
            public WithGroupData call(ResultData<GetUserAccountMoneyResBody> basic,
                                      ResultData<ListResult<UserBankCards>> pay,
                                      ResultData<List<ConfigListReqBody>> oto) {
                // Each part of the result is filled independently. A null or empty response leaves
                // that field unset instead of failing, so the success callback can receive a
                // partly filled WithGroupData.
                WithGroupData withGroupData = new WithGroupData();
                if (basic != null) {
                    // Only null is checked here. The wrapper's result code is not inspected, so
                    // whatever getData returns is stored.
                    withGroupData.setAccountMoney(basic.getData());
                }
                if (pay != null && pay.getData() != null) {
                    // Only the first card of the list is kept. For example, a list with two cards
                    // yields the card at index 0, and an empty list leaves the card field unset.
                    List<UserBankCards> userBankCards = pay.getData().getLst();
                    if (userBankCards != null && userBankCards.size() > 0) {
                        withGroupData.setUserBankCards(userBankCards.get(0));
                    }
                }
                if (oto != null) {
                    // Only the first config entry for the withdraw-commission key is used, and any
                    // further entries are ignored.
                    List<ConfigListReqBody> configList = oto.getData();
                    if (configList != null && configList.size() > 0) {
                        withGroupData.setConfig(configList.get(0));
                    }
                }
                return withGroupData;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<WithGroupData>() {
                    @Override
                    protected void onSuccess(WithGroupData withGroupData) {
                        success.call(withGroupData);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 获取用户 账户金额
     */
    public void getAccountMoney(Context context, Long userId, Action1<GetUserAccountMoneyResBody> success,
                                Action2<Integer, String> fail) {
        // fail may be null, but success is called without a check, so callers must always pass it.
        api.getAccountMoney(userId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<GetUserAccountMoneyResBody>(context) {
                    @Override
                    protected void onSuccess(GetUserAccountMoneyResBody getUserAccountMoneyResBody) {
                        success.call(getUserAccountMoneyResBody);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (fail != null)
                            fail.call(code, msg);
                    }
                });
    }

    /**
     * 用户账单统计
     */
    public void getUserBillStat(Context context, Long userId, String
            type, String startDate, String endDate, String keyword, Action1<ListResult<GetUserBillStatRespBody>>
            success, Action2<Integer, String> fail) {
        // The user id comes from the caller instead of the session. type, the date range and
        // keyword are forwarded unchanged, and both callbacks are called without null checks.
        api.getUserBillStat(userId, type, startDate, endDate, keyword)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetUserBillStatRespBody>>(context) {
                    @Override
                    protected void onSuccess(ListResult<GetUserBillStatRespBody> data) {
                        success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 用户账单详情
     */
    public void getUserBillDetail(Context context, String type, String startDate, String endDate, String keyword,
                                  Integer pageNo, Integer pageSize, Action1<ListResult<GetUserBillDetailRespBody>> success,
                                  Action2<Integer, String> fail) {
        // Pages through the current session user's bill entries. getUserConsumecarBillDetail is
        // the variant that takes an explicit user id.
        api.getUserBillDetail(UserMsgManager.getSingleton().getUserId(), type, startDate, endDate, keyword, pageNo, pageSize)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetUserBillDetailRespBody>>(context) {
                    @Override
                    protected void onSuccess(ListResult<GetUserBillDetailRespBody> data) {
                        success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 获取用户银行卡列表
     */
    public void getUserBankCards(Context context, int pageNo, int pageSize, Action1<ListResult<UserBankCards>> success, Action2<Integer, String> fail) {
        // Lists bank cards of the user account type for the current session user. Paging values go
        // straight to the server, unlike the fixed page 1, size 1 used by
        // getAccountMoneyAndBankCardsAndConfig.
        api.getUserBankCards(UserMsgManager.getSingleton().getUserId(), AccountType.USER.getValue(), pageNo, pageSize)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<UserBankCards>>(context) {
                    @Override
                    protected void onSuccess(ListResult<UserBankCards> data) {
                        success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 解绑银行卡
     */
    public void unbindBankCard(String cardId, Action1<Object> success, Action2<Integer, String> fail) {
        // Uses the current session user and the user account type. No context is given to the
        // subscriber, and both callbacks must be non-null.
        api.unbindBankCard(UserMsgManager.getSingleton().getUserId(), AccountType.USER.getValue(), cardId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 绑定银行卡
     */
    public void bindBankCard(String phone, String imgCode, String
            bankCardId, String verifyCode, String payPwd, Action1<Object> success, Action2<Integer, String> fail) {
        // phone, image code, card id, verification code and pay password are forwarded exactly as
        // given. This method does not hash payPwd, whereas withdraw hashes its password with MD5
        // before sending.
        api.bindBankCard(UserMsgManager.getSingleton().getUserId(), AccountType.USER.getValue(), phone, imgCode, bankCardId, verifyCode, payPwd)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });

    }

    /**
     * 获取我的推荐主播汇总
     * status	推荐人状态
     * type	绑定一级类型
     */
    public void getMyReferAchievementDetail(Context context, String userName, String status, String type,
                                            int pageNo, int pageSize, int viewType, int sortField,
                                            Action1<ListResult<GetMyReferAchievementDetailRespBody>> success, Action2<Integer, String> fail) {
        // status and type filter the referral list, and viewType and sortField choose the
        // server-side view and ordering. All are passed through untouched together with the
        // current user id.
        api.getMyReferAchievementDetail(UserMsgManager.getSingleton().getUserId(), userName, status, type, pageNo, pageSize, viewType, sortField)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetMyReferAchievementDetailRespBody>>(context) {
                    @Override
                    protected void onSuccess(ListResult<GetMyReferAchievementDetailRespBody> data) {
                        success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 设置用户支付密码
     */
    public void setPayPwd(SetUserPayPwdReqBody reqBody, Action1<Object> success, Action2<String, Integer> fail) {
        // The whole request body is sent as built by the caller. Both callbacks are optional, and
        // failures are reported as (msg, code), the reverse of the bank-card methods.
        api.setPayPassword(reqBody)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (success != null)
                            success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (fail != null)
                            fail.call(msg, code);
                    }
                });
    }


    /**
     * 修改用户支付密码
     */
    public void modifyPayPwd(ModifyUserOrShopPayPwdReqBody reqBody, Action1<Object> success, Action2<String, Integer> fail) {
        // Mirrors setPayPwd: the caller-built body is forwarded, both callbacks may be null, and
        // errors arrive as (msg, code).
        api.modifyPayPassword(reqBody)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (success != null)
                            success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (fail != null)
                            fail.call(msg, code);
                    }
                });
    }

    /**
     * 鉴权密码
     *
     * @param reqType 鉴权类型
     * @param reqPwd  待鉴权的密码
     */
    public void authPwd(Context context, Integer reqType, String reqPwd, Action1<Object> success, Action2<String, Integer> fail) {
        // Checks reqPwd for the current user under the user account type. The password is
        // forwarded without hashing, and both callbacks are optional.
        api.authPassword(UserMsgManager.getSingleton().getUserId(), AccountType.USER.getValue(), reqType, reqPwd)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (success != null)
                            success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (fail != null)
                            fail.call(msg, code);
                    }
                });
    }


    /**
     * 根据手机号，验证码登录
     */
    @SuppressWarnings("Duplicates")
    public void login(Context context, final String mobile, String verifyNum, String regCode, String runnable, String userId, Action1<GetUserInfoResBody> success, Action2<String, Integer> fail) {
        // The device model and app version are sent with the login so the server can record the
        // client. Their values come from AppUtils and are not checked here.
        String mode = AppUtils.gtPhoneModer();
        String version = AppUtils.getVersion();
        // Login and profile fetch form one chain. The profile request starts only after a
        // successful login, and a failure at either step ends in the single onError below.
        api.loginUser(mobile, verifyNum, regCode, runnable, mode, version, userId, null)
                .flatMap(new Func1<ResultData<UserLoginResBody>, Observable<ResultData<GetUserInfoResBody>>>() {
                    @Override
                    public Observable<ResultData<GetUserInfoResBody>> call(ResultData<UserLoginResBody> data) {
                        // On a successful login the session is stored before the profile request
                        // is issued. That way the follow-up getBaseInfo and the addRegId report
                        // run with the new user's data already in UserMsgManager.
                        if (data.success()) {
                            // Keeps the mobile number used for this login in shared preferences
                            // under "user_mobile_key". registAndGetBaseInfo writes the same key
                            // after a successful registration.
                            SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "user_mobile_key", mobile);
                            UserLoginResBody userLoginResBody = data.getData();
                            userLoginResBody.setPhoen(mobile);
                            userLoginResBody.setToken(userLoginResBody.getToken());

                            // addRegId reads the user id from UserMsgManager, so it is called only
                            // after the login result has been handed to savaUserInfo.
                            UserMsgManager.getSingleton().savaUserInfo(userLoginResBody);
                            // Null callbacks make the device report fire-and-forget. Its failure
                            // does not affect the login result.
                            addRegId(context, null, null);
                            return api.getBaseInfo(data.getData().getUserId());
                        } else {
                            String failMsg = data.getMsg();
                            // Turning a failed login result into an ApiException error skips the
                            // profile request and sends the server's code and message to onError.
                            return Observable.error(new ApiException(data.getCode(), failMsg));
                        }
                    }
                })
                .compose(ResultTransformer.resultTransformer()).
                subscribe(new ApiSubscriber<GetUserInfoResBody>() {
                    @Override
                    protected void onSuccess(GetUserInfoResBody getUserInfoResBody) {
                        // The caller's success callback runs before the fetched profile is merged
                        // into UserMsgManager and before the login event is posted. Code inside
                        // success that reads the stored profile sees the values saved from the
                        // login response, not the fresh ones.
                        success.call(getUserInfoResBody);
                        UserMsgManager.getSingleton().transformGetUserInfoResBodyToUserLoginResBody(getUserInfoResBody);
                        //发送登录成功消息
                        EventBus.getDefault().post(new UserLoginEvent(true));
                        //登录后触发加载config请求
                        CommonBll commonBll = new CommonBll();
                        // The config reload starts after the login event, so it runs with the
                        // stored session.
                        commonBll.loginAfterLoadConfig();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // Errors from both the login step and the profile step end here, reported
                        // as (msg, code).
                        fail.call(msg, code);
                    }
                });
    }


    /**
     * 获取验证码
     * replaceId 被替换掉的设备id
     */
    public void getVeriCode(Context context, String phoen, String usage, Integer replaceId, Action1<Object> success, Action2<String, Integer> fail) {
        // Requests a verification code for the phone number. usage selects the purpose, and
        // replaceId names the device being replaced and is forwarded as given, including null.
        api.getVeriCode(phoen, usage, replaceId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(msg, code);
                    }
                });
    }


    /**
     * 校验验证码
     */
    public void checkVeriCode(Context context, String phoen, String verifyNum, String usage, Action1<Object> success, Action2<String, Integer> fail) {
        // The parameter order (phoen, verifyNum, usage) differs from the api order (usage, phoen,
        // verifyNum). Keep this mapping if either side changes.
        api.checkVeriCode(usage, phoen, verifyNum)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(msg, code);
                    }
                });
    }

    /**
     * 修改密码
     */
    public void modifyPwd(Context context, String phoen, String pwd, String
            confirmPwd, String verifyNum, String usage, String oldPwd, Action1<Object> success, Action2<String, Integer> fail) {
        // Overload taking the old password. oldPwd is sent unhashed in the first position, while
        // pwd, verifyNum and confirmPwd are each MD5-hashed before sending.
        api.modifyPassword(oldPwd, phoen, usage, MD5Utils.MD5(pwd), MD5Utils.MD5(verifyNum), MD5Utils.MD5(confirmPwd))
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(msg, code);
                    }
                });
    }

    public void modifyPwd(Context context, String phoen, String pwd, String
            confirmPwd, String verifyNum, String usage, Action1<Object> success, Action2<String, Integer> fail) {
        // Overload without oldPwd. It passes usage first, then phoen and an unhashed verifyNum,
        // null in fourth place, and the hashed confirmPwd before the hashed pwd. The argument
        // layout differs from the other two overloads, so edit each overload separately.
        api.modifyPassword(usage, phoen, verifyNum, null, MD5Utils.MD5(confirmPwd), MD5Utils.MD5(pwd))
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(msg, code);
                    }
                });
    }

    /**
     * 修改普通用户密码(未登录状态）
     */
    public void modifyPwd(Context context, String phoen, String pwd, String confirmPwd, String verifyNum, Action1<Object> success, Action2<String, Integer> fail) {
        // Overload used while logged out, per its doc. The first and third arguments are null, and
        // pwd, verifyNum and confirmPwd are MD5-hashed in the same positions as the oldPwd
        // overload.
        api.modifyPassword(null, phoen, null, MD5Utils.MD5(pwd), MD5Utils.MD5(verifyNum), MD5Utils.MD5(confirmPwd))
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(msg, code);
                    }
                });
    }

    /**
     * 获取用户基础信息
     */
    public void getBaseInfo(Context context, Long userId, Action1<GetUserInfoResBody> success, Action2<String, Integer> fail) {
        // Every callback may be null, which lets regist call this as a background refresh with no
        // callbacks and no context.
        api.getBaseInfo(userId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<GetUserInfoResBody>(context) {
                    @Override
                    protected void onSuccess(GetUserInfoResBody getUserInfoResBody) {
                        // The fetched profile replaces the stored session profile before success
                        // runs. A null payload skips the update but is still passed to success.
                        if (getUserInfoResBody != null)
                            UserMsgManager.getSingleton().transformGetUserInfoResBodyToUserLoginResBody(getUserInfoResBody);
                        if (success != null)
                            success.call(getUserInfoResBody);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (fail != null)
                            fail.call(msg, code);
                    }
                });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // Refreshes the stored profile of the session user without reporting back to any caller.
        // It does nothing when no user id is stored, for example after logout.
        Long userId = UserMsgManager.getSingleton().getUserId();
        if (userId != null)
            api.getBaseInfo(userId)
                    .compose(ResultTransformer.resultTransformer())
                    .subscribe(new ApiSubscriber<GetUserInfoResBody>() {
                        @Override
                        protected void onSuccess(GetUserInfoResBody getUserInfoResBody) {
                            UserMsgManager.getSingleton().transformGetUserInfoResBodyToUserLoginResBody(getUserInfoResBody);
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            // Any failure of the refresh, including a network error, clears the
                            // local session and broadcasts a logged-out UserLoginEvent. Listeners
                            // must therefore treat a failed refresh as a logout.
                            LogUtil.e("-----------" + msg);
                            UserMsgManager.getSingleton().exit();
                            EventBus.getDefault().post(new UserLoginEvent(false));
                        }
                    });
    }

    /**
     * 提现
     */
    public void withdraw(BigDecimal amount, String payPwd, Long bankCardId, Action1<Object> success, Action2<String, Integer> fail) {
        // The pay password is MD5-hashed here, so callers pass plain text. amount goes over
        // unchanged as a BigDecimal, the fifth argument is always null, and the money leaves from
        // the current user's account of the user type.
        api.withdraw(UserMsgManager.getSingleton().getUserId(), AccountType.USER.getValue(), amount, MD5Utils.MD5(payPwd), null, bankCardId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(msg, code);
                    }
                });
    }

    /**
     * 注册
     */
    public void regist(String phoen, String verifyNum, String pwd, String usage, Long
            refereId, String code, Integer regTypeCode, String runnable, Action1<UserRegisterResBody> success, Action2<Integer, String> fail) {
        // Registration sends the device model, app version and a unique device id along with the
        // form data. registAndGetBaseInfo does not read the device id.
        String mode = AppUtils.gtPhoneModer();
        String version = AppUtils.getVersion();
        String deviceNo = AppUtils.getUniqueID();
        api.registerUser(phoen, verifyNum, pwd, usage, refereId, code, regTypeCode, mode, version, deviceNo, runnable)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<UserRegisterResBody>() {
                    @Override
                    protected void onSuccess(UserRegisterResBody getUserRegisterResBody) {
                        // Only a REG-purpose call logs the new user in. Any other usage value, or
                        // an empty one, skips the session update, events and config load, and
                        // simply returns the response through success.
                        if (!StringUtils.isEmpty(usage) && StringUtils.equals(usage, MsgUsageEnum.REG.getName())) {
                            // The id and token are stored before getBaseInfo runs, because
                            // getBaseInfo is asynchronous and merges its result into this session.
                            // The profile may arrive after success below has already fired.
                            UserMsgManager.getSingleton().setUserId(getUserRegisterResBody.getUserId());
                            UserMsgManager.getSingleton().setToken(getUserRegisterResBody.getToken());
                            //注册成功后，请求用户资料接口
                            getBaseInfo(null, getUserRegisterResBody.getUserId(), null, null);
                            //发送注册成功消息
                            EventBus.getDefault().post(new UserRegistEvent(true));
                            //登录后触发加载config请求
                            CommonBll commonBll = new CommonBll();
                            commonBll.loginAfterLoadConfig();
                        }
                        // success runs for every successful response, whatever the usage, and is
                        // not null-checked, so callers must pass it.
                        success.call(getUserRegisterResBody);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 注册并获取基本信息
     */
    @SuppressWarnings("Duplicates")
    public void registAndGetBaseInfo(final String phoen, String verifyNum, String pwd, String usage, Long
            refereId, String code, Integer regTypeCode, String runnable, String userId, Action1<UserRegisterResBody> success, Action2<Integer, String> fail,
                                     Action1<Object> getBaseInfSuccess) {
        // Unlike regist, no device id is read. The api receives runnable and userId as the last
        // two arguments, so the two registration calls lay out their trailing arguments
        // differently.
        String mode = AppUtils.gtPhoneModer();
        String version = AppUtils.getVersion();
        // Registration and profile fetch are chained with flatMap, as in login. A failure at
        // either step reaches fail once, as (code, msg).
        api.registerUser(phoen, verifyNum, pwd, usage, refereId, code, regTypeCode, mode, version, runnable, userId)
                .flatMap(new Func1<ResultData<UserRegisterResBody>, Observable<ResultData<GetUserInfoResBody>>>() {
                    @Override
                    public Observable<ResultData<GetUserInfoResBody>> call(ResultData<UserRegisterResBody> data) {
                        if (data.success()) {
                            // The id and token must be stored before the profile request, so that
                            // the session exists when the fetched profile is merged in onSuccess.
                            UserMsgManager.getSingleton().setUserId(data.getData().getUserId());
                            UserMsgManager.getSingleton().setToken(data.getData().getToken());
                            // success is called inside the chain, before the profile request. If
                            // the profile fetch then fails, the caller receives both success and
                            // fail for the same call.
                            success.call(data.getData());
                            return api.getBaseInfo(data.getData().getUserId());
                        } else {
                            String failMsg = data.getMsg();
                            return Observable.error(new ApiException(data.getCode(), failMsg));
                        }
                    }
                })
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<GetUserInfoResBody>() {
                    @Override
                    protected void onSuccess(GetUserInfoResBody getUserRegisterResBody) {
                        // The phone number is saved only after both registration and profile fetch
                        // succeed, unlike login, which saves it as soon as the login step
                        // succeeds.
                        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "user_mobile_key", phoen);
                        UserMsgManager.getSingleton().transformGetUserInfoResBodyToUserLoginResBody(getUserRegisterResBody);
                        //发送注册成功消息
                        EventBus.getDefault().post(new UserRegistEvent(true));
                        //登录后触发加载config请求
                        CommonBll commonBll = new CommonBll();
                        commonBll.loginAfterLoadConfig();
                        // getBaseInfSuccess fires last, after the session update, the registration
                        // event and the config reload have started. It always receives null and
                        // must be non-null.
                        getBaseInfSuccess.call(null);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 修改用户信息
     */
    public void modifyBaseInfo(ModifyUserInfoReqBody reqBody, Action1<Object> success, Action2<Integer, String> fail) {
        // Sends the caller-built profile changes as they are. The stored session profile is not
        // updated here; call refreshUserInfo or getBaseInfo to reload it.
        api.modifyUserInfo(reqBody)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }


    /**
     * 获取我的汇总～推荐会员的总成绩
     *
     * @param attach1 绑定类型
     */
    public void getMyAchievementStat(String attach1, Integer achievement, Action1<GetMyAchievementStatRespBody> success, Action2<Integer, String> fail) {
        // Overload for a total score without search filters. The two filter arguments and the last
        // argument are null, and achievement goes in the fifth position, where the paging overload
        // passes pageNo. Casting each null gives it a static type for overload resolution.
        api.getMyAchievementStat(UserMsgManager.getSingleton().getUserId(), (String) null, (String) null, attach1, achievement, (Integer) null)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<GetMyAchievementStatRespBody>() {
                    @Override
                    protected void onSuccess(GetMyAchievementStatRespBody getMyAchievementStatRespBody) {
                        success.call(getMyAchievementStatRespBody);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 获取我的汇总～推荐会员的总成绩
     *
     * @param attach1 绑定类型
     */
    public void getMyAchievementStat(String searchFilterValue, String searchFilterType, String attach1, Integer pageNo, Integer pageSize, Action1<GetMyAchievementStatRespBody> success, Action2<Integer, String> fail) {
        // Overload with search filters and paging, all forwarded together with the current session
        // user id and attach1.
        api.getMyAchievementStat(UserMsgManager.getSingleton().getUserId(), searchFilterValue, searchFilterType, attach1, pageNo, pageSize)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<GetMyAchievementStatRespBody>() {
                    @Override
                    protected void onSuccess(GetMyAchievementStatRespBody getMyAchievementStatRespBody) {
                        success.call(getMyAchievementStatRespBody);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 获取会员具体账单详情
     */
    public void getUserConsumecarBillDetail(Long userId, String type, String startDate, String endDate, String keyword, Integer pageNo, Integer pageSize,
                                            Action1<ListResult<GetUserBillDetailRespBody>> success, Action2<Integer, String> fail) {
        // Same request as getUserBillDetail, but for any given userId. No context is passed, and
        // both callbacks are optional here.
        api.getUserBillDetail(userId, type, startDate, endDate, keyword, pageNo, pageSize)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetUserBillDetailRespBody>>() {
                    @Override
                    protected void onSuccess(ListResult<GetUserBillDetailRespBody> data) {
                        if (success != null)
                            success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (fail != null)
                            fail.call(code, msg);
                    }
                });
    }

    /**
     * 登出
     */
    public void logout(final Action1<Object> success, Action2<Integer, String> fail) {
        // Device model, app version and device id are sent so the server can end the session for
        // this device.
        String mode = AppUtils.gtPhoneModer();
        String version = AppUtils.getVersion();
        String deviceNo = AppUtils.getUniqueID();
        // The last api argument is always null, and the user id is the one stored when logout is
        // called.
        api.logoutUser(AccountType.USER.getValue(), UserMsgManager.getSingleton().getUserId(), mode, version, deviceNo, null)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The local session is cleared and the logged-out event posted on success
                        // and on failure alike, so the user is logged out locally even if the
                        // server call fails. success always receives null.
                        UserMsgManager.getSingleton().exit();
                        EventBus.getDefault().post(new UserLoginEvent(false));
                        if (success != null)
                            success.call(null);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // Both callbacks are optional. fail still follows the local logout, so UI
                        // code in fail sees an empty session.
                        UserMsgManager.getSingleton().exit();
                        EventBus.getDefault().post(new UserLoginEvent(false));
                        if (fail != null)
                            fail.call(code, msg);
                    }
                });
    }

    /**
     * 上报设备regId
     */
    public void addRegId(Context context, final Action1<ResultData<Object>> success, final Action2<Integer, String> fial) {
        // Reports the push registration id together with device details and the current user id.
        // It reads the user id from UserMsgManager, so it must run after a session is stored. A
        // null context is passed straight to AppUtils.
        String deviceNo = UserMsgManager.getSingleton().getRegId();
        String macAddress = AppUtils.getMacAddress(context);
        // regType, cliverType, browser and ip are fixed values (0, 1, an empty string and null).
        // Only the registration id, MAC address, user id, version name and manufacturer vary.
        Integer regType = 0;
        Long regid = UserMsgManager.getSingleton().getUserId();
        Integer cliverType = 1;
        String productVersion = AppUtils.getVersionName(context);
        String deviceName = AppUtils.getManufacturer();
        String browser = "";
        Integer ip = null;
        // This stream is not passed through ResultTransformer, so success receives the whole
        // ResultData wrapper with its code, not an unwrapped payload. Threading is set explicitly
        // to io and the main thread.
        api.addRegId(deviceNo, macAddress, regType, null, regid, cliverType, productVersion, deviceName, browser, ip)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ResultData<Object>>() {
                    @Override
                    protected void onSuccess(ResultData<Object> objectResultData) {
                        // Both callbacks may be null, as when login calls this without listeners.
                        if (success != null) {
                            success.call(objectResultData);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (fial != null) {
                            fial.call(code, msg);
                        }
                    }
                });
    }


    /**
     * 根据手机号获取会员信息
     */
    public void getInfoByMobile(String mobile, Action1<GetInfoByMobileResBody> success, Action2<Integer, String> fail) {
        // Looks up a member by mobile number with no session data attached. Both callbacks must be
        // non-null.
        api.getInfoByMobile(mobile)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<GetInfoByMobileResBody>() {
                    @Override
                    protected void onSuccess(GetInfoByMobileResBody data) {
                        success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 获取提现记录详情
     */
    public void getWithdrawDetail(Long userId, final Action1<WithdrawDetailRespBody> success, final Action2<Integer, String> error) {
        // The userId argument is forwarded as the only request parameter. Both callbacks may be
        // null.
        api.getWithdrawDetail(userId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<WithdrawDetailRespBody>() {
                    @Override
                    protected void onSuccess(WithdrawDetailRespBody data) {
                        if (success != null) success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (error != null) error.call(code, msg);
                    }
                });
    }

    /**
     * 获取市的热搜列表
     *
     * @param cityId
     */
    public void getCityHotKeyList(Integer cityId, final Action1<ListResult<GetCityHotKeyListResp>> success,
                                  final Action2<Integer, String> error) {
        // Fetches hot search keywords for cityId. Both callbacks may be null, so this can be fired
        // without any listener.
        api.getCityHotKeyList(cityId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetCityHotKeyListResp>>() {
                    @Override
                    protected void onSuccess(ListResult<GetCityHotKeyListResp> data) {
                        if (success != null) success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (error != null) error.call(code, msg);
                    }
                });
    }

    /**
     * 获取自动补全关键字
     *
     * @param keyword
     */
    public void getAutoFullKeyList(String keyword, Integer cityId,
                                   final Action1<ListResult<GetAutoFullKeyListResp>> success, final Action2<Integer, String> error) {
        // keyword and cityId are forwarded as given for server-side autocompletion, and both
        // callbacks are optional.
        api.getAutoFullKeyList(keyword, cityId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetAutoFullKeyListResp>>() {
                    @Override
                    protected void onSuccess(ListResult<GetAutoFullKeyListResp> data) {
                        if (success != null) success.call(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (error != null) error.call(code, msg);
                    }
                });
    }

    /**
     * 根据userId获取用户消费金额
     */
    public void getUserConsumeAmount(Long userId, Action1<UserConsumeAmountResBody> success,
                                     Action2<Integer, String> fail) {

        // No request is made when userId is null, or when it is the session user and that user is
        // a VIP. success(null) is then called synchronously. For example, with session user 42 as
        // a VIP, asking for 42 returns null at once, while asking for 43 or for a non-VIP 42
        // queries the server.
        if (userId == null || (userId.equals(UserMsgManager.getSingleton().getUserId())
                && UserMsgManager.getSingleton().isVip())) {
            success.call(null);
            return;
        }
        // Here the amount comes from the server, and both callbacks are called without null
        // checks.
        api.getUserConsumeAmount(userId)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<UserConsumeAmountResBody>() {
                    @Override
                    protected void onSuccess(UserConsumeAmountResBody body) {
                        success.call(body);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 根据userId获取用户数据统计详情
     */
    public void getUserDataStatDetail(Long userId, Action1<UserDataStatDetailRespBody> callback) {
        // The single callback serves both outcomes: the payload on success, null on any error. A
        // null argument should therefore be read as "no data".
        api.getUserDataStatDetail(userId).compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<UserDataStatDetailRespBody>() {
                    @Override
                    protected void onSuccess(UserDataStatDetailRespBody userDataStatDetailRespBody) {
                        callback.call(userDataStatDetailRespBody);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        callback.call(null);
                    }
                });
    }

    /**
     * getMyReferMoneyDetail
     */
    public void getMyReferMoneyDetail(String userstatus, Action1<MyReferMoneyDetailResBody> callback) {
        // userstatus is the only parameter sent; the current user id is not added here. As with
        // the other single-callback methods, an error arrives as null.
        api.getMyReferMoneyDetail(userstatus)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<MyReferMoneyDetailResBody>() {
                    @Override
                    protected void onSuccess(MyReferMoneyDetailResBody myReferMoneyDetailResBody) {
                        callback.call(myReferMoneyDetailResBody);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        callback.call(null);
                    }
                });
    }

    /**
     * 获取返利红包金额
     */
    public void getRebateMoney(String paramType, Action1<String> success, Action2<Integer, String> fail) {
        // The rebate amount is fetched for the current session user, filtered by paramType.
        api.getRebateMoney(UserMsgManager.getSingleton().getUserId(), paramType)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<RebateMoney>() {
                    @Override
                    protected void onSuccess(RebateMoney rebateMoney) {
                        // An amount at or above Constant.AMOUNT_001 is formatted and returned as a
                        // string. A smaller amount is reported through fail with the
                        // REDPACKAGE_MONEY_SMALL code and message, even though the request itself
                        // succeeded.
                        if (NumberUtil.compareGtAndEq(rebateMoney.getRebateRedMoney(), Constant.AMOUNT_001)) {
                            success.call(NumberFormatUtil.formatBigDecimal(rebateMoney.getRebateRedMoney()));
                        } else
                            fail.call(ResultCode.REDPACKAGE_MONEY_SMALL.getCode(), ResultCode.REDPACKAGE_MONEY_SMALL.getMessage());
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        fail.call(code, msg);
                    }
                });
    }

    /**
     * 用户等级积分统计
     */
    public void getUserAchievementLevel(Action1<UserAchievementLevelResBody> callback) {
        // Requests the level and points statistics for the current session user, with both
        // optional filters null. On any error the callback receives null instead of a payload.
        api.getUserAchievementLevel(UserMsgManager.getSingleton().getUserId(), (String) null, (String) null)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<UserAchievementLevelResBody>() {
                    @Override
                    protected void onSuccess(UserAchievementLevelResBody userAchievementLevelResBody) {
                        callback.call(userAchievementLevelResBody);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        callback.call(null);
                    }
                });
    }
}
