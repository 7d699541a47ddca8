/*
 * JSON request for the HttpContact.delete_withdrawal path that carries money and status from
 * setParam, plus uspk and withdrawalstatus from their own setters.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：提现
 */
public class WithdrawalApi implements IRequestType, IRequestApi {

    //金额
    private String money;

    //提现状态
    private String status;

    private String uspk;

    private String withdrawalstatus;

    @Override
    public String getApi() {
        return HttpContact.delete_withdrawal;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Money is a String, so the amount goes out exactly as the caller formatted it; this call
     * leaves uspk and withdrawalstatus unchanged.
     */
    public WithdrawalApi setParam(String money, String status) {
        this.money = money;
        this.status = status;
        return this;
    }

    public WithdrawalApi setUspk(String uspk) {
        this.uspk = uspk;
        return this;
    }

    public WithdrawalApi setWithdrawalstatus(String withdrawalstatus) {
        this.withdrawalstatus = withdrawalstatus;
        return this;
    }
}
