/*
 * Request body for setting or changing a payment password for either a user or a shop. It holds
 * the owner id and type plus the old, new and confirmation passwords as plain Strings. Nothing
 * here checks that the new and confirmation values match; that falls to whoever handles the
 * request.
 */
package com.fenrozo.common.cloudserver.request.user;

import com.fenrozo.common.cloudserver.request.BaseReqBody;

import java.io.Serializable;

/**
 * 修改/新增支付密码Request
 *
 */
public class ModifyUserOrShopPayPwdReqBody extends BaseReqBody implements Serializable {

    /** 主体业务Id */
    private Long bizId;

    /** 主体业务类型 0:用户 1:店铺 */
    private Integer bizType = 1;

    /** 原支付密码 */
    private String payPassword;

    /** 新支付密码 */
    private String newPayPwd;

    /** 确认新支付密码 */
    private String confNewPayPwd;

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    /**
     * Returns 1 (shop) unless a setter changed it, because the field starts at 1; setting null is
     * accepted and then returned as null.
     */
    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getPayPassword() {
        return payPassword;
    }
    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getNewPayPwd() {
        return newPayPwd;
    }

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }

    public String getConfNewPayPwd() {
        return confNewPayPwd;
    }

    public void setConfNewPayPwd(String confNewPayPwd) {
        this.confNewPayPwd = confNewPayPwd;
    }
}
