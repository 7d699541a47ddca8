/*
 * Holds one order record as a plain data object: every field is private and reached only through a
 * matching getter and setter, which store and return values with no checks or conversion. Amounts,
 * dates and benefit figures are kept as strings, so any arithmetic, parsing or formatting falls to
 * the caller. The same class covers a single-insured order and a multi-person order, whose insured
 * people travel in participantList as InsuredResp objects. No method reads another field, so
 * setters can be called in any order.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * Description:失业保订单
 */
public class InsuredOrderResp {


    /**
     * id : 2
     * uuid : 1549336842401
     * orderId : 1552795263288
     * orderNumber : 3411218c-0b5e-4d10-9881-5afe0001f43a
     * category : 上海灵活就业人员（按月缴费）
     * profession : 教师、科学研究人员
     * liabilityAmount : 475.83
     * payCost : 71.37
     * money : 547.20
     * orderStatus : 2
     * workdeath : 72
     * handicapped : 180
     * medicaltreatment : 8
     * allowance : 45
     * lostworkfee : 4
     */

    private String id;
    /**
     * uuid, orderId and userId are primitive longs, so an object never given a value reports 0
     * rather than null, and callers cannot tell an unset id from a real zero.
     */
    private long uuid;
    private long orderId;
    private String orderNumber;
    private String participant;
    private String category;
    private String profession;
    /**
     * In the sample above, money equals liabilityAmount plus payCost (475.83 + 71.37 = 547.20),
     * but nothing here computes or checks that sum; all three are independent strings that can
     * disagree.
     */
    private String liabilityAmount;
    private String payCost;

    /**
     * 多人 扩展字段
     */
    private String serviceCharge;
    /**
     * Per-month companions to payCost and serviceCharge. serviceChargMonth keeps this spelling in
     * the field and in both accessors, so renaming it means changing all three together.
     */
    private String payCostMonth;
    private String serviceChargMonth;
    private String endTime;
    /**
     * Typed as Object, so any value is accepted and callers must inspect or cast it before use.
     */
    private Object programEliId;
    /**
     * Each entry describes one insured person; this stays null until setParticipantList is called.
     */
    private List<InsuredResp> participantList;

    /**
     * 多人 扩展字段 到
     */

    private String money;
    /**
     * orderStatus is a string code, shown as "2" in the sample. This class holds no mapping from
     * codes to meanings.
     */
    private String orderStatus;
    private String payTime;
    private String createTime;
    private String workdeath;      //工亡/伤
    private String handicapped;    //伤残
    private String medicaltreatment;  //医疗待遇
    private String allowance;        //失业补助金
    private String lostworkfee;   // 岗位训练费
    private long userId;
    private String insuredCityid;
    private String company;
    /**
     * eliEimIdRaw and eliEimId are separate fields with separate accessors; setting one never
     * changes the other.
     */
    private String eliEimIdRaw;

    /**
     * The coverage period is stored as three unparsed strings, and no method checks that the start
     * date comes before the end date.
     */
    private String liabilityMonth;
    private String liabilityStartDate;
    private String liabilityEndDate;

    public String getEliEimIdRaw() {
        return eliEimIdRaw;
    }

    public void setEliEimIdRaw(String eliEimIdRaw) {
        this.eliEimIdRaw = eliEimIdRaw;
    }

    public String getEliEimId() {
        return eliEimId;
    }

    public void setEliEimId(String eliEimId) {
        this.eliEimId = eliEimId;
    }

    /**
     * Declared below its accessors; a field's position in the class has no effect on how they
     * behave.
     */
    private String eliEimId;

    public String getInsuredCityid() {
        return insuredCityid;
    }

    public void setInsuredCityid(String insuredCityid) {
        this.insuredCityid = insuredCityid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getLiabilityAmount() {
        return liabilityAmount;
    }

    public void setLiabilityAmount(String liabilityAmount) {
        this.liabilityAmount = liabilityAmount;
    }

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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

    public String getWorkdeath() {
        return workdeath;
    }

    public void setWorkdeath(String workdeath) {
        this.workdeath = workdeath;
    }

    public String getHandicapped() {
        return handicapped;
    }

    public void setHandicapped(String handicapped) {
        this.handicapped = handicapped;
    }

    public String getMedicaltreatment() {
        return medicaltreatment;
    }

    public void setMedicaltreatment(String medicaltreatment) {
        this.medicaltreatment = medicaltreatment;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getLostworkfee() {
        return lostworkfee;
    }

    public void setLostworkfee(String lostworkfee) {
        this.lostworkfee = lostworkfee;
    }

    public String getLiabilityMonth() {
        return liabilityMonth;
    }

    public void setLiabilityMonth(String liabilityMonth) {
        this.liabilityMonth = liabilityMonth;
    }

    public String getLiabilityStartDate() {
        return liabilityStartDate;
    }

    public void setLiabilityStartDate(String liabilityStartDate) {
        this.liabilityStartDate = liabilityStartDate;
    }

    public String getLiabilityEndDate() {
        return liabilityEndDate;
    }

    public void setLiabilityEndDate(String liabilityEndDate) {
        this.liabilityEndDate = liabilityEndDate;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getPayCostMonth() {
        return payCostMonth;
    }

    public void setPayCostMonth(String payCostMonth) {
        this.payCostMonth = payCostMonth;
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

    /**
     * Returns whatever object was stored, or null if none was set.
     */
    public Object getProgramEliId() {
        return programEliId;
    }

    public void setProgramEliId(Object programEliId) {
        this.programEliId = programEliId;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the
     * returned list changes this order's participants.
     */
    public List<InsuredResp> getParticipantList() {
        return participantList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getParticipantList.
     */
    public void setParticipantList(List<InsuredResp> participantList) {
        this.participantList = participantList;
    }
}
