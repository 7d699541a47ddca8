/*
 * Holds two Strings, latest and aReward; getInstance passes them to the constructor in that order
 * and returns a new holder.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class OrderReceivingRecordWrap {

    public String latest, aReward;

    public OrderReceivingRecordWrap(String latest, String aReward) {
        this.latest = latest;
        this.aReward = aReward;
    }

    public static OrderReceivingRecordWrap getInstance(String latest, String aReward) {
        return new OrderReceivingRecordWrap(latest, aReward);
    }

}
