/*
 * Takes the text after the first '?', up to any '#', splits it into '&'-separated pairs and
 * decodes each value into the map.
 */
package com.peltaren.common.utils;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Reads the query parameters of a URL.
 */
public class ParamUtils {

    /**
     * 解析地址中 ? 之后的参数，例如 "rong://a/conversation/private?targetId=1&title=%E5%BC%A0"
     * 得到 targetId=1、title=张。值按 UTF-8 解码；没有参数时返回空 Map
     */
    public static HashMap<String, String> getUrlParam(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (url == null || url.indexOf('?') < 0) {
            return map;
        }
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Empty pieces from "&&" or a trailing '&' are skipped.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            // A key with no '=' maps to "", so "a=1&b" gives b = "". A repeated key keeps its last
            // value.
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // URLDecoder also turns '+' into a space; keys are not decoded.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // A malformed escape keeps the raw value.
            }
            map.put(key, value);
        }
        return map;
    }
}
