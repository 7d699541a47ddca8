/*
 * Creates or edits a certificate entry on the current resume through the single JSON endpoint
 * CERT_ADD_CC, with the resume id read from ResumeSource as the object is constructed.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddOrModifyCertApi implements IRequestType, IRequestApi {

    // 简历id
    private String cvUuid = ResumeSource.getInstance().getResumeId();
    // 证书ID
    private String uuid;
    // 证书名字
    private String certificateName;
    // 所学获得时间
    private String certificateTime;

    @Override
    public String getApi() {
        return HttpContact.CERT_ADD_CC;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * Leaves uuid null, and that is the only thing that sets this request apart from one built by
     * modifyParam. The resume id was captured at construction, so the resume must already be set
     * when the object is created.
     */
    public AddOrModifyCertApi addParam(String certificateName,String certificateTime){
        this.certificateName = certificateName;
        this.certificateTime = certificateTime;
        return this;
    }

    /**
     * Differs from addParam only by also storing uuid; both go to the same endpoint.
     */
    public AddOrModifyCertApi modifyParam(String uuid,String certificateName,String certificateTime){
        this.uuid = uuid;
        this.certificateName = certificateName;
        this.certificateTime = certificateTime;
        return this;
    }
}
