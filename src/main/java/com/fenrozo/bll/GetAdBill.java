/*
 * Fetches a page of advertisements through a GetAdCache, using query parameters kept in this
 * object. The setters change the city code, ad space code, page number and page size, and getAd
 * reads them when it is called, so they must be set before getAd. The cache's list result is
 * unwrapped to a plain list before it reaches the caller.
 */
package com.fenrozo.bll;

import com.fenrozo.bll.cache.GetAdCache;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.cloudserver.response.home.GetAdRespBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;

import java.util.List;

public class GetAdBill extends BaseBll {

    /**
     * Default query values, used until a setter replaces them.
     */
    private Long cityCode = 440300L;
    private String adSpaceCode = "app_index";
    private int pageNo = 1;
    private int pageSize = 10;
    private GetAdCache getAdCache = new GetAdCache();

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdSpaceCode() {
        return adSpaceCode;
    }

    public void setAdSpaceCode(String adSpaceCode) {
        this.adSpaceCode = adSpaceCode;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void getAd(final Action1<List<GetAdRespBody>> success, final Action2<Integer, String> error) {
        getAdCache.getAD(cityCode, adSpaceCode, pageNo, pageSize, new Action1<ListResult<GetAdRespBody>>() {
            @Override
            public void call(ListResult<GetAdRespBody> getAdRespBodyListResult) {
                // A null result from the cache is passed on to success as a null list, not
                // reported as an error.
                List<GetAdRespBody> dataList = null;
                if (getAdRespBodyListResult != null) {
                    dataList = getAdRespBodyListResult.getLst();
                }
                success.call(dataList);
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer integer, String s) {
                // The error callback is optional here and is skipped when null.
                if (error != null) {
                    error.call(integer, s);
                }
            }
        });
    }

}
