/*
 * Holds the values for one social-security request: company and city identifiers, participant,
 * occupation and residence details, base amounts, prices, monthly cost figures, a time range and a
 * list of insured people. Callers fill it through setters and read it back through getters. No
 * method here computes, validates or converts anything, so each getter returns exactly what the
 * last setter stored, or the field's default. Amounts and times are kept as text, so any parsing
 * or arithmetic is done by the code that uses the object.
 */
package com.selnoto.entry.request;

import com.selnoto.entry.response.InsuredResp;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, every field is written when an instance is
 * serialized. Whenever peopleList is non-null, the list and its InsuredResp elements must be
 * serializable too, or the write throws NotSerializableException.
 */
public class SocialSecurityReq implements Serializable {
    private String proportion;//比例
    private String participant;//被参保人
    /**
     * insuredAmountId and insuredAmount are set independently and nothing ties an id to its name.
     * A caller that changes one must change the other as well.
     */
    private String insuredAmountId;//参保基数
    private String insuredAmount;//参保基数名称
    private String engineering;//工程
    /**
     * Like the other money fields, the price is a String. A value such as "12.50" round-trips
     * exactly but has to be parsed before it can take part in any sum.
     */
    private String servicePrice;//购买价格
    private String countDownTime;//倒计时时间
    /**
     * serviceChargMonth, payCostMonth and costMonth are separate text fields. None of them is
     * derived from monthCount or from the start and end times.
     */
    private String serviceChargMonth;
    private String payCostMonth;
    private String osDetail;
    private String orderNumber;
    /**
     * city, cityId, cityValue and cityCode are four unlinked fields. Setting one leaves the others
     * as they were.
     */
    private String city;
    private String peopleCount;
    /**
     * The only primitive field. It starts at 0 rather than null, so a reader cannot tell an unset
     * position from an explicit 0.
     */
    private int scalePosition;
    private String companyId;
    private String cityId;
    private String category;

    private String unitPrice;//单价
    private String occupation;//职业

    /**
     * No relation between startTime, endTime and monthCount is enforced. Changing the range does
     * not update monthCount, so the caller has to set it again.
     */
    private String startTime;
    private String endTime;
    private String monthCount;
    private String gjjCode;
    private String sbCode;
    private String natureType;
    private String insuredType;
    /**
     * Stored by reference. setPeopleList keeps the caller's list and getPeopleList returns that
     * same list, so a change made through either reference is visible through both.
     */
    private List<InsuredResp> peopleList;
    private String amountResp;
    private String enterprise;//单位缴纳
    private String personal;//个人缴纳
    private String registeredResidenceId;//户籍Id
    private String registeredResidence;//户籍名称
    private String cityValue;//城市名
    private String cityCode;
    /**
     * Unlike every other field this one is public. Code can read or assign it directly, bypassing
     * getCompanyName and setCompanyName, and both routes touch the same value.
     */
    public String companyName;
    /**
     * allMoney, money and serviceMoney are independent. No method here sums or checks them, so
     * keeping a total consistent with its parts is up to whoever sets them.
     */
    private String allMoney;
    /**
     * The sb and gjj fields come in matching code, snapshot and base pairs. Each is set and read
     * separately, with nothing linking the two sides.
     */
    private String sbSnapshot;
    private String gjjSnapshot;
    private String sbBase;
    private String gjjBase;
    private String money;
    private String occupationCode;
    private String scale;
    private String base;
    private String serviceMoney;//服务费
    private String costMonth;


    /**
     * The one fluent setter in the class: it returns this so calls can be chained. Every other
     * setter returns void, so a chain cannot continue past them.
     */
    public SocialSecurityReq setEngineering(String engineering) {
        this.engineering = engineering;
        return this;
    }

    public String getEngineering() {
        return engineering;
    }

    public String getCityValue() {
        return cityValue;
    }

    public void setCityValue(String cityValue) {
        this.cityValue = cityValue;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getCostMonth() {
        return costMonth;
    }

    public void setCostMonth(String costMonth) {
        this.costMonth = costMonth;
    }

    public String getRegisteredResidenceId() {
        return registeredResidenceId;
    }

    public void setRegisteredResidenceId(String registeredResidenceId) {
        this.registeredResidenceId = registeredResidenceId;
    }

    public String getRegisteredResidence() {
        return registeredResidence;
    }

    public void setRegisteredResidence(String registeredResidence) {
        this.registeredResidence = registeredResidence;
    }

    public String getSbSnapshot() {
        return sbSnapshot;
    }

    public void setSbSnapshot(String sbSnapshot) {
        this.sbSnapshot = sbSnapshot;
    }

    public String getGjjSnapshot() {
        return gjjSnapshot;
    }

    public void setGjjSnapshot(String gjjSnapshot) {
        this.gjjSnapshot = gjjSnapshot;
    }

    public String getSbBase() {
        return sbBase;
    }

    public void setSbBase(String sbBase) {
        this.sbBase = sbBase;
    }

    public String getGjjBase() {
        return gjjBase;
    }

    public void setGjjBase(String gjjBase) {
        this.gjjBase = gjjBase;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public void setOccupationCode(String occupationCode) {
        this.occupationCode = occupationCode;
    }

    public int getScalePosition() {
        return scalePosition;
    }

    public void setScalePosition(int scalePosition) {
        this.scalePosition = scalePosition;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getAmountResp() {
        return amountResp;
    }

    public void setAmountResp(String amountResp) {
        this.amountResp = amountResp;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getInsuredAmountId() {
        return insuredAmountId;
    }

    public void setInsuredAmountId(String insuredAmountId) {
        this.insuredAmountId = insuredAmountId;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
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

    public String getOsDetail() {
        return osDetail;
    }

    public void setOsDetail(String osDetail) {
        this.osDetail = osDetail;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getGjjCode() {
        return gjjCode;
    }

    public void setGjjCode(String gjjCode) {
        this.gjjCode = gjjCode;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(String serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public String getSbCode() {
        return sbCode;
    }

    public void setSbCode(String sbCode) {
        this.sbCode = sbCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<InsuredResp> getPeopleList() {
        return peopleList;
    }

    /**
     * Accepts null. A later getPeopleList then returns null, so readers should check before
     * iterating.
     */
    public void setPeopleList(List<InsuredResp> peopleList) {
        this.peopleList = peopleList;
    }

    public String getNatureType() {
        return natureType;
    }

    public void setNatureType(String natureType) {
        this.natureType = natureType;
    }

    public String getInsuredType() {
        return insuredType;
    }

    public void setInsuredType(String insuredType) {
        this.insuredType = insuredType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

}
