/*
 * Lets a company upload its entry documents, one per list row, and save them to the server. The
 * type extra picks the mode. With 1, the saved row list is loaded from the server and submitting
 * sends an update with the uuid that load stored; any other value starts from six built-in rows
 * and submitting sends an add. Selecting a row records it in checkPosition and opens the system
 * file picker. The picked file is checked by extension and uploaded, then the remote URL, name,
 * size and time are written back into that row. Submitting requires rows 0 to 2 to have URLs,
 * sends each row's URL in a fixed field, and sends the whole list as a JSON snapshot, which edit
 * mode parses back.
 */
package com.peltaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.EntryInformationReq;
import com.selnoto.entry.response.JobCompanyFileResp;
import com.selnoto.myapi.personal.JobCompanyFileUpdateApi;
import com.peltaren.common.R;
import com.peltaren.common.adapter.UploadFileAdapter;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.file.JobCompanyFileAddApi;
import com.peltaren.common.api.file.JobCompanyFileSelectApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.dialog.invitation.MenuDialog;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.OnItemUploadClickListener;
import com.peltaren.common.utils.FileChooseUtil;
import com.peltaren.common.utils.FileNameUtils;
import com.peltaren.common.utils.FilesSelectUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.widget.view.SubmitButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadEntryInformationActivity extends AppActivity {

    private RecyclerView recyclerView;
    private UploadFileAdapter adapter;
    /**
     * Local file of the latest pick; it is set to null when the extension check rejects the pick.
     */
    private File file;
    /**
     * Row index set by the adapter's select callback and read in onActivityResult to decide which
     * row the upload result fills.
     */
    private int checkPosition;
    /**
     * Row index set by the adapter's modify callback; removeFile clears the URL of this row, which
     * is kept separate from checkPosition.
     */
    private int checkEditorPosition;
    private SubmitButton btnCommit;
    /**
     * MIME types passed to the file picker in selectFile; onActivityResult checks the picked
     * file's extension separately rather than these types.
     */
    final String DOC = "application/msword";
    final String XLS = "application/vnd.ms-excel";
    final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    final String X_EXCEL = "application/x-excel";
    final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    final String PDF = "application/pdf";
    final String PPT = "application/vnd.ms-powerpoint";
    final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    /**
     * Mode read from the intent: 1 means edit an existing record; anything else, including the
     * default 0, means a first upload.
     */
    private int type;
    /**
     * Record id taken from the server response in queryTemplate and sent by update; only edit mode
     * sets it.
     */
    private String uuid;
    /**
     * Filesystem path resolved from the picker's URI; it is overwritten on each pick.
     */
    String path = "";


    /**
     * Callers pass 1 to open edit mode; initView reads the extra with a default of 0, so any other
     * value opens upload mode.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UploadEntryInformationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_entry_information;
    }

    @Override
    protected void initView() {
        // The mode must be read here, before initData runs, because both the title and the initial
        // data depend on it.
        type = getIntent().getIntExtra("type", 0);
        btnCommit = findViewById(R.id.btn_login_commit);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new UploadFileAdapter(this);
        recyclerView.setAdapter(adapter);

        // Select and modify use separate index fields, so opening the delete menu on one row does
        // not change which row a pending pick will fill.
        adapter.setOnItemUploadClickListener(new OnItemUploadClickListener() {
            @Override
            public void onSelectFile(int position) {
                checkPosition = position;
                selectFile();
            }

            @Override
            public void onModifyFile(int position) {
                checkEditorPosition = position;
                removeFile();
            }
        });


        if (type == 1) {
            setTitle("编辑入职资料");
        } else {
            setTitle("上传入职资料");
        }

        setOnClickListener(btnCommit);
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // In edit mode submitting updates the record loaded by queryTemplate; otherwise it adds a
        // new one.
        if (v == btnCommit) {
            if (type == 1) {
                update();
            } else {
                commitData();
            }

        }
    }

    @Override
    protected void initData() {
        // Edit mode fills the list only when the server query succeeds; upload mode shows the six
        // built-in rows at once.
        if (type == 1) {
            queryTemplate();
        } else {
            adapter.setData(getDefaultList());
        }
    }


    /**
     * Row order is fixed and the submit methods read rows by index 0 to 5, so changing the order
     * or count changes which document goes into which request field. The first three rows, which
     * pass 0 as the second argument, are exactly the ones the submit methods require.
     */
    private List<EntryInformationReq> getDefaultList() {
        List<EntryInformationReq> list = new ArrayList<>();
        list.add(new EntryInformationReq("劳动合同” 或 “劳务合同”", 0, "https://files.example/entry_data_icon/%E5%90%88%E5%90%8C-2%E5%A4%87%E4%BB%BD.png"));
        list.add(new EntryInformationReq("入职登记表", 0, "https://files.example/entry_data_icon/%E7%BC%96%E7%BB%84.png"));
        list.add(new EntryInformationReq("保密协议", 0, "https://files.example/entry_data_icon/%E7%BC%96%E7%BB%84%204.png"));
        list.add(new EntryInformationReq("竞业协议", 1, "https://files.example/entry_data_icon/%E5%90%88%E5%90%8C.png"));
        list.add(new EntryInformationReq("技术协议", 1, "https://files.example/entry_data_icon/%E5%88%A9%E7%94%A8%EF%BC%9A%E5%9C%9F%E5%9C%B0%E6%9C%89%E5%81%BF%E5%90%88%E5%90%8C%E7%AD%BE%E8%AE%A2%250D.png"));
        list.add(new EntryInformationReq("其它上传资料", 1, "https://files.example/entry_data_icon/%E8%AF%81%E4%BB%B6%E5%8A%9E%E7%90%86%E5%A4%87%E4%BB%BD.png"));
        return list;
    }


    /**
     * The menu has one entry, so any selection clears the URL of checkEditorPosition's row. If
     * that row is one of the first three, the next submit stops and asks for it again.
     */
    private void removeFile() {

        new MenuDialog.Builder(this)
                .setList("删除")
                .setListener((dialog, position, string) -> {
                    adapter.getData().get(checkEditorPosition).setUrl("");
                    adapter.notifyDataSetChanged();
                })
                .show();
    }

    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    private void selectFile() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimeTypes =
                {DOC, DOCX, PPT, PPTX, XLS, X_EXCEL, XLSX, PDF};
        getContentIntent.setType("application/*");
        getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(getContentIntent, 128);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 128 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // From Android Q on, the URI is resolved through a separate helper method; older
            // versions use the direct result-path lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = FileChooseUtil.getInstance(this).uriToFileApiQPaths(this, uri);
            } else {
                path = FileChooseUtil.getInstance(this).getChooseFileResultPath(uri);
            }
            file = new File(path);
            String extension = FileNameUtils.getExtension(path);
            // The extension test uses substring matching, so docx, xlsx and pptx also pass. For
            // example "a.pdf" is accepted, while "a.png" shows the wrong-type toast, drops the
            // file and does not upload.
            if (extension.contains("xls") || extension.contains("ppt") || extension.contains("pdf") || extension.contains("doc")) {

            } else {
                toast("文件类型不正确，请重新上传");
                file = null;
                return;
            }
            final int uploadPosition = checkPosition;
            final File uploadFile = file;
            final String uploadPath = path;
            // The success listener is attached after the upload call; when onSuccess runs, it
            // applies its result to the values captured just above.
            UploadHelp.getInstance(this).uploadFile(file);
            UploadHelp.getInstance(this).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
                @Override
                public void onSuccess(String path) {
                    // The server returns a relative path, which is prefixed with OSS_HOST; the
                    // result is the URL stored in the row and sent on submit.
                    String filePath = KeyContact.OSS_HOST + path;
                    postDelayed(() -> {
                        // The row, file and path are the ones captured when this upload started,
                        // so a later selection does not change which row receives this result.
                        adapter.getData().get(uploadPosition).setUrl(filePath);
                        adapter.getData().get(uploadPosition).setFileName(uploadFile.getName());
                        adapter.getData().get(uploadPosition).setSize(FilesSelectUtils.getFileSize(uploadPath));
                        adapter.getData().get(uploadPosition).setDate(TimeUtils.getTime(new Date(), "yyyy.MM.dd HH:mm:ss"));
                        // The local path is cleared, so only the remote URL, name, size and date
                        // stay in the row and in the submitted snapshot.
                        adapter.getData().get(uploadPosition).setFilePath("");
                        adapter.notifyDataSetChanged();
                    }, 150);
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }


    /**
     * Checks run in row order and stop at the first missing required URL, showing its row name and
     * resetting the button so it can be pressed again. Rows 3 to 5 may be empty.
     */
    private void commitData() {
        List<EntryInformationReq> data = adapter.getData();

        if (TextUtils.isEmpty(data.get(0).getUrl())) {
            toast("请上传" + data.get(0).getName());
            btnCommit.reset();
            return;
        } else if (TextUtils.isEmpty(data.get(1).getUrl())) {
            toast("请上传" + data.get(1).getName());
            btnCommit.reset();
            return;
        } else if (TextUtils.isEmpty(data.get(2).getUrl())) {
            toast("请上传" + data.get(2).getName());
            btnCommit.reset();
            return;
        }

        // The whole row list, including names, sizes and dates, is sent as the snapshot that
        // queryTemplate parses back into rows in edit mode.
        Gson gson = new Gson();
        String json = gson.toJson(data);
        Log.d("组装完成的json", json);
        // Each URL is passed through TextUtils.isEmpty, so a null URL is sent as an empty string.
        // The label fields are fixed strings, not the row names.
        EasyHttp.post(this)
                .api(new JobCompanyFileAddApi()
                        .setCompanyId(CompanySource.getCompanyId())
                        .setLaborContract("劳动(劳务)合同")
                        .setLaborContractUrl(TextUtils.isEmpty(data.get(0).getUrl()) ? "" : data.get(0).getUrl())
                        .setEntryRegistration("入职登记表")
                        .setEntryRegistrationUrl(TextUtils.isEmpty(data.get(1).getUrl()) ? "" : data.get(1).getUrl())
                        .setConfidentialityAgreement("保密协议")
                        .setConfidentialityAgreementUrl(TextUtils.isEmpty(data.get(2).getUrl()) ? "" : data.get(2).getUrl())
                        .setCompetitionAgreement("竞业协议")
                        .setCompetitionAgreementUrl(TextUtils.isEmpty(data.get(3).getUrl()) ? "" : data.get(3).getUrl())
                        .setTechnicalAgreement("技术协议")
                        .setTechnicalAgreementUrl(TextUtils.isEmpty(data.get(4).getUrl()) ? "" : data.get(4).getUrl())
                        .setSnapshot(json)
                        .setOtherInformation(TextUtils.isEmpty(data.get(5).getUrl()) ? "" : data.get(5).getUrl())
                )

                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // The activity closes only after the server reports success; on failure it
                        // stays open with the rows intact so the user can retry.
                        btnCommit.showSucceed();
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        btnCommit.showError(1000);
                    }
                });

    }


    /**
     * Same checks and payload as commitData, but sent to the update endpoint with the uuid stored
     * by queryTemplate. This path therefore depends on that query having succeeded first.
     */
    private void update() {
        List<EntryInformationReq> data = adapter.getData();

        if (TextUtils.isEmpty(data.get(0).getUrl())) {
            toast("请上传" + data.get(0).getName());
            btnCommit.reset();
            return;
        } else if (TextUtils.isEmpty(data.get(1).getUrl())) {
            toast("请上传" + data.get(1).getName());
            btnCommit.reset();
            return;
        } else if (TextUtils.isEmpty(data.get(2).getUrl())) {
            toast("请上传" + data.get(2).getName());
            btnCommit.reset();
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(data);
        Log.d("组装完成的json", json);
        // Reads rows 3 to 5 by index, so the list loaded from the snapshot must keep the six-row
        // order of getDefaultList.
        EasyHttp.post(this)
                .api(new JobCompanyFileUpdateApi()
                        .setUuid(uuid)
                        .setCompanyId(CompanySource.getCompanyId())
                        .setLaborContract("劳动(劳务)合同")
                        .setLaborContractUrl(TextUtils.isEmpty(data.get(0).getUrl()) ? "" : data.get(0).getUrl())
                        .setEntryRegistration("入职登记表")
                        .setEntryRegistrationUrl(TextUtils.isEmpty(data.get(1).getUrl()) ? "" : data.get(1).getUrl())
                        .setConfidentialityAgreement("保密协议")
                        .setConfidentialityAgreementUrl(TextUtils.isEmpty(data.get(2).getUrl()) ? "" : data.get(2).getUrl())
                        .setCompetitionAgreement("竞业协议")
                        .setCompetitionAgreementUrl(TextUtils.isEmpty(data.get(3).getUrl()) ? "" : data.get(3).getUrl())
                        .setTechnicalAgreement("技术协议")
                        .setTechnicalAgreementUrl(TextUtils.isEmpty(data.get(4).getUrl()) ? "" : data.get(4).getUrl())
                        .setSnapshot(json)
                        .setOtherInformation(TextUtils.isEmpty(data.get(5).getUrl()) ? "" : data.get(5).getUrl())
                )

                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        btnCommit.showSucceed();
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        btnCommit.showError(1000);
                    }
                });

    }


    /**
     * Loads the saved record for the current company. It stores the uuid that update needs and
     * replaces the adapter data with the rows parsed from the snapshot.
     */
    private void queryTemplate() {
        EasyHttp.post(this)
                .api(new JobCompanyFileSelectApi()
                        .setParam(CompanySource.getCompanyId())
                )
                .request(new HttpCallback<HttpData<JobCompanyFileResp>>(this) {


                    @Override
                    public void onSucceed(HttpData<JobCompanyFileResp> data) {
                        JobCompanyFileResp fileResp = data.getData();
                        uuid = fileResp.getUuid();

                        String snapshot = fileResp.getSnapshot();
                        //定义gson
                        Gson mGson = new Gson();
                        //解析元素为对象
                        Type collectionType = new TypeToken<List<EntryInformationReq>>() {
                        }.getType();
                        //解析为集合

                        List<EntryInformationReq> datas = mGson.fromJson(snapshot, collectionType);
                        // The parsed rows keep the remote URLs saved earlier, so already uploaded
                        // documents pass the required-row checks without being picked again.
                        adapter.setData(datas);
                    }


                });
    }
}
