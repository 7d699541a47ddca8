/*
 * Shows the screen after a purchase, built from a FileDetailsResp passed in the launching Intent.
 * One button sends that record on to the rating screen as JSON and closes this screen. The other
 * button downloads the record's URL into the public Downloads directory with EasyHttp. Once the
 * download completes, the file opens in the QbSdk file reader.
 */
package com.peltaren.module_shopping_mall.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.base.AppActivity;
import com.peltaren.module_shopping_mall.R;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;

public class PurchaseSuccessfulActivity extends AppActivity {

    private ShapeTextView tvXjPf, tvDownLoadFile;
    private FileDetailsResp resp;

    public static void start(Context context, FileDetailsResp fileDetailsResp) {
        Intent intent = new Intent(context, PurchaseSuccessfulActivity.class);
        // The "entry" key must match the one initView reads back, and the record travels as a
        // Serializable extra.
        intent.putExtra("entry", fileDetailsResp);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_successful;
    }

    @Override
    protected void initView() {
        resp = (FileDetailsResp) getIntent().getSerializableExtra("entry");
        tvXjPf = findViewById(R.id.tv_xj_pf);
        tvDownLoadFile = findViewById(R.id.tv_down_load_file);
        tvXjPf.setOnClickListener(v -> {
            // The rating screen takes the record as a JSON string, not as the object, and parses
            // it back with Gson.
            ScoreActivity.start(getContext(), new Gson().toJson(resp));
            finish();
        });
        tvDownLoadFile.setOnClickListener(v -> {
            // File is used only to take the last path segment of the URL as the local name, so a
            // URL ending in /docs/report.pdf saves as report.pdf.
            File file = new File(resp.getUrl());
            downLoad(file.getName(), resp.getUrl());
        });
    }

    private File mFile;

    @CheckNet
    @Permissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    private void downLoad(String fileName, String url) {
        // mFile is replaced on every tap of the download button, so it refers only to the most
        // recent download target.
        mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        EasyHttp.download(PurchaseSuccessfulActivity.this)
                .method(HttpMethod.GET)
                .file(mFile)
                .url(url)
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {

                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }

                    @Override
                    public void onComplete(File file) {
                        // Open the downloaded file with the TBS file reader
                        HashMap map = new HashMap<>();
                        map.put("use_speedy_classloader", true);
                        map.put("use_dexloader_service", true);
                        // The option map and the empty callback are handed to the reader
                        // unchanged, and nothing here reacts to the reader's result.
                        QbSdk.openFileReader(getActivity(), file.getAbsolutePath(), map, value -> {
                        });
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // Deletes whatever was partly written, so a failed transfer leaves no
                        // broken file in Downloads.
                        file.delete();
                    }

                    @Override
                    public void onEnd(File file) {
                    }
                }).start();

    }

    @Override
    protected void initData() {

    }
}
