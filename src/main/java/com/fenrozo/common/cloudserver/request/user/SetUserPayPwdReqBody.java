/*
 * Request to set a payment password for an owner given by bizId and bizType. It carries both
 * password entries and the verification code with its usage, together with the common app fields.
 */
package com.fenrozo.common.cloudserver.request.user;

import com.fenrozo.common.cloudserver.request.BaseReqBody;

/**
 * 设置支付密码
 */
public class SetUserPayPwdReqBody extends BaseReqBody {

    private Long bizId;
    private Integer bizType;
    private String payPwd;
    /**
     * Second entry of the same password. The class holds both values as given and does not compare
     * them.
     */
    private String confPayPwd;
    //验证码用途 MsgUsageEnum
    private String usage;
    private String veriCode;

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setConfPayPwd(String confPayPwd) {
        this.confPayPwd = confPayPwd;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVeriCode(String veriCode) {
        this.veriCode = veriCode;
    }
}
