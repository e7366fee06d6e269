/*
 * Codes for how long a value is cached: -1 means forever, 0 means not at all, and a positive value
 * is a time in seconds. LIMIT_TIME_CACHE stands for every positive code.
 */
package com.fenrozo.common.cache;

/**
 * 默认缓存时间
 */
public enum CacheTimeEnum {
	
	FOREVER_CACHE(-1, "永久缓存"),	// 一直缓存
	
	NO_CACHE(0, "不缓存"),	// 不缓存
	
	LIMIT_TIME_CACHE(1, "限时缓存（单位秒）"); // 限时缓存
	
	int type;
	
	String desc;
	
	private CacheTimeEnum(int type, String desc){
		
		this.type = type;
		
		this.desc = desc;
	}
	
	public int getType() {
		return type;
	}
	
	/**
	 * 判断是否缓存
	 * @param cacheType
	 * @return
	 */
	public static boolean isCache(Integer cacheType){
		
		// Returns true for any non-null code except 0, including negatives other than -1.
		if(cacheType != null && cacheType.intValue() != NO_CACHE.getType()){
			
			return true;
		}
		
		return false;
	}

	/**
	 * 获取缓存时间类型
	 * @param cacheType
	 * @return
	 */
	public static CacheTimeEnum getCacheTime(Integer cacheType){
		
		if(cacheType == null){
			return null;
		}
		
		CacheTimeEnum cacheTimeEnum = null;
		
		if(cacheType.intValue() == FOREVER_CACHE.getType()){
			cacheTimeEnum =  FOREVER_CACHE;
		}else if(cacheType.intValue() == NO_CACHE.getType()){
			cacheTimeEnum =  NO_CACHE;
		}else if(cacheType.intValue() > NO_CACHE.getType()){
			cacheTimeEnum =  LIMIT_TIME_CACHE;
		}
		
		// Codes below -1 match no branch, so e.g. -5 returns null.
		return cacheTimeEnum;
	}
	
}
