/*
 * Describes one resignation attachment: an image URL, a state code and the identifiers id, uuid,
 * cvuuid and cuuid. Every setter returns this for chaining. The header comment covers only imgUrl,
 * state and uuid. The other fields are declared apart from them, between the accessors.
 */
package com.selnoto.entry.response;

public class ResignMessagesResp {
    /**
     * imgUrl : 图片url地址
     * state : 类型：1-离职证明，2-退保凭证，3-补充协议,4-其他
     * uuid : uuid
     */

    private String cvuuid;

    private String cuuid;

    public String getCuuid() {
        return cuuid;
    }

    public ResignMessagesResp setCuuid(String cuuid) {
        this.cuuid = cuuid;
        return this;
    }

    public String getCvuuid() {
        return cvuuid;
    }

    public ResignMessagesResp setCvuuid(String cvuuid) {
        this.cvuuid = cvuuid;
        return this;
    }

    private String imgUrl;
    /**
     * state is a String, so the codes in the header comment arrive as text, for example "1", and
     * must be compared as strings.
     */
    private String state;
    private String id;
    private String uuid;

    public String getImgUrl() {
        return imgUrl;
    }

    public ResignMessagesResp setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getState() {
        return state;
    }

    public ResignMessagesResp setState(String state) {
        this.state = state;
        return this;
    }

    public String getId() {
        return id;
    }

    public ResignMessagesResp setId(String id) {
        this.id = id;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public ResignMessagesResp setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
