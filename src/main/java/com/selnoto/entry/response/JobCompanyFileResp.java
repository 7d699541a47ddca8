/*
 * Read-only setup filled by deserialization: list arrives parsed as template objects, while
 * snapshot stays JSON text that must be parsed into entry records.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * A company's entry-information setup: the available file templates, and the saved record whose
 * snapshot is a JSON array of EntryInformationReq.
 */
public class JobCompanyFileResp {

    private String uuid;
    private String snapshot;
    private List<InformationTemplateResp> list;

    public String getUuid() {
        return uuid;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public List<InformationTemplateResp> getList() {
        return list;
    }
}
