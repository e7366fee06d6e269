/*
 * Catalogue of push notification kinds, each holding an action key, a category title, short and
 * full message texts, a display type taken from PushShowType and an internal description. Static
 * helpers find a kind by its action string, map actions to a numeric group, and test actions
 * against fixed sets; every lookup compares the action key exactly and case-sensitively.
 */
package com.fenrozo.common.enums;

import java.util.ArrayList;
import java.util.List;

public enum PushMsg {
	/**
	 * An empty titleContent or content, here and in several later constants, means the kind
	 * carries no text of its own; words such as money, day and bizInfo in other texts are literals
	 * that nothing in this enum replaces.
	 */
	PWD_CONFIRM("pwdConfirm", "支付消息", "", "", PushShowType.DEAL_BUISS.getType(), "付款码支付时，校验支付密码"),
	BE_MAKER("beMaker", "支付消息", "成功充值money元。你已成为创客，day天内可充值成为合伙人。", "成功充值money元。你已成为创客，day天内可充值成为合伙人。",PushShowType.SHOW.getType(), "升级成为创客"),
	BE_PARTNER("bePartner", "支付消息", "充值凭证: 充值money元，成为合伙人。", "充值凭证: 充值money元，成为合伙人。",PushShowType.SHOW.getType(), "升级成为合伙人"),
	RECOMMEND_USER("recommendUser", "系统消息", "尊敬的会员，您已成功推荐了会员bizInfo。", "尊敬的会员，您已成功推荐了会员bizInfo。",PushShowType.SHOW.getType(), "帮人注册"),
	RECOMMEND_SHOP("recommendShop", "系统消息", "尊敬的会员，您已成功推荐了bizNo。", "尊敬的会员，您已成功推荐了bizNo。",PushShowType.SHOW.getType(), "推荐商家成功"),
	PAY_ORDER("payOrder", "支付消息", "支付凭证: 您在bizInfo消费consumeMoney元。", "支付凭证: 您在bizInfo消费consumeMoney元。",PushShowType.ALL.getType(), "完成支付"),
	ACTIVITY("activity", "系统消息", "抢红包活动", "抢红包活动",PushShowType.SHOW.getType(), "抢红包活动"),
	RECHARGE("recharge", "支付消息", "尊敬的会员，您已成功充值money元。", "尊敬的会员，您已成功充值money元。",PushShowType.SHOW.getType(), "普通充值"),
	CONSUME_INFO("consumeInfo", "系统消息", "尊敬的会员，您本月在优质商家累计消费consumeMoney元，未满money元。",
			"尊敬的会员，您本月在优质商家（包括示例商城）累计消费consumeMoney元，未满money元，为了保证您的会员权益，请尽快前往平台合作商家消费。",PushShowType.SHOW.getType(), "消费未满"),
	RECOMMEND_INCOME("recommendIncome", "收益消息", "尊敬的会员，您month月份的推荐收益money元已入账。", "尊敬的会员，您month月份的推荐收益money元已入账。",PushShowType.SHOW.getType(), "推荐收益"),
	BONUS_INCOME("bonusIncome", "收益消息", "尊敬的会员，您month月份的分红money元已入账。", "尊敬的会员，您month月份的分红money元已入账。",PushShowType.SHOW.getType(), "业绩分红"),
	CONSUME_REBATE("consumeRebate", "系统消息", "尊敬的会员，您在bizInfo消费consumeMoney元，返利money元。", "尊敬的会员，您在bizInfo消费consumeMoney元，返利money元。",PushShowType.SHOW.getType(), "消费返利"),
	HELP_BE_MAKER("helpBeMaker", "支付消息", "帮人充值: 帮人充值money元和成为创客。", "帮人充值: 帮人充值money元和成为创客，day天内可充值成为合伙人。",PushShowType.SHOW.getType(), "帮人完成创客的升级"),
	HELP_BE_PARTNER("helpBePartner", "支付消息", "帮人充值: 帮人充值money元和成为合伙人。", "帮人充值: 帮人充值money元和成为合伙人。",PushShowType.SHOW.getType(), "帮人完成合伙人的升级"),
	HELP_RECHARGE("helpRecharge", "支付消息", "帮人充值: 帮人充值money元。", "帮人充值: 帮人充值money元。",PushShowType.SHOW.getType(), "帮人充值"),
	WITHDRAW("withdraw","系统消息","statusDesc，提现金额：￥money。","statusDesc，提现金额：￥money。",PushShowType.SHOW.getType(), "提现通知"),
	SHOP_AUDIT_TITLE("shopAudit","系统消息","","商家入驻状态提醒。",PushShowType.SHOW.getType(), "商家入驻"),
	SHOPRATE_CHANGE("shopRateChange","系统消息","","商家费率变化提醒。",PushShowType.SHOW.getType(), "商家费率变化"),
	DEVICE_CHANGE("deviceChange","系统消息","","",PushShowType.DEAL_BUISS.getType(), "登录踢出提醒"),
	BE_AUTO_MAKER("beAutoMaker","系统消息","","",PushShowType.DEAL_BUISS.getType(), "通过其他渠道升级成为创客通知"),
	SHOP_WITHDRAW("shopWithdraw","系统消息","","结算通知提醒",PushShowType.DEAL_BUISS.getType(), "结算通知"),
	;
	
	/**
	 * Fields are package-private and not final, so code in this package can reassign them on the
	 * shared constants; desc has no getter.
	 */
	String action;
	String title;
	String titleContent;
	String content;
	int showType;
	String desc;
	private PushMsg(String action,String title,String titleContent,String content,int showType,String desc){
		this.action=action;
		this.title=title;
		this.titleContent=titleContent;
		this.content=content;
		this.showType = showType;
		this.desc = desc;
	}
	
	/**
	 * @return the action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the titleContent
	 */
	public String getTitleContent() {
		return titleContent;
	}

	public int getShowType() {
		return showType;
	}

	/**
	 * Linear scan over all 21 constants, returning the one whose action equals the argument; the
	 * keys are distinct, so at most one matches. Null or an unknown key such as "payorder" returns
	 * null.
	 */
	public static PushMsg getPushMsgByAction(String action){
		PushMsg result = null;
		if(action != null){
			for (PushMsg pushmsg : PushMsg.values()) {
				if(action.equals(pushmsg.getAction())) {
					return pushmsg;
				}
			}
		}
		return result;
	}
    
    /**
     * Groups actions into ids 0 to 7: beMaker and bePartner give 0, the three help actions give 3,
     * and any action not named here, e.g. "recommendUser" or an unknown string, falls through to
     * 7. The argument must be non-null because equals is called on it.
     */
    public static int getActionIdByAction(String action){
    	if(action.equals(BE_MAKER.getAction())
    			|| action.equals(BE_PARTNER.getAction())){
    		return 0;
    	}else if(action.equals(PAY_ORDER.getAction())){
    		return 1;
    	}else if(action.equals(RECHARGE.getAction())){
    		return 2;
    	}else if(action.equals(HELP_RECHARGE.getAction())
    			|| action.equals(HELP_BE_MAKER.getAction())
    			|| action.equals(HELP_BE_PARTNER.getAction())){
    		return 3;
    	}else if(action.equals(ACTIVITY.getAction())){
    		return 4;
    	}else if(action.equals(WITHDRAW.getAction())){
    		return 5;
    	}else if(action.equals(CONSUME_INFO.getAction())){
    		return 6;
    	}else{
    		return 7;
    	}
    }
    
    /**
     * True exactly when getPushMsgByAction would return a constant, that is for any known action
     * key; null or unknown keys give false.
     */
    public static boolean isRefreshNotice(String action){
    	boolean result = false;
    	if(action != null){
			for (PushMsg pushmsg : PushMsg.values()) {
				if(action.equals(pushmsg.getAction())) {
					return true;
				}
			}
		}
    	return result;
    }
    
    /**
     * 不展示的通知
     */
    public static List<String> getNotShowActions(){
    	// Builds a new mutable list on each call holding only the pwdConfirm action, so callers
    	// can change it without affecting later calls.
    	List<String> list = new ArrayList<String>();
    	list.add(PWD_CONFIRM.getAction());
    	return list;
    }
    
    /**
     * 判断是不是升级成为创客或者合伙人
     */
    public static boolean isMakerOrPartner(String action){
    	// equals is called on the constant's key, so a null action yields false instead of
    	// throwing.
    	return BE_PARTNER.getAction().equals(action) || BE_MAKER.getAction().equals(action);
    }
    
    /**
     * 判断是不是升级成为创客或者合伙人（包括通过其他渠道升级成为创客）
     */
    public static boolean refreshData(String action){
    	// Same test as isMakerOrPartner, widened to include beAutoMaker; null also gives false.
    	return BE_PARTNER.getAction().equals(action) || BE_MAKER.getAction().equals(action)
    			|| BE_AUTO_MAKER.getAction().equals(action);
    }
    
}
