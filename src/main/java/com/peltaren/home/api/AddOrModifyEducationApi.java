/*
 * Creates or edits an education entry on the current resume through the EDCATION_ADD_CC JSON
 * endpoint. The resume id is copied from ResumeSource when the instance is built, not when it is
 * sent.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddOrModifyEducationApi implements IRequestType, IRequestApi {

    // 简历id
    private String cvUuid = ResumeSource.getInstance().getResumeId();
    /**
     * Education entry id. It stays null unless modifyParam supplies it, and it is the only field
     * that separates an edit from an add.
     */
    private String uuid;
    // 学历名
    private String education;
    // 学校
    private String schoolName;
    // 专业
    private String major;
    // 在校时间
    private String schoolTime;
    // 在校经历
    private String experience;

    @Override
    public String getApi() {
        return HttpContact.EDCATION_ADD_CC;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Fills the five entry values and leaves uuid as it is, so an instance that already went
     * through modifyParam would still carry the old uuid.
     */
    public AddOrModifyEducationApi addParam(String education,String schoolName,String major,String schoolTime,String experience){
        this.education = education;
        this.schoolName = schoolName;
        this.major = major;
        this.schoolTime = schoolTime;
        this.experience = experience;
        return this;
    }

    public AddOrModifyEducationApi modifyParam(String uuid,String education,String schoolName,String major,String schoolTime,String experience){
        this.uuid = uuid;
        this.education = education;
        this.schoolName = schoolName;
        this.major = major;
        this.schoolTime = schoolTime;
        this.experience = experience;
        return this;
    }
}
