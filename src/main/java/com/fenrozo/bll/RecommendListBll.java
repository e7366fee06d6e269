/*
 * Pages through the current user's referral list, gathering rows in recommandMembers for the view
 * to read through the getter. pageNo is the next page to request: getRefreshData resets it to 1 so
 * the next response replaces the list, getLoadMoreData requests the current page and appends, and
 * clearData empties both. count keeps the total from the latest response.
 */
package com.fenrozo.bll;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.cloudserver.response.user.GetMyReferListRespBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;

import java.util.ArrayList;
import java.util.List;

public class RecommendListBll extends BaseBll {
    private int count;//推荐总数
    private List<GetMyReferListRespBody> recommandMembers = new ArrayList<>();
    private int pageNo = 1;//页数
    private int pageSize =PAGE_SIZE;//每页加载记录数
    private static final int PAGE_SIZE = 30;
    /**
     * Sent with each request; the no-argument constructor leaves it null.
     */
    private Integer referType; //类型

    public RecommendListBll(){ }

    /**
     * @param type 类型
     */
    public RecommendListBll( Integer type) {
        this.referType = type;
    }

    public List<GetMyReferListRespBody> getRecommandMembers() {
        return recommandMembers;
    }

    public void setRecommandMembers(List<GetMyReferListRespBody> recommandMembers) {
        this.recommandMembers = recommandMembers;
    }


    /**
     * 查询推荐列表
     * @param forSuccess
     * @param forError
     */
    public  void getMyReferList(final Action1<ListResult<GetMyReferListRespBody>> forSuccess, final Action2<Integer, String> forError){
        api.getMyReferList(UserMsgManager.getSingleton().getUserId(),referType,null,null,pageNo,pageSize).compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetMyReferListRespBody>>() {
                    @Override
                    protected void onSuccess(final ListResult<GetMyReferListRespBody> respBody) {
                        count = respBody.getrCount();
                        // Cleared only when the response is for page 1, so a refresh replaces the
                        // rows while later pages append.
                        if (pageNo == 1) {
                            recommandMembers.clear();
                        }

                        List<GetMyReferListRespBody> lst = respBody.getLst();

                        // pageNo advances only after a non-empty page. Example with pageSize 30:
                        // page 1 returns 30 rows, the list holds 30 and pageNo becomes 2; page 2
                        // returns none, so pageNo stays 2 and the next load more asks for page 2
                        // again.
                        if (lst != null && lst.size() != 0) {
                            pageNo++;
                        }
                        if (lst != null) {
                            recommandMembers.addAll(lst);
                        }
                        if(forSuccess!=null){
                            forSuccess.call(respBody);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // Unlike forSuccess, forError is not null-checked.
                        forError.call(errorCode,errorMsg);
                    }
                });
    }

    /**
     * 获取下拉刷新后的数据
     */
    public void getRefreshData(final Action1<ListResult<GetMyReferListRespBody>> forSuccess, final Action2<Integer, String> forError) {
        pageNo = 1;
        getMyReferList(forSuccess,forError);
    }


    /**
     * 获取加载更多后的数据
     */
    public void getLoadMoreData(final Action1<ListResult<GetMyReferListRespBody>> forSuccess, final Action2<Integer, String> forError) {
        getMyReferList(forSuccess,forError);
    }

    /**
     * 是否有数据加载
     *
     * @return
     */
    public boolean isHasData() {
        return recommandMembers.size()>0;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        pageNo = 1;
        recommandMembers.clear();
    }

    public int getCount() {
        return count;
    }

    /**
     * Applies from the next request; pages already loaded are not refetched.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
