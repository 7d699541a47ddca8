/*
 * Combines a list of FileDetailsResp records with one EarningsChildTodayResp summary; setters
 * chain and store the given list reference as is, so later changes to that list show through
 * getData.
 */
package com.selnoto.entry.response;

import java.util.List;

public class EarningsTodayResp {
    private List<FileDetailsResp> data;
    private EarningsChildTodayResp today;

    public List<FileDetailsResp> getData() {
        return data;
    }

    public EarningsTodayResp setData(List<FileDetailsResp> data) {
        this.data = data;
        return this;
    }

    public EarningsChildTodayResp getToday() {
        return today;
    }

    public EarningsTodayResp setToday(EarningsChildTodayResp today) {
        this.today = today;
        return this;
    }
}
