/*
 * Read-only social security and housing fund order: number and status, timing, insured city and
 * household type, contribution bases and proportion, insured period, and cost figures, with the
 * insured participants as a nested list. Only status has a setter, so a caller can update an
 * order's status in place, such as to "-1", without fetching a new object.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * A social security and housing fund order.
 */
public class OneGoldOrderResp {

    private String orderNumber;
    /**
     * "1" waiting for payment, "2" completed, "-1" cancelled.
     */
    private String status;
    private String createTime;
    private String endTime;
    /**
     * endTime and payEndTime are separate strings; neither is derived from the other here.
     */
    private String payEndTime;
    private String city;
    private String cityCode;
    private String ginsengType;
    private String socialsecurityType;
    private String householdRegister;
    private String proportion;
    private String sbcode;
    /**
     * Social security base.
     */
    private String attackBase;
    /**
     * Housing fund base.
     */
    private String ginsengBase;
    private String insuredDateStart;
    private String insuredDateEnd;
    private String insuredMonth;
    /**
     * cost, serviceCost, serviceCostMonth and amount are all text; no sum or check ties them
     * together in this class.
     */
    private String cost;
    private String serviceCost;
    private String serviceCostMonth;
    private String amount;
    private String detail;
    /**
     * Null when the server omits the list, so iterate only after a null check.
     */
    private List<InsuredResp> participantList;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string; only "1", "2" and "-1" carry a meaning, so other values match none of
     * the known states.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getGinsengType() {
        return ginsengType;
    }

    public String getSocialsecurityType() {
        return socialsecurityType;
    }

    public String getHouseholdRegister() {
        return householdRegister;
    }

    public String getProportion() {
        return proportion;
    }

    public String getSbcode() {
        return sbcode;
    }

    public String getAttackBase() {
        return attackBase;
    }

    public String getGinsengBase() {
        return ginsengBase;
    }

    public String getInsuredDateStart() {
        return insuredDateStart;
    }

    public String getInsuredDateEnd() {
        return insuredDateEnd;
    }

    public String getInsuredMonth() {
        return insuredMonth;
    }

    public String getCost() {
        return cost;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public String getServiceCostMonth() {
        return serviceCostMonth;
    }

    public String getAmount() {
        return amount;
    }

    public String getDetail() {
        return detail;
    }

    public List<InsuredResp> getParticipantList() {
        return participantList;
    }
}
