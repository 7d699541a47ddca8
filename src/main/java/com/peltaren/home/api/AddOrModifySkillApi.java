/*
 * Adds or updates one resume skill through the UPDATE_S JSON endpoint. The resume id is read from
 * ResumeSource when the object is constructed, and the other values come from chained setters.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddOrModifySkillApi implements IRequestApi, IRequestType {
    /**
     * Read once here, so a later change of the current resume does not reach an instance that
     * already exists.
     */
    private String cvUuid = ResumeSource.getInstance().getResumeId();
    private String uuid;
    private String skillName;
    private String skillTime;
    /**
     * A primitive int, so it is 0 rather than absent when setSkillDegree is never called.
     */
    private int skillDegree;
    @Override
    public String getApi() {
        return HttpContact.UPDATE_S;
    }

    /**
     * Unlike the other resume requests, this class has no separate add and modify methods; this
     * optional setter is the only way the id is supplied.
     */
    public AddOrModifySkillApi setUUid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public AddOrModifySkillApi setSkillName(String skillName) {
        this.skillName = skillName;
        return this;
    }

    public AddOrModifySkillApi setSkillTime(String skillTime) {
        this.skillTime = skillTime;
        return this;
    }

    public AddOrModifySkillApi setSkillDegree(int skillDegree) {
        this.skillDegree = skillDegree;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
