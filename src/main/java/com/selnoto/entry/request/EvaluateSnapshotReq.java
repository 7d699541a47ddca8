/*
 * Immutable after construction. Only the score has a getter, so callers can add up the scores,
 * while the text fields serve only the JSON form.
 */
package com.selnoto.entry.request;

/**
 * One answered evaluation question: the question title and subtitle with the chosen grade's name
 * and score. The list is sent as JSON and later read back as EvaluateSnapshotResp, so the field
 * names are the JSON keys.
 */
public class EvaluateSnapshotReq {

    private String title;
    private String subTitle;
    private String name;
    private int fraction;

    public EvaluateSnapshotReq(String title, String subTitle, String name, int fraction) {
        this.title = title;
        this.subTitle = subTitle;
        this.name = name;
        this.fraction = fraction;
    }

    public int getFraction() {
        return fraction;
    }
}
