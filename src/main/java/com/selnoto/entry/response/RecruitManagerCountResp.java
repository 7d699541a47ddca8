/*
 * Carries three recruitment-management counts as Strings: enabled positions, interviews and hires.
 * Nothing here converts or validates them, so a caller must parse each value and handle null when
 * a count was never set.
 */
package com.selnoto.entry.response;

public class RecruitManagerCountResp {

    /**
     * 使能岗位数
     */
    private String positionCount;
    /**
     * 面试数
     */
    private String interviewCount;
    /**
     * 入职数
     */
    private String inductionCount;

    public String getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(String positionCount) {
        this.positionCount = positionCount;
    }

    public String getInterviewCount() {
        return interviewCount;
    }

    public void setInterviewCount(String interviewCount) {
        this.interviewCount = interviewCount;
    }

    public String getInductionCount() {
        return inductionCount;
    }

    public void setInductionCount(String inductionCount) {
        this.inductionCount = inductionCount;
    }
}
