/*
 * Loads the current user's referral income details page by page and keeps all loaded rows in one
 * list for display. Filters (the month range and refer type) are set through setters and read when
 * each request is built. getRefreshData restarts from page 1, and getLoadMoreData asks for the
 * page after the last one applied. A request counter ensures that only the newest response updates
 * the list, the total count and the page number.
 */
package com.fenrozo.bll;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.user.MyReferMoneyDetailsResBody;
import com.fenrozo.common.cloudserver.response.user.MyReferResBody;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;

import java.util.ArrayList;
import java.util.List;

public class IncomeBll extends BaseBll {

    /**
     * Rows from every applied page; the list is cleared when a page-1 response is applied.
     */
    private List<MyReferResBody> myReferResBodyList = new ArrayList<>();
    private String startDate;
    private String endDate;
    private int count;
    private static final int PAGE_SIZE = 30;
    UserBll userBll = new UserBll();
    private Integer pageSize = PAGE_SIZE;
    private Integer pageNo = 1;
    private String referType = null;
    /**
     * Incremented for each request. A response is applied only if the value it captured still
     * matches this field.
     */
    private int requestSerial;

    public List<MyReferResBody> getMyReferResList() {
        return myReferResBodyList;
    }

    public void getMyReferMoneyDetails(final Action1<MyReferMoneyDetailsResBody<MyReferResBody>> success, final Action2<String, Integer> error) {
        final int serial = ++requestSerial;
        api.getMyReferMoneyDetails(UserMsgManager.getSingleton().getUserId(), referType, startDate, endDate, pageNo, pageSize).compose(ResultTransformer.resultTransformer()).subscribe(new ApiSubscriber<MyReferMoneyDetailsResBody<MyReferResBody>>() {
            @Override
            protected void onSuccess(MyReferMoneyDetailsResBody<MyReferResBody> body) {
                // A response overtaken by a later request is not applied; the caller only stops
                // its loader.
                if (serial != requestSerial) {
                    if (error != null) {
                        error.call(null, 0);
                    }
                    return;
                }
                // Page 1 replaces the list and later pages append to it. The page number advances
                // only after an applied success; for example, after pages 1 and 2 are applied,
                // pageNo is 3.
                if (pageNo == 1) {
                    myReferResBodyList.clear();
                }
                pageNo++;
                List<MyReferResBody> dataList = null;
                if (body != null) {
                    // Total row count reported by the server, kept for getCount.
                    count = body.getrCount();
                    dataList = body.getLst();
                }
                if (dataList != null) {
                    myReferResBodyList.addAll(dataList);
                }
                if (success != null) {
                    success.call(body);
                }

            }

            @Override
            protected void onError(int code, String msg) {
                // This error callback takes the message first, then the code.
                if (error != null) {
                    error.call(msg, code);
                }
            }
        });
    }

    /**
     * Resets paging only. The list keeps its rows until the next page-1 response is applied.
     */
    public void initData() {
        pageNo = 1;
    }

    public void getRefreshData(final Action1<MyReferMoneyDetailsResBody<MyReferResBody>> success, final Action2<String, Integer> error) {
        pageNo = 1;
        getMyReferMoneyDetails(success, error);
    }

    /**
     * No increment here, because the last applied success already advanced pageNo. A failed
     * request leaves pageNo unchanged, so the same page is requested again.
     */
    public void getLoadMoreData(final Action1<MyReferMoneyDetailsResBody<MyReferResBody>> success, final Action2<String, Integer> error) {
        getMyReferMoneyDetails(success, error);
    }


    /**
     * Both bounds are sent as given. A refresh must follow for the new range to take effect.
     */
    public void setMonth(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate=endDate;
    }

    public void setReferType(String referType) {
        this.referType = referType;
    }

    public boolean isHasData() {
        return myReferResBodyList.size() > 0;
    }

    public int getCount() {
        return count;
    }

    public String getStartDate() {
        return startDate;
    }
}
