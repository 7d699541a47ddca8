/*
 * Holds the text fields read off a business license, plus a reference to the license image, as a
 * plain mutable bean that callers fill through setters and read through getters. Every field is a
 * String that starts as null. No accessor trims, parses or checks a value, so dates, capital
 * amounts and codes come back exactly as the caller supplied them.
 */
package com.selnoto.entry.request;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through default Java serialization. This works
 * because every field is a String, and any field added later must itself be serializable or be
 * marked transient.
 */
public class BusinessLicenseReq implements Serializable {
    /**
     * 执照类型
     */
    private String type;
    /**
     * 公司名称
     */
    private String unitName;
    /**
     * 类型
     */
    private String formOfComposition;
    /**
     * 经营范围
     */
    private String natureOfBusiness;
    /**
     * 法定代表人
     */
    private String legalPerson;
    /**
     * 注册资本
     */
    private String registeredCapital;
    /**
     * 社会信用代码
     */
    private String socialCreditCode;
    /**
     * 成立日期
     */
    private String dateOfIncorporation;
    /**
     * 证书编号
     */
    private String certificateNumber;
    /**
     * 纳税人识别号
     */
    private String taxRegistrationMark;
    /**
     * 登记机关
     */
    private String registrationAuthority;
    /**
     * 经营期限
     */
    private String termOfValidity;

    /**
     * 实缴资本
     */
    private String paidInCapital;
    /**
     * 地址
     */
    private String address;


    /**
     * 公司营业执照
     */
    private String companyPhoto;


    /**
     * The license image is held only as a String, so this object carries text and never the image
     * bytes themselves.
     */
    public String getCompanyPhoto() {
        return companyPhoto;
    }

    public void setCompanyPhoto(String companyPhoto) {
        this.companyPhoto = companyPhoto;
    }

    public String getFormOfComposition() {
        return formOfComposition;
    }

    public void setFormOfComposition(String formOfComposition) {
        this.formOfComposition = formOfComposition;
    }

    public String getNatureOfBusiness() {
        return natureOfBusiness;
    }

    public void setNatureOfBusiness(String natureOfBusiness) {
        this.natureOfBusiness = natureOfBusiness;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    /**
     * Capital is kept as text, so "1,000,000" and "1000000" are both stored unchanged and are not
     * equal as strings; code that compares or adds amounts has to parse them first.
     */
    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getPaidInCapital() {
        return paidInCapital;
    }

    public void setPaidInCapital(String paidInCapital) {
        this.paidInCapital = paidInCapital;
    }

    /**
     * No date format is imposed; the string is stored and returned exactly as set, including null
     * or empty.
     */
    public String getDateOfIncorporation() {
        return dateOfIncorporation;
    }

    public void setDateOfIncorporation(String dateOfIncorporation) {
        this.dateOfIncorporation = dateOfIncorporation;
    }

    public String getTaxRegistrationMark() {
        return taxRegistrationMark;
    }

    public void setTaxRegistrationMark(String taxRegistrationMark) {
        this.taxRegistrationMark = taxRegistrationMark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegistrationAuthority() {
        return registrationAuthority;
    }

    public void setRegistrationAuthority(String registrationAuthority) {
        this.registrationAuthority = registrationAuthority;
    }

    /**
     * This license type is a separate field from formOfComposition, whose comment also reads as a
     * type, and the two setters write different fields.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
