/*
 * Codes for where a value is cached: 0 nowhere, 1 ACache only, 2 ACache and SharedPreferences, 3
 * SharedPreferences only. CacheHelper maps a config's code to one of these constants.
 */
package com.fenrozo.common.cache;

/**
 * 缓存类型
 */
public enum CacheTypeEnum {
	
	ZERO_TYPE(0, "不缓存"),	// 不缓存
	
	ONE_TYPE(1, "一级缓存"),	// 一级缓存
	
	SECOND_TYPE(2, "一级缓存、二级缓存"), // 一级缓存和二级缓存
	
	THIRD_TYPE(3, "仅二级缓存"); // 仅二级缓存
	
	int type;
	
	String desc;
	
	private CacheTypeEnum(int type, String desc){
		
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
		
		// Returns true for any non-null code except 0, even a code with no constant, such as 7.
		if(cacheType != null && cacheType.intValue() != ZERO_TYPE.getType()){
			
			return true;
		}
		
		return false;
	}

	/**
	 * 获取缓存类型
	 * @param cacheType
	 * @return
	 */
	public static CacheTypeEnum getCacheType(Integer cacheType){
		
		if(cacheType == null){
			return null;
		}
		
		CacheTypeEnum[] cacheTypeEnums = CacheTypeEnum.values();
		
		// Scans the constants in order; a code with no matching constant returns null.
		for(CacheTypeEnum cacheTypeEnum : cacheTypeEnums){
			if(cacheTypeEnum.getType() == cacheType.intValue()){
				return cacheTypeEnum;
			}
		}
		
		return null;
	}
	
}
