/*
 * Bundles four String values (subcategory, time, download and integral) into one mutable object.
 * getInstance passes its arguments to the constructor in the same order. Because all four share
 * one type, a call with swapped arguments still compiles, so callers must keep the declared order.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class FileManagerWrapScreenWrap {

    public String subcategory, time, download, integral;

    public FileManagerWrapScreenWrap(String subcategory, String time, String download, String integral) {
        this.subcategory = subcategory;
        this.time = time;
        this.download = download;
        this.integral = integral;
    }

    public static FileManagerWrapScreenWrap getInstance(String subcategory, String time, String download, String integral) {
        return new FileManagerWrapScreenWrap(subcategory,  time,  download,  integral);
    }

}
