/*
 * Maps each cached API operation to a key name, a cache type code read from CacheTypeEnum and a
 * cache time, so callers pick caching settings by enum constant instead of repeating literals.
 * Each constant is built once by the private constructor, and its three values are then exposed
 * through getters only, with no setters and no lookup by name.
 */
package com.fenrozo.common.enums;

import com.fenrozo.common.cache.CacheTypeEnum;

/**
 **  Description：缓存配置
 *
 */
public enum ApiCacheConfig {
    /** 账户可支配金额 */
    GET_ACCOUNTMONEY("getAccountMoney", CacheTypeEnum.ONE_TYPE.getType(), 2),

    /** 会员基本信息 */
    GET_BASEINFO("getBaseInfo", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 商家银行卡列表 */
    GET_USERBANKCARDS("getUserBankCards", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 会员某一时间段账单统计 */
    GET_USERBILLSTAT("getUserBillStat", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 会员某一时间段账单详情 */
    GET_USERBILLDETAIL("getUserBillDetail", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 推荐会员列表 */
    GET_MYREFERLIST("getMyReferList", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 我邀请的会员数量统计 */
    GET_MYREFERSTAT("getMyReferStat", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 我的团队分润统计 */
    GET_MYACHIEVEMENTSTAT("getMyAchievementStat", CacheTypeEnum.ONE_TYPE.getType(), 2),

    /** 推荐会员团队分润统计 */
    GET_MYREFERACHIEVEMENTDETAIL("getMyReferAchievementDetail", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 月统计排行榜单 */
    GET_MONTHSTATRANK("getMonthStatRank", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 广告 */
    GET_AD("getAD", CacheTypeEnum.SECOND_TYPE.getType(), 5),

    /** 运营分类 */
    GET_OPERATIONCLASSIFY("getOperationClassify", CacheTypeEnum.SECOND_TYPE.getType(), 10),

    /** 查询区域 */
    GET_AREAS("getAreas", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 查询商家 */
    SEARCH_SHOP("searchShop", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 首页查询商家缓存 */
    SEARCH_SHOP_HOME("searchShop_home", CacheTypeEnum.SECOND_TYPE.getType(), 10),

    /** 查询商家基本信息 */
    GET_SHOPDETAIL("getShopDetail", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 查询商家扩展信息 */
    GET_SHOPEXTENDDETAIL("getShopExtendDetail", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 获取登陆用户订单 */
    GET_MYORDERS("getMyOrders", CacheTypeEnum.ONE_TYPE.getType(), 5),

    /** 查询商家免密支付 */
    GET_USERFREEPAYCONFIG("getUserFreePayConfig", CacheTypeEnum.ONE_TYPE.getType(), 10);

    /**
     * Key name of the operation; SEARCH_SHOP_HOME uses searchShop_home, distinct from
     * SEARCH_SHOP's searchShop, so the home page search has its own entry.
     */
    String name;
    /**
     * Integer code from CacheTypeEnum.getType(), resolved while the constants initialise; every
     * entry here uses either ONE_TYPE or SECOND_TYPE.
     */
    int cacheType;
    /**
     * Time value passed through unchanged, 2, 5 or 10 across the entries here; getCacheTime
     * returns it with no conversion.
     */
    int cacheTime;

    private ApiCacheConfig(String name, int cacheType, int cacheTime) {
        this.name = name;
        this.cacheType = cacheType;
        this.cacheTime = cacheTime;
    }

    public String getName() {
        return name;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getCacheTime() {
        return cacheTime;
    }
}
