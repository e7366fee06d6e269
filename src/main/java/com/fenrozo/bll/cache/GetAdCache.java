/*
 * Looks up an ad list in three steps. It first checks the in-memory cache under a key built from
 * the name and all four query values. Only while offline, it then checks the second-level cache
 * under the same key. Finally it calls the api. A network result is stored only in the first-level
 * cache before it reaches success.
 */
package com.fenrozo.bll.cache;

import com.fenrozo.bll.BaseBll;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.cache.CacheHelper;
import com.fenrozo.common.cloudserver.response.home.GetAdRespBody;
import com.fenrozo.common.enums.ApiCacheConfig;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.Constant;
import com.fenrozo.common.utils.network.NetworkUtils;

public class GetAdCache extends BaseBll {
    public void getAD(Long cityCode,String areaCode, final Integer page, final Integer adType, final Action1<ListResult<GetAdRespBody>> success, final Action2<Integer, String> error){
        // adType is part of the key but is not sent to the api. The page size comes from
        // Constant.pageSize rather than from a parameter.
        final String key = CacheHelper.getInstance().concatKey(ApiCacheConfig.GET_AD.getName(), cityCode, areaCode, page, adType);
        ListResult<GetAdRespBody> cache = (ListResult<GetAdRespBody>) CacheHelper.getInstance().getCache(key);
        if(cache != null){
            success.call(cache);
            return;
        }
        // When online, a first-level miss goes straight to the network, even if a second-level
        // entry exists.
        if(!NetworkUtils.isConnected(ApplicationUtil.getApplication())){
            cache = (ListResult<GetAdRespBody>) CacheHelper.getInstance().getSecondLevelCacheObj(key);
            if(cache != null) {
                success.call(cache);
                return;
            }
        }

        api.getAds(cityCode, areaCode, page, Constant.pageSize)
                .compose(ResultTransformer.<ListResult<GetAdRespBody>>resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetAdRespBody>>() {
                    @Override
                    protected void onSuccess(ListResult<GetAdRespBody> result) {
                        CacheHelper.getInstance().cache(key, result);
                        success.call(result);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        // error is optional, but success is called without a check and must be
                        // non-null.
                        if (error != null) {
                            error.call(code, message);
                        }
                    }
                });
    }
}
