/*
 * Shows a list of entry-information template items that arrive as a JSON string in the launching
 * Intent, lets the user download and view an item's file, and leads on to the upload screen.
 * start() packs the company id, the JSON data and the certificate into extras, which initView
 * reads back. The parsed list feeds the adapter. An item click passes the item's url to downLoad,
 * which hands it to downLoadFile to save under the public Downloads folder and open with QbSdk's
 * file reader. The next button passes companyId and the certificate on to
 * UploadInformationActivity.
 */
package com.peltaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.InformationTemplateResp;
import com.peltaren.common.R;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.EntryInvitationFileLookAdapter;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.FileNameUtils;
import com.peltaren.common.widget.StatusLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.QbSdk;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QueryEntryInformationActivity extends AppActivity implements StatusAction {
    private String companyId;

    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private AppCompatButton btnNext;
    private EntryInvitationFileLookAdapter adapter;
    private String entryData;
    private String certificate;
    private File mFile;


    /**
     * The extra keys here must match those read in initView; the certificate travels under
     * "certData", not "certificate".
     */
    public static void start(Context context, String companyId, String data, String certificate) {
        Intent intent = new Intent(context, QueryEntryInformationActivity.class);
        intent.putExtra("entryData", data);
        intent.putExtra("companyId", companyId);
        intent.putExtra("certData", certificate);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_entry_information;
    }

    @Override
    protected void initView() {
        companyId = getIntent().getStringExtra("companyId");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        btnNext = findViewById(R.id.btn_next);
        entryData = getIntent().getStringExtra("entryData");
        certificate = getIntent().getStringExtra("certData");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EntryInvitationFileLookAdapter(this);
        recyclerView.setAdapter(adapter);

        // entryData must be a JSON array of InformationTemplateResp objects. The TypeToken carries
        // the generic list type, which is erased at runtime, so Gson can build the right element
        // class.
        Gson gson = new Gson();
        List<InformationTemplateResp> list = gson.fromJson(entryData, new TypeToken<List<InformationTemplateResp>>() {
        }.getType());
        adapter.setData(list);

        setOnClickListener(btnNext);

        // Items whose url is null or empty are ignored, so a click on them starts no download.
        adapter.setOnItemsClickListener(position -> {
            InformationTemplateResp item = adapter.getItem(position);
            if (!TextUtils.isEmpty(item.getUrl())) {
                downLoad(item.getUrl());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnNext) {
            // Finishing here keeps the back button from returning to this list after moving on to
            // the upload step.
            UploadInformationActivity.start(this, companyId, certificate);
            finish();
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * The annotations from the app's aop package are attached to this wrapper, so the network and
     * storage-permission handling applies before downLoadFile runs.
     */
    @CheckNet
    @Permissions({
            "android.permission.MANAGE_EXTERNAL_STORAGE"
    })
    private void downLoad(String url) {
        downLoadFile(QueryEntryInformationActivity.this, url);
    }

    /**
     * Downloads the file into the public Downloads folder and opens it with the X5 file reader.
     */
    private void downLoadFile(QueryEntryInformationActivity activity, String url) {
        String fileSuffix = FileNameUtils.getExtension(url);
        // The file name is the current time to the second plus the url's extension, so two
        // downloads started within the same second get the same path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        File externalStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mFile is replaced on each download and holds only the most recent target file.
        mFile = new File(externalStorage, simpleDateFormat.format(new Date()) + "." + fileSuffix);
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(mFile)
                .url(url)
                .listener(new OnDownloadListener() {
                    @Override
                     public void onStart(File file) {
                         activity.showDialog();
                     }

                     @Override
                     public void onComplete(File file) {
                         // The dialog is hidden here and again in onEnd, so it is closed whether
                         // the download completes or fails.
                         activity.hideDialog();
                         HashMap map = new HashMap<>();
                         map.put("use_speedy_classloader" , true);
                         map.put("use_dexloader_service", true);
                         // The options map is handed to the X5 reader as given, and the reader's
                         // result callback is ignored.
                         QbSdk.openFileReader(activity.getActivity(), file.getAbsolutePath(),map,
                                 value -> {
                                 });
                     }

                     @Override
                     public void onError(File file, Exception e) {
                         activity.hideDialog();
                         // The partly written file is removed on failure, so no truncated file is
                         // left in Downloads.
                         file.delete();
                     }

                     @Override
                     public void onProgress(File file, int progress) {

                     }

                     @Override
                     public void onEnd(File file) {
                         activity.hideDialog();
                     }
                 }
                ).start();

    }

}
