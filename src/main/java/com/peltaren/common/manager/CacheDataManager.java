/*
 * Measures and clears the app cache folders. getTotalCacheSize walks the internal cache folder,
 * and the external one when storage is mounted, then formats the byte total with getFormatSize.
 * clearAllCache visits the same folders and deletes the files inside them.
 */
package com.peltaren.common.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * @desc 主要功能: 缓存数据管理类
 */
public final class CacheDataManager {

    /**
     * 获取本地总缓存
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除本地缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件夹内的文件（文件夹本身保留）
     */
    private static boolean deleteDir(File dir) {
        // Only plain files are deleted; subfolders are emptied but kept. Returns true only when a
        // single file was passed in and deleted; null or a directory gives false.
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                if (children != null) {
                    for (String aChildren : children) {
                        deleteDir(new File(dir, aChildren));
                    }
                }
            } else {
                return dir.delete();
            }
        }
        return false;
    }

    /**
     * 获取文件夹大小
     */
    private static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles gives null for a plain file or unreadable folder, which leaves size at 0;
            // a null folder throws, is caught, and also gives 0.
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File aFileList : fileList) {
                    size += aFileList.isDirectory() ? getFolderSize(aFileList) : aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 per step and stops once the next unit would fall below 1, rounding
        // half-up to two places; under 1024 bytes gives 0K. Example: 1,572,864 bytes is 1536 KB,
        // then 1.5 MB, which is below 1 GB, so the result is 1.50M.
        double kiloByte = size / 1024;
        if (kiloByte < 1)
            return "0K";

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
