/*
 * Carries a user's profile as a serializable response: identity, contact, membership and account
 * fields. The accessors only store and return values. Most flag and level fields are primitive
 * int, so an unset one reads 0 and cannot be null, while the Long, Integer and String fields read
 * null until set.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;

public class GetUserInfoResBody implements Serializable {

    /**
     * 用户id
     */
    private Long userId;
    /**
     * 会员昵称
     */
    private String nikeName;
    /**
     * 用户的性别 */
    private int sex;
    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 真实姓名
     */
    private String name;
    /**
     * 身份证号
     */
    private String idCard;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 环信用户id
     */
    private String hxUserNo;
    /**
     * 微信等唯一号
     */
    private String weixinNo;

    /**
     * 用户logoid
     */
    private Long userLogoId;

    /**
     * 支付密码标记
     */
    private int  payPasswordFlag;

    /**
     * The accessors for memberLevel appear before its declaration; Java resolves fields regardless
     * of order, so this placement has no effect.
     */
    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    /**
     * 用户等级
     */
    private int memberLevel;
    /**
     * 是否是店主
     */
    private int isShopManeger;
    /**
     * 是否是代理商
     */
    private int isAgent;

    /**
     * 账号状态
     */
    private int status;

    /**
     * The registration type is a primitive int with no documented values here; it returns 0 until
     * setRegisterType is called.
     */
    private int registerType;

    /**
     * 所在乡镇
     */
    private String residentTown;
    /**
     * 所在区域
     */
    private Integer areaCode;
    /**
     *推荐人手机号
     */
    private String referMobile;
    /**
     *成为配货商的时间
     */
    private String joinPartnerTime;
    /**
     *成为联创的时间
     */
    private String joinMakerTime;
    /**
     *用户升级的资质编号
     */
    private String specCode;
    /**
     *支付宝账号
     */
    private String alipayNo;

    /**
     * The pay password flag is an int, not a boolean, and the class gives its values no meaning,
     * so a 0 can mean either "never set" or a value the producer assigned.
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The id card number is returned as stored, with no masking or validation in this class.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }


    public Long getUserLogoId() {
        return userLogoId;
    }

    public void setUserLogoId(Long userLogoId) {
        this.userLogoId = userLogoId;
    }

    public String getWeixinNo() {
        return weixinNo;
    }

    public void setWeixinNo(String weixinNo) {
        this.weixinNo = weixinNo;
    }

    /**
     * The accessor names follow the field spelling isShopManeger, so bean-based mappers see the
     * property under that exact name.
     */
    public int getIsShopManeger() {
        return isShopManeger;
    }

    public void setIsShopManeger(int isShopManeger) {
        this.isShopManeger = isShopManeger;
    }

    /**
     * isAgent is an int with a getIsAgent getter rather than a boolean isAgent(), so it is exposed
     * as a number.
     */
    public int getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getResidentTown() {
        return residentTown;
    }

    public void setResidentTown(String residentTown) {
        this.residentTown = residentTown;
    }

    /**
     * The area code is an Integer, so unlike the int fields it can be null, which lets callers
     * tell "unset" apart from 0.
     */
    public Integer getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * The join times are Strings and are not parsed here, so their format is set by whatever fills
     * them.
     */
    public String getJoinPartnerTime() {
        return joinPartnerTime;
    }

    public void setJoinPartnerTime(String joinPartnerTime) {
        this.joinPartnerTime = joinPartnerTime;
    }

    public String getReferMobile() {
        return referMobile;
    }

    public void setReferMobile(String referMobile) {
        this.referMobile = referMobile;
    }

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
     * Account identifiers such as idCard, mobile and this one are held as plain Strings and
     * returned unchanged.
     */
    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }
}
