/*
 * Supplies fixed option lists of Chinese labels for enterprise nature and company size. Each call
 * builds a new ArrayList, so callers may change the returned list without affecting later calls.
 */
package com.peltaren.common.datasource;

import java.util.ArrayList;
import java.util.List;

public class LocalSource {
    public static List<String> getEnterpriseNature(){
        List<String> list = new ArrayList<>();
        list.add("国企");
        list.add("外企");
        list.add("合资");
        list.add("民营");
        list.add("上市公司");
        list.add("股份制企业");
        list.add("事业单位");
        list.add("其它");
        return list;
    }

    public static List<String> getScale(){
        List<String> list = new ArrayList<>();
        list.add("0-20人");
        list.add("20-99人");
        list.add("100-499人");
        list.add("500-999人");
        list.add("1000-9999人");
        list.add("10000人以上");
        return list;
    }
}
