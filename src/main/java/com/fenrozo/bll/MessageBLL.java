/*
 * Wraps three message endpoints: a paged message list, unread system messages of a given type, and
 * a receipt call that acknowledges messages by ID. Each method passes its arguments unchanged to
 * the inherited api, applies ResultTransformer, and forwards the body to success or the error code
 * and message to error. No state is kept between calls, and paging is left to the caller through
 * pageNo and pageSize.
 */
package com.fenrozo.bll;

import com.fenrozo.common.ListResult;
import com.fenrozo.common.cloudserver.response.MessageRes;
import com.fenrozo.common.cloudserver.response.SystemMessageRes;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;

import java.util.List;
import java.util.Map;

public class MessageBLL extends BaseBll{



    /**
     * Returns one page of messages for the given user, sender and receiving business type as a
     * ListResult. Both callbacks are called without a null check, so the caller must supply them.
     */
    public void getMessageList(Integer userId, Long messageSenderId, Integer receiveBizType,
                                   Integer pageNo, Integer pageSize ,
                                   final Action1< ListResult<MessageRes>> success, Action2<Integer ,String> error) {

        api.getMessages(userId,messageSenderId,receiveBizType,pageNo,pageSize)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<MessageRes>>() {
                    @Override
                    protected void onSuccess(ListResult<MessageRes> listResult) {
                        success.call(listResult);
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        error.call(errorCode,msg);
                    }
                });

    }
    /**
     * Fetches unread system messages filtered by message type. The result is a plain list, not a
     * paged result.
     */
    public void getSystemMsg(Integer userId, Long messageSenderId,  Integer receiveBizType,
                               String messageType,  final Action1<List<SystemMessageRes>> success, Action2<Integer,String> error) {

        api.getNotReadMessages(userId,messageSenderId,receiveBizType,messageType)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<List<SystemMessageRes>>() {
                    @Override
                    protected void onSuccess(List<SystemMessageRes> body) {
                        success.call(body);
                    }

                    @Override
                    protected void onError(int errorCode,  String msg) {
                        error.call(errorCode,msg);
                    }
                });

    }

    /**
     * Reports the given message IDs as received. The IDs travel as one string, and the response is
     * passed on as an untyped map.
     */
    public void receiptMsg(Integer userId, Long messageSenderId,  Integer receiveBizType,
                             String messageIds, final Action1<Map<String, Object>> success, final Action2<Integer, String> error) {

        api.receiptMessages(userId,messageSenderId,receiveBizType,messageIds)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Map<String, Object>>() {
                    @Override
                    protected void onSuccess(Map<String, Object> body) {
                      success.call(body);
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        error.call(errorCode,msg);
                    }
                });

    }


}
