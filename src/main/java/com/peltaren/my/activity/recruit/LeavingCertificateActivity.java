/*
 * Shows one resignation certificate fetched from the server and lets the user download its file
 * and open it. initView reads the ids from the Intent and wires the click handler. initData posts
 * ResignDetailsApi and keeps the reply in resp. A click passes resp's URL to downLoad, which runs
 * CheckNetAspect's advice. That advice proceeds through CheckNetClosure into
 * downLoadWithPermission, which runs PermissionsAspect's advice, and PermissionClosure finally
 * calls downLoadInternal. DownloadListener then drives the progress dialog and opens the finished
 * file through QbSdk.
 */
package com.peltaren.my.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.ResignMessagesResp;
import com.selnoto.myapi.remuse.ResignDetailsApi;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.CheckNetAspect;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.PermissionsAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.FileNameUtils;
import com.peltaren.my.R;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;
import com.hjq.http.listener.OnDownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import java.util.HashMap;

public class LeavingCertificateActivity extends AppActivity {
    /**
     * Describes the execution of downLoad(String). The static block builds it once, and each
     * downLoad call reuses it to make a fresh JoinPoint.
     */
    private static final JoinPoint.StaticPart DOWNLOAD_STATIC_PART;
    private static Annotation permissionsAnnotation;
    private static Annotation checkNetAnnotation;
    /**
     * When type is 0 the download row is visible, and any other value hides it. start puts no
     * "type" extra, so the value comes from the field default or from injection.
     */
    int type;
    String cuuid;
    String cvuuid;
    String rid;
    private RelativeLayout llDownload;
    private TextView tvFileNameNew;
    private TextView tvDownLoadOrLook;
    private ResignMessagesResp resp;
    private File mFile;

    static {
        Factory factory = new Factory("LeavingCertificateActivity.java", LeavingCertificateActivity.class);
        DOWNLOAD_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "downLoad", "com.peltaren.my.activity.recruit.LeavingCertificateActivity",
                        "java.lang.String", "url", "", "void"), 121);
    }

    /**
     * Passes only the three string ids as extras. type is not set here.
     */
    public static void start(Context activity, String cuuid, String cvuuid, String rid) {
        Intent intent = new Intent(activity, LeavingCertificateActivity.class);
        intent.putExtra("cuuid",cuuid);
        intent.putExtra("cvuuid",cvuuid);
        intent.putExtra("rid",rid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaving_certificate;
    }

    @Override
    protected void initView() {
        // Re-reads the three string extras directly from the Intent, so they hold the Intent's
        // values even if injection has not run. type is not re-read.
        rid = getIntent().getStringExtra("rid");
        cuuid = getIntent().getStringExtra("cuuid");
        cvuuid = getIntent().getStringExtra("cvuuid");

        llDownload = findViewById(R.id.ll_download);
        tvFileNameNew = findViewById(R.id.tv_file_name_new);
        tvDownLoadOrLook = findViewById(R.id.tv_down_load_or_look);
        if (type == 0) {
            llDownload.setVisibility(View.VISIBLE);
        } else {
            llDownload.setVisibility(View.GONE);

        }
        // Clicks do nothing until getDetails's success callback has set resp.
        tvDownLoadOrLook.setOnClickListener(view -> {
            if (resp != null) {
                downLoad(resp.getImgUrl());
            }
        });
        llDownload = findViewById(R.id.ll_download);
        tvFileNameNew = findViewById(R.id.tv_file_name_new);
        tvDownLoadOrLook = findViewById(R.id.tv_down_load_or_look);
        llDownload = findViewById(R.id.ll_download);
        tvFileNameNew = findViewById(R.id.tv_file_name_new);
        tvDownLoadOrLook = findViewById(R.id.tv_down_load_or_look);
    }

    @Override
    protected void initData() {
        getDetails();
    }

    /**
     * Sends the three ids as a POST. On success it stores the payload in resp, which the download
     * click needs, and sets a fixed file label.
     */
    private void getDetails() {
        EasyHttp.post(this)
                .api(new ResignDetailsApi()
                        .setCuuid(cuuid)
                        .setCvuuid(cvuuid)
                        .setRid(rid)
                )
                .request(new HttpCallback<HttpData<ResignMessagesResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ResignMessagesResp> data) {
                        resp = data.getData();
                        tvFileNameNew.setText("离职证明");
                    }
                });
    }

    /**
     * Makes a JoinPoint for this call and hands CheckNetAspect a closure carrying {activity, url,
     * joinPoint}. The download itself runs only if both this advice and the permission advice
     * proceed.
     */
    @CheckNet
    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    private void downLoad(String url) {
        // 先经过网络检查切面，再经过权限切面，最后执行 downLoadInternal
        try {
            // Records this as both the "this" and target objects, with url as the only argument.
            // The JoinPoint travels in state[2] through both closures.
            JoinPoint joinPoint = Factory.makeJP(DOWNLOAD_STATIC_PART, this, this, url);
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new CheckNetClosure(
                    new Object[]{this, url, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkNetAnnotation;
            // Reflection runs only while the cache is empty; later calls reuse checkNetAnnotation.
            if (annotation == null) {
                annotation = LeavingCertificateActivity.class.getDeclaredMethod("downLoad", String.class)
                        .getAnnotation(CheckNet.class);
                checkNetAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            // rethrow always throws the original Throwable unchanged. Writing it as a throw lets
            // this block end without a value.
            throw rethrow(throwable);
        }
    }

    /**
     * Saves into the public Downloads directory under a name built from a 14-digit yyyyMMddHHmmss
     * timestamp, a dot and whatever FileNameUtils.getExtension returns for url. Two downloads
     * started in the same second get the same file. The file is also kept in the activity's mFile.
     */
    static final void downLoadInternal(LeavingCertificateActivity activity, String url, JoinPoint joinPoint) {
        String extension = FileNameUtils.getExtension(url);

        activity.mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "." + extension
        );

        EasyHttp.download(activity)
                .method(HttpMethod.GET)
                .file(activity.mFile)
                .url(url)
                .listener(new DownloadListener(activity))
                .start();
    }

    /**
     * Runs PermissionsAspect's advice with a closure that ends in downLoadInternal. The annotation
     * is read from downLoad, not from this method, so both aspects use downLoad's settings.
     */
    static final void downLoadWithPermission(LeavingCertificateActivity activity, String url, JoinPoint joinPoint) {
        try {
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new PermissionClosure(
                    new Object[]{activity, url, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionsAnnotation;
            if (annotation == null) {
                annotation = LeavingCertificateActivity.class.getDeclaredMethod("downLoad", String.class)
                        .getAnnotation(Permissions.class);
                permissionsAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * run ignores its args parameter and uses the state array captured at construction: the
     * activity, the url and the JoinPoint, in that order.
     */
    public static class CheckNetClosure extends AroundClosure {
      public CheckNetClosure(Object[] args) {
        super(args );
      }

      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        LeavingCertificateActivity.downLoadWithPermission((LeavingCertificateActivity)state[0],(String)state[1],(JoinPoint) state[2]);
        return null;
      }
    }

    /**
     * Keeps a strong reference to the activity for the whole download. It shows the dialog on
     * start and hides it on complete, end and error.
     */
    final static class DownloadListener implements OnDownloadListener {
        private final LeavingCertificateActivity activity;

        DownloadListener(LeavingCertificateActivity activity) {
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
          HashMap params = new HashMap();
          params.put("use_speedy_classloader", true);
          params.put("use_dexloader_service", true);
          // Opens the downloaded path in QbSdk's file reader with two loader options set to true.
          // The result callback is empty, so the reader's outcome is not handled.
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
          // Deletes the partly written file. The boolean result of delete is ignored.
          file.delete();
        }
      }

    /**
     * Last link of the chain. run ignores its args and calls downLoadInternal with the captured
     * activity, url and JoinPoint.
     */
    public static class PermissionClosure extends AroundClosure {
      public PermissionClosure(Object[] args) {
        super(args );
      }

      @Override
      public Object run(Object[] args) {
        Object[] state = this.state;
        LeavingCertificateActivity.downLoadInternal((LeavingCertificateActivity)state[0],(String)state[1],(JoinPoint) state[2]);
        return null;
      }
    }
}
