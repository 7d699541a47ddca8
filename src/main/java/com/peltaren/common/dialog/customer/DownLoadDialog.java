/*
 * Downloads a file from a URL stored on the builder into the public Downloads directory and tracks
 * progress in two flags. setDownloadUrl must come first. downLoadFile is guarded by the
 * network-check and storage-permission annotations and hands the builder to the static
 * startDownload. startDownload names the target file and starts an EasyHttp GET whose listener
 * updates mDownloading and mDownloadComplete.
 */
package com.peltaren.common.dialog.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.Permissions;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownLoadDialog {

    public static final class Builder extends BaseDialog.Builder<UpdateDialog.Builder> {
        /**
         * True from onStart until onEnd, so it covers both successful and failed transfers.
         */
        boolean mDownloading;
        private File mFile;
        private String mDownloadUrl;
        /**
         * Set true only in onComplete and reset to false when the next download starts.
         */
        boolean mDownloadComplete;

        public Builder(Context context) {
            super(context);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setCancelable(false);
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        @CheckNet
        @Permissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        public void downLoadFile() {
            startDownload(this);
        }

        @SuppressLint("SimpleDateFormat")
        static final void startDownload(Builder builder) {
            // Keeps the dialog from being cancelled while a transfer runs.
            builder.setCancelable(false);
            // 保存到手机 Download 目录
            builder.mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    builder.getString(R.string.app_name) + "_v" +
                            new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pdf");
            // The download request is tied to this builder's dialog.
            EasyHttp.download(builder.getDialog())
                    .method(HttpMethod.GET)
                    .file(builder.mFile)
                    .url(builder.mDownloadUrl)
                    .listener(new OnDownloadListener() {
                        @Override
                        public void onStart(File file) {
                            builder.mDownloading = true;
                            builder.mDownloadComplete = false;
                        }

                        @Override
                        public void onProgress(File file, int progress) {

                        }

                        @Override
                        public void onComplete(File file) {
                            builder.mDownloadComplete = true;
                        }

                        @Override
                        public void onError(File file, Exception e) {
                            // A failed transfer deletes the partial file; the busy flag is still
                            // cleared in onEnd.
                            file.delete();
                        }

                        @Override
                        public void onEnd(File file) {
                            // The busy flag is cleared here rather than in onComplete or onError,
                            // so it resets whichever way the transfer ends.
                            builder.mDownloading = false;
                        }
                    })
                    .start();
        }
    }
}
