/*
 * Describes a file category with an id, code, name, creation time and selection flag. Its setters
 * return this so that calls can be chained, as in new
 * FileClassifyReq().setId("1").setName("Contracts").setSelect(true).
 */
package com.selnoto.entry.request;

public class FileClassifyReq {
    private String id;

    private boolean isOpenAllSelect;// 是否始终展开全部选项

    /**
     * Fills every accessor-backed field in one call. The no-argument constructor instead leaves
     * the strings null and the selection flag false.
     */
    public FileClassifyReq(String id, String code, String name, String createTime, boolean isSelect) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.createTime = createTime;
        this.isSelect = isSelect;
    }

    public FileClassifyReq() {
    }

    public String getId() {
        return id;
    }

    public FileClassifyReq setId(String id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public FileClassifyReq setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public FileClassifyReq setName(String name) {
        this.name = name;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public FileClassifyReq setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    private String code;
    private String name;
    private String createTime;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Despite the select name, this writes isSelect, the field that isSelect() reads.
     */
    public FileClassifyReq setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    private boolean isSelect;
}
