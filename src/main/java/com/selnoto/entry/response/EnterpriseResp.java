/*
 * Read-only certification record filled by deserialization; snapshot must be parsed back into a
 * BusinessLicenseReq before its licence fields can be read.
 */
package com.selnoto.entry.response;

/**
 * An enterprise certification record, also used for company-name suggestions. The snapshot is the
 * JSON form of the BusinessLicenseReq sent when certification was submitted.
 */
public class EnterpriseResp {

    private String uuid;
    private String companyName;
    private String snapshot;

    public String getUuid() {
        return uuid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSnapshot() {
        return snapshot;
    }
}
