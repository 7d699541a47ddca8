/*
 * Names a fixed file in the app's internal files directory; creating the File object does not
 * create the file.
 */
package com.peltaren.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Fixed file locations of the app.
 */
public class FileUtil {

    /**
     * 银行卡拍照保存的图片文件（应用私有目录下的 pic.jpg），每次调用都指向同一个文件
     */
    public static File getSaveFontFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
