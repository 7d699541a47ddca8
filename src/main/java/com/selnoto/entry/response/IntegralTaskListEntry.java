/*
 * Holds one task entry with id, title, score, details, state and creation time, all as strings.
 * Every setter returns this, so values can be set in one chained expression, for example new
 * IntegralTaskListEntry().setId("1").setState("1").
 */
package com.selnoto.entry.response;

public class IntegralTaskListEntry {


    /**
     * id : 1
     * title : 注册
     * score : 20特聘币
     * details : 数据凌乱会给员工带来焦虑感，专业的电子化管理员工档案，可以让你更从容
     * state : 1
     */

    private String id;
    private String title;
    /**
     * The sample score has text after the digits, so it is stored as a string and cannot be read
     * as a plain integer without stripping that text first.
     */
    private String score;
    private String details;
    /**
     * state is a string code, "1" in the sample; no mapping to meanings exists here.
     */
    private String state;
    private String createTime;

    public String getId() {
        return id;
    }

    public IntegralTaskListEntry setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public IntegralTaskListEntry setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getScore() {
        return score;
    }

    public IntegralTaskListEntry setScore(String score) {
        this.score = score;
        return this;
    }

    public String getDetails() {
        return details;
    }

    public IntegralTaskListEntry setDetails(String details) {
        this.details = details;
        return this;
    }

    public String getState() {
        return state;
    }

    public IntegralTaskListEntry setState(String state) {
        this.state = state;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public IntegralTaskListEntry setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }
}
