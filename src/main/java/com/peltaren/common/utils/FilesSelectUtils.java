/*
 * Formats a file's byte size in binary units with two decimals.
 */
package com.peltaren.common.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Facts about files picked by the user.
 */
public class FilesSelectUtils {

    /**
     * 文件大小文字，例如 "512B"、"1.50KB"、"2.00MB"、"1.20GB"；文件不存在时为 "0B"
     */
    public static String getFileSize(String path) {
        // File.length() returns 0 for a file that does not exist, which is how a bad path gives
        // "0B".
        long size = path == null ? 0 : new File(path).length();
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // 1536 bytes is 1.5 KB and prints as "1.50KB"; DecimalFormat uses the default locale's
            // decimal separator.
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
