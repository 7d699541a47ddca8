/*
 * Asks the CAL endpoint for a calculation from a provident fund code and base and a social
 * insurance code and base, all sent as JSON.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BaseCalculationApi implements IRequestApi, IRequestType {
    /** 公积金属性  */
    private String gjjCode;
    /** 公积金基数  */
    private String gjjBase;
    /** 社保属性   */
    private String sbCode;
    /** 社保基数   */
    private String sbBase;

    @Override
    public String getApi() {
        return HttpContact.CAL;
    }

    /**
     * Either pair can be set alone, and the pair that is not set stays null. Each setter fills
     * both of its values together.
     */
    public BaseCalculationApi setGjjParams(String gjjCode,String gjjBase){
        this.gjjCode = gjjCode;
        this.gjjBase = gjjBase;
        return this;

    }

    public BaseCalculationApi setSbParam(String sbCode,String sbBase){
        this.sbCode = sbCode;
        this.sbBase = sbBase;
        return this;
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
