/*
 * Loads a monthly ranking list page by page for a chosen statistic type and keeps the loaded
 * entries in one list. The month and stat type are fields read when each request is made, and the
 * constructor sets them to the current month and the member-recommendation stat type. A refresh
 * resets to page 1, so the next success replaces the list. Load more increments the page before
 * requesting, and its success appends to the list.
 */
package com.fenrozo.bll;

import com.fenrozo.bean.enumeration.StatTypeEnum;
import com.fenrozo.bean.resp.LeaderboardPeople;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LeaderboardBll extends BaseBll {
    private static final int PAGE_SIZE = 30;
    private String month;
    private int statType;
    private List<LeaderboardPeople> datas = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * If date formatting throws, the stack trace is printed and month stays null.
     */
    public LeaderboardBll() {
        try {
            month = DateUtils.getDate(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        statType = StatTypeEnum.RECOMM_MEMBER_COUNT.getValuse();
        pageNo = 1;
        // Replaces the field's initial value of 20, so requests use 30 entries per page.
        pageSize = PAGE_SIZE;
    }

    public void getMonthStatRank(final Action1<ListResult<LeaderboardPeople>> success,
                                 final Action2<Integer, String> error) {
        api.getMonthStatRank(month, statType, pageNo, pageSize)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<LeaderboardPeople>>() {
                    @Override
                    protected void onSuccess(ListResult<LeaderboardPeople> body) {
                        // Page 1 clears the list first, so a refresh replaces entries instead of
                        // appending to them.
                        if (pageNo == 1) {
                            datas.clear();
                        }
                        datas.addAll(body.getLst());
                        success.call(body);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        error.call(code, msg);
                    }
                });
    }

    public List<LeaderboardPeople> getDatas() {
        return datas;
    }

    public void getRefreshData(final Action1<ListResult<LeaderboardPeople>> success, final Action2<Integer, String> error) {
        pageNo = 1;
        getMonthStatRank(success, error);
    }

    public void getLoadMoreData(final Action1<ListResult<LeaderboardPeople>> success, final Action2<Integer, String> error) {
        // The page is advanced before the request is sent, so pageNo is the number of the page
        // being fetched.
        pageNo++;
        getMonthStatRank(success, error);
    }

    /**
     * Sets the month and then refreshes from page 1. Passing true stores null as the month.
     */
    private void getRefreshDataByMonth(boolean showCurrentMonth, final Action1<ListResult<LeaderboardPeople>> success,
                                       final Action2<Integer, String> error) {
        if (showCurrentMonth) {
            month = null;
        } else {
            Calendar calendar = Calendar.getInstance();
            month = calendar.getTime().toString();
        }
        getRefreshData(success, error);
    }

    /**
     * Changing the stat type restarts from page 1, so entries of different stat types are not
     * mixed in the list.
     */
    public void getRefreshByStatType(int statType, final Action1<ListResult<LeaderboardPeople>> success,
                                     final Action2<Integer, String> error) {
        this.statType = statType;
        getRefreshData(success, error);
    }

    public boolean isHasData() {
        return datas.size() > 0;
    }

    /**
     * Only stores the value; nothing reloads until the next refresh.
     */
    public void setStatType(int statType) {
        this.statType = statType;
    }

    /**
     * Only stores the month; a refresh is needed to apply it.
     */
    public void setMonth(String month) {
        this.month = month;
    }
}
