/*
 * Pages through the current user's submitted feedback, 30 items per request, and keeps all loaded
 * items in one list along with the server's total count. getRefreshData resets to page 1 before
 * loading, while calling getFeedbackList directly fetches the next page. The page number advances
 * only when a response succeeds, so a failed request is retried at the same page.
 */
package com.fenrozo.bll;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.enums.BizType;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackBll extends BaseBll {
    private static final int SIZE = 30;
    private int pageNo = 1;
    private int count;
    /**
     * All loaded items; the list is cleared when a page-1 response arrives.
     */
    private List<FeedbackInfoDto> feedbackInfoDtoList = new ArrayList<>();

    public void getRefreshData(final Action1<ListResult<FeedbackInfoDto>> success, final Action2<Integer, String> error) {
        pageNo = 1;
        getFeedbackList(success, error);
    }

    public void getFeedbackList(final Action1<ListResult<FeedbackInfoDto>> success, final Action2<Integer, String> error) {
        api.getFeedbackList(UserMsgManager.getSingleton().getUserId(), BizType.USER.getValue(), pageNo, SIZE)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<FeedbackInfoDto>>() {
                    @Override
                    protected void onSuccess(ListResult<FeedbackInfoDto> body) {
                        // Page 1 replaces the list and later pages append to it. Afterwards pageNo
                        // points at the next page; for example, it is 2 after a refresh.
                        if (pageNo == 1) {
                            feedbackInfoDtoList.clear();
                        }
                        pageNo++;
                        List<FeedbackInfoDto> dataList = null;
                        if (body != null) {
                            // Total row count from the server, exposed through getCount.
                            count = body.getrCount();
                            dataList = body.getLst();
                        }
                        if (dataList != null) {
                            feedbackInfoDtoList.addAll(body.getLst());
                        }
                        if (success != null) {
                            success.call(body);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // An error leaves the list, the count and the page number unchanged.
                        error.call(code, msg);
                    }
                });
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<FeedbackInfoDto> getFeedbackInfoDtoList() {
        return feedbackInfoDtoList;
    }

    public boolean isHasData() {
        return feedbackInfoDtoList.size() > 0;
    }
}
