/*
 * Holds four personal counters: statistics, footprints, favourites and submitted resumes. Each is
 * a String rather than a number, so a caller doing arithmetic must parse it and handle null or
 * non-numeric text itself. The class adds nothing beyond plain getters and void setters.
 */
package com.selnoto.entry.response;

/**
 * @Description  个人统计返回实体类
 */
public class PersonalStatisticsResp {

    /**
     * 统计
     */
    private String statistical;
    /**
     * 足迹
     */
    private String footprint;
    /**
     * 收藏
     */
    private String collectionCount;
    /**
     * 投简历
     */
    private String deliveryCount;

    public String getStatistical() {
        return statistical;
    }

    public void setStatistical(String statistical) {
        this.statistical = statistical;
    }

    public String getFootprint() {
        return footprint;
    }

    public void setFootprint(String footprint) {
        this.footprint = footprint;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }
}
