/*
 * Lets a shop upload a new document for sale, or edit an existing one, by collecting a category, a
 * detail category, a title, a point price and an Office file. The "type" extra set by start()
 * picks the mode: 1 loads the stored record through getDetails() and fills the form, and any other
 * value starts empty. Choosing a file goes through chooseMoreTypes() and onActivityResult(), which
 * check size and extension, fill the software and format rows and call uploadFile(). The upload's
 * success callback reaches handler, which stores the remote URL in selectFileUrl. commit() refuses
 * to send until that URL and every form field are set, then posts them with StoreGoodsAddApi,
 * announces the change on the global event bus and closes.
 */
package com.peltaren.module_shopping_mall.activity.file;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreGoodsAddApi;
import com.selnoto.myapi.shopmail.StoreUpGoodsDetailsApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.FileChooseUtil;
import com.peltaren.common.utils.FileNameUtils;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.manager.EventBusManager;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.dialog.ClassifyDialog;
import com.peltaren.module_shopping_mall.dialog.ClassifySmallDialog;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.wrap.FileManagerWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 上传文件
 */
public class UploadFileActivity extends AppActivity {
    private SettingBar itemSettingBarFileClassify;
    private SettingBar itemSettingBarDetailsClassify;
    private SettingBar itemSettingBarUsingSoftware;
    private SettingBar itemSettingBarFileFormat;
    private ImageView imgUploadFile;
    private AppCompatButton btnLoginCommit;
    private ShapeRelativeLayout ryUpLoaded;
    private ImageView imgFileType;
    private ImageView imgClose;
    private TextView tvFileName;
    private TextView tvUploadDesc;
    private ShapeRelativeLayout ryUploadProgress;
    private ProgressBar rcPreProgress;
    private ClearEditText edFileName;
    private boolean isUploadSuccess = false;
    private ClearEditText edMoney;
    /**
     * Record loaded by getDetails() in edit mode; commit() takes its file name when no local file
     * has been picked.
     */
    private FileDetailsResp resp;
    /**
     * 1 means edit mode; any other value, including the default 0 used when the extra is absent,
     * means upload mode.
     */
    private int type;
    /**
     * Identifier of the edited document; it is the id of the details request and the uuid sent by
     * commit(), where null is sent as an empty string.
     */
    private String uuid;
    /**
     * Last main-category selection from ClassifyDialog, handed back to it on reopening so the
     * dialog starts from the current choice.
     */
    private String selectJson;
    private String selectId;
    /**
     * Detail-category state handed to ClassifySmallDialog together with selectId, so that dialog
     * lists children of the chosen main category.
     */
    private String selectChildJson;
    private String selectChildId;
    private String shopId;
    /**
     * Remote URL of the uploaded file, set by the upload success message or the loaded record and
     * cleared by the reset dialog; while empty, submitting is refused.
     */
    private String selectFileUrl;
    /**
     * Local file last picked; it stays null in edit mode until a replacement is chosen, which
     * makes commit() fall back to resp.
     */
    private File file;
    /**
     * Request code that ties the picker result in onActivityResult to chooseMoreTypes().
     */
    private static final int IMPORT_FILE_CODE = 17;
    /**
     * MIME types passed to the system picker as EXTRA_MIME_TYPES; onActivityResult still checks
     * the file extension itself before accepting a file.
     */
    final String DOC = "application/msword";
    final String XLS = "application/vnd.ms-excel";
    final String PPT = "application/vnd.ms-powerpoint";
    final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    final String X_EXCEL = "application/x-excel";
    final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private TextView tvCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_file;
    }

    /**
     * Launches the screen; type 1 opens it in edit mode for the document with the given uuid, and
     * shopId is sent as the sid on commit.
     */
    public static void start(Context activity, String shopId, String uuid, int type) {
        Intent intent = new Intent(activity, UploadFileActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("type", type);
        activity.startActivity(intent);

    }

    @Override
    protected void initView() {
        // Extras are read before any view work, because the mode check below and getDetails()
        // depend on type and uuid.
        shopId = getIntent().getStringExtra("shopId");
        uuid = getIntent().getStringExtra("uuid");
        type = getIntent().getIntExtra("type", 0);
        itemSettingBarFileClassify = findViewById(R.id.item_setting_bar_file_classify);
        itemSettingBarDetailsClassify = findViewById(R.id.item_setting_bar_details_classify);
        itemSettingBarUsingSoftware = findViewById(R.id.item_setting_bar_using_software);
        itemSettingBarFileFormat = findViewById(R.id.item_setting_bar_file_format);
        imgUploadFile = findViewById(R.id.img_upload_file);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        ryUpLoaded = findViewById(R.id.ry_up_loaded);
        imgFileType = findViewById(R.id.img_file_type);
        imgClose = findViewById(R.id.img_close);
        tvFileName = findViewById(R.id.tv_file_name);
        tvUploadDesc = findViewById(R.id.tv_upload_desc);
        ryUploadProgress = findViewById(R.id.ry_upload_progress);
        rcPreProgress = findViewById(R.id.rc_pre_progress);

        setOnClickListener(itemSettingBarDetailsClassify,
                itemSettingBarFileClassify,
                itemSettingBarUsingSoftware,
                btnLoginCommit, imgUploadFile, imgClose);
        edFileName = findViewById(R.id.ed_file_name);
        edMoney = findViewById(R.id.ed_money);
        // Edit mode requests the stored record right away; its asynchronous callback fills the
        // views bound above.
        if (type == 1) {
            setTitle("编辑文档");
            btnLoginCommit.setText("编辑文档");
            getDetails();
        } else {
            setTitle("上传文档");
            btnLoginCommit.setText("上传文档");
        }
        tvCount = findViewById(R.id.tv_count);
        // Attaches a watcher built with a limit of 20 that is given both the title field and the
        // counter view.
        edFileName.addTextChangedListener(new MaxLengthWatcher(20, edFileName, tvCount));
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // A detail category can only be chosen after a main category is shown, since the small
        // dialog is keyed by selectId.
        if (v == itemSettingBarDetailsClassify) {
            if (TextUtils.isEmpty(itemSettingBarFileClassify.getRightText().toString().trim())) {
                toast("请选择文件大类");
                return;
            }
            new ClassifySmallDialog.Builder(getContext())
                    .setId(selectId, selectChildJson)
                    .setListener((parentId, childId, childName, childJson) -> {
                        selectChildId = childId;
                        selectChildJson = childJson;
                        itemSettingBarDetailsClassify.setRightText(childName);

                    })
                    .show();
        } else if (v == itemSettingBarFileClassify) {
            new ClassifyDialog.Builder(getContext())
                    .setData(selectJson)
                    .setListener((selectId, rightText, selectJson) -> {
                        String oldKind = itemSettingBarFileClassify.getRightText().toString();
                        this.selectJson = selectJson;
                        this.selectId = selectId;
                        itemSettingBarFileClassify.setRightText(rightText);
                        // Clears the detail category whenever the shown main category changes;
                        // selectChildId itself is kept, and the cleared right text makes commit()
                        // refuse until a new detail category is chosen.
                        if (!TextUtils.equals(oldKind, rightText)) {
                            selectChildJson = "";
                            itemSettingBarDetailsClassify.setRightText("");
                        }
                    })
                    .show();
        } else if (v == itemSettingBarUsingSoftware) {

        } else if (v == btnLoginCommit) {
            // Submitting needs a remote file URL, which exists only after an upload succeeds or an
            // edit record with a URL has loaded.
            if (type == 1) {
                if (TextUtils.isEmpty(selectFileUrl)) {
                    toast("文件还未上传完成，请稍后");
                    return;
                }
                commit();
            } else {
                if (TextUtils.isEmpty(selectFileUrl)) {
                    toast("文件还未上传完成，请稍后");
                    return;
                }
                commit();
            }
        } else if (v == imgUploadFile) {
            // Opens the system file picker; the chosen file is handled in onActivityResult.
            chooseMoreTypes();
        } else if (v == imgClose) {
            // Asks for confirmation before clearing the current file so another one can be
            // uploaded.
            showResetDialog();
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // Checks run in this order and stop at the first missing value, so only one toast is shown
        // per tap.
        if (TextUtils.isEmpty(itemSettingBarFileClassify.getRightText().toString().trim())) {
            toast("请选择文件分类");
            return;
        }
        if (TextUtils.isEmpty(itemSettingBarDetailsClassify.getRightText().toString().trim())) {
            toast("请选择文件详细分类");
            return;
        }
        if (TextUtils.isEmpty(edFileName.getText().toString().trim())) {
            toast("请输入文档标题");
            return;
        }
        if (TextUtils.isEmpty(selectFileUrl)) {
            toast("请上传文件");
            return;
        }
        if (TextUtils.isEmpty(edMoney.getText().toString().trim())) {
            toast("请设置文档所售积分");
            return;
        }
        // Main and detail categories are sent as their displayed names, not their ids; the format
        // and software are the texts filled in from the file extension.
        EasyHttp.post(this)
                .api(new StoreGoodsAddApi()
                        .setSid(TextUtils.isEmpty(shopId) ? "" : shopId)
                        .setUuid(TextUtils.isEmpty(uuid) ? "" : uuid)
                        .setFileName(file == null ? resp.getFileName() : file.getName())
                        .setTitle(edFileName.getText().toString().trim())
                        .setIntegral(edMoney.getText().toString().trim())
                        .setKind(itemSettingBarFileClassify.getRightText().toString().trim())
                        .setUrl(selectFileUrl)
                        .setFormat(itemSettingBarFileFormat.getRightText().toString().trim())
                        .setFile(file == null ? null : file)
                        .setSoftware(itemSettingBarUsingSoftware.getRightText().toString().trim())
                        .setSubcategory(itemSettingBarDetailsClassify.getRightText().toString().trim()))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        super.onSucceed(data);
                        // Posts a FileManagerWrap built with 0 and 1 on the global event bus
                        // before closing, so other subscribed screens can react to the change.
                        EventBusManager.getInstance().getGlobalEventBus().post(FileManagerWrap.getInstance(0, 1));
                        finish();
                    }
                });

    }

    /**
     * 获取编辑详情
     */
    private void getDetails() {
        EasyHttp.post(this)
                .api(new StoreUpGoodsDetailsApi()
                        .setId(uuid))
                .request(new HttpCallback<HttpData<FileDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<FileDetailsResp> data) {
                        // Fills the form from the record; the software row is then overwritten
                        // from the URL's extension when that extension matches a known type.
                        resp = data.getData();
                        itemSettingBarFileClassify.setRightText(resp.getKind());
                        itemSettingBarDetailsClassify.setRightText(resp.getSubcategory());
                        itemSettingBarUsingSoftware.setRightText(resp.getSoftware());
                        itemSettingBarFileFormat.setRightText(resp.getFormat());
                        edMoney.setText(resp.getIntegral());
                        selectFileUrl = resp.getUrl();
                        imgClose.setVisibility(View.VISIBLE);
                        // Without a stored URL the empty picker is shown instead of the file card,
                        // and the title field is left unfilled.
                        if (!TextUtils.isEmpty(selectFileUrl)) {
                            ryUpLoaded.setVisibility(View.VISIBLE);
                            imgUploadFile.setVisibility(View.GONE);
                            String extension = FileNameUtils.getExtension(selectFileUrl);
                            // Extensions are matched by substring, so xlsx, docx and pptx land in
                            // the same branches as xls, doc and ppt; xls is tested first.
                            if (extension.contains("xls")) {
                                itemSettingBarUsingSoftware.setRightText("Excel");
                                imgFileType.setImageResource(R.mipmap.icon_small_excel);
                            } else if (extension.contains("doc")) {
                                itemSettingBarUsingSoftware.setRightText("Word");
                                imgFileType.setImageResource(R.mipmap.icon_small_word);
                            } else if (extension.contains("ppt")) {
                                itemSettingBarUsingSoftware.setRightText("PowerPoint");
                                imgFileType.setImageResource(R.mipmap.icon_small_ppt);
                            }
                            tvFileName.setText(resp.getFileName());
                            // Description is the record's size and creation time, separated by
                            // tabs and followed by the upload label.
                            tvUploadDesc.setText(resp.getSize() + "\t" + resp.getCreateTime() + "\t上传");
                            edFileName.setText(resp.getTitle());
                        } else {
                            ryUpLoaded.setVisibility(View.GONE);
                            imgUploadFile.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    @Permissions({Manifest.permission.MANAGE_EXTERNAL_STORAGE})
    private void chooseMoreTypes() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimetypes = {DOC, DOCX, PPT, PPTX, XLS, XLSX, X_EXCEL};
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(intent, IMPORT_FILE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMPORT_FILE_CODE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = "";
            // From Android Q on, the picked Uri is resolved to a path by uriToFileApiQPaths,
            // otherwise by getChooseFileResultPath; an empty path ends handling without a message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filePath = FileChooseUtil.getInstance(this).uriToFileApiQPaths(this, uri);
            } else {
                filePath = FileChooseUtil.getInstance(this).getChooseFileResultPath(uri);
            }
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            file = new File(filePath);
            // The limit is 20L * 1024 * 1024 = 20,971,520 bytes; the long literal keeps the
            // product in long arithmetic.
            if (file.length() > 20L * 1024 * 1024) {
                toast("请上传20M以内的文件");
                return;
            }
            String extension = FileNameUtils.getExtension(filePath);
            if (!TextUtils.isEmpty(extension)) {
                // Same substring matching as in getDetails(): each supported branch shows the file
                // card, the matching icon and the software name.
                if (extension.contains("xls")) {
                    tvFileName.setText(file.getName());
                    imgUploadFile.setVisibility(View.GONE);
                    ryUpLoaded.setVisibility(View.VISIBLE);
                    itemSettingBarUsingSoftware.setRightText("Excel");
                    imgFileType.setImageResource(R.mipmap.icon_small_excel);
                } else if (extension.contains("doc")) {
                    tvFileName.setText(file.getName());
                    imgUploadFile.setVisibility(View.GONE);
                    ryUpLoaded.setVisibility(View.VISIBLE);
                    itemSettingBarUsingSoftware.setRightText("Word");
                    imgFileType.setImageResource(R.mipmap.icon_small_word);
                } else if (extension.contains("ppt")) {
                    tvFileName.setText(file.getName());
                    imgUploadFile.setVisibility(View.GONE);
                    ryUpLoaded.setVisibility(View.VISIBLE);
                    itemSettingBarUsingSoftware.setRightText("PowerPoint");
                    imgFileType.setImageResource(R.mipmap.icon_small_ppt);
                } else {
                    // An unsupported extension restores the empty picker and stops before anything
                    // is uploaded.
                    imgUploadFile.setVisibility(View.VISIBLE);
                    ryUpLoaded.setVisibility(View.GONE);
                    toast("文件类型不支持，请重新上传");
                    return;
                }
                // Size text from the byte count, e.g. 2,048 bytes gives unit 1 and "2.0KB".
                tvUploadDesc.setText(renderFileSize(String.valueOf(file.length())));
                // The format row shows the raw extension as returned, such as docx, and commit()
                // sends it unchanged.
                itemSettingBarFileFormat.setRightText(extension);

                //上传：
                uploadFile();
            } else {
                toast("文件类型不支持，请重新上传");
            }
        }
    }

    /**
     * Picks the unit as floor(log base 1024 of the byte count), e.g. 1,572,864 bytes gives unit 2
     * and 1572864 / 1024² = 1.5, rendered "1.5MB". A size of 0 stays in Bytes and is rendered
     * "0.0Bytes"; sizes under 1 byte cannot occur from File.length() except 0.
     */
    public String renderFileSize(String sizeStr) {
        // Index into this array is the computed unit, so 0 is Bytes and 2 is MB; a long byte count
        // reaches at most EB.
        String[] units = {"Bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
        //输入的就是字节
        double size = Float.valueOf(sizeStr);
        //处理到哪个单位了
        int unit = 0;
        //根据大小划分单位
        unit = size > 0 ? (int) Math.floor(Math.log(size) / Math.log(1024)) : 0;
        //结合出最终数字
        double divide = Math.pow(1024, unit);
        //转换成字符串处理成2位小数
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // The pattern #.00 with Locale.ROOT always writes a dot separator, so Double.valueOf can
        // parse it back; 1,536 bytes gives "1.50", then 1.5.
        String fileSize = df.format(size / divide);
        //转换成数字（去除末尾0）上多余的0
        double trim = Double.valueOf(fileSize);
        // Parsing and reprinting the double drops the second zero, so "2.00" is shown as "2.0" and
        // "1.50" as "1.5".
        return trim + units[unit];
    }

    /**
     * Returns the same scaled number as renderFileSize without rounding or a unit, e.g. 3,145,728
     * bytes gives unit 2 and 3.0.
     */
    public Double renderFileSizeDouble(String sizeStr) {
        //输入的就是字节
        double size = Float.valueOf(sizeStr);
        //处理到哪个单位了
        int unit = 0;
        //根据大小划分单位
        unit = (int) Math.floor(Math.log(size) / Math.log(1024));
        //结合出最终数字
        double divide = Math.pow(1024, unit);
        return (size / divide);
    }


    /**
     * Receives upload results: arg1 1 carries the full URL in obj, which becomes selectFileUrl,
     * and the description is rebuilt with the size and the current time.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                // The work goes through runOnUiThread because uploadFile() calls handleMessage
                // directly from the upload callback instead of queuing the message.
                runOnUiThread(() -> {
                    selectFileUrl = (String) msg.obj;
                    // Upload time is shown as year.month.day hour:minute, in the device's default
                    // locale.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                    String format = formatter.format(new Date());
                    tvUploadDesc.setText(renderFileSize(String.valueOf(file.length())) + "\t" + format + "\t上传");
                    imgClose.setVisibility(View.VISIBLE);
                    ryUploadProgress.setVisibility(View.GONE);
                });
            }
        }
    };

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Starts the upload on the UploadHelp instance, then registers the listener that routes
        // its success, progress and failure to this screen.
        UploadHelp.getInstance(getContext()).uploadFile(file);
        UploadHelp.getInstance(getContext()).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
            @Override
            public void onSuccess(String oss) {
                Message message = new Message();
                message.arg1 = 1;
                // OSS_HOST is prefixed to the returned key to form the full URL that commit()
                // later sends.
                message.obj = KeyContact.OSS_HOST + oss;
                handler.handleMessage(message);
            }

            @Override
            public void onProgress(int progress) {
                // Progress callbacks touch views directly, so they assume UploadHelp reports
                // progress on the main thread; the close button stays hidden until the upload
                // succeeds or fails, which shows it again.
                ryUploadProgress.setVisibility(View.VISIBLE);
                rcPreProgress.setProgress(progress);
                imgClose.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                // Failure hides the progress bar and brings back the close button, so the file can
                // be reset and picked again; selectFileUrl stays as it was.
                runOnUiThread(() -> {
                    toast("文件上传失败，请重新上传");
                    ryUploadProgress.setVisibility(View.GONE);
                    imgClose.setVisibility(View.VISIBLE);
                });

            }
        });

    }

    /**
     * 重新上传
     */
    private void showResetDialog() {
        new MessageDialog.Builder(this)
                .setTitle("重新上传")
                .setMessage("确认要重新上传文件吗?")
                .setConfirm("确认")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        // Confirming returns to the empty picker and clears the URL, format and
                        // software, so submitting is refused until a new upload succeeds;
                        // categories, title and price are kept.
                        ryUpLoaded.setVisibility(View.GONE);
                        imgUploadFile.setVisibility(View.VISIBLE);
                        tvUploadDesc.setText("");
                        rcPreProgress.setProgress(0);
                        selectFileUrl = "";
                        itemSettingBarFileFormat.setRightText("");
                        itemSettingBarUsingSoftware.setRightText("");
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

}
