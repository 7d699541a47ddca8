/*
 * Builds the JSON order request sent to HttpContact.INSURED_PLACE_ORDER. A caller creates the
 * object, fills each field through its own chainable setter and hands it to the HTTP library,
 * which reads the fields as the body. The setters can run in any order, and none of them checks or
 * converts its argument.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class InsuredPlaceOrderApi implements IRequestApi, IRequestType {
    private String eliEimId;
    private String programEliId;
    private String participant;
    private String category;
    private String profession;
    /**
     * Amounts, costs and charges are held as Strings, so the text the caller passes, for example
     * "1000.00" or "1000", is stored unchanged. No rounding or numeric check happens here.
     */
    private String liabilityAmount;
    private String payCost;
    private String money;
    private String liabilityMonth;
    /**
     * Start and end dates are plain Strings too; nothing here checks that the end follows the
     * start or that liabilityMonth matches the span between them.
     */
    private String liabilityStartDate;
    private String liabilityEndDate;
    private String serviceCharge;
    private String payCostMonth;
    private String serviceChargMonth;

    @Override
    public String getApi() {
        return HttpContact.INSURED_PLACE_ORDER;
    }

    /**
     * Each setter returns this; a field whose setter is never called stays null.
     */
    public InsuredPlaceOrderApi setEliEimId(String eliEimId) {
        this.eliEimId = eliEimId;
        return this;
    }

    public InsuredPlaceOrderApi setProgramEliId(String programEliId) {
        this.programEliId = programEliId;
        return this;
    }

    public InsuredPlaceOrderApi setParticipant(String participant) {
        this.participant = participant;
        return this;
    }

    public InsuredPlaceOrderApi setCategory(String category) {
        this.category = category;
        return this;
    }

    public InsuredPlaceOrderApi setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public InsuredPlaceOrderApi setLiabilityAmount(String liabilityAmount) {
        this.liabilityAmount = liabilityAmount;
        return this;
    }

    public InsuredPlaceOrderApi setPayCost(String payCost) {
        this.payCost = payCost;
        return this;
    }

    public InsuredPlaceOrderApi setMoney(String money) {
        this.money = money;
        return this;
    }

    public InsuredPlaceOrderApi setLiabilityMonth(String liabilityMonth) {
        this.liabilityMonth = liabilityMonth;
        return this;
    }

    public InsuredPlaceOrderApi setLiabilityStartDate(String liabilityStartDate) {
        this.liabilityStartDate = liabilityStartDate;
        return this;
    }

    public InsuredPlaceOrderApi setLiabilityEndDate(String liabilityEndDate) {
        this.liabilityEndDate = liabilityEndDate;
        return this;
    }

    public InsuredPlaceOrderApi setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
        return this;
    }

    public InsuredPlaceOrderApi setPayCostMonth(String payCostMonth) {
        this.payCostMonth = payCostMonth;
        return this;
    }

    public InsuredPlaceOrderApi setServiceChargMonth(String serviceChargMonth) {
        this.serviceChargMonth = serviceChargMonth;
        return this;
    }

    /**
     * Asks for a JSON body instead of the library's default body type.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
