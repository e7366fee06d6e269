/*
 * Lists the tracked button clicks of the app, each pairing a code string with a Chinese
 * description of the screen path that leads to the click. The constructor takes the code first and
 * the description second, storing the code in name and the description in value, so getName
 * returns the code and getValue the description. No lookup from a code back to a constant exists;
 * callers only go from a constant to its strings.
 */
package com.fenrozo.common.enums;

/**
 ** Description： button的code； name是标准的输入内容， value是描述；
 */
public enum ButtonTrack {

    /**
     * Codes are lowercase with underscores and most start with b_; SYSTEM_MESSAGE and
     * FEEDBACK_MESSAGE are the only ones without that prefix.
     */
    B_CASH("b_cash", "点击主界面收银"),

    B_CHECK_OUT("b_check_out", "点击结账"),

    B_SCAN_RCODE("b_scan_rcode", "点击换我扫你"),

    B_GIVE_RCODE("b_give_rcode", "点击换你扫我"),

    B_PAY_RCODE("b_pay_rcode", "点击商户静态收款码"),

    B_STORE_ALBUM("b_store_album", "商户静态收款码保存到相册"),

    B_MESSAGE("b_message", "点击主界面消息"),

    SYSTEM_MESSAGE("system_message", "主界面消息->消息->点击系统消息"),

    FEEDBACK_MESSAGE("feedback_message", "主界面消息->消息->点击我的反馈"),

    B_CUSTOMER("b_customer", "点击主界面消息->点击顾客"),

    B_ORDER("b_order", "点击主界面订单"),

    B_ORDER_DETAIL("b_order_detail", "主界面订单->点击订单详情"),

    B_MINE("b_mine", "点击主界面我的"),

    B_SHOPINFO("b_shopinfo", "主界面我的->点击商家资料"),

    B_BANKLIST("b_banklist", "主界面我的->点击商家资料->点击我的银行卡"),

    B_SHOP_DESC("b_shop_desc", "主界面我的->点击商家资料->商家描述"),

    B_SHOP_RUNTIME("b_shop_runtime", "主界面我的->点击商家资料->商家营业时间"),

    B_ADD_BANK("b_add_bank", "主界面我的->点击商家资料->点击我的银行卡->点击添加银行卡"),

    B_ADD_BANK_VALIDATED("b_add_bank_validated", "主界面我的->点击商家资料->点击我的银行卡->点击添加银行卡->验证身份"),

    B_ADD_BANK_NEXT("b_add_bank_next", "主界面我的->点击商家资料->点击我的银行卡->点击添加银行卡->点击添加银行卡下一步"),

    B_SHOP_LOCATION("b_shop_location", "主界面我的->点击商家资料->点击商家定位确定"),

    B_ADD_EVIRONMENT_PIC("b_add_evironment_pic", "主界面我的->点击商家资料->商家资料界面点击添加商家环境图"),

    B_SHOPINFO_SAVE("b_shopinfo_save", "主界面我的->点击商家资料->商家资料界面点击保存"),

    B_LOGO_MINE("b_logo_mine", "主界面我的->点击我的界面logo图换图片"),

    B_ACCOUNT_BALANCE("b_account_balance", "主界面我的->点击账户余额"),

    /**
     * One code covers the whole sequence in the description, ending at the confirm withdraw click.
     */
    B_WITHDRAW("b_withdraw", "主界面我的->点击账户余额->点击提现->验证身份->确认提现"),

    B_ACCOUNT_BILL("b_account_bill", "主界面我的->点击账户余额->点击账单"),

    B_ACCOUNT_BILL_CHOOSE("b_account_bill_choose", "主界面我的->点击账户余额->点击账单->点击账单筛选"),

    B_WITHDRAW_RECORDS("b_withdraw_records", "主界面我的->点击提现记录"),

    B_RECEIVE_MONEY("b_receive_money", "主界面我的->点击我要收款"),

    B_SETTING("b_setting", "主界面我的->点击设置"),

    B_DIAL_CUSTOM_SERVICE("b_dial_custom_service", "主界面我的->点击设置->点击客服拨打电话"),

    B_HELP_FEEDBACK("b_help_feedback", "主界面我的->点击设置->点击帮助与反馈"),

    /**
     * Its code string is b_feedbackfeedback_custom_service, so match on getName() as given rather
     * than deriving codes from constant names.
     */
    B_FEEDBACK_CUSTOM_SERVICE("b_feedbackfeedback_custom_service", "主界面消息->消息->点击我的反馈->点击item->客服发送"),
    
    B_FEEDBACK("b_feedback", "主界面我的->点击设置->点击帮助与反馈->h5意见反馈->h5选择分类->意见反馈确认提交"),

    B_VERSION_UPDATE("b_version_update", "主界面我的->点击设置->点击版本信息更新"),

    B_EXIT("b_exit", "主界面我的->点击设置->点击退出登录"),

    B_LOGIN("b_login", "登录界面点击登录"),

    B_REGISTER("b_register", "登录界面点击入驻->注册成为会员"),

    B_FORGET_PASSWORD("b_forget_password", "登录界面点击忘记密码->确定"),

    B_FORGET_IDENTIFY("b_forget_identify", "登录界面点击忘记密码->发送验证码"),

    B_REGIST_IDENTIFY("b_regist_identify", "登录界面点击入驻->发送验证码");

    private String value;
    private String name;

    /**
     * Arguments arrive as (name, value) while the fields are declared value then name; a new
     * constant with its two strings swapped would put the description where the code is expected.
     */
    private ButtonTrack(String name, String value) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
