/*
 * Lists payment methods, each with a display name and an integer code, and maps codes back to
 * constants.
 */
package com.fenrozo.common;

public enum PayType {
    
    OFFLINE("现金支付", 1),
    CONSUMER_CARD("消费卡支付", 2),
    BALANCE("示例钱包支付", 3),
    ALIPAY("支付宝支付", 4),
    WECHAT("微信支付", 5),
    SXT_PAY_TIP("示例钱包支付", -1);
    
    private String name;
    private int value;

    private PayType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
    
    /**
     * Searches the constants linearly by code: a null input or an unmatched code such as 7 returns
     * null, while -1 returns SXT_PAY_TIP.
     */
    public static PayType valueOf(Integer value) {
    	PayType pt = null;
    	if (value != null) {
	    	PayType[] types = PayType.values();
	    	for (PayType t : types) {
	    		if (t.getValue() == value) {
	    			pt = t;
	    			break;
	    		}
	    	}
    	}
    	return pt;
    }
    
    public static boolean isBalancePay(int payment) {
    	// True for every code except ALIPAY (4) and WECHAT (5), including codes no constant uses:
    	// 1 and 3 give true, 5 gives false.
    	return !(payment == PayType.ALIPAY.getValue() || payment == PayType.WECHAT.getValue());
    }
    
}
