/*
 * JSON search request for HttpContact.jobCvProduct. The caller chains any subset of its thirteen
 * setters and passes the object to the HTTP library, which reads the fields. Unset String filters
 * stay null, and current stays 0.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCvProductSearchApi implements IRequestApi, IRequestType {
    private String industryCode;
    private String addressCode;
    private String salary;
    private String value;
    private String text;
    /**
     * The age bounds are Strings and are never compared, so a minAge above maxAge is stored as
     * given.
     */
    private String minAge;
    private String maxAge;
    private String sex;
    private String educationStatus;
    private String cityCode;
    private String workTime;
    private int current;
    private String active;

    @Override
    public String getApi() {
        return HttpContact.jobCvProduct;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public JobCvProductSearchApi setMinAge(String minAge) {
        this.minAge = minAge;
        return this;
    }

    public JobCvProductSearchApi setMaxAge(String maxAge) {
        this.maxAge = maxAge;
        return this;
    }


    public JobCvProductSearchApi setWorkTime(String workTime) {
        this.workTime = workTime;
        return this;
    }

    public JobCvProductSearchApi setSalary(String salary) {
        this.salary = salary;
        return this;
    }

    public JobCvProductSearchApi setActive(String active) {
        this.active = active;
        return this;
    }

    public JobCvProductSearchApi setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
        return this;
    }

    public JobCvProductSearchApi setAddressCode(String addressCode) {
        this.addressCode = addressCode;
        return this;
    }

    public JobCvProductSearchApi setText(String text) {
        this.text = text;
        return this;
    }

    public JobCvProductSearchApi setValue(String value) {
        this.value = value;
        return this;
    }

    public JobCvProductSearchApi setSex(String sex) {
        this.sex = sex;
        return this;
    }

    /**
     * Writes into educationStatus, so the value travels under that field name rather than under
     * one named education.
     */
    public JobCvProductSearchApi setEducation(String education) {
        this.educationStatus = education;
        return this;
    }

    /**
     * Writes cityCode. addressCode is a separate field with its own setter, and setting one leaves
     * the other untouched.
     */
    public JobCvProductSearchApi setCity(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    /**
     * Paging value; as an int it defaults to 0 when this is not called.
     */
    public JobCvProductSearchApi setCurrent(int current) {
        this.current = current;
        return this;
    }
}
