/*
 * Holds a policy document link, a flag for that link and an order number, read from JSON by Gson.
 */
package com.selnoto.entry.response;

import com.google.gson.annotations.SerializedName;

public class ViewPolicyResp {

    @SerializedName("documentUrl")
    private String documentUrl;

    @SerializedName("isDocumentUrl")
    private boolean isDocumentUrl;

    @SerializedName("orderNumber")
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    /**
     * Gson binds the field, not this getter, so the JSON key stays isDocumentUrl; a missing key
     * leaves it false.
     */
    public boolean isIsDocumentUrl() {
        return isDocumentUrl;
    }

    public void setIsDocumentUrl(boolean isDocumentUrl) {
        this.isDocumentUrl = isDocumentUrl;
    }
}
