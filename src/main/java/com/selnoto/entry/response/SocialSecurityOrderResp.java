/*
 * Holds one social-security order: identifiers, city and participant details, insurance dates,
 * money amounts kept as text, a nested MakeUpDetailsResp and a List of InsuredResp. Unlike most
 * classes beside it, every setter returns void, so setters cannot be chained. No constructor is
 * declared, so every field starts null, including the list, which is null rather than empty.
 * Fields are split between the top and bottom of the class, which has no effect on behaviour.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * 社保订单
 * */
public class SocialSecurityOrderResp {
    /**
     * insuredStartDate : 2021-01
     * insuredEndDate : 2021-01
     * payType : 方式一
     * payCost : 1
     * serviceCharg : 1
     * orderMoney : 1
     * payTime : 2021
     * orderTime : 1
     */
    private String id;
    /**
     * insuredCityid and insuredCity are separate fields; nothing here derives one from the other.
     */
    private String insuredCityid;
    /**
     * serviceChargMonth sits alongside serviceCharg with no link between them in this class, and
     * both are text.
     */
    private String serviceChargMonth;//服务费
    private String endTime;//终止期
    /**
     * insuredMonth is stored text, not computed from insuredStartDate and insuredEndDate, so a
     * caller needing a month count must parse it.
     */
    private String insuredMonth;//参保期数
    private MakeUpDetailsResp orderPayment;//社保补缴记录

    public String getInsuredCityid() {
        return insuredCityid;
    }

    public void setInsuredCityid(String insuredCityid) {
        this.insuredCityid = insuredCityid;
    }

    public MakeUpDetailsResp getOrderPayment() {
        return orderPayment;
    }

    /**
     * Stores the given object itself, so later changes made to that MakeUpDetailsResp are visible
     * through getOrderPayment.
     */
    public void setOrderPayment(MakeUpDetailsResp orderPayment) {
        this.orderPayment = orderPayment;
    }

    public String getServiceChargMonth() {
        return serviceChargMonth;
    }

    public void setServiceChargMonth(String serviceChargMonth) {
        this.serviceChargMonth = serviceChargMonth;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInsuredMonth() {
        return insuredMonth;
    }

    public void setInsuredMonth(String insuredMonth) {
        this.insuredMonth = insuredMonth;
    }

    public String getOsDetail() {
        return osDetail;
    }

    public void setOsDetail(String osDetail) {
        this.osDetail = osDetail;
    }

    public List<InsuredResp> getParticipantList() {
        return participantList;
    }

    /**
     * Stores the list reference as passed, and a null stays null, so loops over getParticipantList
     * need a null check.
     */
    public void setParticipantList(List<InsuredResp> participantList) {
        this.participantList = participantList;
    }

    private String osDetail;//意外险详情
    private List<InsuredResp> participantList;//社保参保人列表信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getInsuredCity() {
        return insuredCity;
    }

    public void setInsuredCity(String insuredCity) {
        this.insuredCity = insuredCity;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getInsuredType() {
        return insuredType;
    }

    public void setInsuredType(String insuredType) {
        this.insuredType = insuredType;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public String getSbcode() {
        return sbcode;
    }

    public void setSbcode(String sbcode) {
        this.sbcode = sbcode;
    }

    public String getInsuredBase() {
        return insuredBase;
    }

    public void setInsuredBase(String insuredBase) {
        this.insuredBase = insuredBase;
    }

    public String getInsuredStartDate() {
        return insuredStartDate;
    }

    public void setInsuredStartDate(String insuredStartDate) {
        this.insuredStartDate = insuredStartDate;
    }

    public String getInsuredEndDate() {
        return insuredEndDate;
    }

    public void setInsuredEndDate(String insuredEndDate) {
        this.insuredEndDate = insuredEndDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    public String getServiceCharg() {
        return serviceCharg;
    }

    public void setServiceCharg(String serviceCharg) {
        this.serviceCharg = serviceCharg;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(String orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    /**
     * uuid and the fields below it are declared after all the accessors that use them, which Java
     * allows.
     */
    private String uuid;
    private String userId;
    private String orderNumber;
    private String insuredCity;
    private String participant;
    private String insuredType;
    private String socialType;
    private String sbcode;
    private String insuredBase;
    /**
     * Start and end are year-month text, as in the sample, so comparing periods needs parsing or
     * the same fixed-width format on both sides.
     */
    private String insuredStartDate;
    private String insuredEndDate;
    private String payType;
    /**
     * payCost, serviceCharg and orderMoney are strings, each 1 in the sample; this class does no
     * arithmetic, so orderMoney is never checked against the other amounts and any sum needs
     * parsing.
     */
    private String payCost;
    private String serviceCharg;
    private String orderMoney;
    private String payTime;
    private String orderTime;
    /**
     * orderPayStatus is free text; the class does not limit it to any set of values.
     */
    private String orderPayStatus;
}
