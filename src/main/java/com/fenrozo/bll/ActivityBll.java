/*
 * Asks the shared CloudService for a page of red-packet activities filtered by area, user and
 * classify, and reduces the reply to at most one activity for the success callback. The call is
 * asynchronous: ResultTransformer is composed onto the request and an ApiSubscriber then routes
 * the outcome either to onSuccess, which scans the list, or to onError, which hands message and
 * code to the error action.
 */
package com.fenrozo.bll;

import com.fenrozo.common.ListResult;
import com.fenrozo.common.cloudserver.response.home.GetRedPacketActivityResponse;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.DateUtils;

public class ActivityBll extends BaseBll {

    /**
     * 查询红包活动，回调第一条未过期的活动（没有则回调 null）
     */
    public void getRedPacketActivitys(String areaCode , String userId , String activityClassify , Integer page , Integer rows,
                                      final Action1<GetRedPacketActivityResponse> success, final Action2<String, Integer> error){
        api.getRedPacketActivities(areaCode,userId,activityClassify,page,rows)
                .compose(ResultTransformer.<ListResult<GetRedPacketActivityResponse>>resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetRedPacketActivityResponse>>() {
                    @Override
                    protected void onSuccess(ListResult<GetRedPacketActivityResponse> d_) {
                        // The list is checked in order and the first activity that has not expired
                        // goes to the callback; if every entry has expired, the callback gets null.
                        if (d_!=null && d_.getLst().size() > 0){
                            GetRedPacketActivityResponse redPacketActivity = null;
                            for (GetRedPacketActivityResponse item : d_.getLst()) {
                                // Only the first entry for which compareDate of its end time is
                                // zero or less is taken, and the loop stops there, so list order
                                // decides which activity is picked.
                                if (DateUtils.compareDate(item.getEndTime()) <= 0){
                                    redPacketActivity = item;
                                    break;
                                }
                            }
                            success.call(redPacketActivity);
                        }else {
                            success.call(null);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // The error action receives the message first and the code second, the
                        // reverse of onError's parameter order.
                        error.call(msg ,code);
                    }
                });
    }

}
