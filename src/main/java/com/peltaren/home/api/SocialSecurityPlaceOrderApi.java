/*
 * Describes one social-security order request for the hjq HTTP library: getApi points it at
 * HttpContact.PAY_SOCIAL_SECURITY, getType asks for a JSON body, and the private fields carry the
 * order details. Callers build it with a chain of setters, each storing one value and returning
 * the same object, before handing it to the request library. Nothing here checks, converts or
 * defaults a value, so any field that is never set stays null.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 社保下单
 * -----------------------------------------------------------------------------------------------------------------
 */
public class SocialSecurityPlaceOrderApi implements IRequestApi, IRequestType {

    /**
     * 社保业务类型
     */
    private String socialType;

    /**
     * 服务包类型
     */
    private String sbcode;

    /**
     * 订单金额
     */
    private String orderMoney;

    /**
     * 参保城市
     */
    private String insuredCity;

    /**
     * 参保人员
     */
    private String participant;

    /**
     * 参保类型
     */
    private String insuredType;

    /**
     * 参保基数
     */
    private String insuredBase;

    /**
     * 开始参保
     */
    private String insuredStartDate;

    /**
     * 截止参保
     */
    private String insuredEndDate;

    /**
     * 参保月数
     */
    private String insuredMonth;

    /**
     * 每月社保
     */
    private String payCost;

    /**
     * 每月服务费
     */
    private String serviceCharg;

    /**
     * 转出剩余月份
     */
    private String osDetail;

    /**
     * 待缴纳月份
     */
    private String payCostMonth;

    /**
     * 待扣服务费月份
     */
    private String serviceChargMonth;

    /**
     * The endpoint path comes from the shared HttpContact constant, so the URL is changed there
     * and not in this class.
     */
    @Override
    public String getApi() {
        return HttpContact.PAY_SOCIAL_SECURITY;
    }

    /**
     * Every setter stores its argument unchanged and returns this so calls can be chained.
     * Amounts, dates and month counts are all strings, so their format is whatever the caller
     * passes.
     */
    public SocialSecurityPlaceOrderApi setServiceChargMonth(String serviceChargMonth) {
        this.serviceChargMonth = serviceChargMonth;
        return this;
    }

    public SocialSecurityPlaceOrderApi setInsuredMonth(String insuredMonth) {
        this.insuredMonth = insuredMonth;
        return this;
    }

    /**
     * Declares that this request's body is sent as JSON, not as form fields.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public SocialSecurityPlaceOrderApi setPayCostMonth(String payCostMonth) {
        this.payCostMonth = payCostMonth;
        return this;
    }

    public SocialSecurityPlaceOrderApi setOsDetail(String osDetail) {
        this.osDetail = osDetail;
        return this;
    }

    /**
     * The method is spelled setSbCode, but it writes the lower-case field sbcode.
     */
    public SocialSecurityPlaceOrderApi setSbCode(String sbcode) {
        this.sbcode = sbcode;
        return this;
    }

    public SocialSecurityPlaceOrderApi setSocialType(String socialType) {
        this.socialType = socialType;
        return this;
    }

    /**
     * The order amount is kept as text. Any rounding or currency formatting has to be done by the
     * caller before this call.
     */
    public SocialSecurityPlaceOrderApi setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
        return this;
    }

    public SocialSecurityPlaceOrderApi setInsuredCity(String insuredCity) {
        this.insuredCity = insuredCity;
        return this;
    }

    public SocialSecurityPlaceOrderApi setParticipant(String participant) {
        this.participant = participant;
        return this;
    }

    public SocialSecurityPlaceOrderApi setInsuredType(String insuredType) {
        this.insuredType = insuredType;
        return this;
    }

    public SocialSecurityPlaceOrderApi setInsuredBase(String insuredBase) {
        this.insuredBase = insuredBase;
        return this;
    }

    public SocialSecurityPlaceOrderApi setInsuredStartDate(String insuredStartDate) {
        this.insuredStartDate = insuredStartDate;
        return this;
    }

    public SocialSecurityPlaceOrderApi setInsuredEndDate(String insuredEndDate) {
        this.insuredEndDate = insuredEndDate;
        return this;
    }

    public SocialSecurityPlaceOrderApi setPayCost(String payCost) {
        this.payCost = payCost;
        return this;
    }

    public SocialSecurityPlaceOrderApi setServiceCharg(String serviceCharg) {
        this.serviceCharg = serviceCharg;
        return this;
    }
}
