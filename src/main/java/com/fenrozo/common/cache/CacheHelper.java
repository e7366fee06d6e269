/*
 * Caches Serializable values under string keys in two stores: ACache as the first level, with an
 * expiry time, and SharedPreferences through SecondLevelCacheProcessor as the second level. A key
 * begins with a config name, built by concatKey or getCacheKey. getUserCacheConfigByKey uses that
 * prefix to find the UserCacheConfig in the shared static list, and that config's type and time
 * decide where cache writes and where getCache reads. Writes run inside Runnables handed to
 * BackgroundExecutor, while reads run on the caller's thread. A config must be added to
 * getUserCacheConfigs() before keys with its name are written or read, or both calls do nothing.
 */
package com.fenrozo.common.cache;

import com.fenrozo.common.cache.core.ACache;
import com.fenrozo.common.thread.BackgroundExecutor;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.network.NetworkUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 缓存工具类
 */
public class CacheHelper {
	
	private static ICacheProcessor firstLevelProcessor;
	
	private static ICacheProcessor secondLevelProcessor;

	private static CacheHelper cacheHelper;
	
	/**
	 * One list shared by every caller; getUserCacheConfigs returns this same instance, so configs
	 * are registered by adding to it.
	 */
	private static List<UserCacheConfig> userCacheConfigs;
	
	private static ACache aCache;

	static {

		firstLevelProcessor = new FirstLevelCacheProcessor();
		secondLevelProcessor = new SecondLevelCacheProcessor();

		cacheHelper = new CacheHelper();
		userCacheConfigs = new ArrayList<UserCacheConfig>();

		// Resolved once, when the class loads, from the application that ApplicationUtil returns
		// at that moment.
		aCache = ACache.get(ApplicationUtil.getApplication());
	}


	

	/**
	 * 获取工具类实例对象
	 * @return
	 */
	public static CacheHelper getInstance(){
		
		return cacheHelper;
	}



	public List<UserCacheConfig> getUserCacheConfigs() {
		return userCacheConfigs;
	}
	
	/**
	 * 清除当前缓存数据
	 */
	public void clearCache(){
		
		aCache.clear();
	}
	
	/**
	 * 根据链接获取缓存配置
	 * 
	 * @param url
	 * @return
	 */
	public UserCacheConfig getUserCacheConfig(String url){
		
		if(StringUtils.isEmpty(url)){
			return null;
		}
		
		UserCacheConfig userCacheConfig = null;
		
		// The lookup uses the last path segment before '?', e.g. '.../user/getX?u=1' gives 'getX'.
		String urlInterfaceName = getUrlInterfaceName(url);
		
		if(StringUtils.isEmpty(urlInterfaceName)){
			return null;
		}
		
		userCacheConfig = getUserCacheConfigByName(urlInterfaceName);
		
		return userCacheConfig;
	}
	
	public UserCacheConfig getUserCacheConfigByName(String name){
		
		Iterator<UserCacheConfig> userCacheConfigIt = userCacheConfigs.iterator();
		
		UserCacheConfig userCacheConfig = null;
		
		while(userCacheConfigIt.hasNext()){
			
			userCacheConfig = userCacheConfigIt.next();
			
			// The first match wins, so a later entry with a duplicate name is never returned; name
			// must not be null, since equals is called on it.
			if(name.equals(userCacheConfig.getName())){
				return userCacheConfig;
			}
			
		}
		
		return null;
	}
	
	/**
	 * 根据缓存key获取对应的缓存配置
	 * @param key
	 * @return
	 */
	public UserCacheConfig getUserCacheConfigByKey(String key){
		
		if(StringUtils.isEmpty(key)){
			return null;
		}
		
		// The config name is the part before the first '_', e.g. 'getX_1_null' gives 'getX'; a
		// config whose name contains '_' can therefore never be found from a key.
		String userCacheConfigName = key.split("_")[0];
		
		return getUserCacheConfigByName(userCacheConfigName);
	}
	
	/**
	 * 缓存
	 * @param key 缓存key
	 * @param value 缓存value
	 * @param <T>
	 */
	public <T> void cache(final String key, final Serializable value){

		// Both the config lookup and the store run inside this Runnable, not on the caller's
		// thread.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				UserCacheConfig userCacheConfig = getUserCacheConfigByKey(key);
				
				if(userCacheConfig != null){
					CacheTypeEnum cacheTypeEnum = CacheTypeEnum.getCacheType(userCacheConfig.getCacheType());
					
					int cacheTime = userCacheConfig.getCacheTime();
					// A value is stored only when its type is known and non-zero and its time is
					// positive or -1 (forever); a time of 0 or any other negative skips the write.
					// E.g. type 2 with time 60 keeps the value in ACache for 60 and also writes it
					// to SharedPreferences.
					if(cacheTypeEnum != null && CacheTypeEnum.isCache(cacheTypeEnum.getType()) && (cacheTime > 0 || cacheTime == CacheTimeEnum.FOREVER_CACHE.getType())){
						
						if(cacheTypeEnum == CacheTypeEnum.ONE_TYPE){
							// firstLevelCacheObject schedules its own Runnable, so the ACache
							// write is queued again from this background task.
							firstLevelCacheObject(key, value, cacheTime);
						}else if(cacheTypeEnum == CacheTypeEnum.SECOND_TYPE){
							firstLevelCacheObject(key, value, cacheTime);

							secondLevelCacheObj(key, value);
						}else if(cacheTypeEnum == CacheTypeEnum.THIRD_TYPE){
							secondLevelCacheObj(key, value);
						}
					}
				}

			}
		});

	}
	
	/**
	 * 获取缓存数据
	 * @param key
	 * @return
	 */
	public <T> T getCache(String key){
		
		T cacheData = null;
		
		UserCacheConfig userCacheConfig = getUserCacheConfigByKey(key);
		
		if(userCacheConfig != null){
			
			CacheTypeEnum cacheTypeEnum = CacheTypeEnum.getCacheType(userCacheConfig.getCacheType());

			if(cacheTypeEnum == CacheTypeEnum.ONE_TYPE){ // 一级缓存
				
				// The cast is unchecked; a wrong T surfaces as a ClassCastException where the
				// caller assigns the result.
				cacheData = (T) getFirstLevelCacheObj(key);
				
			}else if(cacheTypeEnum == CacheTypeEnum.SECOND_TYPE){ // 二级缓存
				
				cacheData = (T) getFirstLevelCacheObj(key);
				
				if(cacheData == null && !NetworkUtils.isConnected(ApplicationUtil.getApplication())){ // 优先从一级缓存中读取，如无且无网络，则从SharePreference中读取
					cacheData = (T) getSecondLevelCacheObj(key);
				}
			}
		}
		
		return cacheData;
		
	}
	
	/**
	 * 一级缓存数据
	 * @param key
	 * @return
	 */
	public void firstLevelCacheObject(final String key, final Serializable value, final int cacheTime) {

		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// A forever entry is kept for the longest time ACache can hold.
				aCache.put(key, value, cacheTime == CacheTimeEnum.FOREVER_CACHE.getType() ? Integer.MAX_VALUE : cacheTime);
			}
		});

	}
	
	/**
	 * 获取一级缓存数据
	 * @param key
	 * @param <T>
	 * @return
	 */
	public <T> T getFirstLevelCacheObj(String key) {

    	Object value = null;

    	try {
    		// Any read error is printed and reported as null, the same as a miss.
    		value = aCache.getAsObject(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return (T) value;
    }
	
	/**
	 * 二级缓存数据
	 * @param key
	 * @param value
	 * @param <T>
	 */
	public <T> void secondLevelCacheObj(final String key, final Serializable value){

		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// An IOException from serialization is printed, and the value is not stored.
					secondLevelProcessor.put(key, value);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

	}
	
	/**
	 * 获取二级缓存数据
	 * @param key
	 * @param <T>
	 * @return
	 */
	public <T> T getSecondLevelCacheObj(String key) {

    	Object value = null;

    	try {
    		value = secondLevelProcessor.get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return (T) value;
    }
	
	/**
	 * 拼接值
	 * @param name
	 * @param params
	 * @return
	 */
	public String concatKey(String name, Object... params){
		
		// E.g. concatKey("getX", 1, null) gives "getX_1_null"; with no params the key is the name
		// alone. The name should be the config name so that getUserCacheConfigByKey can find it.
		StringBuilder key = new StringBuilder(name);
		
		if(params != null && params.length > 0){
			for(int i = 0; i < params.length; i++){
				Object key1 = params[i];
				key.append("_").append(key1);
			}
		}
		
		return key.toString();
	}
	
	
	/**
	 * 获取缓存key
	 * 
	 * @param url
	 * @return
	 */
	public String getCacheKey(String url){
		
		if(StringUtils.isEmpty(url)){
			return null;
		}
		
		StringBuilder key = new StringBuilder();
		
		String urlInterfaceName = getUrlInterfaceName(url);
		
		// The key is the interface name followed by one '_'-joined value per non-empty query
		// parameter, in URL order; parameter names are dropped.
		key.append(urlInterfaceName);
		
		int pos = url.indexOf("?");
			
		if(pos >= 0){
			url = url.substring(pos + 1);
		}

		String[] kv = url.split("&");
		
		if(kv != null && kv.length > 0){
			for(int i = 0; i < kv.length; i++){
				String param = kv[i];
				
				if(StringUtils.isEmpty(param)){
					continue;
				}
				
				// split drops trailing empty strings, so both 'k=' and 'k' give one element and
				// append "null". E.g. '...getX?u=1&t=&k' gives 'getX_1_null_null'.
				String[] param_obj = param.split("=");
				
				if(param_obj != null){
					key.append("_");
					if(param_obj.length > 1){ 					// 参数值为空时以"null"占位
						key.append((StringUtils.isEmpty(param_obj[1])) ? "null" : param_obj[1]);
					}else {
						key.append("null");
					}
				}
				
			}
		}
		
		return key.toString();
	}
	
	/**
	 * 获取链接接口名称
	 * @param url
	 * @return
	 */
	public String getUrlInterfaceName(String url){

		if(StringUtils.isEmpty(url)){
			return null;
		}
		
		String urlInterfaceName = new String(url);
		
		int urlPos = urlInterfaceName.indexOf("?"); // 查找参数起始位置
		
		if(urlPos > 0){
			urlInterfaceName = urlInterfaceName.substring(0, urlPos); // 截取“?”之前的字符串
		}
		
		if(StringUtils.isEmpty(urlInterfaceName)){
			return null;
		}
		
		int lastLashPos = urlInterfaceName.lastIndexOf("/");
		
		// Each cut needs its mark past index 0, so '/getX' has its slash at 0 and is returned
		// unchanged.
		if(lastLashPos > 0){
			urlInterfaceName = urlInterfaceName.substring(lastLashPos + 1); // 截取“/”之后的字符串
		}
		
		return urlInterfaceName;
		
	}
	
	
	/**
	 * Prints the interface name and the cache key derived from one sample URL.
	 */
	public static void main(String[] args) {
		
		System.out.println(getInstance().getUrlInterfaceName("http://203.0.113.10:9805/legend/interface/user/getAccountMoney?userId=141&token=165416165&mobil= &k=121"));
		
		System.out.println(getInstance().getCacheKey("http://203.0.113.10:9805/legend/interface/user/getAccountMoney?userId=141&token=165416165&mobil= &k=121"));
	}

}
