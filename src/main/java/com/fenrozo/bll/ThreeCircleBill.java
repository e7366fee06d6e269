/*
 * Holds query state for a classification list and fetches that list in two ways. Callers set the
 * parent classify id, city code, sort order and paging through the setters, then call the
 * two-callback getOperationClassify. That method passes those fields to a ThreeCircleCache, which
 * answers from cache or from the network. The overload that takes a Context sends its own
 * arguments straight to the api, with no cache lookup and no use of the fields. Both overloads
 * pass results on unchanged and call error only when it is non-null.
 */
package com.fenrozo.bll;

import android.content.Context;

import com.fenrozo.bean.resp.ClassifyInfoResp;
import com.fenrozo.bll.cache.ThreeCircleCache;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;

public class ThreeCircleBill extends BaseBll{
    /**
     * orderBy, pageNo and pageSize start at 1, 1 and 10. They are unboxed into int parameters of
     * the cache call, so setting any of them to null makes that call throw.
     */
    private Integer orderBy = 1;
    private Long cityCode;
    private Integer parentClassifyId;
    private Integer pageNo = 1;
    private Integer pageSize = 10;

    private ThreeCircleCache threeCircleCache = new ThreeCircleCache();

    public Integer getParentClassifyId() {
        return parentClassifyId;
    }

    public void setParentClassifyId(Integer parentClassifyId) {
        this.parentClassifyId = parentClassifyId;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

    public Integer getPageNo() {
        return pageNo;
    }
    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
    public Integer getPageSize() {
        return pageSize;
    }
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The field values are read when this method is called, so the setters must run first. success
     * is called without a null check and must be supplied.
     */
    public void getOperationClassify(final Action1<ListResult<ClassifyInfoResp>> success, final Action2<Integer, String> error){
        threeCircleCache.getOperationClassify(this.parentClassifyId, this.cityCode, this.orderBy, this.pageNo, this.pageSize, new Action1<ListResult<ClassifyInfoResp>>(){
            @Override
            public void call(ListResult<ClassifyInfoResp> result) {
                success.call(result);
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                if(error != null){
                    error.call(code, message);
                }
            }
        });
    }

    /**
     * This overload never touches ThreeCircleCache, so each call goes to the network, and its
     * result is not written where the other overload looks.
     */
    public void getOperationClassify(Context context, Integer parentClassifyId, Long cityCode, int orderBy,
                                     int pageNo, int pageSize, final Action1<ListResult<ClassifyInfoResp>> success, final Action2<Integer, String> error){
        api.getOperationClassify(parentClassifyId, cityCode, orderBy, pageNo, pageSize)
                .compose(ResultTransformer.<ListResult<ClassifyInfoResp>>resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<ClassifyInfoResp>>(context) {
                    @Override
                    protected void onSuccess(ListResult<ClassifyInfoResp> result) {
                        success.call(result);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if(error != null){
                            error.call(errorCode, errorMsg);
                        }
                    }
                });
    }

}
