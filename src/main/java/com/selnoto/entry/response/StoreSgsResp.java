/*
 * Holds one store's summary record as nine string fields, from identifiers through totals, state
 * and creation time. Every setter returns this, so the record can be filled in one chain; no
 * setter checks or converts its argument, and null is stored as given.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class StoreSgsResp implements Serializable {
    /**
     * The record has three separate identifier fields, id, uuid and uid; setting one leaves the
     * others untouched, so a caller mapping from another record must copy each one.
     */
    private String id;
    private String uuid;
    private String uid;
    private String integral;
    /**
     * The totals are strings rather than numbers, so adding or comparing them needs parsing first;
     * compared as text, "10" sorts before "9".
     */
    private String totalOrder;
    private String totalCollect;
    private String tatalStar;
    private String state;
    private String createTime;

    public String getId() {
        return id;
    }

    public StoreSgsResp setId(String id) {
        this.id = id;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public StoreSgsResp setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public StoreSgsResp setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getIntegral() {
        return integral;
    }

    public StoreSgsResp setIntegral(String integral) {
        this.integral = integral;
        return this;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public StoreSgsResp setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
        return this;
    }

    public String getTotalCollect() {
        return totalCollect;
    }

    public StoreSgsResp setTotalCollect(String totalCollect) {
        this.totalCollect = totalCollect;
        return this;
    }

    public String getTatalStar() {
        return tatalStar;
    }

    public StoreSgsResp setTatalStar(String tatalStar) {
        this.tatalStar = tatalStar;
        return this;
    }

    public String getState() {
        return state;
    }

    public StoreSgsResp setState(String state) {
        this.state = state;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public StoreSgsResp setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }
}
