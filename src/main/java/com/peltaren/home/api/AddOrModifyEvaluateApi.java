/*
 * Creates or edits the self-evaluation text on the current resume through the ADD_CI JSON
 * endpoint, with the resume id taken from ResumeSource at construction.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddOrModifyEvaluateApi implements IRequestType, IRequestApi {

    // 简历id
    private String cvUuid = ResumeSource.getInstance().getResumeId();
    // 自评id
    private String uuid;
    // 自评内容
    private String content;

    @Override
    public String getApi() {
        return HttpContact.ADD_CI;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public AddOrModifyEvaluateApi addParam(String content){
        this.content  = content;
        return this;
    }

    /**
     * Stores the evaluation uuid along with the content; addParam sets only the content.
     */
    public AddOrModifyEvaluateApi modifyParam(String uuid,String content){
        this.uuid = uuid;
        this.content = content;
        return this;
    }
}
