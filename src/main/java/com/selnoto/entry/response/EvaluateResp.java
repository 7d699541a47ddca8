/*
 * Holds the answers as unparsed JSON text; parse details into a list to display them.
 */
package com.selnoto.entry.response;

/**
 * A saved evaluation. details holds the submitted answers as a JSON array of
 * EvaluateSnapshotResp.
 */
public class EvaluateResp {

    private String details;

    public String getDetails() {
        return details;
    }
}
