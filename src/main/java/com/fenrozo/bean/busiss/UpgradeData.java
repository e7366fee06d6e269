/*
 * Bundles the data for a member-upgrade payment, with every field set one by one through its
 * setter. It is Serializable so it can travel as an Intent extra.
 */
package com.fenrozo.bean.busiss;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 升级 (创客/合伙人) 充值的数据, 通过 Intent 传递
 */
public class UpgradeData implements Serializable {

    //充值金额
    private BigDecimal rechargeAmount;
    //升级的目标用户
    private String targetId;
    /**
     * Boxed Long, so it may be null when no resource applies.
     */
    private Long resourceId;
    //支付原因 PayReasonEnum
    private int reason;
    private String reasonDesc;
    //帮人升级时对方的手机号
    private String mobile;

    /**
     * Null until set; BigDecimal keeps the recharge amount exact.
     */
    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Defaults to 0, which matches no PayReasonEnum value, so PayReasonEnum.isMaker and isPartner
     * both return false until a reason is set.
     */
    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
