/*
 * Serializable holder for a single withdrawal record number, set and read through one getter and
 * setter pair with no validation.
 */
package com.fenrozo.common.cloudserver.response.withdraw;

import java.io.Serializable;

public class WithdrawRespBody implements Serializable {
    /**
     * 提现记录编号
     */
    private Long   withdrawId;

    public Long getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(Long withdrawId) {
        this.withdrawId = withdrawId;
    }
}
