/*
 * Lets the user edit their profile: avatar, nickname and sex, plus a real-name verification
 * status. initData fills the views from user info cached by HawkUtil under "userInfo". Each edit
 * opens a dialog, posts the matching modify API, and changes the view only from the success
 * callback. A new avatar comes either from a preset picker or from an image chosen in
 * PictureSelector. A chosen image then passes through onActivityResult, Luban compression into an
 * external folder, UploadHelp upload and finally updateUserHead with the OSS host prefixed. The
 * verification status is fetched again on every onResume.
 */
package com.peltaren.my.activity.setup;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.RealNameInfoResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.my.ModifyNickNameApi;
import com.selnoto.myapi.my.ModifySexApi;
import com.selnoto.myapi.my.ModifyUserHeadApi;
import com.bumptech.glide.Glide;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.user.getRealInfoApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.InputDialog;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.dialog.user.ModifyUserHeadDialog;
import com.peltaren.common.dialog.user.PersonalityUserHeadDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.glide.GlideEngine;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.my.R;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalActivity extends AppActivity
         {

    private RelativeLayout ryNickName;
    private TextView tvNickName;
    private RelativeLayout rySex;
    private TextView tvSex;
    private RelativeLayout ryTen;
    private TextView tv_real_status;
    private CircleImageView userHead;
    /**
     * Cached user info, loaded in initData and reloaded before the preset avatar dialog opens.
     */
    private UserInfoResp resp;
    private RelativeLayout ryUpdateUserHead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        userHead = findViewById(R.id.user_head);
        ryNickName = findViewById(R.id.ry_nickname);
        tvNickName = findViewById(R.id.tv_nick_name);
        rySex = findViewById(R.id.ry_sex);
        tvSex = findViewById(R.id.tv_sex);
        ryTen = findViewById(R.id.ry_ten);
        tv_real_status = findViewById(R.id.tv_real_status);
        ryUpdateUserHead = findViewById(R.id.ry_update_user_head);
        // The avatar image and its row both lead to showModifyUserHeadDialog in onClick.
        setOnClickListener(userHead,ryNickName,rySex,tvSex,ryTen,ryUpdateUserHead);

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view==ryUpdateUserHead){
            showModifyUserHeadDialog();
        }else if (view == ryNickName) {
            // The entered text goes straight to updateNickName, and the nickname label changes
            // only after the server accepts it.
            new InputDialog.Builder(this)
                    .setHint("请输入昵称")
                    .setTitle("修改昵称")
                    .setCancel("取消")
                    .setConfirm("确认")
                    .setListener((dialog, content) -> updateNickName(content))
                    .show();
        } else if (view == rySex) {
            showSexDialog();
        } else if (view == ryTen) {
            // onResume re-fetches the verification status when the user comes back from this
            // screen.
            startActivity(RealNameNewActivity.class);
        }else if (view == userHead){
            showModifyUserHeadDialog();
        }
    }
    private void showModifyUserHeadDialog(){
        new ModifyUserHeadDialog.Builder(this)
                .setOnItemClickListener(position -> {
                    // Position 1 starts image selection, position 2 opens the preset avatars, and
                    // any other position falls through to default with no action.
                    switch (position){
                        case 1:
                            photograph();
                            break;
                        case 2:
                            // Re-reading the cache seeds the preset dialog with the currently
                            // stored avatar URL rather than the copy loaded in initData.
                            resp = HawkUtil.getInstance().getSaveData("userInfo");
                            new PersonalityUserHeadDialog.Builder(this)
                                    .setUrl(resp.getUserAvatar())
                                    .setLister(str -> updateUserHead(str))
                                    .show();
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }
    /**
     * 拍照
     */
    @Permissions(Manifest.permission.CAMERA)
    private void photograph() {
        // Limits the choice to exactly one image, with the camera offered inside the gallery. The
        // result arrives in onActivityResult, which compresses it again with Luban before upload.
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
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(false)
                .cutOutQuality(60)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void initData() {
        // The cache must already hold an entry under "userInfo", because resp is used without a
        // null check.
        resp = HawkUtil.getInstance().getSaveData("userInfo");
        GlideUtils.setImageUrl(getContext(),userHead,resp.getUserAvatar());
        tvNickName.setText(TextUtils.isEmpty(resp.getUserNickname())?"请输入昵称":resp.getUserNickname());
        // For example, userSex "0" shows the unselected label, "1" shows male, and any other value
        // such as "2" shows female; an empty nickname shows the input prompt instead.
        tvSex.setText("0".equals(resp.getUserSex())?"未选择":"1".equals(resp.getUserSex())?"男":"女");
    }


    private void uploadFile(File file) {
        UploadHelp.getInstance(this).uploadFile(file);
        UploadHelp.getInstance(this).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
            @Override
            public void onSuccess(String url) {

                Log.d("上传地址", KeyContact.OSS_HOST + url);
                // The listener receives a path relative to the storage host, so
                // KeyContact.OSS_HOST is prefixed to form the full URL saved as the avatar.
                updateUserHead(KeyContact.OSS_HOST + url);
                hideDialog();
            }

            @Override
            public void onFailure() {
                hideDialog();
                toast("上传失败");
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 修改用户头像
     *
     *
     */
    private void updateUserHead(String headUrl) {
        // On success the avatar view is loaded from the same URL that was sent, then
        // UserInfoSource.getUserData is called. A failed request goes to HttpCallback's default
        // handling and leaves the current avatar showing.
        EasyHttp.post(this)
                .api(new ModifyUserHeadApi()
                        .setParam(headUrl))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        Glide.with(getContext())
                                .load(headUrl)
                                .into(userHead);
                        UserInfoSource.getInstance(getActivity()).getUserData();

                    }
                });
    }

    /**
     * 修改用户昵称
     *
     *
     */
    private void updateNickName(String nickName) {
        EasyHttp.post(this)
                .api(new ModifyNickNameApi()
                        .setParam(nickName))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Uses the local argument rather than the response, since the response
                        // carries only a message string.
                        tvNickName.setText(nickName);
                        toast(data.getMessage());
                    }
                });
    }
    /**
     * 修改用户性别
     *
     *
     */
    private void updateSex(String sex) {
        EasyHttp.post(this)
                .api(new ModifySexApi()
                        .setParam(sex))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Maps "1" to male and any other code to female; showSexDialog only ever
                        // passes "1" or "2".
                        tvSex.setText("1".equals(sex)?"男":"女");

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used in photograph.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            List<File> list = new ArrayList<>();
            // Only the first selected item is used, which matches the single-image limit set in
            // photograph.
            list.add(new File(mediaList.get(0).getRealPath()));
            compressImg(list);
        }
    }

    private void compressImg(List<File> list) {
        // ignoreBy(100) makes Luban skip compressing files below 100 KB, and compressed output is
        // written to the folder from getPath.
        Luban.with(this).load(list).ignoreBy(100).setTargetDir(getPath()).filter(
                new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Rejects empty paths and GIFs; for example "IMG.GIF" lowercases to
                        // "img.gif", matches the suffix and returns false.
                        return !(TextUtils.isEmpty(path)
                                || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // A progress dialog covers compression and upload; it is closed on
                        // compression error or when the upload succeeds or fails.
                        showDialog();

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The progress dialog opened in onStart stays up through the upload.
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        toast("压缩出错");
                    }
                }).launch();
    }

    /**
     * 压缩文件夹地址
     */
    private String getPath() {
        // Points to a folder under the external storage root. mkdirs returns false when the folder
        // already exists, and the path, ending in a slash, is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }
    private void showSexDialog() {

        // The ids match the sex codes that initData reads: "1" is male and "2" is female.
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("1","男"));
        list.add(new NatureEntry("2","女"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择性别")
                // 设置数据
                .setData(list)
                .setCancel(true)
                .setListener(position -> {
                    // The tapped position indexes this same list, so the id sent to updateSex
                    // matches the label the user saw.
                    NatureEntry entry = list.get(position);
                    updateSex(entry.getId());
                })
                .show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from RealNameNewActivity, so the label shows
        // the current server state.
        getRealNameInfo();
    }

    private void getRealNameInfo() {
        EasyHttp.post(this)
                .api(new getRealInfoApi())
                .request(new HttpCallback<HttpData<RealNameInfoResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<RealNameInfoResp> data) {
                        RealNameInfoResp resp = data.getData();
                        if (resp!=null) {
                            // Codes "1" to "4" map to not verified, under review, verified and
                            // failed. Any other code leaves the label unchanged, while a null body
                            // or a failed request shows not verified.
                            switch (resp.getStatus()){
                                case "1":
                                    tv_real_status.setText("未认证");
                                    break;
                                case "2":
                                    tv_real_status.setText("审核中");
                                    break;
                                case "3":
                                    tv_real_status.setText("已认证");
                                    break;
                                case "4":
                                    tv_real_status.setText("认证失败");
                                    break;
                            }
                        }else {
                            tv_real_status.setText("未认证");

                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        tv_real_status.setText("未认证");

                    }
                });
    }
}
