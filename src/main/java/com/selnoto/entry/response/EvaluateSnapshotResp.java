package com.selnoto.entry.response;

/**
 * One answer read back from an evaluation's details JSON, which is written from
 * EvaluateSnapshotReq. No caller reads its fields yet.
 */
public class EvaluateSnapshotResp {
}
