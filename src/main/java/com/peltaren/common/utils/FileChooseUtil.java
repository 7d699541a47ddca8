/*
 * A singleton bound to the application context that maps a picker Uri to a filesystem path.
 * getChooseFileResultPath tries these in order: a file Uri's own path, an external-storage
 * document id, a MediaStore lookup by id, then the _data column of a content Uri. When none of
 * them yields a path, it falls back to uriToFileApiQPaths, which copies the content into the app
 * cache and returns the copy's path. getDataColumn is the shared query that reads the single _data
 * value.
 */
package com.peltaren.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri returned by a file picker into a local file path.
 */
public class FileChooseUtil {

    private static FileChooseUtil instance;
    private final Context context;

    private FileChooseUtil(Context context) {
        // Keeps the application context, so the singleton does not hold an activity; the context
        // of the first caller to getInstance is the one kept.
        this.context = context.getApplicationContext();
    }

    public static FileChooseUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (FileChooseUtil.class) {
                if (instance == null) {
                    instance = new FileChooseUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Android 10 以下：解析出文件的真实路径；解析不到时复制到缓存目录，同 uriToFileApiQPaths
     */
    public String getChooseFileResultPath(Uri uri) {
        String path = null;
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "primary:Download/a.pdf" splits into the volume and the
            // relative path; a media id such as "image:42" splits into the type and the row id.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    // Only the primary volume is mapped; other volumes leave path null and go to
                    // the copy fallback.
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // Queries the whole external Files table by _ID, so the type before the colon is
                // not used.
                path = getDataColumn(MediaStore.Files.getContentUri("external"),
                        MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(uri, null, null);
        }
        // A null or empty path from any branch leads to the copy.
        return TextUtils.isEmpty(path) ? uriToFileApiQPaths(context, uri) : path;
    }

    /**
     * Android 10 及以上：把 Uri 指向的内容复制到应用缓存目录（保留原文件名），返回副本路径；
     * file 类型的 Uri 直接返回其路径，失败时返回 ""
     */
    public String uriToFileApiQPaths(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(0);
                // getName keeps only the last path segment, so a display name containing slashes
                // still lands directly inside the cache directory.
                name = displayName == null ? null : new File(displayName).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "." and ".." would name a directory rather than a file, so these, like a missing name,
        // are replaced by the current time in milliseconds.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A copy that fails part way can leave a partial file behind; the caller only sees "".
            return "";
        }
        return file.getAbsolutePath();
    }

    private String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
