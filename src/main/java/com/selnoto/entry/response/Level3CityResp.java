/*
 * Models one node of the province, city and district tree: a picker descends through children,
 * level and isLeaf tell where a node sits, and select holds the current choice. Nodes come either
 * empty from the no-argument constructor, to be filled by deserialization or setters, or complete
 * from the full constructor. Every field but code has a setter.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * A province, city or district of the region tree, with its children one level down.
 */
public class Level3CityResp {

    private int id;
    /**
     * Region code as text, for example 440300; callers parse it with Integer.parseInt.
     */
    private String code;
    private String name;
    private int level;
    private String parentId;
    private int isLeaf;
    /**
     * Stays null when the key is absent or the constructor gets null, so tree walks must check
     * before iterating.
     */
    private List<Level3CityResp> children;
    /**
     * Selection flag of the picker lists.
     */
    private boolean select;

    public Level3CityResp() {
    }

    /**
     * Builds a ready-made entry, such as the "热门" (hot cities) entry put at the top of the list.
     */
    public Level3CityResp(String code, int level, String name, int id, String parentId, int isLeaf,
                          List<Level3CityResp> children, boolean select) {
        // Arguments come in a different order from the field declarations, so callers must follow
        // this signature, not the field list.
        this.code = code;
        this.level = level;
        this.name = name;
        this.id = id;
        this.parentId = parentId;
        this.isLeaf = isLeaf;
        // Keeps the caller's list itself, not a copy.
        this.children = children;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public List<Level3CityResp> getChildren() {
        return children;
    }

    public void setChildren(List<Level3CityResp> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
