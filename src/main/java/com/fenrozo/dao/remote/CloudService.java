/*
 * Declares the app's server endpoints as a Retrofit interface that returns RxJava 1 Observables.
 * Each method maps to a path relative to the base URL that Retrofit is given when it builds the
 * implementation. Every response type is wrapped in ResultData, and paged lists are further
 * wrapped in ListResult, driven by pageNo and pageSize arguments. GET methods send their arguments
 * as query parameters, and Retrofit leaves any null argument out of the URL. The POST methods send
 * a request object as the body through the converter configured on Retrofit. Each request runs
 * only when its Observable is subscribed to.
 */
package com.fenrozo.dao.remote;

import com.fenrozo.bean.busiss.RebateMoney;
import com.fenrozo.bean.resp.AliAuthParameter;
import com.fenrozo.bean.resp.ClassifyInfoResp;
import com.fenrozo.bean.resp.LeaderboardPeople;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillStatRespBody;
import com.fenrozo.common.ResultData;
import com.fenrozo.common.cloudserver.request.common.ConfigListReqBody;
import com.fenrozo.common.cloudserver.request.common.UpdateConfigsReqBody;
import com.fenrozo.common.cloudserver.request.feedback.FeedbackInfoReq;
import com.fenrozo.common.cloudserver.request.order.PlaceOrderRequest;
import com.fenrozo.common.cloudserver.request.pay.AccountPayRequest;
import com.fenrozo.common.cloudserver.request.pay.PayBy3rdRequst;
import com.fenrozo.common.cloudserver.request.user.ModifyUserInfoReqBody;
import com.fenrozo.common.cloudserver.request.user.ModifyUserOrShopPayPwdReqBody;
import com.fenrozo.common.cloudserver.request.user.SetUserPayPwdReqBody;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.cloudserver.response.MessageRes;
import com.fenrozo.common.cloudserver.response.OrderListResp;
import com.fenrozo.common.cloudserver.response.SystemMessageRes;
import com.fenrozo.common.cloudserver.response.bank.UserBankCards;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.feedback.FeedbackInfoResp;
import com.fenrozo.common.cloudserver.response.home.GetAdRespBody;
import com.fenrozo.common.cloudserver.response.home.GetRedPacketActivityResponse;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.order.PlaceOrderResponse;
import com.fenrozo.common.cloudserver.response.pay.PayBy3rdResponse;
import com.fenrozo.common.cloudserver.response.search.GetAutoFullKeyListResp;
import com.fenrozo.common.cloudserver.response.search.GetCityHotKeyListResp;
import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.fenrozo.common.cloudserver.response.shop.ShopExtendDetailRespBody;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.cloudserver.response.transaction.GetPayResultResBody;
import com.fenrozo.common.cloudserver.response.user.GetInfoByMobileResBody;
import com.fenrozo.common.cloudserver.response.user.GetMyAchievementStatRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyReferAchievementDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyReferListRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyReferStatRespBody;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.cloudserver.response.user.MyReferMoneyDetailResBody;
import com.fenrozo.common.cloudserver.response.user.MyReferMoneyDetailsResBody;
import com.fenrozo.common.cloudserver.response.user.MyReferResBody;
import com.fenrozo.common.cloudserver.response.user.ReferMessageResBody;
import com.fenrozo.common.cloudserver.response.user.ShopIncomeStat;
import com.fenrozo.common.cloudserver.response.user.UserAchievementLevelResBody;
import com.fenrozo.common.cloudserver.response.user.UserConsumeAmountResBody;
import com.fenrozo.common.cloudserver.response.user.UserDataStatDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.UserLoginResBody;
import com.fenrozo.common.cloudserver.response.user.UserRegisterResBody;
import com.fenrozo.common.cloudserver.response.withdraw.WithdrawDetailRespBody;
import com.fenrozo.common.ListResult;
import com.fenrozo.dao.db.entitiy.GetAreasResBody;

import rx.Observable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 这里定义以下线上请求的接口
 */
public interface CloudService {

    /**
     * 获取邀请问题
     * @return
     */
    @GET("user/getReferMessage")
    Observable<ResultData<List<ReferMessageResBody>>> getReferMessages();

    /**
     * 修改昵称等功能
     * @param reqBody
     * @return
     */
    @POST("common/updateShopConfigs")
    Observable<ResultData<Object>> updateShopConfigs(@Body UpdateConfigsReqBody reqBody);

    /**
     * 反馈提交
     * @param reqBody
     * @return
     */
    @POST("session/feedback/feedbackInfo")
    Observable<ResultData<FeedbackInfoResp>> submitFeedback(@Body FeedbackInfoReq reqBody);

    /**
     *提交支付
     */
    @POST("session/order/placeOrder")
    Observable<ResultData<PlaceOrderResponse>> placeOrder(@Body PlaceOrderRequest reqBody);

    /***
     * 账户支付
     *
     */
    @POST("session/pay/groupPayForAccount")
    Observable<ResultData<Object>> groupPayForAccount(@Body AccountPayRequest reqBody);

    /***
     * 第三方支付
     *
     */
    @POST("session/pay/payBy3rd")
    Observable<ResultData<PayBy3rdResponse>> payByThirdParty(@Body PayBy3rdRequst reqBody);

    /**
     * 修改用户基本信息
     * @param reqBody
     * @return
     */
    @POST("user/modifyBaseInfo")
    Observable<ResultData<Object>> modifyUserInfo(@Body ModifyUserInfoReqBody reqBody);

    /**
     * 修改用户或商户支付密码
     * @param reqBody
     * @return
     */
    @POST("user/modifyPayPwd")
    Observable<ResultData<Object>> modifyPayPassword(@Body ModifyUserOrShopPayPwdReqBody reqBody);

    /**
     * 设置用户或商户支付密码
     * @param reqBody
     * @return
     */
    @POST("user/setPayPwd")
    Observable<ResultData<Object>> setPayPassword(@Body SetUserPayPwdReqBody reqBody);

    /**
     * 获取热搜词
     * @return
     */
    @GET("public/search/getCityHotKeyList")
    Observable<ResultData<ListResult<GetCityHotKeyListResp>>> getCityHotKeyList(@Query("cityCode") Integer cityCode);

    /**
     * Pages classify entries with pageNo and pageSize and sends orderBy and parentClassifyId as
     * given. cityCode is a Long here, while getCityHotKeyList takes an Integer code under the same
     * key, so callers holding one type must convert it to match each signature. The result arrives
     * as a ListResult inside ResultData, the same paged envelope the other list endpoints use. Any
     * argument passed as null is left out of the query string.
     */
    @GET("public/home/getOperationClassify")
    Observable<ResultData<ListResult<ClassifyInfoResp>>> getOperationClassify(@Query("parentClassifyId") Integer parentClassifyId, @Query("cityCode") Long cityCode,
                                                                       @Query("orderBy") Integer orderBy, @Query("pageNo") Integer pageNo,
                                                                       @Query("pageSize") Integer pageSize);

    /**
     * 获取离线消息
     * @param bizType       1：商户、2：用户
     * @param bizId         商户或用户id
     * @param msgUseType    1:运营系统、2：C系统
     * @param lastRecTime   拉取消息的时间
     * @return
     */
    @GET("session/message/getNotReadMsg")
    Observable<ResultData<List<SystemMessageRes>>> getNotReadMessages(@Query("bizType") Integer bizType, @Query("bizId") Long bizId,@Query("msgUseType") Integer msgUseType,
                                                        @Query("lastReadTime") String lastRecTime);


    /**
     * 搜索门店
     * @return
     */
    @GET("public/shop/searchShop")
    Observable<ResultData<ListResult<SearchShopRespBody>>> searchShop(@Query("columnId") Integer columnId, @Query("userId") Long userId, @Query("cityCode") Long cityCode,
                                                               @Query("districtCode") Integer districtCode, @Query("townCode") Integer townCode, @Query("searchRadius") Integer searchRadius,
                                                               @Query("orderBy") Integer orderBy, @Query("searchKey") String searchKey, @Query("longitude") Double longitude,
                                                               @Query("latitude") Double latitude, @Query("searchSource") Integer searchSource, @Query("classifyId") Integer classifyId,
                                                               @Query("recommendType") Integer recommendType, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("provinceName") String provinceName, @Query("cityName") String cityName);

    /**
     * 访问登出接口
     * @param bizType       用户类型 [1商户，2用户]
     * @param bizId         用户id
     * @param model         用户设备型号
     * @param osInfo        系统版本信息
     * @param sn            手机串号
     * @param appVersion    地区编码
     * @return
     */
    @GET("session/user/logout")
    Observable<ResultData<Object>> logoutUser(@Query("bizType") Integer bizType, @Query("bizId") Long bizId,
                                       @Query("model") String model, @Query("osInfo") String osInfo,
                                       @Query("sn") String sn, @Query("ereaCode") String appVersion);

    /**
     * 解绑账号
     * @param bindType      绑定类型:1-支付宝，2-微信
     * @param userId        用户id
     * @return
     */
    @GET("common/unbindingAccount")
    Observable<ResultData<Object>> unbindAccount(@Query("bindType") Integer bindType, @Query("userId") String userId);

    /**
     * 获取反馈详情
     * @param feedbackInfoId
     * @param bizId
     * @param bizType
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("session/feedback/getFeedbackDetails")
    Observable<ResultData<ListResult<FeedbackInfoDto>>> getFeedbackDetails(@Query("feedbackInfoId") Integer feedbackInfoId,
                                                                     @Query("bizId") String bizId,
                                                                     @Query("bizType") Integer bizType,
                                                                     @Query("pageNo") Integer pageNo,
                                                                     @Query("pageSize") Integer pageSize);
    /**
     * 绑定第三方账号
     * @param bindingType   绑定类型:1-支付宝，2-微信
     * @param userId        用户id
     * @param code          授权码
     * @param openId        微信的openId
     */
    @GET("common/bindingAccount")
    Observable<ResultData<Object>> bindAccount(@Query("bindType") Integer bindingType,
                                        @Query("userId") String userId, @Query("code") String code,
                                        @Query("openId") String openId);

    /**
     * 获取用户账户金额
     * @param userId
     * @return
     */
    @GET("user/getAccountMoney")
    Observable<ResultData<GetUserAccountMoneyResBody>> getAccountMoney(@Query("userId") Long userId);

    /**获取银行卡
     * 获取用户的银行卡
     * @param bizId
     * @param bizType
     * @return
     */
    @GET("user/getUserBankCards")
    Observable<ResultData<ListResult<UserBankCards>>> getUserBankCards(@Query("bizId") Long bizId, @Query("bizType") Integer bizType,
                                                                @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     *
     * @param bizId             用户id或商户id
     * @param bizType           业务类型 1：商户 2：用户
     * @param authType          验证类型 1：支付密码验证
     * @param password          支付密码
     * @return
     */
    @GET("pay/authPwd")
    Observable<ResultData<Object>> authPassword(@Query("bizId") Long bizId, @Query("bizType") Integer bizType,
                                              @Query("authType") Integer authType, @Query("password") String password);

    /**
     *
     * @param userId            用户id
     * @param payStatus         支付状态，0全部，1待支付，2已支付
     * @param orderStatus       订单状态，0全部，1待消费，2已消费，3已取消，4待确认，5未通过
     * @param startTime         开始时间
     * @param endTime           结束时间
     * @return
     */
    @GET("order/getMyOrders")
    Observable<ResultData<OrderListResp>> getMyOrders(@Query("userId") Long userId, @Query("payStatus") Integer payStatus,
                                             @Query("orderStatus") Integer orderStatus, @Query("startDate") String startTime,
                                             @Query("endDate") String endTime, @Query("pageNo") Integer pageNo,
                                             @Query("pageSize") Integer pageSize);

    /**
     * Sent as a GET with the card number in the query string. bizId and bizType form the same
     * owner pair used by bindBankCard and getUserBankCards, so the card is identified by owner
     * plus cardNumber, not by a card id. The response is typed Object, so callers can check only
     * the ResultData envelope and cannot read structured data.
     */
    @GET("user/unbindBankCard")
    Observable<ResultData<Object>> unbindBankCard(@Query("bizId") Long bizId, @Query("bizType") Integer bizType,
                                                @Query("cardNumber") String cardNumber);

    /**绑定银行卡
     *
     * @param bizId
     * @param bizType
     * @param cardNumber
     * @return
     */
    @GET("user/bindBankCard")
    Observable<ResultData<Object>> bindBankCard(@Query("bizId") Long bizId, @Query("bizType") Integer bizType,
                                              @Query("cardNumber") String cardNumber, @Query("bankName") String bankName,
                                              @Query("bankSubbranchName") String bankSubbranchName, @Query("trueName") String trueName,
                                              @Query("identityCardNo") String idCard);

    /**
     * The start and end dates are passed through as strings without formatting, so callers must
     * supply whatever form the server parses. referType is an Integer here, while
     * getMyReferMoneyDetails sends the same referType key as a String.
     */
    @GET("user/getMyReferStat")
    Observable<ResultData<GetMyReferStatRespBody>> getMyReferStat(@Query("userId") Long userId, @Query("referType") Integer referType, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Takes the same userId, referType and date filters as getMyReferStat plus paging. Passing
     * identical values to both keeps the totals and the paged rows over the same set of referrals.
     * Rows come wrapped in ListResult.
     */
    @GET("user/getMyReferList")
    Observable<ResultData<ListResult<GetMyReferListRespBody>>> getMyReferList(@Query("userId") Long userId, @Query("referType") Integer referType, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * amount is a BigDecimal and commission a Double. Retrofit's default string conversion writes
     * each with toString, so new BigDecimal("10.50") is sent as 10.50 and a Double 0.5 as 0.5. The
     * Java names payPwd and commission differ from the keys payPassword and withdrawCommission,
     * which are what the server receives. bankCardId is a Long, unlike the String cardNumber used
     * by the bind and unbind calls.
     */
    @GET("session/user/withdraw")
    Observable<ResultData<Object>> withdraw(@Query("bizId") Long bizId, @Query("bizType") Integer bizType,
                                          @Query("amount") BigDecimal amount, @Query("payPassword") String payPwd,
                                          @Query("withdrawCommission") Double commission, @Query("bankCardId") Long bankCardId);

    /**
     * 获取支付结果
     * @param tranId        订单交易流水
     * @param bizId         商户或用户id
     * @return
     */
    @GET("public/pay/getPayResult")
    Observable<ResultData<GetPayResultResBody>> getPayResult(@Query("transactionId") Long tranId, @Query("userId") Long bizId);

    /**
     * The response type comes from the dao.db.entitiy package rather than the response packages
     * the other methods use. areaCode, parentAreaCode, areaLevel, cityShort and isOpenFlag are
     * each dropped from the query when null, so one method can be called with any subset of these
     * filters. Paging still applies through pageNo and pageSize.
     */
    @GET("public/home/getAreas")
    Observable<ResultData<ListResult<GetAreasResBody>>> getAreas(@Query("areaCode") Long areaCode, @Query("parentAreaCode") Long parentAreaCode,
                                                          @Query("areaLevel") Integer areaLevel, @Query("cityShort") String cityShort,
                                                          @Query("isOpenFlag") Integer isOpenFlag, @Query("pageNo") Integer pageNo,
                                                          @Query("pageSize") Integer pageSize);

    /**
     * Looks up by userId and orderId. orderId is a String here, as in getOrderDetail and
     * reportOrderPayStatus, while getPayResult identifies a payment by a Long transactionId.
     */
    @GET("session/user/getRebateMoney")
    Observable<ResultData<RebateMoney>> getRebateMoney(@Query("userId") Long userId, @Query("orderId") String orderId);

    /**
     * 获取店铺详细信息
     * @return
     */
    @GET("shop/getShopDetail")
    Observable<ResultData<ShopInfo>> getShopDetail(@Query("shopId") Long shopId, @Query("specCode") String specCode,
                                                 @Query("longitude") Double longitude, @Query("latitude") Double latitude);

    /**
     * 查询广告
     * @param cityCode      城市编码
     * @param adSpace       广告空间编码
     * @return
     */
    @GET("public/home/getAD")
    Observable<ResultData<ListResult<GetAdRespBody>>> getAds(@Query("cityCode") Long cityCode, @Query("adSpaceCode") String adSpace,
                                                      @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * The range is sent as the startDate and endDate strings. Unlike getMyAchievementStat there is
     * no month or queryType parameter, so only the range is sent to bound the result.
     */
    @GET("session/user/getUserAchievementLevel")
    Observable<ResultData<UserAchievementLevelResBody>> getUserAchievementLevel(@Query("userId") Long userId,
                                                                         @Query("startDate") String startDate,
                                                                         @Query("endDate") String endDate);

    /**
     * Accepts a date range as well as a month and a queryType, and the server decides which of
     * them it uses. Callers may pass null for the ones that do not apply, and Retrofit omits them.
     * needReferMoneyTotalFlag is an Integer, sent as its decimal value.
     */
    @GET("user/getMyAchievementStat")
    Observable<ResultData<GetMyAchievementStatRespBody>> getMyAchievementStat(@Query("userId") Long userId, @Query("startDate") String startDate,
                                                                  @Query("endDate") String endDate, @Query("month") String month,
                                                                  @Query("queryType") Integer queryType,
                                                                  @Query("needReferMoneyTotalFlag") Integer needReferMoneyTotalFlag);
    /**
     * Takes the same userId, dates, month and queryType as getMyAchievementStat, minus
     * needReferMoneyTotalFlag and plus orderBy and paging. Passing the same values to both calls
     * keeps the detail list and the statistics over the same period.
     */
    @GET("user/getMyReferAchievementDetail")
    Observable<ResultData<ListResult<GetMyReferAchievementDetailRespBody>>> getMyReferAchievementDetail(@Query("userId") Long userId,@Query("startDate") String startDate,
                                                                                                 @Query("endDate") String endDate, @Query("month") String month,
                                                                                                 @Query("queryType") Integer queryType, @Query("orderBy") Integer orderBy,
                                                                                                 @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * userAccountType and userBillType are Strings passed through unchanged. This call takes no
     * paging arguments, yet it still returns a ListResult.
     */
    @GET("user/getUserBillStat")
    Observable<ResultData<ListResult<GetUserBillStatRespBody>>> getUserBillStat(@Query("userId") Long userId, @Query("userAccountType") String userAccountType,
                                                           @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                           @Query("userBillType") String userBillType);

    /**
     * Uses the same userId, account type, date range and bill type as getUserBillStat, plus pageNo
     * and pageSize, so the detail rows can be paged over the same filters as the summary.
     */
    @GET("user/getUserBillDetail")
    Observable<ResultData<ListResult<GetUserBillDetailRespBody>>> getUserBillDetail(@Query("userId") Long userId, @Query("userAccountType") String userAccountType,
                                                                             @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                                             @Query("userBillType") String userBillType,
                                                                             @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * orderId is a String, the same identifier form used by reportOrderPayStatus and
     * getRebateMoney, so one stored order id works for all three.
     */
    @GET("order/getOrderDetail")
    Observable<ResultData<OrderDetailResponse>> getOrderDetail(@Query("orderId") String orderId);

    /**
     * Sends only the order id and an Integer payStatus as query parameters. The Object result
     * means success can be read only from the ResultData envelope.
     */
    @GET("order/reportOrderPayStatus")
    Observable<ResultData<Object>> reportOrderPayStatus(@Query("orderId") String orderId, @Query("payStatus") Integer payStatus);

    /**
     * month is a String passed as given and statType an Integer; the ranking comes back paged
     * through pageNo and pageSize inside ListResult.
     */
    @GET("user/getMonthStatRank")
    Observable<ResultData<ListResult<LeaderboardPeople>>> getMonthStatRank(@Query("month") String month, @Query("statType") Integer statType,
                                                                    @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);
    /**获取验证码
     *
     * @param mobile
     * @param usage
     * @param charset
     * @return
     */
    @GET("public/common/getVeriCode")
    Observable<ResultData<Object>> getVeriCode(@Query("mobile") String mobile, @Query("usage") String usage,
                                        @Query("type") Integer charset);

    /**
     * Several Java parameter names differ from the keys sent to the server: pushId goes as regId,
     * channel as pushChannel, vender as deviceVender and area as areaCode. The annotation value is
     * what the server sees. shopId and userId are separate parameters, so a caller can pass null
     * for the one that does not apply, and Retrofit drops it from the query.
     */
    @GET("user/addRegId")
    Observable<ResultData<Object>> addRegId(@Query("regId") String pushId, @Query("mac") String mac, @Query("pushChannel") Integer channel,
                                     @Query("shopId") Long shopId, @Query("userId") Long userId, @Query("appType") Integer appType,
                                     @Query("appVersion") String appVersion, @Query("deviceVender") String vender,
                                     @Query("osInfo") String osInfo, @Query("areaCode") Integer area);

    /**校验验证码是否正确
     *
     * @param usage
     * @param mobile
     * @param vericode
     * @return
     */
    @GET("public/common/checkVeriCode")
    Observable<ResultData<Object>> checkVeriCode(@Query("usage") String usage, @Query("mobile") String mobile,
                                               @Query("veriCode") String vericode);

    /**查询红包活动
     *
     * @param starttime
     * @param endtime
     * @param status
     * @return
     */
    @GET("activity/getRedPacketActivitys")
    Observable<ResultData<ListResult<GetRedPacketActivityResponse>>> getRedPacketActivities(@Query("startTime") String starttime,@Query("endtime") String endtime,@Query("activityStatus") String status,@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 注册
     * @param mobile        手机号
     * @param password      密码
     * @param subValue      验证码
     * @param charset       验证码用途
     * @return
     */
    @GET("user/register")
    Observable<ResultData<UserRegisterResBody>> registerUser(@Query("mobile") String mobile, @Query("password") String password,
                                                      @Query("veriCode") String subValue, @Query("usage") String charset,
                                                      @Query("referUserId") Long referUserId,@Query("referUserMobile") String referUserMobile,
                                                      @Query("registerWay") Integer registerWay, @Query("model") String model,
                                                      @Query("osInfo") String osInfo, @Query("sn") String sn,
                                                      @Query("areaCode") String areaCode);

    /**
     * Carries a verification code with its usage and the old password, together with the new
     * password and its confirmation. The Java name verifyCode is sent under the veriCode key, the
     * same key checkVeriCode and registerUser use. The public modifier is already implied for
     * interface methods and changes nothing.
     */
    @GET("user/modifyPwd")
    public Observable<ResultData<Object>> modifyPassword(@Query("usage") String usage, @Query("mobile") String mobile,
                                                            @Query("veriCode") String verifyCode, @Query("oldPassword") String oldPassword,
                                                            @Query("password") String password, @Query("confPassword") String confPassword);

    /**
     * 登录
     *
     * @param loginName
     * @param password
     * @param iden
     * @param charset
     * @return
     */
    @GET("user/login")
    Observable<ResultData<UserLoginResBody>> loginUser(@Query("mobile") String loginName, @Query("password") String password,
                                                        @Query("veriCode") String iden, @Query("usage") String charset,
                                                        @Query("model") String model, @Query("osInfo") String osInfo,
                                                        @Query("sn") String sn, @Query("areaCode") String areaCode);

    /**
     * 获取用户或商户的消息列表
     * @param bizType       业务类型：1:商户、2:用户
     * @param bizId         用户或商户id
     * @param msgUseType    消息用途类型:1、运营系统、2：C系统
     * @param pageNo        页码
     * @param pageSize      每页条数
     * @return
     */
    @GET("session/message/getMsgs")
    Observable<ResultData<ListResult<MessageRes>>> getMessages(@Query("bizType") Integer bizType,
                                                          @Query("bizId") Long bizId, @Query("msgUseType") Integer msgUseType,
                                                          @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 收到消息后回执
     * @param bizType
     * @param bizId
     * @param msgUseType
     * @param messageIds
     * @return
     */
    @GET("session/message/receiptMsg")
    Observable<ResultData<Map<String, Object>>> receiptMessages(@Query("bizType") Integer bizType, @Query("bizId") Long bizId,
                                                         @Query("msgUseType") Integer msgUseType, @Query("messageIds") String messageIds);

    /**
     * 获取门店扩展信息
     * @param shopId
     * @return
     */
    @GET("shop/getShopExtendDetail")
    Observable<ResultData<ShopExtendDetailRespBody>> getShopExtendDetail(@Query("shopId") Long shopId);

    /**
     * 用户消费反馈详细列列表
     * @param bizId
     * @param bizType
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("session/feedback/getFeedbackList")
    Observable<ResultData<ListResult<FeedbackInfoDto>>> getFeedbackList(@Query("bizId") Long bizId, @Query("bizType") Integer bizType,
                                                                 @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);
    /**
     * 获取用户或商户配置信息
     * @param bizId             业务id
     * @param bizType           业务类型 1：商户 2：用户
     * @param configKeys        配置key，多个key间用逗号分割
     * @param configGroup       配置组
     * @return
     */
    @GET("common/getConfigs")
    Observable<ResultData<List<ConfigListReqBody>>> getConfigs(@Query("bizId") Long bizId, @Query("bizType") Integer bizType,
                                                               @Query("configKeys") String configKeys,
                                                               @Query("configGroup") String configGroup);

    /**
     * 获取用户推荐分润情况
     * @param userId    用户id
     * @param rewardType    分润类型
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @return
     */
    @GET("session/user/getMyReferMoneyDetails")
    Observable<ResultData<MyReferMoneyDetailsResBody<MyReferResBody>>> getMyReferMoneyDetails(@Query("userId") Long userId,
                                                                                          @Query("referType") String rewardType,
                                                                                          @Query("startDate") String startTime,
                                                                                          @Query("endDate") String endTime,
                                                                                          @Query("pageNo") Integer pageNo,
                                                                                          @Query("pageSize") Integer pageSize);

    /**根据手机号码获取用户信息
     *
     * @param mobile
     * @return
     */
    @GET("user/getInfoByMobile")
    Observable<ResultData<GetInfoByMobileResBody>> getInfoByMobile(@Query("mobile") String mobile);

    /**获取搜索联想词
     *
     * @param searchKey
     * @return
     */
    @GET("public/search/getAutoFullKeyList")
    Observable<ResultData<ListResult<GetAutoFullKeyListResp>>> getAutoFullKeyList(@Query("searchKey") String searchKey, @Query("userId") Integer userId);

    /**获取用户信息
     *
     * @param userId
     * @return
     */
    @GET("user/getBaseInfo")
    Observable<ResultData<GetUserInfoResBody>> getBaseInfo(@Query("userId") Long userId);

    /**获取用户分润详情
     *
     * @param rewardId
     * @return
     */
    @GET("session/user/getMyReferMoneyDetail")
    Observable<ResultData<MyReferMoneyDetailResBody>> getMyReferMoneyDetail(@Query("orderId") String rewardId);

    /**查询提现详情
     *
     * @param identify
     * @return
     */
    @GET("session/user/getWithdrawDetail")
    Observable<ResultData<WithdrawDetailRespBody>> getWithdrawDetail(@Query("withdrawId") Long identify);

    /**获取用户消费总额
     *
     * @param userId
     * @return
     */
    @GET("session/user/getUserConsumeAmount")
    Observable<ResultData<UserConsumeAmountResBody>> getUserConsumeAmount(@Query("userId") Long userId);

    /**获取用户数据统计详情
     *
     * @param userId
     * @return
     */
    @GET("session/user/getUserDataStatDetail")
    Observable<ResultData<UserDataStatDetailRespBody>> getUserDataStatDetail(@Query("userId") Long userId);

    /**获取商户营收汇总
     *
     * @param shopId
     * @return
     */
    @GET("session/shop/getShopIncomeStat")
    Observable<ResultData<ShopIncomeStat>> getShopIncomeStat(@Query("shopId") Long shopId);

    /**获取支付宝授权信息
     *
     * @param shopId    用户id
     * @return
     */
    @GET("session/common/getAliAuthParameter")
    Observable<ResultData<AliAuthParameter>> getAliAuthParameter(@Query("userId") Long shopId);

}
