/*
 * Serves a configuration list from a second-level cache entry that is reused for up to one day.
 * Otherwise it fetches the list from the api and stores the fresh list with a timestamp. The entry
 * lives under one fixed key, so the cached list is returned whatever oprType and param are passed.
 */
package com.fenrozo.bll.cache;

import com.fenrozo.bean.enumeration.UserConfigKeyEnum;
import com.fenrozo.bll.BaseBll;
import com.fenrozo.common.cache.CacheHelper;
import com.fenrozo.common.cache.UserCacheData;
import com.fenrozo.common.cloudserver.request.common.ConfigListReqBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.LogUtil;

import java.util.Date;
import java.util.List;

public class CommonCache extends BaseBll
{
	public void getCacheConfig(Integer oprType, String param, final Action1<List<ConfigListReqBody>> success)
	{
		UserCacheData userCache = (UserCacheData) CacheHelper.getInstance().getSecondLevelCacheObj(UserConfigKeyEnum.DATA_CACHE_CONFIG.getKey());
		LogUtil.e(TAG, "首先获取缓存中的配置信息......"+userCache);
		long localmTime = new Date().getTime();
		long lastTime = 0L;
		List<ConfigListReqBody> userConfigList= null;
		if(userCache != null)
		{
			lastTime = DateUtils.dateStrToLong(userCache.getLastDateTime());
			userConfigList = userCache.getUserConfigList();
		}
		// True while the cached entry is younger than one day (86400000 ms). With no cache,
		// lastTime stays 0, so the difference is the full epoch time and the list is fetched.
		boolean isOutOfTime = (localmTime - lastTime) < 86400000L;//判断当前时间与上次时间的差是否小于一天

		if(isOutOfTime && userConfigList != null)
		{

			success.call(userConfigList);
		}
		else
		{//需要重新请求配置
			// appCode is always null here, so the request carries no app code.
			Long appCode = null;
			api.getConfigs(appCode, oprType, param, null).compose(ResultTransformer.<List<ConfigListReqBody>>resultTransformer()).subscribe(new ApiSubscriber<List<ConfigListReqBody>>() {
				@Override
				protected void onSuccess(List<ConfigListReqBody> result) {
					if (result != null) {
						dealCacheConfig(result);
					}
					success.call(result);
				}

				@Override
				protected void onError(int errorCode, String errorMessage) {
					// Failures are reported through success with null, so callers must handle a
					// null list.
					success.call(null);
				}
			});
		}
	}
	
	/**
	 * 处理缓存配置信息
	 */
	private void dealCacheConfig(List<ConfigListReqBody> result)
	{
		
		UserCacheData params = new UserCacheData();
		try 
		{
			// If reading the current date throws, the entry is still stored, but without a
			// timestamp.
			params.setLastDateTime(DateUtils.getCurDate());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		params.setUserConfigList(result);
		LogUtil.e(TAG, "--------------params："+params);
		CacheHelper.getInstance().secondLevelCacheObj(UserConfigKeyEnum.DATA_CACHE_CONFIG.getKey(), params);
	}
}
