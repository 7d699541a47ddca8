/*
 * Holds two counters as primitive ints behind Integer getters and chaining Integer setters: a
 * getter never returns null, an unset counter reads 0, and passing null to either setter throws
 * NullPointerException when the value is unboxed.
 */
package com.selnoto.entry.response;

/**
 * 店铺总揽
 * */
public class SgsTotalResp {
    private int sgsCount;//总评论
    private int collectCount;//总收藏

    public Integer getCollectCount() {
        return collectCount;
    }

    public SgsTotalResp setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
        return this;
    }

    public Integer getSgsCount() {
        return sgsCount;
    }

    public SgsTotalResp setSgsCount(Integer sgsCount) {
        this.sgsCount = sgsCount;
        return this;
    }
}
