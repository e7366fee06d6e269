/*
 * Forwards a shop search built from the held SearchBillBean to SearchShopCache, which takes every
 * search field, a cache flag and the callbacks. setSearchBillBean must be called first, since both
 * searches read the bean directly.
 */
package com.fenrozo.bll;

import com.fenrozo.bll.cache.SearchShopCache;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.StringUtils;

import java.io.Serializable;

public class SearchShopBll extends BaseBll implements Serializable {

    private SearchBillBean searchBillBean;
    private SearchShopCache searchShopCache = new SearchShopCache();

    public SearchBillBean getSearchBillBean() {
        return searchBillBean;
    }

    public void setSearchBillBean(SearchBillBean searchBillBean) {
        this.searchBillBean = searchBillBean;
    }

    /**
     * With a search key present the recommend type is dropped, so a keyword search is not also
     * filtered by it. The cache flag is passed as 0, in the place the other overload fills with
     * isGetFromCache.
     */
    public void searchShop(final Action1<ListResult<SearchShopRespBody>> forSuccess, final Action2<Integer, String> forError) {
        Integer classType2 = searchBillBean.getRecommendType();
        if (StringUtils.isNotEmpty(searchBillBean.getSearchKey())) {
            classType2 = null;
        }
        searchShopCache.searchShop(searchBillBean.getColumnId(), searchBillBean.getUserId(), searchBillBean.getCityCode(),
                searchBillBean.getDistrictCode(), searchBillBean.getTownCode(), searchBillBean.getSearchRadius(),
                searchBillBean.getOrderBy(), searchBillBean.getSearchKey(), searchBillBean.getLongitude(),
                searchBillBean.getLatitude(), searchBillBean.getSearchSource(), searchBillBean.getClassifyId(),
                classType2, searchBillBean.getPageNo(), searchBillBean.getPageSize(), searchBillBean.getProvinceName(),
                searchBillBean.getCityName(),0,new Action1<ListResult<SearchShopRespBody>>() {
                    // Wraps forSuccess in a new Action1 that calls it without a null check, so it
                    // must be non-null.
                    @Override
                    public void call(ListResult<SearchShopRespBody> respBody) {
                        forSuccess.call(respBody);
                    }
                },forError);
    }

    /**
     * 搜索相关店铺
     *
     * @param isGetFromCache
     * @param forSuccess
     * @param forError
     */
    public void searchShop(final int isGetFromCache, final Action1<ListResult<SearchShopRespBody>> forSuccess, final Action2<Integer, String> forError) {
        // Unlike the overload above, the recommend type is sent even with a search key, and the
        // caller chooses the cache flag.
        searchShopCache.searchShop(searchBillBean.getColumnId(), searchBillBean.getUserId(), searchBillBean.getCityCode(), searchBillBean.getDistrictCode(),
                searchBillBean.getTownCode(), searchBillBean.getSearchRadius(), searchBillBean.getOrderBy(), searchBillBean.getSearchKey(),
                searchBillBean.getLongitude(), searchBillBean.getLatitude(), searchBillBean.getSearchSource(),
                searchBillBean.getClassifyId(), searchBillBean.getRecommendType(), searchBillBean.getPageNo(),
                searchBillBean.getPageSize(), searchBillBean.getProvinceName(), searchBillBean.getCityName(),isGetFromCache,
                new Action1<ListResult<SearchShopRespBody>>() {
                    @Override
                    public void call(ListResult<SearchShopRespBody> respBody) {
                        forSuccess.call(respBody);
                    }
                }, forError);
    }


}
