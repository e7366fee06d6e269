/*
 * Bundles a settle price, a shop name and a ValidPayPwdUsageEnum value, all null until set. The
 * fields are package-visible, so classes in this package can read them without the getters.
 */
package com.fenrozo.bean.busiss;

import com.fenrozo.bean.enumeration.ValidPayPwdUsageEnum;

import java.io.Serializable;
import java.math.BigDecimal;

public class ValidDlgData implements Serializable {
    /**
     * BigDecimal keeps the price exact, so 19.99 stays 19.99 rather than becoming a binary
     * approximation.
     */
    BigDecimal settlePrice;
    String shopName;
    ValidPayPwdUsageEnum validPayPwdUsageEnum;

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public ValidPayPwdUsageEnum getValidPayPwdUsageEnum() {
        return validPayPwdUsageEnum;
    }

    public void setValidPayPwdUsageEnum(ValidPayPwdUsageEnum validPayPwdUsageEnum) {
        this.validPayPwdUsageEnum = validPayPwdUsageEnum;
    }
}
