/*
 * Referral channels, each pairing a numeric code from 1 to 7 with a description; only the code has
 * a getter.
 */
package com.fenrozo.common.enums;

/**
 * 推荐渠道
 */
public enum ReferralChannel {

	APP(1,"用户APP"),
	QR_CODE(2,"二维码(微信、QQ、示例应用)"),
	HELP_REG(3,"帮人注册"),
	WXGZH(4,"公众号"),
	SHARE_WX(5,"微信分享"),
	SHARE_QQ(6,"QQ分享"),
	SHARE_SMS(7,"短信分享");
	
	private ReferralChannel(int value, String desc){
		this.value = value;
		this.desc = desc;
	}
	int value;
	String desc;
	
	public int getValue(){
		return value;
	}
}
