/*
 * Catalogue of API result codes, each constant pairing a user-facing Chinese message with a
 * numeric code, with 0 meaning success. Callers read getCode and getMessage, and valueOf(int) maps
 * a received code back to its constant. Codes are grouped by module into numeric ranges.
 */
package com.fenrozo.common.enums;

/**
 *  返回编码汇总
 */
public enum ResultCode {


    /*通用部分*/
    SUCCESS("操作成功", 0),//请求success

    /**
     * 通用信息
     */
    CODE_SYSTEM_ERROR("系统异常", 50000),//系统异常
    /**
     * General errors occupy 50000 to 50026, with 50004 to 50013 unused here.
     */
    FIELD_NOT_NULL("参数不能为空", 50001),    //参数不能为空
    FIELD_FMT_ERROR("参数错误", 50002),   //参数格式错误
    DATA_NOT_EXIST("数据不存在", 50003),
    PAY_PWD_NULL("请设置支付密码", 50014),
    PWD_NEW_VALIDATE_FAIL("确认密码错误", 50015),
    PWD_OLD_VALIDATE_FAIL("输入原始密码错误", 50016),
    PAY_PWD_FAIL("支付密码错误", 50017),
    BANK_EXIST("银行卡已经存在", 50018),
    BANK_NOT_EXIST("银行卡不存在", 50019),
    CONFIG_EXIST("配置已经存在", 50020),
    SMS_CODE_FAIL("短信验证码错误", 50021),
    CLIENT_SYSTEM_NOT_VALID("无效客户端类型", 50022),
    FILE_NOT_EXISTS("文件不存在", 50023),
    SQL_ERROR("数据库异常", 50024),
    FILE_UPLAOD_FAIL("文件上传失败", 50025),
    FILE_UPLAOD_LIMIT_FAIL("文件大小超过10M不允许上传", 50026),


    /**
     * 用户模块
     */
    LOGIN_CHANGE("登录设备改变", 30001),
    /**
     * Login and authentication errors use the 3000x range.
     */
    LOGIN_FAIL("退出失败", 30002),
    AUTHENTICATION_FAIL("鉴权失败", 30003),

    /*商铺模块*/
    SHOP_NOT_EXIST("商家不存在", 60105),
    /**
     * Shop errors run from 60100 to 60117; declaration order does not follow the numbers, which
     * does not affect lookup because valueOf compares codes, not positions.
     */
    ADD_SHOP_FAIL("新增商铺数据失败", 60100),
    ADD_SHOP_EXTEND_FAIL("新增商铺扩展数据失败", 60101),
    ADD_SHOP_ACCOUNT_FAIL("新增商铺账户失败", 60102),
    UPDATE_SHOP_FAIL("修改商铺数据失败", 60103),
    UPDATE_SHOP_EXTEND_FAIL("修改商铺扩展数据失败", 60104),
    BOSS_NOT_SHOP("老板名下还没有商家", 60106),
    SHOP_LIST_NOT_EXISTS("用户还没有相关商家列表", 60107),
    OPERATE_CLASSIFY_NOT_EXISTS("运营分类不存在", 60108),
    PWD_ALREADY_SET("密码已经设置", 60109),
    SHOP_STATUS_ERROR("商铺状态异常", 60110),
    SHOP_ACCOUNT_NOT_EXIST("商家账号不存在", 60111),
    WITHDRAW_RECORD_NOT_EXIST("提现记录不存在", 60112),
    REPEAT_SUBMIT_ERROR("重复提交操作",60113),
    FINAL_STATUS_ERROR("数据不可再改",60114),
    PRINCIPAL_NOT_EXISTS("商家负责人不存在", 60115),
    REFER_USER_NOT_EXISTS("推荐人不存在", 60116),
    SHOP_INFO_NOT_EXIST("商家扩展数据不存在", 60117),

    GOODS_STATUS_ERROR("商品状态已经被删除或下架", 60201),

    /**
     * User account errors use the 603xx range.
     */
    USER_REGISTERED("用户已注册", 60302),
    USER_PWD_FAIL("登录密码错误", 60303),
    USER_NOT_REGISTERED("用户不存在", 60306),
    USER_PWD_ERROR("用户密码错误", 60307),
    USER_ACCOUNT_NOT_EXISTS("用户账户不存在", 60308),
    ADD_REGID_FAIL("用户上报regId失败", 60309),
    MOBILE_REGID_CONT_BE("推荐人不能是自己", 60310),

    /**
     * 订单模块
     */
    ORDER_IS_NOT_EXIST("订单不存在", 60401), //订单不存在
    /**
     * Order errors use the 604xx range.
     */
    ORDER_IS_OK("订单已完成,不能支付", 60402), //订单已完成
    ORDER_ID_IS_NULL("orderId不能为空", 60403), //orderId不能为空
    GET_ORDER_DETAIL_SUCCESS("获取订单详情成功！", 60404),
    ORDER_MONEY_ERROR("订单金额非法", 60405), //订单金额非法
    ORDER_STATUS_ERROR("订单状态异常", 60406), //订单状态异常
    ORDER_DATA_ERROR("订单数据异常", 60407), //订单数据异常
    ORDER_SETTLE_OK("订单已结算", 60408), //订单已经结算
    ORDER_ONLINE_PAY_LESS("订单线上支付金额不够", 60409), //线上支付金额不够
    ORDER_PAY_LESS("订单支付金额不够", 60410), //支付金额不够
    ORDER_PAY_WRONG("订单不属于你的", 60411), //订单不属于你的
    ORDER_NOT_PAY_THIRD("订单没有使用第三方支付", 604012), //订单不是用第三方支付
    /**
     * 支付模块
     */
    PAY_AMOUNT_INVALID("settlePrice与支付金额不一致", 60601),
    /**
     * Payment errors use 606xx, covering balance, channel, signature and payment-code checks.
     */
    COUPON_NOT_ENOUGH("消费卡余额不足", 60602),
    AMOUNT_NOT_ENOUGH("账户余额不足", 60603),
    NOTIFY_HAS_DEAL("第三方支付回调已经处理", 60604),
    UNKONWN_PAY_REASON("未知支付原因", 60605),
    TARGET_USER_IS_NOT_EXIST("targetUser不存在", 60606),
    PAY_AMOUNT_NOT_VALID("无效支付金额", 60607),
    PAY_AMOUNT_NOT_ENOUGH("支付金额不足", 60608),
    PAY_CHANNEL_INVALID("无效支付渠道", 60609),
    SUB_PAY_MODEL_INVALID("无效子支付方式", 60610),
    COUPON_NOT_USED_SHOP("该商家不支付消费卡支付",60611),
    SIGN_ERROR("签名错误",60612),
    RESOLVE_ERROR("解析付款码错误",60613),
    PAY_CODE_ERROR("付款码无效",60614),

    WAIT_FOR_PAY("等待用户输入支付密码确认",60615),
    NOT_PAY_OFFLINE("离线模式不支持支付金额超过免密金额",60616),
    PAY_FAIL("支付失败",60617),
    BANK_CARD_NOT_EXIST("银行卡不存在",60618),

    //支付宝支付
    ALI_PAY_REQEUST_FAIL("支付宝支付请求数据channelData(json串格式错误)", 60619),
    /**
     * Alipay and WeChat Pay request errors continue the 606xx sequence from 60619 to 60627.
     */
    ALI_PAY_BUYERID_FAIL("缺少buyer_id(买家的支付宝唯一用户号)", 60620),
    CODE_PARAMETER_NOT_VALID("支付宝支付暂时只支持扫码支付,移动支付,即时到账支付",60621),
    CODE_PARAMETER_NOT_VALID2("请求支付宝扫商户二维码支付异常", 60622),

    //微信支付
    WEIXIN_NO_AUTH_ERROR("该app没有微信支付权限",60623),

    WEIXIN_REQUET_NULL_ERROR("微信支付请求数据不能为空",60624),

    WEIXIN_PAY_REQEUST_FAIL("微信支付请求数据channelData(json串格式错误)", 60625),

    WEIXIN_RETURN_ERROR("微信返回错误", 60626),

    THRID_PAY_REQEUST_ERROR("第三方支付processor不存在", 60627),

    /**
     * 消息模块
     */
    MSG_INFO_NOT_NULL("推送消息体不能为空",60701),
    /**
     * Push message validation uses 607xx.
     */
    MSG_RECEIVER_NOT_NULL("消息接收人不能为空",60702),

    /**
     * 用户绑定
     */
    WX_LOGIN_ERROR("微信绑定失败",110110),
    /**
     * ALI_LOGIN_ERROR and ALI_UN_LOGIN_ERROR share one message, as do WX_LOGIN_ERROR and
     * WX_UN_LOGIN_ERROR, so only the code tells each pair apart.
     */
    ALI_LOGIN_ERROR("支付宝绑定失败",110111),
    ALI_UN_LOGIN_ERROR("支付宝绑定失败",110112),

    WX_UN_LOGIN_ERROR("微信绑定失败",110113),
    /**
     * SYS_ERROR and APP_ERROR use negative codes and NET_WORK_ERROR uses 110, outside the module
     * ranges.
     */
    SYS_ERROR("网络服务异常，请稍后再试", -1),//网络服务异常
    APP_ERROR("无法访问服务，请稍后重试", -2),
    NET_WORK_ERROR("无法连接到网络，请检查网络再重试", 110),
    /**
     * 花名册
     */
    EMPLOYEE_SHOP("员工已停用", 60904),

    /**
     * Code 60120 falls in the shop range although it is declared after the roster entry.
     */
    REFER_USER_PERMISSIONS_LIMIT("推荐人必须是示例平台创客或者合伙人", 60120),

    /**
     * 优惠券
     */
    REDPACKAGE_MONEY_SMALL("红包金额太小",110011000);

    /**
     * The fields are not final and have setters, so a change through them alters the constant
     * everywhere it is used, including the codes valueOf compares against.
     */
    private String message;
    private int code;

    /**
     * The Integer code is unboxed into the int field, so a null argument would throw
     * NullPointerException; every constant here passes a literal.
     */
    ResultCode(String message, Integer code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Overloads the generated valueOf(String). It scans values() in declaration order and returns
     * the constant whose code equals the argument, or null when none does. For example,
     * valueOf(60401) yields ORDER_IS_NOT_EXIST and valueOf(12345) yields null.
     */
    public static ResultCode valueOf(int code) {
        for (ResultCode resultCode : values()) {
            if (resultCode.getCode() == code) {
                return resultCode;
            }
        }
        return null;
    }
}
