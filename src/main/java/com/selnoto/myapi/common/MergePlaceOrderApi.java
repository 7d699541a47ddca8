/*
 * Gathers a combined social-security and housing-fund order for HttpContact.mergePlaceOrder and
 * sends it as a JSON body. Every value, including bases, fees, ratios and dates, is held as a
 * String and passed on unchanged, so any formatting or arithmetic has to happen before the setters
 * are called. Each setter stores one field and returns this. The caller's chain decides which
 * fields are filled, and any field it skips stays null.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class MergePlaceOrderApi implements IRequestType, IRequestApi {
    private String insurPeople;//参保人
    private String socialsecurityType;//社保类型	是	社保类型
    private String ginsengType;//参保类型	是	参保类型 (新参保 续保)
    private String city;//城市	是	城市
    private String cityCode;//城市编码	是	城市编码
    private String timelimit;//下单月	是	下单月
    private String insuredMonth;//参保月份	是	参保月份
    /**
     * None of the social-security base and service-fee values is computed from another in this
     * class; the caller supplies each one.
     */
    private String ginsengBase;//参保基数
    private String serviceCost;//社保服务费
    private String serviceCostMonth;//社保服务费月
    private String cost;//公积金服务费
    private String costMonth;//公积金服务费月
    /**
     * The yyyy-MM-dd format is not checked here; whatever string the caller passes goes into the
     * body as it is.
     */
    private String insuredDateStart;//参保开始时间	是	yyyy-MM-dd
    private String insuredDateEnd;//参保结束时间	是	yyyy-MM-dd
    private String payType;//支付类型	是	0
    /**
     * The two service-fee codes travel next to the fee amounts, but nothing in this class links a
     * code to its fee.
     */
    private String sbcode;//五险服务费编码
    private String gjjcode;//公积金服务费编码

    /**
     * Ratio, base and amount are three separate strings, so amount is not recomputed from
     * proportion and attackBase; keep the three consistent where the request is built.
     */
    private String proportion;//公积金比例
    private String attackBase;//公积金基数
    private String amount;//公积金费用

    private String payEndTime;//截至支付时间
    private String detail;//明细

    /**
     * The registration text and its type id are set by separate setters and are not checked
     * against each other.
     */
    private String householdRegister;//户籍
    private String householdRegisterId;//户籍类型ID

    @Override
    public String getApi() {
        return HttpContact.mergePlaceOrder;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public MergePlaceOrderApi setAttackBase(String attackBase) {
        this.attackBase = attackBase;
        return this;
    }

    public MergePlaceOrderApi setProportion(String proportion) {
        this.proportion = proportion;
        return this;
    }

    public MergePlaceOrderApi setGinsengBase(String ginsengBase) {
        this.ginsengBase = ginsengBase;
        return this;
    }

    public MergePlaceOrderApi setSocialsecurityType(String socialsecurityType) {
        this.socialsecurityType = socialsecurityType;
        return this;
    }

    public MergePlaceOrderApi setGinsengType(String ginsengType) {
        this.ginsengType = ginsengType;
        return this;
    }

    public MergePlaceOrderApi setInsurPeople(String insurPeople) {
        this.insurPeople = insurPeople;
        return this;
    }

    public MergePlaceOrderApi setCity(String city) {
        this.city = city;
        return this;
    }

    public MergePlaceOrderApi setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public MergePlaceOrderApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public MergePlaceOrderApi setInsuredMonth(String insuredMonth) {
        this.insuredMonth = insuredMonth;
        return this;
    }

    public MergePlaceOrderApi setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
        return this;
    }

    public MergePlaceOrderApi setServiceCostMonth(String serviceCostMonth) {
        this.serviceCostMonth = serviceCostMonth;
        return this;
    }

    public MergePlaceOrderApi setCost(String cost) {
        this.cost = cost;
        return this;
    }

    public MergePlaceOrderApi setCostMonth(String costMonth) {
        this.costMonth = costMonth;
        return this;
    }

    public MergePlaceOrderApi setTimelimit(String timelimit) {
        this.timelimit = timelimit;
        return this;
    }

    public MergePlaceOrderApi setInsuredDateStart(String insuredDateStart) {
        this.insuredDateStart = insuredDateStart;
        return this;
    }

    public MergePlaceOrderApi setInsuredDateEnd(String insuredDateEnd) {
        this.insuredDateEnd = insuredDateEnd;
        return this;
    }

    public MergePlaceOrderApi setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public MergePlaceOrderApi setSbcode(String sbcode) {
        this.sbcode = sbcode;
        return this;
    }

    public MergePlaceOrderApi setGjjcode(String gjjcode) {
        this.gjjcode = gjjcode;
        return this;
    }

    public MergePlaceOrderApi setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public MergePlaceOrderApi setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
        return this;
    }

    public MergePlaceOrderApi setHouseholdRegisterId(String householdRegisterId) {
        this.householdRegisterId = householdRegisterId;
        return this;
    }

    public MergePlaceOrderApi setHouseholdRegister(String householdRegister) {
        this.householdRegister = householdRegister;
        return this;
    }
}
