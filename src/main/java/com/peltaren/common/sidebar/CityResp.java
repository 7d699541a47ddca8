/*
 * Holds a city's id, name and code, which this class only reads, and gives PyAdapter the pinyin it
 * sorts and groups by, worked out from the name the first time it is asked for.
 */
package com.peltaren.common.sidebar;

import java.io.Serializable;

/**
 * A city from the city list or city details request, indexed by the pinyin of its name. Passed
 * between screens as the "selectCity" extra.
 */
public class CityResp implements PyEntity, Serializable {

    private String id;
    private String name;
    /**
     * City code that the base and rate requests take.
     */
    private String value;
    /**
     * Pinyin of name, worked out on first use; not part of the server's data.
     */
    private transient String pinyin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPinyin() {
        if (pinyin == null) {
            // A null name gives an empty pinyin, which PyAdapter files under "#".
            pinyin = name == null ? "" : PinyinUtil.getPingYin(name);
        }
        return pinyin;
    }
}
