/*
 * Creates or edits a work experience entry on the current resume by posting a JSON body to ADD_CR.
 * The resume id is read from the ResumeSource singleton once, as the object is constructed, so the
 * resume must be selected before this request object is made. addParam and modifyParam fill the
 * same entry fields and share the endpoint; only modifyParam stores the entry uuid, and only
 * addParam stores workStatus.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddOrModifyCrApi implements IRequestType, IRequestApi {

    // 简历id
    private String cvUuid = ResumeSource.getInstance().getResumeId();
    // 工作经历id
    private String uuid;
    // 公司名
    private String corporateName;
    // 所在公司的时间
    private String time;
    // 工作内容
    private String content;
    // 所在公司行业
    private String reIndustry;
    // 所在公司职位
    private String rePosition;
    // 职位所在部门
    private String reDept;
    // 职位编码
    private String reCode;
    // 工作时间/年
    private String workStatus;

    /**
     * Eight positional strings in a row; swapping two, such as reIndustry and rePosition, would
     * compile and be sent without complaint.
     */
    public AddOrModifyCrApi addParam(String corporateName,String time,String content,String reIndustry,String rePosition,String reDept,String reCode,String workStatus){
        this.corporateName = corporateName;
        this.time = time;
        this.content = content;
        this.reIndustry = reIndustry;
        this.rePosition = rePosition;
        this.reDept = reDept;
        this.reCode = reCode;
        this.workStatus = workStatus;
        return this;
    }

    /**
     * Fields not passed here keep whatever value they already had on this instance, which is null
     * for a fresh object.
     */
    public AddOrModifyCrApi modifyParam(String uuid,String corporateName,String time,String content,String reIndustry,String rePosition,String reDept,String reCode){
        this.uuid = uuid;
        this.corporateName = corporateName;
        this.time = time;
        this.content = content;
        this.reIndustry = reIndustry;
        this.rePosition = rePosition;
        this.reDept = reDept;
        this.reCode = reCode;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.ADD_CR;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
