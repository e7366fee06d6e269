/*
 * Codes module types 1 to 4 and resolves a code back to its constant.
 */
package com.fenrozo.common.enums;

/**  
 ** Description：模块类型
   *
 **/
public enum ModuleType {

	/**
	 *  红包模块
	 */
	RED_PACKET(1),
	
	/**
	 *  商城模块
	 */
	MALL(2),

	/**
	 *  推荐模块
	 */
	RECOMMEND(3),

	/**
	 *  用户反馈
	 */
    FEED_BACK(4);
	
	int value;
	ModuleType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
	/**
	 * Unknown codes fall back to MALL instead of null, so getEnumByValue(9) returns MALL just as
	 * getEnumByValue(2) does.
	 */
	public static ModuleType getEnumByValue(int value) {
		for(ModuleType type : ModuleType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		
		return MALL;
	}
}
