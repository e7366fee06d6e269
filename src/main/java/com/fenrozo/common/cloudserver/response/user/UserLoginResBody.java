/*
 * Returned to the client after a user logs in, carrying the user's id, avatar id, member level,
 * profile and payment account fields, a token, the registration channel and timestamps. It is a
 * plain Serializable holder: each field has a getter and setter with no checks or defaults, and
 * toString gives a readable dump of most fields. With no explicit serialVersionUID, Java derives
 * one from the class structure, so adding or removing members changes it.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;

/**
 * 用户登录返回body
 */

public class UserLoginResBody implements Serializable {

    //用户ID
    private Long userId;

    //用户头像ID
    private Long userLogoId;
    //用户等级枚举
    private Integer memberLevel;

    /**
     * The field and accessor names nikeName and phoen are used as they stand; renaming either
     * changes the bean property names and the toString labels.
     */
    private String nikeName;

    private int sex;

    private String weixinNo;

    private String alipayNo;

    //用户密码标识0-代表未设置密码，1-代表密码已设置
    private int payPasswordFlag;

    private String hxUserNo;

    private String phoen;

    //计算token
    private String token;

    //创客加入时间
    private String joinMakerTime;

    //专卖店识别码
    private String specCode;

    //用户注册 0-APP,1-微信,2-QQ,3-支付宝
    private int registerWay;

    //最近登陆时间
    private String lastLoginTime;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserLogoId() {
        return userLogoId;
    }

    public void setUserLogoId(Long userLogoId) {
        this.userLogoId = userLogoId;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWeixinNo() {
        return weixinNo;
    }

    public void setWeixinNo(String weixinNo) {
        this.weixinNo = weixinNo;
    }

    /**
     * A primitive, so a response that never set this reads 0, which the field comment treats as no
     * password set.
     */
    public int getPayPasswordFlag() {
        return payPasswordFlag;
    }

    public void setPayPasswordFlag(int payPasswordFlag) {
        this.payPasswordFlag = payPasswordFlag;
    }

    public String getHxUserNo() {
        return hxUserNo;
    }

    public void setHxUserNo(String hxUserNo) {
        this.hxUserNo = hxUserNo;
    }

    public String getPhoen() {
        return phoen;
    }

    public void setPhoen(String phoen) {
        this.phoen = phoen;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The time fields in this class are plain strings; nothing here parses them or checks their
     * format.
     */
    public String getJoinMakerTime() {
        return joinMakerTime;
    }

    public void setJoinMakerTime(String joinMakerTime) {
        this.joinMakerTime = joinMakerTime;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    /**
     * Also primitive: when unset it reads 0, the same value the field comment gives for APP
     * registration.
     */
    public int getRegisterWay() {
        return registerWay;
    }

    public void setRegisterWay(int registerWay) {
        this.registerWay = registerWay;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order through specCode. registerWay, lastLoginTime and
        // alipayNo are not included, so they never appear in this output. String fields are
        // wrapped in single quotes, and a null String prints as 'null'.
        return "UserLoginResBody{" +
                "userId=" + userId +
                ", userLogoId=" + userLogoId +
                ", memberLevel=" + memberLevel +
                ", nikeName='" + nikeName + '\'' +
                ", sex=" + sex +
                ", weixinNo='" + weixinNo + '\'' +
                ", payPasswordFlag=" + payPasswordFlag +
                ", hxUserNo='" + hxUserNo + '\'' +
                ", phoen='" + phoen + '\'' +
                ", token='" + token + '\'' +
                ", joinMakerTime='" + joinMakerTime + '\'' +
                ", specCode='" + specCode + '\'' +
                '}';
    }
}
