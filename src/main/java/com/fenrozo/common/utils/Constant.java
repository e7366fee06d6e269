package com.fenrozo.common.utils;

import java.math.BigDecimal;

public interface Constant {

	/** B端款机授权错误 */
	public String AUTHENTICATION_FAIL = "authentication_fail";
	
	/** token key */
	String TOKEN = "token";

	/** 端款业务端标识,1:C端上游,2:B端款机 */
	Integer BusinessAndroid = 2;

	/** 绑卡标识：收款卡1,消费卡2 */
	String shopAccountType = "1";
	/** 分页数据条数 */
	Integer pageSize = 20;
	/** 获取所有数据 */
	Integer max_pageSize = 1000;
	/** 金额 0.01 */
	BigDecimal AMOUNT_001 = new BigDecimal("0.01");
	/** 当前APP模式 (C端/B端最后一次使用模式) */
	String CURRENT_APP_MODEL = "current_app_model";
	/** B端模式标记 */
	String APP_MODEL_B = "B";
	/** C端模式标记 */
	String APP_MODEL_C = "C";
	/** 裁剪图片比率X */
	String CROP_RATIOX = "crop_ratiox";
	/** 裁剪图片比率Y */
	String CROP_RATIOY = "crop_ratioy";
	/** 裁剪图片宽度结果大小 */
	String CROP_RESULT_SIZE = "crop_result_size";
	/** 裁剪图片保存路径 */
	String CROP_SAVEPATH = "savePath";
	/** 是否裁剪 */
	String IS_CROP = "isCrop";
	/** 输出 图片地址 */
	String OUT_IMG_PATH = "outImgPath";

	/** 首次打开APP */
	String FIRST_OPEN = "first_open";


	/** 产品反馈小类标志 */
	public String FEEDBACK_CATEGORY_ID = "feedback_category_id";

	/** C客户端首页 */
	public String C_MAIN_HOME = "C_MAIN_HOME";
	/** C客户端消耗 */
	public String C_MAIN_CONSUME = "C_MAIN_CONSUME";
	/** C客户端创客 */
	public String C_MAIN_MAKER = "C_MAIN_MAKER";
	/** C客户端我的 */
	public String C_MAIN_ME = "C_MAIN_ME";

	/**
	 * home 主页
	 */
	/** C客户端首页 扫一扫 */
	public String C_HOME_SCAN = "C_HOME_SCAN";
	/** C客户端首页 支付 */
	public String C_HOME_PAY = "C_HOME_PAY";
	/** C客户端首页 余额 */
	public String C_HOME_BALANCE = "C_HOME_BALANCE";
	/** C客户端首页 帮助升级 */
	public String C_HOME_HELP_UPGRADE = "C_HOME_HELP_UPGRADE";
	/** C客户端首页 推荐商品 */
	public String C_HOME_RECOMM = "C_HOME_RECOMM";
	/** C客户端首页 创客 */
	public String C_HOME_MAKER = "C_HOME_MAKER";
	/** C客户端首页 消耗 */
	public String C_HOME_CONSUME = "C_HOME_CONSUME";
	/** C客户端首页 我的 */
	public String C_HOME_ME = "C_HOME_ME";
	/** C客户端首页 闪享小店 */
	public String C_HOME_SX_SHOP = "C_HOME_SX_SHOP";
	/**C客户端首页 消息*/
	public String C_HOME_MESSAGE = "C_HOME_MESSAGE";
	/**C客户端首页 客服消息*/
	public String C_HOME_MSG_SERVER = "C_HOME_MSG_SERVER";
	/**C客户端首页 领取红包*/
	public String C_HOME_REDPACKAGE = "C_HOME_REDPACKAGE";

	/**
	 * 闪享小店
	 */
	/** 闪享小店 摇一摇找好店 */
	public String C_TQ_SX_SHOP = "C_TQ_SX_SHOP";
	/** 闪享小店 定位 */
	public String C_TQ_LOCATION = "C_TQ_LOCATION";
	/** 闪享小店 搜索 */
	public String C_TQ_SEARCH = "C_TQ_SEARCH";
	/** 闪享小店 消息 */
	public String C_TQ_MSG = "C_TQ_MSG";
	/** 闪享小店 找优质小店, 找优质小店下 品类 */
	public String C_TQ_CATEGORY = "C_TQ_CATEGORY";
	/** 闪享小店 找优质小店, 找优质小店下 banner */
	public String C_TQ_BANNER = "C_TQ_BANNER";
	/** 闪享小店 找优质小店, 完善信息 */
	public String C_TQ_PERFECT_SHOP = "C_TQ_PERFECT_SHOP";
	/**
	 * 闪享小店 找优质小店--> 品类
	 */
	/** 闪享小店 找优质小店, 品类, 店铺详情 */
	public String C_TQ_SHOP_DETAILS = "C_TQ_SHOP_DETAILS";

	/**
	 * 商家详情
	 */

	/** 商家详情 地址 */
	public String C_SHOP_DETAIL_LOCATION = "C_SHOP_DETAIL_LOCATION";
	/** 商家详情 电话 */
	public String C_SHOP_DETAIL_PHONE = "C_SHOP_DETAIL_PHONE";
	/** 商家详情 消息 */
	public String C_SHOP_DETAIL_MSG = "C_SHOP_DETAIL_MSG";
	/** 商家详情 分享 */
	public String C_SHOP_DETAIL_SHARE = "C_SHOP_DETAIL_SHARE";
	/** 商家详情 订单 */
	public String C_SHOP_DETAIL_ORDER = "C_SHOP_DETAIL_ORDER";

	/**
	 * 推荐商店 品类
	 */
	/** 推荐商店 品类 消息 */
	public String C_SHOP_LIST_MSG = "C_SHOP_LIST_MSG";
	/** 推荐商店 品类 定位 */
	public String C_SHOP_LIST_LOCATION = "C_SHOP_LIST_LOCATION";
	/** 商家列表 搜索 */
	public String C_SHOP_LIST_SEARCH = "C_SHOP_LIST_SEARCH";
	/** 商家列表 筛选 推荐排序 */
	public String C_SHOP_LIST_FILTER_RECOMM = "C_SHOP_LIST_FILTER_RECOMM";
	/** 商家列表 筛选 智能排序 */
	public String C_SHOP_LIST_FILTER_SORT = "C_SHOP_LIST_FILTER_SORT";
	/** 商家列表 筛选 分类 */
	public String C_SHOP_LIST_FILTER_CATEGORY = "C_SHOP_LIST_FILTER_CATEGORY";
	/** 品类 精品小店 */
	public String C_SHOP_LIST_GOOD_SHOP = "C_SHOP_LIST_GOOD_SHOP";
	/** 品类 所有小店 */
	public String C_SHOP_LIST_ALL_SHOP = "C_Category_ALL_SHOP";

	/**
	 * 创客
	 */
	/** 创客 我要推荐 */
	public String C_MAKER_I_WANT_RECOMMEND = "C_MAKER_I_WANT_RECOMMEND";
	/** 创客 推荐会员数量 */
	public String C_MAKER_RECOMMEND_MEMBER_NUMBER = "C_MAKER_RECOMMEND_MEMBER_NUMBER";
	/** 创客 当前月份业绩 */
	public String C_MAKER_CURRENT_MONTH_ACHIEVEMENT = "C_MAKER_CURRENT_MONTH_ACHIEVEMENT";
	/** 创客 当前月份排行版 */
	public String C_MAKER_CURRENT_MONTH_LEADERBOARD = "C_MAKER_MONTH_LEADERBOARD";
	/** 创客 推荐商家数量 */
	public String C_MAKER_RECOMMEND_SHOP_NUMBE = "C_MAKER_RECOMMEND_SHOP_NUMBE";
	/** 创客 当前月份收入 */
	public String C_MAKER_CURRENT_MONTH_INCOM = "C_MAKER_CURRENT_MONTH_INCOM";
	/** 创客 成为合伙人 */
	public String C_MAKER_BECOME_PARTNER = "C_MAKER_BECOME_PARTNER";

	/**
	 * 消耗
	 */
	/** 走you币 筛选 智能排序 */
	public String C_ACCOUNT_GO_TIPS = "C_ACCOUNT_GO_TIPS";
	/** 闪享小店币 筛选 智能排序 */
	public String C_ACCOUNT_SX_SHOP_TIPS = "C_ACCOUNT_SX_SHOP_TIPS";
	/** 藏族币 筛选 智能排序 */
	public String C_ACCOUNT_ACCOUNT_TIPS = "C_ACCOUNT_ACCOUNT_TIPS";
	/** 账户明细 账户 */
	public String C_ACCOUNT_DETAIL_ACCOUNT = "C_ACCOUNT_DETAIL_ACCOUNT";
	/** 账户明细 走you币 */
	public String C_ACCOUNT_DETAIL_GO = "C_ACCOUNT_DETAIL_GO";
	/** 账户明细 闪享小店币 */
	public String C_ACCOUNT_DETAIL_SX_SHOP = "C_ACCOUNT_DETAIL_SX_SHOP";
	/** 账户明细 提款 */
	public String C_ACCOUNT_DETAIL_WITHDRAWAL = "C_ACCOUNT_DETAIL_WITHDRAWAL";
	
	/**
	 * 我的
	 */
	/** 我的 头像 */
	public String C_USER_AVATAR = "C_USER_AVATAR";
	/** 我的 昵称 */
	public String C_USER_NICK = "C_USER_NICK";
	/** 我的 性别 */
	public String C_USER_SEX = "C_USER_SEX";
	/** 我的 id */
	public String C_USER_ID = "C_USER_ID";
	/** 我的 钱包 */
	public String C_ME_PAY = "C_ME_PAY";
	/** 我的 银行卡 */
	public String C_ME_BANKCAR = "C_ME_BANKCAR";
	/** 我的 余额 */
	public String C_ME_BALANCE = "C_ME_BALANCE";
	/** 我的 消费卡 */
	public String C_ME_CONSUMECAR = "C_ME_CONSUMECAR";
	/** 我的 积分 */
	public String C_ME_INTEGRAL = "C_ME_INTEGRAL";
	/** 我的 订单 */
	public String C_ME_ORDER = "C_ME_ORDER";
	/** 我的 开车 **/
	public String C_USER_CAR = "C_USER_CAR";
	/** 我的 推荐会员 */
	public String C_ME_RECOMM_MEMBER = "C_ME_RECOMM_MEMBER";
	/** 我的 反馈 */
	public String C_ME_FEEDBACK = "C_ME_FEEDBACK";
	/** 我的 基本信息 */
	public String C_ME_INFO = "C_ME_INFO";
	/** 我的 设置 */
	public String C_ME_SETTING = "C_ME_SETTING";
	/** 我的 消息 */
	public String C_ME_MSG = "C_ME_MSG";

	/**
	 * 基本信息
	 */
	/** 基本信息 昵称修改 */
	public String C_USER_NICK_MODIFY = "C_USER_NICK_MODIFY";
	/** 基本信息 性别修改 */
	public String C_USER_SEX_MODIFY = "C_USER_SEX_MODIFY";
	
	/**
	 * 设置
	 */
	/** 设置 设置登录密码 */
	public String C_SETTING_SET_LOGIN_PWD = "C_SETTING_SET_LOGIN_PWD";
	/** 设置 设置支付设置 */
	public String C_SETTING_SET_PAY_SETTING = "C_SETTING_SET_PAY_SETTING";
	/** 设置 用户协议 */
	public String C_SETTING_USER_AGREEMENT = "C_SETTING_USER_AGREEMENT";
	/** 设置 版本 */
	public String C_SETTING_VERSION = "C_SETTING_VERSION";
	/** 设置 关于 */
	public String C_SETTING_ABOUT = "C_SETTING_ABOUT";
	/** 设置 退出 */
	public String C_SETTING_LOGOUT = "C_SETTING_LOGOUT";
	/** 设置 支付设置 短信提醒 */
	public String C_PAY_SETTING_ORDER = "C_PAY_SETTING_ORDER";
	/** 设置 支付设置 修改密码 */
	public String C_PAY_SETTING_MODIFY_PWD = "C_PAY_SETTING_MODIFY_PWD";
	/** 设置 支付设置 无密码 */
	public String C_PAY_SETTING_NOT_PWD = "C_PAY_SETTING_NOT_PWD";

	/**消息类型  用户自身发送*/
	public String MSG_MYSELF_TYPE = "MSG_MYSELF_TYPE";
	/**扫码 关注微信 云码type=json_txt*/
	public String MSG_TYPE_JSON = "json_txt";
	/**扫码 关注微信 云码type=normal_txt*/
	public String MSG_TYPE_NORMAL = "normal_txt";
	
	/** 我的 二维码 图片*/
	public String C_QRCODE_IMAGE = "C_QRCODE_IMAGE";
	/** 我的 二维码 换码*/
	public String C_QRCODE_SWITCH_QR = "C_QRCODE_SWITCH_QR";
	/** 我的 二维码 刷新*/
	public String C_QRCODE_REFRE = "C_QRCODE_REFRE";
	/** 我的 二维码 未知点击*/
	public String C_QRCODE_UNKNOWN = "C_QRCODE_UNKNOWN";
	/**扫码界面打开闪光灯*/
	public String C_SCAN_OPEN_LIGHT = "C_SCAN_OPEN_LIGHT";
	/**扫码界面切换云码*/
	public String C_SCAN_SWITCH_QR = "C_SCAN_SWITCH_QR";
	
	/**
	 * 提款
	 */

	/** 提款 银行卡 */
	public String C_WITHDRAWAL_BANKCARD = "C_WITHDRAWAL_BANKCARD";
	/** 提款 提款确定 */
	public String C_WITHDRAWAL_CONFIRM = "C_WITHDRAWAL_CONFIRM";
	/** 提款 输入支付密码 */
	public String C_WITHDRAWAL_PAY_PWA = "C_WITHDRAWAL_PAY_PWA";

	/**
	 * 账务明细
	 */

	/** 账务明细 过滤 */
	public String C_BILL_FILTER = "C_BILL_FILTER";
	/** 账务明细 详情 */
	public String C_BILL_DETAIL = "C_BILL_DETAIL";

	/**
	 * 银行卡
	 */

	/** 银行卡 添加卡 */
	public String C_BANKCARD_ADD = "C_BANKCARD_ADD";
	/** 银行卡 删除卡 */
	public String C_BANKCARD_REMOVE = "C_BANKCARD_REMOVE";

	/**
	 * 消息接收
	 */
	/** 消息接收 系统消息 */
	public String C_MSG_LIST_SYSYTEM = "C_MSG_LIST_SYSYTEM";
	/**
	 * 消息接收 交易提醒
	 */
	public String C_MSG_LIST_PAY = "C_MSG_LIST_PAY";
	/** 消息接收 收益提醒 */
	public String C_MSG_LIST_INCOME = "C_MSG_LIST_INCOME";
	/** 消息接收 聊天消息 */
	public String C_MSG_LIST_IM = "C_MSG_LIST_IM";
	/** 消息接收 反馈意见 */
	public String C_MSG_LIST_FEEDBACK = "C_MSG_LIST_FEEDBACK";

	/**
	 * 反馈意见
	 */
	/** 反馈意见 确定 */
	public String C_FEEDBACK_CONFIRM = "C_FEEDBACK_CONFIRM";
	/** 反馈意见 添加图片 */
	public String C_FEEDBACK_ADD_IMG = "C_FEEDBACK_ADD_IMG";
	/** 反馈意见 移出图片 */
	public String C_FEEDBACK_REMOVE_IMG = "C_FEEDBACK_REMOVE_IMG";
	/** 反馈意见 我的反馈意见 */
	public String C_FEEDBACK_MY_FEEDBACK = "C_FEEDBACK_MY_FEEDBACK";
	/** 反馈意见 反馈意见 */
	public String C_FEEDBACK_DETAIL = "C_FEEDBACK_DETAIL";

	/**
	 * 订单详情
	 */
	/** 订单详情 一键购买 */
	public String C_ORDER_DETAIL = "C_ORDER_DETAIL";

	/**
	 * 搜索历史记录
	 */
	public String SEARCH_HISTORY = "search_history";
}
