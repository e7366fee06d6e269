/*
 * Withdrawal states, each with an integer code, a display name and a BClientDesc text. Static
 * helpers classify a stored Integer code as finished (1, 3, 4) or in progress (2, 5), with code 0
 * in neither set, and valueOf maps a code back to its constant.
 */
package com.fenrozo.common.enums;

public enum WithdrawStatus {
	AUDITING_NOT("审核中", 0, "待结算"), 
	AUDITING_FAIL("审核不通过", 1, "转账失败"), 
	AUDITING_PASS("审核通过，提现中", 2, "待结算"), 
	PAY_FAIL("提现失败", 3, "转账失败"), 
	WITHDRAW_SUCCESS("提现成功", 4, "转账成功"), 
	WITHDRAW_O("审核中", 5, "待结算")
	;

	private String name;
	private int value;
	private String BClientDesc;

	private WithdrawStatus(String name, int value, String BClientDesc) {
		this.name = name;
		this.value = value;
		this.BClientDesc = BClientDesc;
	}

	public String getName() {
		return name;
	}

	/**
	 * Setters change the shared constant itself, so every caller, including isEnd, isOngoing and
	 * valueOf, sees the new value.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getBClientDesc() {
		return BClientDesc;
	}

	/**
	 * 判断是不是已经结束
	 */
	public static boolean isEnd(Integer status) {
		if (status != null
				&& (status == WithdrawStatus.AUDITING_FAIL.getValue() 
						|| status == WithdrawStatus.WITHDRAW_SUCCESS.getValue()
						|| status == WithdrawStatus.PAY_FAIL.getValue())) {
			return true;
		}
		return false;
	}
	
	/**
	 * 判断是不是进行中
	 */
	public static boolean isOngoing(Integer status) {
		if (status != null
				&& (status == WithdrawStatus.AUDITING_PASS.getValue()
						|| status == WithdrawStatus.WITHDRAW_O.getValue())) {
			return true;
		}
		return false;
	}
	
	/**
	 * 通过value获取实例
	 */
	public static WithdrawStatus valueOf(Integer status) {
		// Overloads the generated valueOf(String); status is unboxed for the comparison, so null
		// throws NullPointerException, and an unmatched code such as 9 returns null.
		for (WithdrawStatus st : values()) {
			if (st.getValue() == status) {
				return st;
			}
		}
		return null;
	}
}
