/*
 * Lets the user pick an office document or PDF, upload it, submit the resulting URL to the server,
 * and then send a chat message about the submission. A click reaches onClick, passes through
 * SingleClickAspect, and is dispatched by onClick_aroundBody0. Tapping the file area runs
 * selectFile, where PermissionsAspect stands in front of selectFile_aroundBody2, which opens the
 * system picker. onActivityResult then checks the file's size and extension, shows the file card
 * and starts uploadFile. On upload success, the handler stores the URL in selectFileUrl. Send then
 * calls commit or upDate, and each of these ends in sendMsg, which sends the chat message and
 * closes the screen.
 */
package com.peltaren.my.activity.recruit;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.EnterpriseDataResp;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.ResignMessagesResp;
import com.selnoto.myapi.remuse.ResignMessagesApi;
import com.selnoto.myapi.remuse.ResignUpdateApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.PermissionsAspect;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.FileChooseUtil;
import com.peltaren.common.utils.FileNameUtils;
import com.peltaren.my.R;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class EnrollmentStatusDetailsActivity extends AppActivity {

    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    /**
     * Static join point descriptions for onClick and selectFile. They are built once in
     * ajc$preClinit and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so both join point descriptions exist before any instance
     * can receive a click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("EnrollmentStatusDetailsActivity.java", EnrollmentStatusDetailsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.my.activity.recruit.EnrollmentStatusDetailsActivity",
                        "android.view.View", "view", "", "void"), 126);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "selectFile",
                        "com.peltaren.my.activity.recruit.EnrollmentStatusDetailsActivity", "", "", "", "void"), 153);
    }

    private LinearLayout llControl;
    private ShapeTextView tvEsc;
    private ShapeTextView tvSend;
    private ImageView imgClose;
    /**
     * Company data passed in under "entry". After a successful submission, commit and upDate read
     * its company name and logo into the message map.
     */
    private EnterpriseDataResp resp;
    private int type;

    /**
     * The enterprise id is stored under "cuuid" and the resume uuid under "cvuuid". initView reads
     * the same keys back.
     */
    public static void start(Context context, String enterpriseId, String cvUuid, String userId, String rid, EnterpriseDataResp resp) {
        // userId later identifies the message recipient in sendMsg, and rid goes into both server
        // requests. initView reads resp back with getSerializableExtra.
        Intent intent = new Intent(context, EnrollmentStatusDetailsActivity.class);
        intent.putExtra("cuuid", enterpriseId);
        intent.putExtra("cvuuid", cvUuid);
        intent.putExtra("userId", userId);
        intent.putExtra("rid", rid);
        intent.putExtra("entry", resp);
        context.startActivity(intent);
    }

    private ShapeRelativeLayout llFile, ryUpLoaded;
    private String cuuid;
    private String cvuuid;
    private String rid;
    private String userId;
    /**
     * Full URL of the uploaded file, made from KeyContact.OSS_HOST plus the returned path. commit
     * and upDate refuse to send while it is empty or null, and the reset dialog empties it.
     */
    private String selectFileUrl;
    /**
     * MIME types handed to the picker to narrow what it offers. onActivityResult still checks the
     * extension itself, because the picker's filter is not enforced here.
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
     * The picked file. The handler reads its length after the upload. It is set to null when its
     * extension is rejected.
     */
    private File file;
    private ImageView imgFileType;
    private TextView tvFileName;
    private TextView tvUploadDesc;
    private String uuid;
    /**
     * arg1 == 1 marks a finished upload, and obj carries the full URL. The view changes go through
     * runOnUiThread so they run on the main thread whatever thread delivers the message.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                runOnUiThread(() -> {
                    selectFileUrl = (String) msg.obj;
                    String format = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date());
                    // Replaces the size-only text set in onActivityResult with the size, the
                    // upload time to the minute, and an upload label.
                    tvUploadDesc.setText(renderFileSize(String.valueOf(file.length())) + "\t" + format + "\t上传");
                    imgClose.setVisibility(View.VISIBLE);
                    llFile.setVisibility(View.GONE);
                    ryUpLoaded.setVisibility(View.VISIBLE);
                });
            }
        }
    };
    private boolean isUploadSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enrollment_status_details;
    }

    @Override
    protected void initView() {
        rid = getIntent().getStringExtra("rid");
        cuuid = getIntent().getStringExtra("cuuid");
        cvuuid = getIntent().getStringExtra("cvuuid");
        userId = getIntent().getStringExtra("userId");
        uuid = getIntent().getStringExtra("uuid;");
        resp = (EnterpriseDataResp) getIntent().getSerializableExtra("entry");
        llFile = findViewById(R.id.ll_file);
        llControl = findViewById(R.id.ll_control);
        tvEsc = findViewById(R.id.tv_esc);
        tvSend = findViewById(R.id.tv_send);
        ryUpLoaded = findViewById(R.id.ry_up_loaded);
        imgFileType = findViewById(R.id.img_file_type);
        tvFileName = findViewById(R.id.tv_file_name);
        tvUploadDesc = findViewById(R.id.tv_upload_desc);
        imgClose = findViewById(R.id.img_close);
        setOnClickListener(llFile, imgClose, tvSend, tvEsc);
        TextUtils.isEmpty(uuid);
    }

    @Override
    protected void initData() {

    }

    /**
     * The actual click logic. It is reached from AjcClosure1.run once SingleClickAspect lets the
     * click proceed, and it compares the view against the bound fields by identity.
     */
    static final void onClick_aroundBody0(EnrollmentStatusDetailsActivity activity, View view, JoinPoint point) {
        if (view == activity.imgClose) {
            activity.showResetDialog();
        } else if (view == activity.llFile) {
            //选择文件
            activity.selectFile();
        } else if (view == activity.tvSend) {
            // An empty uuid sends a new record through ResignMessagesApi. Otherwise upDate sends
            // the file through ResignUpdateApi.
            if (TextUtils.isEmpty(activity.uuid)) {
                activity.commit();
            } else {
                activity.upDate();

            }
        } else if (view == activity.tvEsc) {
            activity.finish();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        //交给 SingleClickAspect 处理后再执行点击逻辑
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = EnrollmentStatusDetailsActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow$ throws the original Throwable unchanged, so a checked exception from the
            // aspect is not wrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * Same wrapping as onClick, but through PermissionsAspect with the MANAGE_EXTERNAL_STORAGE
     * request. Whether the picker opens depends on that aspect calling proceed on AjcClosure3.
     */
    @Permissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    private void selectFile() {
        //交给 PermissionsAspect 申请权限后再选择文件
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure3(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = EnrollmentStatusDetailsActivity.class.getDeclaredMethod("selectFile")
                        .getAnnotation(Permissions.class);
                ajc$anno$1 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void selectFile_aroundBody2(EnrollmentStatusDetailsActivity activity, JoinPoint point) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        //限制类型
        String[] chooseFileMimes = {activity.DOC, activity.DOCX, activity.PPT, activity.PPTX, activity.XLS,
                activity.X_EXCEL, activity.XLSX, activity.PDF};
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, chooseFileMimes);
        activity.startActivityForResult(intent, 0x80);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x80) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String realPath = "";
                // API 29 (Q) and later resolve the content Uri with uriToFileApiQPaths, while
                // older releases use getChooseFileResultPath. Both give back a path string that is
                // wrapped in a File.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //获取路径
                    realPath = FileChooseUtil.getInstance(EnrollmentStatusDetailsActivity.this)
                            .uriToFileApiQPaths(EnrollmentStatusDetailsActivity.this, uri);
                } else {
                    //获取路径
                    realPath = FileChooseUtil.getInstance(EnrollmentStatusDetailsActivity.this)
                            .getChooseFileResultPath(uri);
                }
                file = new File(realPath);
                //判断文件大小（KB），不能大于20M
                double v = file.length() / 1024.0;
                if (v > 2048 * 10) {
                    toast("请上传20M以内的文件");
                    return;
                }
                // The extension is matched with contains, so "xls" covers both xls and xlsx, "doc"
                // covers doc and docx, and "ppt" covers ppt and pptx. Each match swaps the picker
                // area for the file card with the matching icon.
                String extension = FileNameUtils.getExtension(realPath);
                if (extension.contains("xls")) {
                    llFile.setVisibility(View.GONE);
                    ryUpLoaded.setVisibility(View.VISIBLE);
                    imgFileType.setImageResource(R.mipmap.icon_small_excel);
                } else if (extension.contains("doc")) {
                    llFile.setVisibility(View.GONE);
                    ryUpLoaded.setVisibility(View.VISIBLE);
                    imgFileType.setImageResource(R.mipmap.icon_small_word);
                } else if (extension.contains("ppt")) {
                    llFile.setVisibility(View.GONE);
                    ryUpLoaded.setVisibility(View.VISIBLE);
                    imgFileType.setImageResource(R.mipmap.icon_small_ppt);
                } else if (extension.contains("pdf")) {
                    llFile.setVisibility(View.GONE);
                    ryUpLoaded.setVisibility(View.VISIBLE);
                    imgFileType.setImageResource(R.mipmap.icon_small_pdf);
                } else {
                    // An unknown type clears file and shows the picker area again, so no upload
                    // starts.
                    toast("文件类型不正确，请重新上传");
                    file = null;
                    llFile.setVisibility(View.VISIBLE);
                    ryUpLoaded.setVisibility(View.GONE);
                    return;
                }
                // Shows the name and raw size right away. The upload success message later adds
                // the time to the description.
                tvFileName.setText(file.getName());
                tvUploadDesc.setText(renderFileSize(String.valueOf(file.length())));
                //上传文件
                uploadFile();
            }
        }

    }

    /**
     * Picks the unit from i = floor(log base 1024 of size) and divides by 1024^i. For example,
     * 1536 gives i = 1 and 1.5, shown as "1.5KB", while 500 gives i = 0 and "500.0Bytes". A size
     * of zero or less returns "0.0Bytes" before the log is taken.
     */
    public String renderFileSize(String sizeStr) {
        String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
        float chushu = 1024.0f;
        double size = Float.valueOf(sizeStr);
        if (size <= 0) {
            return 0.0 + units[0];
        }
        int i = (int) Math.floor(Math.log(size) / Math.log(chushu));
        double result = size / Math.pow(chushu, i);
        // Locale.ROOT keeps "." as the decimal separator, so parseDouble can read the rounded text
        // back. Going through the double also drops trailing zeros, so "1.50" becomes 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        result = Double.parseDouble(df.format(result));
        return result + "" + units[i];
    }

    /**
     * Uses the same scaling as renderFileSize but returns the bare number with no rounding and no
     * unit. For example, 1536 returns 1.5.
     */
    public Double renderFileSizeDouble(String sizeStr) {
        float chushu = 1024.0f;
        double size = Float.parseFloat(sizeStr);
        int i = (int) Math.floor(Math.log(size) / Math.log(chushu));
        double result = size / Math.pow(chushu, i);
        return result;
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        UploadHelp.getInstance(getContext()).uploadFile(file);
        UploadHelp.getInstance(getContext()).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
            @Override
            public void onProgress(int currentSize) {

            }

            @Override
            public void onSuccess(String url) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.obj = KeyContact.OSS_HOST + url;
                // handleMessage is called directly rather than posted, so it runs on whichever
                // thread delivers the callback. This is why the handler moves its view work onto
                // the UI thread.
                handler.handleMessage(msg);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The dialog cannot be dismissed by cancelling; the user must choose. Confirm empties
     * selectFileUrl and the description and shows the picker area again, so Send is refused until
     * a new upload finishes.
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
                        llFile.setVisibility(View.VISIBLE);
                        ryUpLoaded.setVisibility(View.GONE);
                        tvUploadDesc.setText("");
                        selectFileUrl = "";
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Requires an uploaded URL, then posts cuuid, cvuuid, rid and the URL through
     * ResignMessagesApi. On success it builds the message map from the returned uuid, the company
     * name and logo in resp, and the three ids, then passes the map to sendMsg.
     */
    private void commit() {
        if (TextUtils.isEmpty(selectFileUrl)) {
            toast("请上传文件");
            return;
        }
        EasyHttp.post(this)
                .api(new ResignMessagesApi()
                        .setCuuid(cuuid)
                        .setCvuuid(cvuuid)
                        .setRid(rid)
                        .setImgUrl(selectFileUrl))
                .request(new HttpCallback<HttpData<ResignMessagesResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ResignMessagesResp> data) {
                        ResignMessagesResp resp = data.getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("uuid", resp.getUuid());//发送消息id
                        map.put("companyName", EnrollmentStatusDetailsActivity.this.resp.getCompanyName());//发送公司名称
                        map.put("companyLogo", EnrollmentStatusDetailsActivity.this.resp.getLogo());//发送公司logo
                        map.put("cuuid", cuuid); // 构建key-value
                        map.put("cvuuid", cvuuid); //设置cvuuid
                        map.put("rid", rid); //设置rid
                        sendMsg(map);
                    }
                });
    }

    /**
     * Asks JobTokenSelectUserUuidApi for the recipient's chat uuid using userId and "0". It then
     * sends the map to that uuid through SendMessageManager.sendQuit and finishes. The screen
     * closes only when both this request and the earlier submission succeed.
     */
    private void sendMsg(Map<String, String> map) {
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi()
                        .setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp resp = data.getData();
                        SendMessageManager.sendQuit(map, resp.getUuid());//直接发送消息
                        finish();
                    }
                });
    }

    /**
     * Works like commit, but posts through ResignUpdateApi with cuuid as the id, plus rid and the
     * URL, and without cvuuid. The success path builds the same message map and calls sendMsg.
     */
    private void upDate() {
        if (TextUtils.isEmpty(selectFileUrl)) {
            toast("请上传文件");
            return;
        }
        EasyHttp.post(this)
                .api(new ResignUpdateApi()
                        .setId(cuuid)
                        .setRid(rid)
                        .setUrl(selectFileUrl))
                .request(new HttpCallback<HttpData<ResignMessagesResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ResignMessagesResp> data) {
                        ResignMessagesResp resp = data.getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("uuid", resp.getUuid());//发送消息id
                        map.put("companyName", EnrollmentStatusDetailsActivity.this.resp.getCompanyName());//发送公司名称
                        map.put("companyLogo", EnrollmentStatusDetailsActivity.this.resp.getLogo());//发送公司logo
                        map.put("cuuid", cuuid); // 构建key-value
                        map.put("cvuuid", cvuuid); //设置cvuuid
                        map.put("rid", rid); //设置rid
                        sendMsg(map);
                    }
                });
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, checked ones included, leave
     * onClick and selectFile without a throws clause. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Its state array holds the activity, the view and the join point, in that order. run ignores
     * its arguments, replays those stored values into onClick_aroundBody0, and returns null
     * because the method is void.
     */
    public static class AjcClosure1 extends AroundClosure {

        public AjcClosure1(Object[] objArr) {
            super(objArr);
        }

        @Override
        public Object run(Object[] args) {
            Object[] objArr = this.state;
            EnrollmentStatusDetailsActivity.onClick_aroundBody0((EnrollmentStatusDetailsActivity) objArr[0], (View) objArr[1],
                    (JoinPoint) objArr[2]);
            return null;
        }
    }

    /**
     * Its state array holds the activity and the join point. run passes them to
     * selectFile_aroundBody2 and returns null.
     */
    public static class AjcClosure3 extends AroundClosure {

        public AjcClosure3(Object[] objArr) {
            super(objArr);
        }

        @Override
        public Object run(Object[] args) {
            Object[] objArr = this.state;
            EnrollmentStatusDetailsActivity.selectFile_aroundBody2((EnrollmentStatusDetailsActivity) objArr[0],
                    (JoinPoint) objArr[1]);
            return null;
        }
    }
}
