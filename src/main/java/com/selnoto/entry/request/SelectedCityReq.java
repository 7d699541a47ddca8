/*
 * A serializable bean naming a head city and its code. The child cities are packed into one JSON
 * string that this class stores as given and never parses or validates.
 */
package com.selnoto.entry.request;

import java.io.Serializable;

public class SelectedCityReq implements Serializable {


    /**
     * 第1的city
     */
    private String head;
    /**
     * 第1的city的code
     */
    private String headCode;
    /**
     * 子集合 请转为jsonstring城市名和靠前的code
     */
    private String childJson;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadCode() {
        return headCode;
    }

    public void setHeadCode(String headCode) {
        this.headCode = headCode;
    }

    /**
     * Returns the JSON text unparsed; an empty or malformed string comes back unchanged.
     */
    public String getChildJson() {
        return childJson;
    }

    public void setChildJson(String childJson) {
        this.childJson = childJson;
    }
}
