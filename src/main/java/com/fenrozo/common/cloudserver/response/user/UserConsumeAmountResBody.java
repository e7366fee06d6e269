/*
 * A user's consumption this month and the amount needed to become a maker.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户消费金额
 */
public class UserConsumeAmountResBody implements Serializable {

    //本月消费
    private BigDecimal consumeAmount;
    //成为创客的金额
    private BigDecimal markerAmount;

    public BigDecimal getConsumeAmount() {
        return consumeAmount;
    }

    public BigDecimal getMarkerAmount() {
        return markerAmount;
    }
}
