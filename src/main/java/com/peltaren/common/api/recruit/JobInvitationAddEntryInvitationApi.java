/*
 * Builds the JSON request that creates an entry invitation at the path in
 * HttpContact.jobInvitationAddEntryInvitation. Each of the sixteen String fields has its own
 * chained setter, which stores the value and returns this. A caller can therefore set only the
 * values it has and leave the rest null. The library then sends the fields under their own names
 * as the JSON body, as getType asks. Nothing here checks formats or ties fields together, so
 * times, money text and ids go out exactly as given.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Field names are the JSON keys, so renaming a field here changes the request the server receives.
 */
public class JobInvitationAddEntryInvitationApi implements IRequestApi, IRequestType {
    // 简历uuid
    private String cvUuid;
    private String recruitUuid;
    private String position;
    private String lal; //军衔
    private String companyUuid;
    private String userUuid;
    private String entryName;// 入职名称
    private String entryAddress;//入职地址
    private String entryWelfare;//入职福利
    /**
     * The time is kept as text, so the caller picks the format and nothing here parses it.
     */
    private String entryTime;//入职时间
    private String entryMoney;//入职底薪 绩效 提成 入职签到奖
    private String entryAchievements;//入职绩效
    private String entryWork;//入职工作内容
    private String entryRemarks;//入职簿记
    private String value;
    private String certificate;//证件地址

    public JobInvitationAddEntryInvitationApi setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setPosition(String position) {
        this.position = position;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setLal(String lal) {
        this.lal = lal;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setEntryName(String entryName) {
        this.entryName = entryName;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setEntryAddress(String entryAddress) {
        this.entryAddress = entryAddress;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setEntryWelfare(String entryWelfare) {
        this.entryWelfare = entryWelfare;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setEntryTime(String entryTime) {
        this.entryTime = entryTime;
        return this;
    }

    /**
     * One String holds the whole pay description; nothing here splits it into separate parts.
     */
    public JobInvitationAddEntryInvitationApi setEntryMoney(String entryMoney) {
        this.entryMoney = entryMoney;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setEntryAchievements(String entryAchievements) {
        this.entryAchievements = entryAchievements;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setEntryWork(String entryWork) {
        this.entryWork = entryWork;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setEntryRemarks(String entryRemarks) {
        this.entryRemarks = entryRemarks;
        return this;
    }

    public JobInvitationAddEntryInvitationApi setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Stores the certificate value as given; like every setter here, it returns this so the calls
     * can be chained in any order.
     */
    public JobInvitationAddEntryInvitationApi setCertificate(String certificate) {
        this.certificate = certificate;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.jobInvitationAddEntryInvitation;
    }

    @Override
    public BodyType getType() {
        // JSON puts the fields in the request body rather than sending them as form parameters.
        return BodyType.JSON;
    }
}
