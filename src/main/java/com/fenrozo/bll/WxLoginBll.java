/*
 * Binds and unbinds third-party login accounts through the api. Each call passes through
 * ResultTransformer before an ApiSubscriber routes the outcome. Success results are passed on as
 * received. On failure, the server's code and message are dropped and replaced by a fixed
 * ResultCode entry, so callers never see the original error. Both callbacks may be null.
 */
package com.fenrozo.bll;

import com.fenrozo.bean.enumeration.BindTypeEnum;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;

public class WxLoginBll extends BaseBll {
    /**
     * 绑定账户
     */
    public void bindingAccount(Integer bindType, String accountId, String accountName, String accountExtra, final Action1<Object> success,
            final Action2<Integer, String> error){
        api.bindAccount(bindType, accountId, accountName, accountExtra)
                .compose(ResultTransformer.<Object>resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        if(success != null){
                            success.call(result);
                        }
                    }
                    @Override
                    protected void onError(int errorCode, String errorMessage) {
                        if(error != null){
                            // Every bind failure reports WX_LOGIN_ERROR, whatever bindType was
                            // requested and whatever error the server returned.
                            error.call(ResultCode.WX_LOGIN_ERROR.getCode(), ResultCode.WX_LOGIN_ERROR.getMessage());
                        }
                    }
                });
    }
    
    /**
     * 解除绑定的账户
     */
    public void unBindingAccount(final Integer bindType, String accountId, final Action1<Object> success,
            final Action2<Integer, String> error){
        api.unbindAccount(bindType, accountId)
                .compose(ResultTransformer.<Object>resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        if(success != null){
                            success.call(result);
                        }
                    }
                    @Override
                    protected void onError(int errorCode, String errorMessage) {
                        if(error != null){
                            // The error entry is chosen by bindType. A value equal to the WX code
                            // gives WX_UN_LOGIN_ERROR, and any other value gives
                            // ALI_UN_LOGIN_ERROR, not only the Ali type. bindType is declared
                            // final so this callback can read it.
                            if(bindType == BindTypeEnum.WX.getCode()){
                                error.call(ResultCode.WX_UN_LOGIN_ERROR.getCode(), ResultCode.WX_UN_LOGIN_ERROR.getMessage());
                            } else {
                                error.call(ResultCode.ALI_UN_LOGIN_ERROR.getCode(), ResultCode.ALI_UN_LOGIN_ERROR.getMessage());
                            }
                        }
                    }
                });
    }
}
