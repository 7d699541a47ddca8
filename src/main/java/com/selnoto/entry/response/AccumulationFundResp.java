/*
 * Holds one record of response fields: several identifiers, the insured city and persons, base,
 * ratio, a set of dates, cost amounts, a payment status, a deletion flag and a list of
 * participants. It is a plain bean with one getter and one setter per field. Nothing is computed
 * or validated, so each getter returns the last value set, or null. Every field except
 * participantList is a String, including money, dates, counts and flags, so parsing is done by the
 * consumer.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * Unlike SocialSecurityReq, this class does not implement Serializable. Passing an instance to an
 * ObjectOutputStream therefore throws NotSerializableException.
 */
public class AccumulationFundResp {

    private String participant;//被参保人
    private String insuredCityid;
    private String serviceChargMonth;
    private String payCostMonth;
    /**
     * Kept by reference, so later changes to the caller's list show up here. A null list stays
     * null.
     */
    private List<InsuredResp> participantList;
    private String endTime;
    private String hfDetail;
    private String insuredMonth;
    private String orderTime;
    /**
     * id, uuid and ordersUuid are three separate identifiers. None is derived from another, so
     * each must be set on its own.
     */
    private String id;
    private String uuid;
    private String ordersUuid;
    private String userId;
    private String orderNumber;
    private String insuredCity;
    /**
     * insuredPersons and insuredNumber are text. A count such as "3" in insuredNumber is not
     * checked against the size of participantList.
     */
    private String insuredPersons;
    private String insuredNumber;
    private String insuredType;
    private String insuredBase;
    /**
     * Stored exactly as given. Both "12%" and "0.12" are accepted unchanged, because no
     * normalization happens here.
     */
    private String paymentRatio;
    private String insuredDate;
    /**
     * No method checks that orderMoney equals payCost plus serviceCharge. With payCost "100" and
     * serviceCharge "10", orderMoney holds whatever was set, not "110".
     */
    private String payCost;
    private String serviceCharge;
    private String orderMoney;
    private String payTime;
    private String createTime;
    /**
     * The status and the deletion flag below are Strings, not enums or booleans. Any text is
     * accepted, and comparisons must match the exact spelling the producer used.
     */
    private String orderPayStatus;
    private String isDeleted;
    /**
     * No ordering between start and end is enforced. These two are distinct from insuredDate,
     * endTime and orderTime, which are each kept separately.
     */
    private String insuredStartDate;
    private String insuredEndDate;
    /**
     * Spelled with a lowercase c, so its accessors are getGjjcode and setGjjcode, unlike
     * getGjjCode on SocialSecurityReq. Bean-based mapping treats the two as different property
     * names.
     */
    private String gjjcode;

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getInsuredCityid() {
        return insuredCityid;
    }

    public void setInsuredCityid(String insuredCityid) {
        this.insuredCityid = insuredCityid;
    }

    public String getServiceChargMonth() {
        return serviceChargMonth;
    }

    public void setServiceChargMonth(String serviceChargMonth) {
        this.serviceChargMonth = serviceChargMonth;
    }

    public String getPayCostMonth() {
        return payCostMonth;
    }

    public void setPayCostMonth(String payCostMonth) {
        this.payCostMonth = payCostMonth;
    }

    public List<InsuredResp> getParticipantList() {
        return participantList;
    }

    public void setParticipantList(List<InsuredResp> participantList) {
        this.participantList = participantList;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHfDetail() {
        return hfDetail;
    }

    public void setHfDetail(String hfDetail) {
        this.hfDetail = hfDetail;
    }

    public String getInsuredMonth() {
        return insuredMonth;
    }

    public void setInsuredMonth(String insuredMonth) {
        this.insuredMonth = insuredMonth;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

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

    public String getOrdersUuid() {
        return ordersUuid;
    }

    public void setOrdersUuid(String ordersUuid) {
        this.ordersUuid = ordersUuid;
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

    public String getInsuredPersons() {
        return insuredPersons;
    }

    public void setInsuredPersons(String insuredPersons) {
        this.insuredPersons = insuredPersons;
    }

    public String getInsuredNumber() {
        return insuredNumber;
    }

    public void setInsuredNumber(String insuredNumber) {
        this.insuredNumber = insuredNumber;
    }

    public String getInsuredType() {
        return insuredType;
    }

    public void setInsuredType(String insuredType) {
        this.insuredType = insuredType;
    }

    public String getInsuredBase() {
        return insuredBase;
    }

    public void setInsuredBase(String insuredBase) {
        this.insuredBase = insuredBase;
    }

    public String getPaymentRatio() {
        return paymentRatio;
    }

    public void setPaymentRatio(String paymentRatio) {
        this.paymentRatio = paymentRatio;
    }

    public String getInsuredDate() {
        return insuredDate;
    }

    public void setInsuredDate(String insuredDate) {
        this.insuredDate = insuredDate;
    }

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(String orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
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

    public String getGjjcode() {
        return gjjcode;
    }

    public void setGjjcode(String gjjcode) {
        this.gjjcode = gjjcode;
    }
}
