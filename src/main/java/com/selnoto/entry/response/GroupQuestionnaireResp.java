/*
 * Questionnaire question built in code through its only constructor; it has no setters, so title
 * and subtitle are fixed once the object is made.
 */
package com.selnoto.entry.response;

import com.selnoto.entry.request.EvaluationTypeReq;

import java.util.ArrayList;

/**
 * One question of the evaluation questionnaire: a title, a subtitle and its answer options. The
 * options list is held by reference, not copied.
 */
public class GroupQuestionnaireResp {

    private String title;
    private String subTitle;
    private ArrayList<EvaluationTypeReq> arrayList;

    public GroupQuestionnaireResp(String title, String subTitle, ArrayList<EvaluationTypeReq> arrayList) {
        this.title = title;
        this.subTitle = subTitle;
        this.arrayList = arrayList;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Returns the same list that was passed in, so adding or changing options here also changes
     * the caller's list.
     */
    public ArrayList<EvaluationTypeReq> getArrayList() {
        return arrayList;
    }
}
