/*
 * Drives an update prompt through three stages with a single button: idle, downloading and
 * downloaded. mDownloading and mDownloadComplete record the stage. onClick reads them to choose
 * between downloadApk and installApk, and the EasyHttp download callbacks set them while they
 * update the progress bar and the button text. The download URL and the version text must be set
 * before the user taps update, since downloadApk reads the URL and builds the file name from
 * tvName. mForceUpdate decides whether a failed download lets the user close the dialog again.
 */
package com.peltaren.common.dialog.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.toast.ToastUtils;

import java.io.File;

/**
 * Dialog that announces a new app version with its change log, downloads the APK with a progress
 * bar when the user agrees, and then opens the system installer. A forced update has no close
 * button and cannot be cancelled.
 */
public class UpdateDialog {

    public static final class Builder
            extends BaseDialog.Builder<UpdateDialog.Builder> {
        private final TextView tvName;
        private final TextView tvContent;
        private final ProgressBar pbProgress;
        private final TextView tvUpdate;
        private final TextView tvClose;

        private String mDownloadUrl;
        /**
         * Set when a download starts and then reused by installApk. Installing before downloadApk
         * has run would have no file to open.
         */
        private File mApkFile;
        private boolean mDownloading;
        private boolean mDownloadComplete;
        /**
         * Kept apart from the cancelable flags because downloadApk turns those off for every
         * update. onError reads this field to know whether to turn them back on.
         */
        private boolean mForceUpdate;
        private OnCancelListener mCancelListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_update);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.CENTER);
            tvName = findViewById(R.id.tv_update_name);
            tvContent = findViewById(R.id.tv_update_content);
            pbProgress = findViewById(R.id.pb_update_progress);
            tvUpdate = findViewById(R.id.tv_update_update);
            tvClose = findViewById(R.id.tv_update_close);
            setOnClickListener(tvUpdate, tvClose);
        }

        public Builder setVersionName(CharSequence name) {
            tvName.setText(name);
            return this;
        }

        /**
         * Sets the change log; null or "" hides it.
         */
        public Builder setUpdateLog(CharSequence text) {
            tvContent.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            tvContent.setText(text);
            return this;
        }

        /**
         * A forced update hides the close button and ignores back and touches outside.
         */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            tvClose.setVisibility(force ? View.GONE : View.VISIBLE);
            setCancelable(!force);
            setCanceledOnTouchOutside(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            // The URL is not checked here; downloadApk passes it unchanged to the request.
            mDownloadUrl = url;
            return this;
        }

        /**
         * Called after the close button closed the dialog.
         */
        public Builder setCancelListener(OnCancelListener listener) {
            mCancelListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == tvClose) {
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
            } else if (view == tvUpdate) {
                // One button serves all three stages: start, wait, then install.
                if (mDownloadComplete) {
                    installApk();
                } else if (!mDownloading) {
                    downloadApk();
                }
            }
        }

        private void downloadApk() {
            // The app's own external cache needs no storage permission and is cleared with the
            // app.
            File dir = getContext().getExternalCacheDir() != null
                    ? getContext().getExternalCacheDir() : getContext().getCacheDir();
            // Falls back to the internal cache when getExternalCacheDir returns null. The name
            // joins the app name and the shown version text, so app "Demo" with version "2.1.0"
            // gives Demo_2.1.0.apk. Downloading the same version again writes to the same file.
            mApkFile = new File(dir, getString(R.string.app_name) + "_" + tvName.getText() + ".apk");
            // While downloading the dialog must stay up, so the result can be installed.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            tvClose.setVisibility(View.GONE);
            EasyHttp.download(getDialog())
                    .method(HttpMethod.GET)
                    .file(mApkFile)
                    .url(mDownloadUrl)
                    .listener(new OnDownloadListener() {
                        @Override
                        public void onStart(File file) {
                            mDownloading = true;
                            // Cleared again so that a retry after a failure starts from a clean
                            // stage.
                            mDownloadComplete = false;
                            pbProgress.setProgress(0);
                            pbProgress.setVisibility(View.VISIBLE);
                            tvUpdate.setText(R.string.update_status_start);
                        }

                        @Override
                        public void onProgress(File file, int progress) {
                            // One value feeds both the bar and the button text, so a progress of
                            // 42 sets the bar to 42 and formats 42 into the running text.
                            pbProgress.setProgress(progress);
                            tvUpdate.setText(getContext().getString(R.string.update_status_running, progress));
                        }

                        @Override
                        public void onComplete(File file) {
                            // Set before installApk runs. If the user leaves the installer, a
                            // later tap installs again instead of downloading again.
                            mDownloadComplete = true;
                            tvUpdate.setText(R.string.update_status_successful);
                            installApk();
                        }

                        @Override
                        public void onError(File file, Exception e) {
                            // The partial file is deleted, and mDownloadComplete stays false, so
                            // the next tap starts a fresh download.
                            file.delete();
                            tvUpdate.setText(R.string.update_status_failed);
                            // A forced update stays locked after a failure: the close button
                            // remains hidden and the dialog cannot be cancelled, so retrying is
                            // the only way on.
                            if (!mForceUpdate) {
                                tvClose.setVisibility(View.VISIBLE);
                                setCancelable(true);
                                setCanceledOnTouchOutside(true);
                            }
                            ToastUtils.show(getString(R.string.update_status_failed));
                        }

                        @Override
                        public void onEnd(File file) {
                            // Clearing the flag here is what lets onClick start a new download
                            // after a failure.
                            mDownloading = false;
                            pbProgress.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }

        /**
         * Opens the system installer; from Android 7 the file goes through the app's FileProvider
         * ("package name.provider").
         */
        private void installApk() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a provider declared by the app whose paths cover the
                // folder of mApkFile, or getUriForFile throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".provider", mApkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(mApkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets startActivity work whatever kind of Context getContext returns.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public interface OnCancelListener {

        void onCancel();
    }
}
