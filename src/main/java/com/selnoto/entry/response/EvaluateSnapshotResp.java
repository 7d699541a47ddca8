/*
 * Read-only answer filled when the details JSON is parsed; its field names must match the keys
 * EvaluateSnapshotReq writes, or the values stay null.
 */
package com.selnoto.entry.response;

/**
 * One answer read back from an evaluation's details JSON, which is written from
 * EvaluateSnapshotReq: the question title and subtitle with the chosen grade's name.
 */
public class EvaluateSnapshotResp {

    private String title;
    private String subTitle;
    private String name;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getName() {
        return name;
    }
}
