/*
 * Plain mutable record with no logic. Each field starts as null and takes whatever its setter is
 * given, empty or null included, without any checks. companyId and userId are separate keys, so
 * lookups must use the one that matches their source.
 */
package com.peltaren.common.db;

/**
 * A chat partner that is a company, as kept in the local database: IM id (companyId), user id,
 * company name, avatar address and an optional remark shown in place of the name.
 */
public class CompanyInfoDB {
    private String companyId;
    private String userId;
    private String companyName;
    private String headPortrait;
    /**
     * Null until a remark is set, so readers must fall back to companyName themselves.
     */
    private String remark;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
