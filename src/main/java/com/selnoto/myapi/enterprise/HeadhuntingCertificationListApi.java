/*
 * Describes the request for the headhunting certification list, sent as JSON to the path held in
 * HttpContact. Each filter is set by its own chained setter, and any filter left unset keeps its
 * Java default.
 */
package com.selnoto.myapi.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingCertificationListApi implements IRequestApi, IRequestType {

    /**
     * The two ints default to 0 and the four Strings default to null, so an unset filter is still
     * present on the object with one of those values.
     */
    private int current;
    private int sort;
    private String type;
    private String positionCode;
    private String industryCode;
    private String content;



    @Override
    public String getApi() {
        return HttpContact.headhuntingCertificationList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * Despite its general name, this sets only current; sort and the four string filters need
     * their own setters.
     */
    public HeadhuntingCertificationListApi setParam(int current){
        this.current = current;
        return this;
    }

    public HeadhuntingCertificationListApi setSort(int sort){
        this.sort = sort;
        return this;
    }

    public HeadhuntingCertificationListApi setType(String type){
        this.type=type;
        return this;
    }

    public HeadhuntingCertificationListApi setPositionCode(String positionCode){
        this.positionCode=positionCode;
        return this;
    }

    public HeadhuntingCertificationListApi setIndustryCode(String industryCode){
        this.industryCode=industryCode;
        return this;
    }

    public HeadhuntingCertificationListApi setContent(String content){
        this.content=content;
        return this;
    }


}
