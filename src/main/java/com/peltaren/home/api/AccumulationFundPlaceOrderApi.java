/*
 * Carries the values of an order for housing provident fund contributions and sends them as a JSON
 * body to the ODDER_HF endpoint. A caller builds one instance by chaining the setters, each of
 * which stores one string and returns the same object, and then passes it to the request library,
 * which calls getApi and getType. Every value is kept as a string, including amounts, dates and
 * ratios, so any formatting or parsing is left to the caller and the server. A field whose setter
 * is never called stays null.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AccumulationFundPlaceOrderApi implements IRequestApi, IRequestType {
    private String insuredCity;
    /** 参保开始日期 */
    private String insuredStartDate;
    /** 参保结束日期 */
    private String insuredEndDate;
    private String insuredNumber;
    private String insuredPersons;
    /** 参保类型 */
    private String insuredType;
    private String paymentRatio;
    /**
     * Amount to pay, kept as text like every other value here; nothing in this class checks that
     * it parses as a number.
     */
    private String payCost;
    /** 服务费 */
    private String serviceCharge;
    /**
     * Written only by setGjjCode, whose name differs in case from this field.
     */
    private String gjjcode;
    /** 参保 */
    private String insuredBase;
    /** 参保月 */
    private String insuredMonth;
    /** 申报月 */
    private String payCostMonth;
    /** 参保时间*/
    private String insuredDate;
    /**
     * Detail text for the order, stored exactly as given by setHfDetail.
     */
    private String hfDetail;
    /** 服务费按月 */
    private String serviceChargMonth;
    /** 订单金额 */
    private String orderMoney;

    /**
     * The library asks for this path when it sends the request; the constant itself is defined in
     * HttpContact.
     */
    @Override
    public String getApi() {
        return HttpContact.ODDER_HF;
    }

    /**
     * Each setter returns this, so the calls can be chained in any order before the request is
     * sent.
     */
    public AccumulationFundPlaceOrderApi setHfDetail(String hfDetail) {
        this.hfDetail = hfDetail;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredDate(String insuredDate) {
        this.insuredDate = insuredDate;
        return this;
    }

    public AccumulationFundPlaceOrderApi setServiceChargMonth(String serviceChargMonth) {
        this.serviceChargMonth = serviceChargMonth;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredMonth(String insuredMonth) {
        this.insuredMonth = insuredMonth;
        return this;
    }

    public AccumulationFundPlaceOrderApi setPayCostMonth(String payCostMonth) {
        this.payCostMonth = payCostMonth;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredBase(String insuredBase) {
        this.insuredBase = insuredBase;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredCity(String insuredCity) {
        this.insuredCity = insuredCity;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredStartDate(String insuredStartDate) {
        this.insuredStartDate = insuredStartDate;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredEndDate(String insuredEndDate) {
        this.insuredEndDate = insuredEndDate;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredNumber(String insuredNumber) {
        this.insuredNumber = insuredNumber;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredPersons(String insuredPersons) {
        this.insuredPersons = insuredPersons;
        return this;
    }

    public AccumulationFundPlaceOrderApi setInsuredType(String insuredType) {
        this.insuredType = insuredType;
        return this;
    }

    public AccumulationFundPlaceOrderApi setPaymentRatio(String paymentRatio) {
        this.paymentRatio = paymentRatio;
        return this;
    }

    public AccumulationFundPlaceOrderApi setPayCost(String payCost) {
        this.payCost = payCost;
        return this;
    }

    public AccumulationFundPlaceOrderApi setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
        return this;
    }

    /**
     * The order total is set on its own, apart from payCost and serviceCharge; this class does not
     * add those up or check that they agree.
     */
    public AccumulationFundPlaceOrderApi setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
        return this;
    }

    public AccumulationFundPlaceOrderApi setGjjCode(String code) {
        this.gjjcode = code;
        return this;
    }

    /**
     * JSON makes the library send the fields as one JSON object in the body rather than as form
     * pairs.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
