/*
 * Builds the request that submits a certification record. Callers chain the setters to fill seven
 * string fields, then hand the object to the EasyHttp client, which takes the path from getApi
 * (HttpContact.certificationAdd) and the JSON body type from getType.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CertificationAddApi implements IRequestApi  , IRequestType {



    /**
     * Each field stays null until its setter runs. Every setter returns this, so one expression
     * can fill several fields in any order.
     */
    private String realName;
    private String goodjob;
    private String goodjobCode;
    private String goodIndustry;
    private String goodIndustryCode;
    private String ismargin;
    private String type;

    @Override
    public String getApi() {
        return HttpContact.certificationAdd;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

public CertificationAddApi setRealName(String realName) {
        this.realName = realName;
        return this;
        }

public CertificationAddApi setGoodjob(String goodjob) {
        this.goodjob = goodjob;
        return this;
        }
 public CertificationAddApi setGoodjobCode(String goodjobCode) {
        this.goodjobCode = goodjobCode;
        return this;
        }

public CertificationAddApi setGoodIndustry(String goodIndustry) {
        this.goodIndustry = goodIndustry;
        return this;
        }

public CertificationAddApi setGoodIndustryCode(String goodIndustryCode) {
        this.goodIndustryCode = goodIndustryCode;
        return this;
        }

public CertificationAddApi setIsmargin(String ismargin) {
        this.ismargin = ismargin;
        return this;
        }

public CertificationAddApi setType(String type) {
        this.type = type;
        return this;
        }
        }
