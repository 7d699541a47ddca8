/*
 * Holds one store's record together with its owner's nickname and phone number, all as strings,
 * with setters that return this for chaining; its fields match those of SgsDataResp except score
 * and the nested parts.
 */
package com.selnoto.entry.response;

/**
 * No constructor is declared, so Java's default one applies and every field starts null.
 */
public class ShopDetailsResp {
    private String createTime;
    private String id;
    /**
     * The integral and the totals are text, so any ranking or arithmetic must parse them and
     * handle null.
     */
    private String integral;//店铺积分
    private String state;
    private String tatalStar;//总平均分
    private String totalCollect;//总收藏
    private String totalOrder;//总订单
    private String uid;
    private String userNickname;//用户昵称
    private String userPhonenumber;//用户手机号

    public String getUserPhonenumber() {
        return userPhonenumber;
    }

    /**
     * Stores the number exactly as given, with no format or length check.
     */
    public ShopDetailsResp setUserPhonenumber(String userPhonenumber) {
        this.userPhonenumber = userPhonenumber;
        return this;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public ShopDetailsResp setUserNickname(String userNickname) {
        this.userNickname = userNickname;
        return this;
    }

    public String getId() {
        return id;
    }

    public ShopDetailsResp setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Reads the uuid field declared at the end of the class; a field's position in the class does
     * not matter to Java.
     */
    public String getUuid() {
        return uuid;
    }

    public ShopDetailsResp setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public ShopDetailsResp setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getIntegral() {
        return integral;
    }

    public ShopDetailsResp setIntegral(String integral) {
        this.integral = integral;
        return this;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public ShopDetailsResp setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
        return this;
    }

    public String getTotalCollect() {
        return totalCollect;
    }

    public ShopDetailsResp setTotalCollect(String totalCollect) {
        this.totalCollect = totalCollect;
        return this;
    }

    public String getTatalStar() {
        return tatalStar;
    }

    public ShopDetailsResp setTatalStar(String tatalStar) {
        this.tatalStar = tatalStar;
        return this;
    }

    public String getState() {
        return state;
    }

    public ShopDetailsResp setState(String state) {
        this.state = state;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ShopDetailsResp setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    private String uuid;
}
