/*
 * Describes one insured person with string fields for identity, phone number and two images, plus
 * two boolean flags marked as local. It implements Serializable, and because no field is
 * transient, the local flags are serialized along with the rest.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class InsuredResp implements Serializable {

    /**
     * id : 2
     */

    private String id;
    private String insuredName;
    private String insuredId;
    private String insuredPhonenumber;
    /**
     * frontView and reversePhoto are plain strings; this class does not load, validate or
     * interpret what they refer to.
     */
    private String frontView;
    private String reversePhoto;
    /**
     * 本地标识
     */
    private boolean isShowDel;
    /**
     * Both flags default to false. Their setters are named setShowDel and setSelect without the
     * "is" prefix, while the getters keep it.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getInsuredId() {
        return insuredId;
    }

    public void setInsuredId(String insuredId) {
        this.insuredId = insuredId;
    }

    public String getInsuredPhonenumber() {
        return insuredPhonenumber;
    }

    public void setInsuredPhonenumber(String insuredPhonenumber) {
        this.insuredPhonenumber = insuredPhonenumber;
    }

    public String getFrontView() {
        return frontView;
    }

    public void setFrontView(String frontView) {
        this.frontView = frontView;
    }

    public String getReversePhoto() {
        return reversePhoto;
    }

    public void setReversePhoto(String reversePhoto) {
        this.reversePhoto = reversePhoto;
    }
}
