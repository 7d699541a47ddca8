/*
 * JSON search request for HttpContact.jobCvFindAll. Its filters (credit score, latest, position,
 * address code, work time, education, active) and its current value are each set by a chainable
 * setter. Filters left unset stay null, and current stays 0.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCvFindAllApi implements IRequestApi, IRequestType {
    private String creditscore;
    private String latest;
    private String position;
    private int current;
    private String addressCode;
    private String workTime;
    private String education;
    private String active;

    @Override
    public String getApi() {
        return HttpContact.jobCvFindAll;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Filter values are stored as passed; no setter trims or validates them.
     */
    public JobCvFindAllApi setCreditscore(String creditscore) {
        this.creditscore = creditscore;
        return this;
    }

    public JobCvFindAllApi setLatest(String latest) {
        this.latest = latest;
        return this;
    }

    public JobCvFindAllApi setPosition(String position) {
        this.position = position;
        return this;
    }

    public JobCvFindAllApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public JobCvFindAllApi setAddressCode(String addressCode) {
        this.addressCode = addressCode;
        return this;
    }

    public JobCvFindAllApi setWorkTime(String workTime) {
        this.workTime = workTime;
        return this;
    }

    public JobCvFindAllApi setEducation(String education) {
        this.education = education;
        return this;
    }

    public JobCvFindAllApi setActive(String active) {
        this.active = active;
        return this;
    }

    /**
     * Does the same as setCurrent, since both write current, so whichever is called last decides
     * the value: setCurrent(2).setParam(3) leaves 3.
     */
    public JobCvFindAllApi setParam(int current) {
        this.current = current;
        return this;
    }
}
