/*
 * Returns the text after the last dot of a path.
 */
package com.peltaren.common.utils;

/**
 * File name helpers.
 */
public class FileNameUtils {

    /**
     * 获取文件后缀（不含点），例如 "/a/b/report.pdf" 为 "pdf"；没有后缀或为 null 时返回 ""
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, so "/a.b/file" gives "". "name."
        // gives "" and ".bashrc" gives "bashrc".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
