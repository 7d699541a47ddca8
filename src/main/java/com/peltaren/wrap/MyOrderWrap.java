/*
 * Holds two Strings, subcategory and kind, plus an int type. The constructor and getInstance both
 * take subcategory before kind, even though the constructor assigns kind first.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class MyOrderWrap {

    public String subcategory, kind;

    public int type;

    public MyOrderWrap(String subcategory, String kind, int type) {
        this.kind = kind;
        this.subcategory = subcategory;
        this.type = type;
    }

    public static MyOrderWrap getInstance(String subcategory, String kind, int type) {
        return new MyOrderWrap(subcategory, kind, type);
    }

}
