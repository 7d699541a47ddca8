/*
 * Builds the recruitment list query sent as JSON to HttpContact.headhuntingorderReceivRecruitList.
 * Callers chain setters for a search text, a page number and the education, type, sort, recommend,
 * region and workCode filters before sending.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 企业招聘列表
 * */
public class HeadhuntingorderReceivRecruitListApi implements IRequestApi, IRequestType {

    /**
     * The string filters stay null until set, while current and type are ints that default to 0,
     * so an unset page or type cannot be told apart from an explicit 0.
     */
    private String content;
    private int current;
    private String education;

    private int type;
    private String sort;
    private String recommend;
    /**
     * Unlike the other fields, region is public, so it can also be assigned directly without going
     * through setRegion.
     */
    public String region;
    private String workCode;

    public HeadhuntingorderReceivRecruitListApi setRecommend(String recommend) {
        this.recommend = recommend;
        return this;
    }

    public HeadhuntingorderReceivRecruitListApi setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public HeadhuntingorderReceivRecruitListApi setType(int type) {
        this.type = type;
        return this;
    }

    public HeadhuntingorderReceivRecruitListApi setContent(String content) {
        this.content = content;
        return this;
    }

    public HeadhuntingorderReceivRecruitListApi setEducation(String education) {
        this.education = education;
        return this;
    }

    public HeadhuntingorderReceivRecruitListApi setRegion(String region) {
        this.region = region;
        return this;
    }

    public HeadhuntingorderReceivRecruitListApi setWorkCode(String workCode) {
        this.workCode = workCode;
        return this;
    }

    public HeadhuntingorderReceivRecruitListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivRecruitList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


}
