/*
 * Builds a paged, sorted query for the HttpContact.HeadhuntingOrderSelect endpoint, sent as a JSON
 * body. Callers chain the setters to fill the page, job, city and the two sort values; each setter
 * returns this, and any String field left unset stays null.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingOrderSelectApi implements IRequestApi, IRequestType {
    private int current;//页码	是	Integer
    private String jobsCode;//岗位编码	否	String
    private String createSort;//升序降序	是	String
    private String cityCode;//城市编码	否	String
    private String bountySort;//充值佣金	是	String

    @Override
    public String getApi() {
        return HttpContact.HeadhuntingOrderSelect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Despite its general name, this sets only the page number; the job, city and sort fields each
     * need their own setter.
     */
    public HeadhuntingOrderSelectApi setParam(int current) {
        this.current = current;
        return this;
    }

    public HeadhuntingOrderSelectApi setJobsCode(String jobsCode) {
        this.jobsCode = jobsCode;
        return this;
    }

    public HeadhuntingOrderSelectApi setCreateSort(String createSort) {
        this.createSort = createSort;
        return this;
    }

    public HeadhuntingOrderSelectApi setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public HeadhuntingOrderSelectApi setBountySort(String bountySort) {
        this.bountySort = bountySort;
        return this;
    }
}
