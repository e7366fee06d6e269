/*
 * Shop queries through api: shop detail, extended detail and income statistics. emit is a generic
 * helper that composes ResultTransformer onto any ResultData observable and forwards to
 * null-checked callbacks; getShopExtendDetail uses it, while the other two subscribe directly with
 * their own error handling.
 */
package com.fenrozo.bll;

import com.fenrozo.common.ResultData;
import com.fenrozo.common.cloudserver.response.shop.ShopExtendDetailRespBody;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.cloudserver.response.user.ShopIncomeStat;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;

import rx.Observable;

public class ShopBll extends BaseBll {

    /**
     * 发送订阅请求
     * @param observable
     * @param forSuccess
     * @param forError
     * @param <T>
     */
    public <T> void  emit(Observable<ResultData<T>> observable ,final Action1<T> forSuccess,final Action2<String, Integer> forError){
        // Errors reach forError as (message, code); a null callback is skipped.
        observable.compose(ResultTransformer.<T>resultTransformer())
                .subscribe(new ApiSubscriber<T>() {
                    @Override
                    protected void onSuccess(T getShopExtendDetailRespBodyResultData) {
                        if (forSuccess != null) {
                            forSuccess.call(getShopExtendDetailRespBodyResultData);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (forError != null) {
                            forError.call(errorMsg, errorCode);
                        }
                    }
                });
    }

    public void getShopDetail(Long shopId, String userId, final Action1<ShopInfo> forSuccess, final Action2<Integer, String> forError) {
        // Unlike emit, errors reach forError as (code, message); the last two request arguments
        // are null.
        api.getShopDetail(shopId, userId, null, null).compose(ResultTransformer.resultTransformer()).subscribe(
                new ApiSubscriber<ShopInfo>() {
                    @Override
                    protected void onSuccess(ShopInfo getShopInfoResBody) {
                        if (forSuccess != null) {
                            forSuccess.call(getShopInfoResBody);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (forError != null) {
                            forError.call(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取店铺扩展信息
     * @param shopId
     * @param callBack
     */
    public void getShopExtendDetail(Long shopId, final Action1<ShopExtendDetailRespBody> callBack,
                                 final Action2<String, Integer> forError){
        // Only builds the observable; emit does the subscribing.
        Observable<ResultData<ShopExtendDetailRespBody>> observable = api.getShopExtendDetail(shopId);
        emit(observable,callBack,forError);
    }

    public void getMyReferMoneyDetail(String userId) {
    }

    /**
     * One callback serves both outcomes: success passes the statistics and any error passes null,
     * so the callback must accept null and must itself be non-null.
     */
    public void getShopIncomeStat(Long shopId, final Action1<ShopIncomeStat> callback) {

        api.getShopIncomeStat(shopId).compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ShopIncomeStat>() {
                    @Override
                    protected void onSuccess(ShopIncomeStat shopIncomeStat) {
                        callback.call(shopIncomeStat);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        callback.call(null);
                    }
                });


    }

}
