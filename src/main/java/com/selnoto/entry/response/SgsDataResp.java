/*
 * Groups the store statistics: a nested SgsTotalResp holding counts, a nested FileDetailsResp for
 * the user, and the store's own record fields. The record fields repeat the names in
 * ShopDetailsResp, plus score. Every setter returns this. The nested objects are null until set,
 * so calling getTotal().getSgsCount() on an unfilled instance throws NullPointerException.
 */
package com.selnoto.entry.response;

/**
 * 店铺数据：总览、用户信息及店铺各项统计
 * */
public class SgsDataResp {
    /**
     * setTotal stores the given object itself, so later changes made to that SgsTotalResp are
     * visible through getTotal; setUserinfo does the same for its object.
     */
    private SgsTotalResp total;
    private FileDetailsResp userinfo;
    private String id;
    private String uuid;
    private String uid;
    private String integral;
    /**
     * totalOrder and totalCollect are text here, while SgsTotalResp keeps its counts as int, so
     * the two totals can't be compared without parsing.
     */
    private String totalOrder;
    private String totalCollect;
    /**
     * The spelling tatalStar is the same in the field, the getter and the setter, so callers must
     * use getTatalStar.
     */
    private String tatalStar;
    private String score;
    private String state;
    private String createTime;

    public SgsTotalResp getTotal() {
        return total;
    }

    public SgsDataResp setTotal(SgsTotalResp total) {
        this.total = total;
        return this;
    }

    public FileDetailsResp getUserinfo() {
        return userinfo;
    }

    public SgsDataResp setUserinfo(FileDetailsResp userinfo) {
        this.userinfo = userinfo;
        return this;
    }

    public String getId() {
        return id;
    }

    public SgsDataResp setId(String id) {
        this.id = id;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public SgsDataResp setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public SgsDataResp setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getIntegral() {
        return integral;
    }

    public SgsDataResp setIntegral(String integral) {
        this.integral = integral;
        return this;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public SgsDataResp setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
        return this;
    }

    public String getTotalCollect() {
        return totalCollect;
    }

    public SgsDataResp setTotalCollect(String totalCollect) {
        this.totalCollect = totalCollect;
        return this;
    }

    public String getTatalStar() {
        return tatalStar;
    }

    public SgsDataResp setTatalStar(String tatalStar) {
        this.tatalStar = tatalStar;
        return this;
    }

    public String getScore() {
        return score;
    }

    public SgsDataResp setScore(String score) {
        this.score = score;
        return this;
    }

    public String getState() {
        return state;
    }

    public SgsDataResp setState(String state) {
        this.state = state;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public SgsDataResp setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }
}
