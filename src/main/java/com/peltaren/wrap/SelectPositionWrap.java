/*
 * Holds one String, json, in a fresh object on each getInstance call; nothing here parses or
 * checks it.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class SelectPositionWrap {

    /** 选中返回的岗位 */
    public String json;

    public SelectPositionWrap(String json) {
        this.json = json;
    }

    public static SelectPositionWrap getInstance(String json) {
        return new SelectPositionWrap(json);
    }

}
