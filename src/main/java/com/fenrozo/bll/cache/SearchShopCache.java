/*
 * Searches shops with a cache in front of the api, keyed on the query values. The first-level
 * cache is checked for every source. The second-level cache is read while offline, and written
 * after a successful request, only when source is 1. Any other source relies on the first-level
 * cache alone and otherwise always goes to the network. Errors are forwarded only if an error
 * callback was given, while success must be non-null.
 */
package com.fenrozo.bll.cache;

import com.fenrozo.bll.BaseBll;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.cache.CacheHelper;
import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.enums.ApiCacheConfig;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.network.NetworkUtils;

public class SearchShopCache extends BaseBll {
    public void searchShop(Integer classifyId, Long cityCode, Long areaCode, Integer businessType, Integer orderBy, Integer priceLevel, Integer distance, String keyword,
            Double x, Double y, Integer pageNo, Integer pageSize, Integer sortField, Integer shopActivityType, Integer activityId, String shopName, String shopClassCode, final int source, final Action1<ListResult<SearchShopRespBody>> success, final Action2<Integer, String> error){


        // For source 1 the key leaves out x and y, so results are shared across positions. Other
        // sources also key on the coordinates. shopName and shopClassCode are part of both keys.
        String key = source == 1 ? CacheHelper.getInstance().concatKey(ApiCacheConfig.SEARCH_SHOP.getName(), classifyId, cityCode, areaCode, businessType,
                orderBy, priceLevel, distance, keyword, pageNo, pageSize, sortField, shopActivityType, activityId, shopName, shopClassCode) : CacheHelper.getInstance().concatKey(ApiCacheConfig.SEARCH_SHOP.getName(),
                classifyId, cityCode, areaCode, businessType, orderBy, priceLevel, distance, keyword, x, y, pageNo, pageSize, sortField, shopActivityType, activityId, shopName, shopClassCode);

        // A first-level hit returns at once, whether the device is online or not.
        ListResult<SearchShopRespBody> cache = (ListResult<SearchShopRespBody>) CacheHelper.getInstance().getCache(key);
        if(cache != null){
            success.call(cache);
            return;
        }
        // Only source 1 may fall back to the second-level copy while offline. If there is no copy
        // there, it still tries the network.
        if(source == 1) {
            if (!NetworkUtils.isConnected(ApplicationUtil.getApplication())) {
                cache = (ListResult<SearchShopRespBody>) CacheHelper.getInstance().getSecondLevelCacheObj(key);
                if (cache != null) {
                    success.call(cache);
                    return;
                }
            }
        }
        // The subscriber reads the key through this final copy.
        final String key2 = key;
        api.searchShop(classifyId, cityCode, areaCode, businessType, orderBy, priceLevel, distance, keyword, x, y, pageNo, pageSize, sortField, shopActivityType, activityId, shopName, shopClassCode)
                .compose(ResultTransformer.<ListResult<SearchShopRespBody>>resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<SearchShopRespBody>>() {
                    @Override
                    protected void onSuccess(ListResult<SearchShopRespBody> result) {
                        // Both cache levels receive the result before success is called. A later
                        // offline search for source 1 with the same key can then be answered from
                        // the second-level copy.
                        CacheHelper.getInstance().cache(key2, result);
                        if(source == 1) {
                            CacheHelper.getInstance().secondLevelCacheObj(key2, result);
                        }
                        success.call(result);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (error != null) {
                            error.call(code, message);
                        }
                    }
                });
    }
}
