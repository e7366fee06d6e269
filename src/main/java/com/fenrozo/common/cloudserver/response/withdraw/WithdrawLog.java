/*
 * One audit step of a withdrawal: its status, a description and the time it was recorded.
 */
package com.fenrozo.common.cloudserver.response.withdraw;

import java.io.Serializable;

/**
 * 提现审核记录
 */
public class WithdrawLog implements Serializable {

    //WithdrawStatus
    private Integer withdrawStatus;
    private String auditDesc;
    /**
     * Kept as raw text, not parsed.
     */
    private String createTime;

    public Integer getWithdrawStatus() {
        return withdrawStatus;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public String getCreateTime() {
        return createTime;
    }
}
