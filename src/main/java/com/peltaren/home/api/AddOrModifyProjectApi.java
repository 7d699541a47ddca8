/*
 * Creates or edits a project entry on the current resume, sent as JSON to ADD_CP. The resume id is
 * read from ResumeSource when the object is created. setParam fills the six project values for a
 * new entry, modifyParam fills the same six plus the project uuid, and both return the same
 * instance for chaining.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddOrModifyProjectApi implements IRequestApi, IRequestType {
    // 简历id
    private String cvUuid = ResumeSource.getInstance().getResumeId();
    // 项目id
    private String uuid;
    // 项目名称
    private String projectName;
    // 个人所在项目角色
    private String projectRole;
    // 项目时间
    private String projectTime;
    // 项目描述
    private String projectDescribe;
    // 个人业绩
    private String projectAchieve;
    // 项目链接
    private String projectLink;

    /**
     * Named setParam rather than addParam as in the sibling resume requests, but it plays the add
     * role: uuid is left untouched.
     */
    public AddOrModifyProjectApi setParam(String projectName,String projectRole,String projectTime,String projectDescribe,String projectAchieve,String projectLink){
        this.projectName = projectName;
        this.projectRole = projectRole;
        this.projectTime = projectTime;
        this.projectDescribe = projectDescribe;
        this.projectAchieve = projectAchieve;
        this.projectLink = projectLink;
        return this;
    }

    /**
     * Overwrites all seven fields at once, so no earlier value on this instance survives the call.
     */
    public AddOrModifyProjectApi modifyParam(String uuid,String projectName,String projectRole,String projectTime,String projectDescribe,String projectAchieve,String projectLink){
        this.uuid = uuid;
        this.projectName = projectName;
        this.projectRole = projectRole;
        this.projectTime = projectTime;
        this.projectDescribe = projectDescribe;
        this.projectAchieve = projectAchieve;
        this.projectLink = projectLink;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.ADD_CP;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
