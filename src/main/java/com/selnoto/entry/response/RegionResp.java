/*
 * Immutable area entry set only through its constructor; it has getters for tid, code and name but
 * none for selecteStatus.
 */
package com.selnoto.entry.response;

/**
 * One area of the selected city, built on the client from the city picker result for the area
 * filter. The first entry decides the address code sent with searches.
 */
public class RegionResp {

    /**
     * Numeric area code, e.g. 110105.
     */
    private int tid;
    /**
     * The same area code as text.
     */
    private String code;
    private String name;
    /**
     * 1 for the "所有区域" entry that stands for the whole city, 0 for a single district.
     */
    private int selecteStatus;

    /**
     * Nothing checks that tid and code agree, so callers must pass matching values, e.g. 110105
     * and "110105".
     */
    public RegionResp(int tid, String code, String name, int selecteStatus) {
        this.tid = tid;
        this.code = code;
        this.name = name;
        this.selecteStatus = selecteStatus;
    }

    public int getTid() {
        return tid;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
