/*
 * JSON update request for HttpContact.update_in that carries industry, city, position, salary and
 * work-status values for a resume, each set through a chainable setter. Callers do not set the
 * resume id: cvUuid is read from the ResumeSource singleton when the object is constructed.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobModifyInApi implements IRequestApi, IRequestType {
    private String industryCode;
    private String cityCode;
    private String city;
    private String positionCode;
    private String cvIndustry;
    private String cvPosition;
    private String cvSalary;
    private String workStatus;
    /**
     * Evaluated once per instance during construction and never changed afterwards, because this
     * field has no setter. A request object built before ResumeSource's id changes keeps the old
     * id, so create a new instance after switching resumes.
     */
    private String cvUuid = ResumeSource.getInstance().getResumeId();
    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.update_in;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public JobModifyInApi setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
        return this;
    }
    public JobModifyInApi setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }
    public JobModifyInApi setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    /**
     * uuid is separate from cvUuid; setting it leaves the resume id untouched.
     */
    public JobModifyInApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public JobModifyInApi setCvPosition(String cvPosition) {
        this.cvPosition = cvPosition;
        return this;
    }

    public JobModifyInApi setCvIndustry(String cvIndustry) {
        this.cvIndustry = cvIndustry;
        return this;
    }

    /**
     * city and cityCode are independent fields, so setting one does not fill the other.
     */
    public JobModifyInApi setCity(String city) {
        this.city = city;
        return this;
    }

    public JobModifyInApi setCvSalary(String cvSalary) {
        this.cvSalary = cvSalary;
        return this;
    }

    public JobModifyInApi setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
        return this;
    }

}
