/*
 * Two one-shot queries for the referral screen: the current user's referral statistics and the
 * rolling referral messages. Each composes ResultTransformer so the ApiSubscriber receives the
 * unwrapped payload, which goes to forSuccess only when that callback is non-null.
 */
package com.fenrozo.bll;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.user.GetMyReferStatRespBody;
import com.fenrozo.common.cloudserver.response.user.ReferMessageResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;

import java.util.List;

public class RecommendBll  extends BaseBll {

    /**
     * 查询用户推荐列表统计
     * @param forSuccess
     * @param forError
     */
    public  void getMyReferStat(final Action1<GetMyReferStatRespBody> forSuccess, final Action2<Integer, String> forError){
        // Uses the logged-in user's id with the other three arguments null. forError is called
        // without a null check, so it must be supplied even though forSuccess may be null.
        api.getMyReferStat(UserMsgManager.getSingleton().getUserId(),null,null,null).compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<GetMyReferStatRespBody>() {
                    @Override
                    protected void onSuccess(GetMyReferStatRespBody respBody) {
                        if(forSuccess!=null){
                            forSuccess.call(respBody);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        forError.call(errorCode,errorMsg);
                    }
                });
    }

    /**
     * 获取滚动信息
     * @param forSuccess
     * @param forError
     */
    public  void getReferMessage(final Action1<List<ReferMessageResBody>> forSuccess, final Action2<Integer, String> forError){
        // Takes no user id; as above, forSuccess may be null but forError must not be.
        api.getReferMessages().compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<List<ReferMessageResBody>>() {
                    @Override
                    protected void onSuccess(List<ReferMessageResBody> respBody) {
                        if(forSuccess!=null){
                            forSuccess.call(respBody);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        forError.call(errorCode,errorMsg);
                    }
                });
    }

}
