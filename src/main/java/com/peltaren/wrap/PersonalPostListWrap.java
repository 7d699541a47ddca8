/*
 * Holds two Strings, recommend and sort. Because both are Strings, swapping the getInstance
 * arguments would still compile.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class PersonalPostListWrap {

    public String recommend, sort;

    public PersonalPostListWrap(String recommend, String sort) {
        this.recommend = recommend;
        this.sort = sort;
    }

    public static PersonalPostListWrap getInstance(String recommend, String sort) {
        return new PersonalPostListWrap(recommend, sort);
    }

}
