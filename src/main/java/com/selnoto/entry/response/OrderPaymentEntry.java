/*
 * Holds one payment record read from data whose keys use snake_case. Gson's @SerializedName
 * annotations map each key to a camelCase field; for example, "replenish_order_number" fills
 * replenishOrderNumber. Plain getters and setters store and return values with no checks, and
 * amount and ebook stay strings, so callers parse them if they need numbers.
 */
package com.selnoto.entry.response;

import com.google.gson.annotations.SerializedName;

public class OrderPaymentEntry {


    /**
     * uuid : 1542683190476
     * amount : 25565689
     * ebook : 14000.00
     * replenishOrderNumber : LKL922289908
     * originalOrderNumber : ----
     * id : 1
     * state : 0
     * originalOrder : ------
     */

    @SerializedName("user_uuid")
    private long userUuid;
    /**
     * This name matches the field name, so the annotation maps the same key Gson would use without
     * it.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("ebook")
    private String ebook;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("replenish_order_number")
    private String replenishOrderNumber;
    @SerializedName("original_order_number")
    private String originalOrderNumber;
    /**
     * id and state are primitive ints, so a missing key leaves them at 0, and a record with state
     * 0 looks the same as one whose state was absent.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("state")
    private int state;
    @SerializedName("original_order")
    private String originalOrder;

    /**
     * Has no annotation, so Gson matches it by the field name os_detail.
     */
    private String os_detail;

    /**
     * userUuid is a long filled from "user_uuid"; when that key is absent the value stays 0.
     */
    public long getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(long userUuid) {
        this.userUuid = userUuid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEbook() {
        return ebook;
    }

    public void setEbook(String ebook) {
        this.ebook = ebook;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplenishOrderNumber() {
        return replenishOrderNumber;
    }

    public void setReplenishOrderNumber(String replenishOrderNumber) {
        this.replenishOrderNumber = replenishOrderNumber;
    }

    public String getOriginalOrderNumber() {
        return originalOrderNumber;
    }

    public void setOriginalOrderNumber(String originalOrderNumber) {
        this.originalOrderNumber = originalOrderNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOriginalOrder() {
        return originalOrder;
    }

    public void setOriginalOrder(String originalOrder) {
        this.originalOrder = originalOrder;
    }
}
