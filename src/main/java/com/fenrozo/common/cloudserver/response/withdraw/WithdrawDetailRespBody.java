/*
 * Details of one withdrawal: amount, fee, the next withdrawable amount, the target bank card, the
 * apply time and the list of audit steps. All fields are read-only.
 */
package com.fenrozo.common.cloudserver.response.withdraw;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 提现详情
 */
public class WithdrawDetailRespBody implements Serializable {

    private BigDecimal amount;
    //手续费
    private BigDecimal withdrawCommission;
    private BigDecimal nextWithdrawAmount;
    private String bankName;
    private String cardNumber;
    private String applyTime;
    /**
     * Audit history; may be null when the server sends none.
     */
    private List<WithdrawLog> auditLogs;

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getWithdrawCommission() {
        return withdrawCommission;
    }

    public BigDecimal getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public List<WithdrawLog> getAuditLogs() {
        return auditLogs;
    }
}
