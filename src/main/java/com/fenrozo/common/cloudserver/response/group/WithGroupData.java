/*
 * Groups three separate results into one object: a user account money body, a bank card list, and
 * a config value. That config value is typed as a request body class. Each part is set
 * independently and stays null if its setter is never called. Unlike the other bodies, this
 * wrapper does not implement Serializable.
 */
package com.fenrozo.common.cloudserver.response.group;

import com.fenrozo.common.cloudserver.request.common.ConfigListReqBody;
import com.fenrozo.common.cloudserver.response.bank.UserBankCards;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;

/**
 * @Description withGroup数据返回包装类
 */
public class WithGroupData {

    /**
     * 会员金额
     */
    private GetUserAccountMoneyResBody accountMoney;

    /**
     * 银行卡列表
     */
    private UserBankCards userBankCards;

    /**
     * 配置信息
     */
    private ConfigListReqBody config;

    public GetUserAccountMoneyResBody getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(GetUserAccountMoneyResBody accountMoney) {
        this.accountMoney = accountMoney;
    }

    public UserBankCards getUserBankCards() {
        return userBankCards;
    }

    public void setUserBankCards(UserBankCards userBankCards) {
        this.userBankCards = userBankCards;
    }

    /**
     * Returns the ConfigListReqBody instance that was set, or null if none was set.
     */
    public ConfigListReqBody getConfig() {
        return config;
    }

    public void setConfig(ConfigListReqBody config) {
        this.config = config;
    }
}
