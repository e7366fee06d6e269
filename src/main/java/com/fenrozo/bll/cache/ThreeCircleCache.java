/*
 * Returns an operation classification list from the first-level cache, then from the second-level
 * cache when offline, then from the api, in that order. The key covers every query value, so each
 * page and sort order is cached separately. Fetched results go only to the first-level cache
 * before reaching success.
 */
package com.fenrozo.bll.cache;

import com.fenrozo.bean.resp.ClassifyInfoResp;
import com.fenrozo.bll.BaseBll;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.cache.CacheHelper;
import com.fenrozo.common.enums.ApiCacheConfig;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.Utils;
import com.fenrozo.common.utils.network.NetworkUtils;

public class ThreeCircleCache extends BaseBll{

	public void getOperationClassify(Integer parentClassifyId, Long cityCode, final int orderBy,
			final int pageNo, final int pageSize, final Action1<ListResult<ClassifyInfoResp>> success,
			final Action2<Integer, String> error) {
		final String key = CacheHelper.getInstance().concatKey(ApiCacheConfig.GET_OPERATIONCLASSIFY.getName(),
				parentClassifyId, cityCode, orderBy, pageNo, pageSize);

		ListResult<ClassifyInfoResp> cache = (ListResult<ClassifyInfoResp>) CacheHelper.getInstance().getCache(key);
		if (cache != null) {
			success.call(cache);
			return;
		}
		if (!NetworkUtils.isConnected(ApplicationUtil.getApplication())) {
			cache = (ListResult<ClassifyInfoResp>) CacheHelper.getInstance().getSecondLevelCacheObj(key);
			if (cache != null) {
				success.call(cache);
				return;
			}
		}
		api.getOperationClassify(parentClassifyId, cityCode, orderBy, pageNo, pageSize).compose(ResultTransformer.<ListResult<ClassifyInfoResp>>resultTransformer())
				.subscribe(new ApiSubscriber<ListResult<ClassifyInfoResp>>(Utils.context) {
					@Override
					protected void onSuccess(ListResult<ClassifyInfoResp> result) {
						CacheHelper.getInstance().cache(key, result);
						success.call(result);
					}

					@Override
					protected void onError(int code, String message) {
						// error may be null; success must not be.
						if (error != null) {
							error.call(code, message);
						}
					}
				});
	}
}
