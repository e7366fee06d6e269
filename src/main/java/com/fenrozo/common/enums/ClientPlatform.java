/*
 * Numbers the client platforms from 1 to 6, each with a display name, and maps a number back to
 * that name.
 */
package com.fenrozo.common.enums;

/**  
 ** Description：操作平台枚举
   *
 **/
public enum ClientPlatform {

	B_IOS(1, "B端IOS"),
	
	B_ANDROID(2, "B端Android"),
	
	C_IOS(3, "C端IOS"),
	
	C_ANDROID(4, "C端Android"),
	
	WX_GXH(5, "微信公众号"),
	
	O2O_MANAGE(6, "运营后台");
	
	private int value;
	private String name;
	
	private ClientPlatform(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Scans values() in order and returns the first match's name; a number with no platform, such
	 * as 7, yields an empty string rather than null.
	 */
	public static String getNameByValue(int value) {
		String  name = "";
		ClientPlatform[] values = ClientPlatform.values();
		if(values != null && values.length > 0) {
			for(int i=0; i<values.length; i++) {
				ClientPlatform fo = values[i];
				if(fo.getValue() == value) {
					name = fo.getName();
					break;
				}
			}
		}
		
		return name;
	}
}
