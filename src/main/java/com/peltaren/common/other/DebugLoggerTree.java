/*
 * Timber debug tree that tags each log line with the calling source file and line instead of the
 * class name, for example "(InitConfig.java:82)".
 */
package com.peltaren.common.other;

import android.os.Build;

import timber.log.Timber;

/**
 * desc   : Timber 日志处理类
 */
public final class DebugLoggerTree extends Timber.DebugTree {

    private static final int MAX_TAG_LENGTH = 23;

    @Override
    protected String createStackElementTag(StackTraceElement element) {
        String tag = "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
        // Android nougat 之前的版本中，tags 长度不能大于23个字符。我们总是使用前23个字符
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // For example "(GridSpaceDecoration.java:213)" is 30 characters, so before N it
            // becomes "(GridSpaceDecoration.ja".
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }
}
