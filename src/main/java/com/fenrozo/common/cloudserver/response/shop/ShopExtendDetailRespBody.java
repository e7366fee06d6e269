/*
 * Carries a shop's extended qualification record: identity card numbers and photo ids for the shop
 * manager and the legal person, an authorization photo id, contract dates, and the number, photo
 * id and validity dates for the business licence, organization code, tax registration and
 * special-trade certificate. Photos are referenced by Long ids. The class only stores values
 * through getters and setters and prints them in toString; no field is validated or derived. Two
 * separate Integer fields, is3in1 and Is3In1, are both described as the three-in-one flag, and
 * nothing links them.
 */
package com.fenrozo.common.cloudserver.response.shop;

import java.io.Serializable;
import java.util.Date;

public class ShopExtendDetailRespBody implements Serializable {


    /**
     * 店主身份证照片正面
     */
    private Long shopManagerIdentityCardPic1;

    /**
     * 店主身份证照片反面
     */
    private Long shopManagerIdentityCardPic2;

    /**
     * 法人身份证照片正面
     */
    private Long principalIdentityCardPic1;

    /**
     * 法人身份证照片反面
     */
    private Long principalIdentityCardPic2;

    /**
     * 授权委托书
     */
    private Long authorizationPic;

    /**
     * 是否三证合一
     */
    private Integer is3in1;

    /**
     * 合同有效期起始时间
     */
    private Date contractValidFrom;

    /**
     * 合同有效期结束时间
     */
    private Date contractValidTo;

    /**
     * 合同签订日期
     */
    private Date contractSignDate;

    /**
     * 营业执照号码
     */
    private String businessLicense;

    /**
     * 营业执照照片id
     */
    private Long businessLicensePic;

    /**
     * 营业执照有效期起始时间
     */
    private Date businessLicenseValidFrom;

    /**
     * 营业执照有效期结束时间
     */
    private Date businessLicenseValidTo;

    /**
     * 组织机构证代码
     */
    private String organizationCode;

    /**
     * 组织机构证照片id
     */
    private Long organizationCodePic;

    /**
     * 税务登记证号
     */
    private String taxRegistrationCertificate;

    /**
     * 税务登记证照片id
     */
    private Long taxRegistrationCertificatePic;

    /**
     * 特种行业许可证号
     */
    private String businessCertificate;

    /**
     * 特种行业许可证有效期结束时间
     */
    private Date businessCertificateValidTo;

    /**
     * 特种行业许可证照片id
     */
    private Long businessCertificatePic;

    /**
     * 店主身份证号码
     */
    private String shopManagerIdentityCardNo;

    /**
     * 法人姓名
     */
    private String principalName;

    /**
     * 法人身份证号码
     */
    private String principalIdentityCardNo;

    /**
     * 是否是三证合一
     */
    private Integer Is3In1;

    /**
     * Returns the boxed photo id, which is null when unset; unboxing it into a long then throws
     * NullPointerException.
     */
    public Long getShopManagerIdentityCardPic1() {
        return shopManagerIdentityCardPic1;
    }

    public void setShopManagerIdentityCardPic1(Long shopManagerIdentityCardPic1) {
        this.shopManagerIdentityCardPic1 = shopManagerIdentityCardPic1;
    }

    public Long getShopManagerIdentityCardPic2() {
        return shopManagerIdentityCardPic2;
    }

    public void setShopManagerIdentityCardPic2(Long shopManagerIdentityCardPic2) {
        this.shopManagerIdentityCardPic2 = shopManagerIdentityCardPic2;
    }

    public Long getPrincipalIdentityCardPic1() {
        return principalIdentityCardPic1;
    }

    public void setPrincipalIdentityCardPic1(Long principalIdentityCardPic1) {
        this.principalIdentityCardPic1 = principalIdentityCardPic1;
    }

    public Long getPrincipalIdentityCardPic2() {
        return principalIdentityCardPic2;
    }

    public void setPrincipalIdentityCardPic2(Long principalIdentityCardPic2) {
        this.principalIdentityCardPic2 = principalIdentityCardPic2;
    }

    /**
     * The authorization photo id is set on its own; nothing here requires it to be present
     * together with any other field.
     */
    public Long getAuthorizationPic() {
        return authorizationPic;
    }

    public void setAuthorizationPic(Long authorizationPic) {
        this.authorizationPic = authorizationPic;
    }

    /**
     * Reads is3in1 only; a value stored through setIs3In1 is not seen here.
     */
    public Integer getIs3in1() {
        return is3in1;
    }

    /**
     * Writes is3in1 only; getIs3In1 keeps returning whatever is held in Is3In1, so both setters
     * must be called if both readers are expected to agree.
     */
    public void setIs3in1(Integer is3in1) {
        this.is3in1 = is3in1;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes the value this
     * body holds and later prints.
     */
    public Date getContractValidFrom() {
        return contractValidFrom;
    }

    /**
     * Stores the caller's Date reference, so later changes to that object show up here too;
     * nothing checks that this start precedes contractValidTo.
     */
    public void setContractValidFrom(Date contractValidFrom) {
        this.contractValidFrom = contractValidFrom;
    }

    public Date getContractValidTo() {
        return contractValidTo;
    }

    public void setContractValidTo(Date contractValidTo) {
        this.contractValidTo = contractValidTo;
    }

    /**
     * The sign date is independent of the validity range; no ordering among the three contract
     * dates is enforced.
     */
    public Date getContractSignDate() {
        return contractSignDate;
    }

    public void setContractSignDate(Date contractSignDate) {
        this.contractSignDate = contractSignDate;
    }

    /**
     * The licence number is free text; its format and length are not checked.
     */
    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public Long getBusinessLicensePic() {
        return businessLicensePic;
    }

    public void setBusinessLicensePic(Long businessLicensePic) {
        this.businessLicensePic = businessLicensePic;
    }

    /**
     * Same aliasing as the contract dates: the Date returned is the held instance, not a copy.
     */
    public Date getBusinessLicenseValidFrom() {
        return businessLicenseValidFrom;
    }

    public void setBusinessLicenseValidFrom(Date businessLicenseValidFrom) {
        this.businessLicenseValidFrom = businessLicenseValidFrom;
    }

    public Date getBusinessLicenseValidTo() {
        return businessLicenseValidTo;
    }

    /**
     * No check that this end date follows businessLicenseValidFrom, and a null end is stored as
     * is.
     */
    public void setBusinessLicenseValidTo(Date businessLicenseValidTo) {
        this.businessLicenseValidTo = businessLicenseValidTo;
    }

    /**
     * The organization code and tax registration number are plain strings set independently of the
     * licence number; nothing here blanks them based on either three-in-one flag.
     */
    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public Long getOrganizationCodePic() {
        return organizationCodePic;
    }

    public void setOrganizationCodePic(Long organizationCodePic) {
        this.organizationCodePic = organizationCodePic;
    }

    public String getTaxRegistrationCertificate() {
        return taxRegistrationCertificate;
    }

    public void setTaxRegistrationCertificate(String taxRegistrationCertificate) {
        this.taxRegistrationCertificate = taxRegistrationCertificate;
    }

    /**
     * Like the other Pic fields, this id is a boxed Long kept apart from its number string, so
     * either can be set without the other.
     */
    public Long getTaxRegistrationCertificatePic() {
        return taxRegistrationCertificatePic;
    }

    public void setTaxRegistrationCertificatePic(Long taxRegistrationCertificatePic) {
        this.taxRegistrationCertificatePic = taxRegistrationCertificatePic;
    }

    public String getBusinessCertificate() {
        return businessCertificate;
    }

    public void setBusinessCertificate(String businessCertificate) {
        this.businessCertificate = businessCertificate;
    }

    /**
     * Only an end date exists for the special-trade certificate; there is no start-date field to
     * pair with it.
     */
    public Date getBusinessCertificateValidTo() {
        return businessCertificateValidTo;
    }

    public void setBusinessCertificateValidTo(Date businessCertificateValidTo) {
        this.businessCertificateValidTo = businessCertificateValidTo;
    }

    public Long getBusinessCertificatePic() {
        return businessCertificatePic;
    }

    public void setBusinessCertificatePic(Long businessCertificatePic) {
        this.businessCertificatePic = businessCertificatePic;
    }

    /**
     * Returns the identity card number exactly as set, with no masking or formatting.
     */
    public String getShopManagerIdentityCardNo() {
        return shopManagerIdentityCardNo;
    }

    public void setShopManagerIdentityCardNo(String shopManagerIdentityCardNo) {
        this.shopManagerIdentityCardNo = shopManagerIdentityCardNo;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getPrincipalIdentityCardNo() {
        return principalIdentityCardNo;
    }

    public void setPrincipalIdentityCardNo(String principalIdentityCardNo) {
        this.principalIdentityCardNo = principalIdentityCardNo;
    }

    /**
     * Reads the capitalized Is3In1 field, a different field from is3in1; the two getter names
     * differ only in letter case, and Java treats them as separate methods.
     */
    public Integer getIs3In1() {
        return Is3In1;
    }

    public void setIs3In1(Integer is3In1) {
        // The parameter is3In1 differs in case from the field Is3In1, so this assigns the field
        // without needing this. and leaves is3in1 untouched.
        Is3In1 = is3In1;
    }

    @Override
    public String toString() {
        // Lists all 24 fields in declaration order; strings are wrapped in single quotes, Longs,
        // Integers and Dates print through their own toString, and null prints as null.
        return "ShopExtendDetailRespBody{" +
                "shopManagerIdentityCardPic1=" + shopManagerIdentityCardPic1 +
                ", shopManagerIdentityCardPic2=" + shopManagerIdentityCardPic2 +
                ", principalIdentityCardPic1=" + principalIdentityCardPic1 +
                ", principalIdentityCardPic2=" + principalIdentityCardPic2 +
                ", authorizationPic=" + authorizationPic +
                ", is3in1=" + is3in1 +
                ", contractValidFrom=" + contractValidFrom +
                ", contractValidTo=" + contractValidTo +
                ", contractSignDate=" + contractSignDate +
                ", businessLicense='" + businessLicense + '\'' +
                ", businessLicensePic=" + businessLicensePic +
                ", businessLicenseValidFrom=" + businessLicenseValidFrom +
                ", businessLicenseValidTo=" + businessLicenseValidTo +
                ", organizationCode='" + organizationCode + '\'' +
                ", organizationCodePic=" + organizationCodePic +
                ", taxRegistrationCertificate='" + taxRegistrationCertificate + '\'' +
                ", taxRegistrationCertificatePic=" + taxRegistrationCertificatePic +
                ", businessCertificate='" + businessCertificate + '\'' +
                ", businessCertificateValidTo=" + businessCertificateValidTo +
                ", businessCertificatePic=" + businessCertificatePic +
                ", shopManagerIdentityCardNo='" + shopManagerIdentityCardNo + '\'' +
                ", principalName='" + principalName + '\'' +
                ", principalIdentityCardNo='" + principalIdentityCardNo + '\'' +
                ", Is3In1=" + Is3In1 +
                '}';
    }
}
