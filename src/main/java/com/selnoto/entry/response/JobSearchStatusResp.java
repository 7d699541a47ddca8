/*
 * Holds a job-search status record keyed by id, uuid and cvUuid, with cvStatus as a string code,
 * shown as "5" in the sample. All values are strings with plain accessors, and nothing here maps
 * status codes to meanings.
 */
package com.selnoto.entry.response;

/**
 * @Description: 求职状态
 */
public class JobSearchStatusResp {

    /**
     * id : 13
     * uuid : 1568277244809
     * cvStatus : 5
     */

    private String id;
    private String cvUuid;
    private String uuid;
    private String cvStatus;
    /**
     * The field and its accessors use the spelling creatTime, which differs from createTime in
     * other classes, so anything that matches properties by name must use this exact form.
     */
    private String creatTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public void setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCvStatus() {
        return cvStatus;
    }

    public void setCvStatus(String cvStatus) {
        this.cvStatus = cvStatus;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }
}
