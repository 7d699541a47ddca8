package com.peltaren.home.activity.accumulation;

import com.hjq.http.listener.OnDownloadListener;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;

/**
 * Drives the progress dialog through the download and opens the finished PDF.
 */
class AccumulationOrderPaymentDetailsActivity$3 implements OnDownloadListener {
    final AccumulationOrderPaymentDetailsActivity activity;

    AccumulationOrderPaymentDetailsActivity$3(AccumulationOrderPaymentDetailsActivity activity) {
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
        // The dialog is hidden here and again in onEnd; a second hide is expected to be harmless.
        activity.hideDialog();
        //调用三方pdf浏览app
        HashMap tbsReaderTemp = new HashMap<>();
        // Reader loading options passed through to QbSdk.openFileReader.
        tbsReaderTemp.put("use_speedy_classloader", true);
        tbsReaderTemp.put("use_dexloader_service", true);
        QbSdk.openFileReader(activity.getActivity(),
                file.getAbsolutePath(),
                tbsReaderTemp,
                new AccumulationOrderPaymentDetailsActivity$3$1(this)
        );

    }

    @Override
    public void onEnd(File file) {
        activity.hideDialog();
    }

    @Override
    public void onError(File file, Exception e) {
        activity.hideDialog();
        // Removes the partial file so a failed download leaves nothing in Downloads.
        file.delete();
    }
}
