package com.peltaren.my.activity.recruit;

import com.hjq.http.listener.OnDownloadListener;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;

/**
 * Shows the progress dialog for the whole transfer and opens the finished file in the QbSdk file
 * reader.
 */
final class LeavingCertificateActivity$DownloadListener implements OnDownloadListener {
    private final LeavingCertificateActivity activity;

    LeavingCertificateActivity$DownloadListener(LeavingCertificateActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onStart(File file) {
      activity.showDialog();
    }

    @Override
    public void onProgress(File file, int progress) {
    }

    @Override
    public void onComplete(File file) {
      activity.hideDialog();
      // Both flags go to QbSdk unchanged; the result callback passed after them ignores its value.
      HashMap params = new HashMap();
      params.put("use_speedy_classloader", true);
      params.put("use_dexloader_service", true);
      QbSdk.openFileReader(activity.getActivity(), file.getAbsolutePath(), params, s -> {
      });
    }

    @Override
    public void onEnd(File file) {
      activity.hideDialog();
    }

    @Override
    public void onError(File file, Exception e) {
      activity.hideDialog();
      // Removes a partial file so no broken document is left behind under the same name.
      file.delete();
    }
  }
