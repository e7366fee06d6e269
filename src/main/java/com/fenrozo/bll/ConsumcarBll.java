/*
 * Pages through the current user's bill details for one account type and bill type via UserBll. It
 * keeps both a flat list of everything loaded and a map that groups the same entries by
 * year-month. refhre resets to page 1 and loadMore continues from pageNo. Both go through
 * getConsumcarData, which tags each request with a serial so only the newest reply is applied.
 */
package com.fenrozo.bll;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumcarBll extends BaseBll {
    private static final int MAX_PAGE_SIZE = 30;
    private int pageSize = MAX_PAGE_SIZE;

    private int pageNo = 1;
    /**
     * Incremented for every request; a reply is used only if its captured serial still equals this
     * value.
     */
    private int requestSerial;
    private String format;
    private HashMap<String, List<GetUserBillDetailRespBody>> datas = new HashMap<>();
    private UserBll userBll;

    private String userAccountType;
    private String userBillType;
    private List<GetUserBillDetailRespBody> list = new ArrayList<>();

    public ConsumcarBll(String accountType , String billType) {
    	userAccountType = accountType;
    	userBillType = billType;
        userBll = new UserBll();
        initDate();

    }
    /**
     * Takes effect on the next request and does not reset pageNo or the loaded data.
     */
    public void setUserBillType(String billType){
    	userBillType = billType;
    }

    private void initDate() {
        // Fixed date string sent with every request in the same argument position.
        format = "2016-01-01";
    }

    public void getConsumcarData(final Action2<HashMap<String, List<GetUserBillDetailRespBody>>, Integer> success,
                                 final Action2<Integer, String> error) {
        final int serial = ++requestSerial;
    	userBll.getUserConsumecarBillDetail(UserMsgManager.getSingleton().getUserId(),
                userAccountType, format, null,
                userBillType, pageNo, pageSize, new Action1<ListResult<GetUserBillDetailRespBody>>() {
                    @Override
                    public void call(ListResult<GetUserBillDetailRespBody> data) {
                        // A response overtaken by a later request is not applied; the caller only
                        // stops its loader.
                        if (serial != requestSerial) {
                            if (error != null) {
                                error.call(0, null);
                            }
                            return;
                        }
                        // A page-1 reply wipes the map and the list, so a refresh replaces the
                        // data rather than appending to it.
                        if (pageNo==1) {
                            datas.clear();
                            list.clear();
                        }

                        // pageNo advances only on a non-empty page. After two full pages it is 3,
                        // and if page 3 comes back empty it stays 3, so the next loadMore asks for
                        // page 3 again.
                        if (data.getLst().size() != 0){
                            pageNo++;
                        }

                        list.addAll(data.getLst());
                        groundBillDetailList(data.getLst());

                        if (success != null) {
                            // The action receives the whole accumulated map, not just this page,
                            // with the response's rCount.
                            success.call(datas, data.getrCount());
                        }
                    }
                }, new Action2<Integer, String>() {
                    @Override
                    public void call(Integer integer, String s) {
                        if (error != null) {
                            error.call(integer, s);
                        }

                    }
                });
    }

    /**
     * Returns the live map that later replies keep changing.
     */
    public Map<String, List<GetUserBillDetailRespBody>> getDatas() {
        return datas;
    }

    public void refhre(Action2<HashMap<String, List<GetUserBillDetailRespBody>>, Integer> action1,
                       Action2<Integer, String> action2) {
        pageNo = 1;
        getConsumcarData(action1,action2);
    }

    public void loadMore(Action2<HashMap<String, List<GetUserBillDetailRespBody>>, Integer> action1,
                         Action2<Integer, String> action2) {
        getConsumcarData(action1,action2);
    }

    /**
     * 按年月分组数据到 Map 中
     */
    private void groundBillDetailList(List<GetUserBillDetailRespBody> datas) {
        for (GetUserBillDetailRespBody respBody: datas) {
            // Entries are keyed by the yyyy-MM of their create time and keep arrival order within
            // a key; HashMap gives the keys no order.
            String date = DateUtils.format(respBody.getCreateTime(), "yyyy-MM");
            if (!this.datas.containsKey(date)) {
                List<GetUserBillDetailRespBody> data = new ArrayList<>();
                data.add(respBody);
                this.datas.put(date, data);
            } else {
                this.datas.get(date).add(respBody);
            }
        }
    }

    /**
     * 获取本地数据源
     */
    public List<GetUserBillDetailRespBody> getList(){
        return list;
    }
}
