/*
 * Shows groups of document slots decoded from a JSON extra, lets the user fill each child slot
 * with one picked or photographed image, and submits the filled groups to the server. Tapping a
 * child records its group and child position and opens the picture selector; this happens only
 * when type is 0. onActivityResult hands the chosen file to uploadFile, which captures those
 * positions and registers a success listener on the shared UploadHelp instance. The success
 * callback builds the link and posts it through handler, which writes it into the adapter. The
 * confirm button checks that every child has a value, serialises the adapter data with Gson and
 * posts it with companyId; on success it stores an "isUpload" flag of 1 and closes the screen.
 */
package com.peltaren.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.GroupCertReq;
import com.peltaren.common.R;
import com.peltaren.common.adapter.GroupUploadInformationAdapter;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.api.recruit.JobInvitationAddDataApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.glide.GlideEngine;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.widget.view.SubmitButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.List;

public class UploadInformationActivity extends AppActivity {

    private RecyclerView recyclerView;
    private GroupUploadInformationAdapter adapter;
    private SubmitButton btnConfirm;
    /**
     * JSON text of a List<GroupCertReq> taken from the intent; initData parses it into the
     * adapter.
     */
    private String json;
    /**
     * Only the first start overload puts this extra, so it is null in view-only mode, where the
     * submit button is hidden.
     */
    private String companyId;
    /**
     * Read with a default of 0, so the first start overload (which puts no type) opens in editing
     * mode; 1 means view only.
     */
    private int type;
    /**
     * Group and child of the last tapped item; uploadFile copies them when the upload starts, so
     * the link goes to the item that was picked for it.
     */
    private int checkGroupPosition;
    private int checkChildPosition;

    /**
     * Opens the screen in editing mode: the intent carries companyId for submission and no type,
     * so initView reads type as 0.
     */
    public static void start(Context context, String companyId, String json) {
        Intent intent = new Intent(context, UploadInformationActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    /**
     * type 为 1 时只能查看资料，不显示提交按钮
     */
    public static void start(Context context, String json, int type) {
        Intent intent = new Intent(context, UploadInformationActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_information;
    }

    @Override
    protected void initView() {
        json = getIntent().getStringExtra("json");
        companyId = getIntent().getStringExtra("companyId");
        type = getIntent().getIntExtra("type", 0);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupUploadInformationAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
            @Override
            public void onChildClick(int group, int child) {
                // In view-only mode taps are ignored, so the picker does not open and the stored
                // position stays unchanged.
                if (type == 0) {
                    checkGroupPosition = group;
                    checkChildPosition = child;
                    photograph();
                }
            }

            @Override
            public void onHeadClick(int position) {

            }
        });

        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            // The cache is cleared before validation, so it runs on every press, even when
            // submission then stops.
            clearCache();
            // Checks every child of every group and stops at the first null or empty value.
            // Example: groups with 2 and 3 filled children pass all 5 checks and the data is
            // committed; one empty child stops the press with a prompt.
            for (int i = 0; i < adapter.getData().size(); i++) {
                for (int k = 0; k < adapter.getData().get(i).getChildren().size(); k++) {
                    if (TextUtils.isEmpty(adapter.getData().get(i).getChildren().get(k).getValue())) {
                        // The button is reset on the two paths that end without finishing the
                        // screen: here, and in commitData's failure callback.
                        btnConfirm.reset();
                        toast("请上传入职资料");
                        return;
                    }
                }
            }
            // Serialises the adapter's current groups, which include the links filled in by
            // finished uploads, and sends them as the request's data parameter.
            commitData(new Gson().toJson(adapter.getData()));
        });

        if (type == 1) {
            btnConfirm.setVisibility(View.GONE);
        } else {
            btnConfirm.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds GroupCertReq objects rather
        // than a list of maps.
        List<GroupCertReq> groupCertReqs = gson.fromJson(json, new TypeToken<List<GroupCertReq>>() {
        }.getType());
        adapter.setData(groupCertReqs);
    }

    private void commitData(String json) {
        // Posts through EasyHttp bound to this activity. Success saves "isUpload" as 1 through
        // HawkUtil and finishes; failure runs the default handling and then resets the button.
        EasyHttp.post(this).api(new JobInvitationAddDataApi().setParam(companyId, json)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                HawkUtil.getInstance().saveData("isUpload", 1);
                finish();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                btnConfirm.reset();
            }
        });
    }

    /**
     * Built with the no-arg constructor during activity construction, so it runs messages on the
     * main looper. It reads arg1 as the group, arg2 as the child and obj as the link string,
     * matching the fields uploadFile fills.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            adapter.setItemNetWorkData(msg.arg1, msg.arg2, (String) msg.obj);
        }
    };

    /**
     * 拍照
     */
    @Permissions({Manifest.permission.CAMERA})
    private void photograph() {
        // Opens the image gallery with a camera entry and a minimum and maximum of one selection,
        // with compression on; the result returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .selectionMode(2)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(false)
                .cutOutQuality(60)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for the selector's request code is handled; a cancelled pick
        // leaves the slot's value unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used, which matches maxSelectNum(1); its real path becomes
            // the File sent to uploadFile.
            LocalMedia media = result.get(0);
            String imgPath = media.getRealPath();
            File file = new File(imgPath);
            uploadFile(file);
        }
    }

    /**
     * 上传图片，成功后把地址回填到选中的条目
     */
    private void uploadFile(File file) {
        final int groupPosition = checkGroupPosition;
        final int childPosition = checkChildPosition;
        UploadHelp.getInstance(this).uploadFile(file);
        // The listener is set on the instance from getInstance(this) after the upload is started.
        // onFailure and onProgress do nothing, so a failed upload leaves the slot's value as it
        // was.
        UploadHelp.getInstance(this).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
            @Override
            public void onSuccess(String imgUrl) {
                // The host constant and the returned path are joined with no separator added. For
                // example, a returned path "a/b.jpg" gives OSS_HOST followed directly by
                // "a/b.jpg".
                String link = KeyContact.OSS_HOST + imgUrl;
                // Passing the update through handler runs adapter.setItemNetWorkData on the main
                // looper, whatever thread calls onSuccess.
                Message message = new Message();
                message.arg1 = groupPosition;
                message.arg2 = childPosition;
                message.obj = link;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 清空拍照的缓存
     */
    private void clearCache() {
        // When write permission is held, all of the selector's cache directory files are deleted.
        // Otherwise permission is requested with request code 1, and nothing is deleted on this
        // call.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this.getContext());
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }


}
