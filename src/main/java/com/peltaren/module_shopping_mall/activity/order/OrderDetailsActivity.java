/*
 * Shows one shop order and lets the buyer rate or download the purchased file. Each time the
 * screen resumes it posts StoreOrderDetailsApi for the order number from the intent, then parses
 * the JSON snapshot into a second FileDetailsResp to fill the seller, cover, points, format,
 * title, number and time. It then asks StoreEvaluationIsEvaluationApi whether the order was
 * already rated, to decide whether the rate button shows. The last response is kept in resp, which
 * both click handlers read, so they depend on getData having succeeded first.
 */
package com.peltaren.module_shopping_mall.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.entry.response.StoreDetailsResp;
import com.selnoto.myapi.shopmail.StoreEvaluationIsEvaluationApi;
import com.selnoto.myapi.shopmail.StoreOrderDetailsApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TextWatcherUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.ScoreActivity;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.smtt.sdk.QbSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 *    desc   : 订单详情
 */
public class OrderDetailsActivity extends AppActivity implements StatusAction {

    /**
     * The order number is stored under the "orderNo" extra, the same key initView reads back;
     * changing one key without the other leaves orderNo null.
     */
    public static void start(Context context, String orderNo){
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    private CircleImageView userHead;
    private TextView tvDpName;
    private ShapeRelativeLayout ryCover;
    private ImageView imgCover;
    private TextView tvJf;
    private LinearLayout llConnect;
    private TextView tvTitle;
    private TextView tvWjGs;
    private TextView tvOrderOumber;
    private TextView tvTime;
    private LinearLayout llControl;
    private ShapeTextView tvPf;
    private ShapeTextView tvXz;

    private String orderNo;
    /**
     * Outer order response, replaced on every successful getData; its snapshot and url fields are
     * what onClick passes on.
     */
    private FileDetailsResp resp;
    private StatusLayout statusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        // Read once here, but used for every reload in getData and shown as the order number text.
        orderNo = getIntent().getStringExtra("orderNo");
        userHead = findViewById(R.id.user_head);
        tvDpName = findViewById(R.id.tv_dp_name);
        ryCover = findViewById(R.id.ry_cover);
        imgCover = findViewById(R.id.img_cover);
        llConnect = findViewById(R.id.ll_connect);
        tvTitle = findViewById(R.id.tv_title);
        tvWjGs = findViewById(R.id.tv_wj_gs);
        tvJf = findViewById(R.id.tv_jf);
        tvOrderOumber = findViewById(R.id.tv_order_oumber);
        tvTime = findViewById(R.id.tv_time);
        llControl = findViewById(R.id.ll_control);
        tvPf = findViewById(R.id.tv_pf);
        tvXz = findViewById(R.id.tv_xz);
        statusLayout = findViewById(R.id.status_layout);
        // The loading state stays up until the evaluation check in loadScoreState finishes, or until the
        // order details come back with an empty snapshot.
        showLoading();
        // Registers both buttons so their taps reach onClick.
        setOnClickListener(tvPf, tvXz);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Branches on view identity: the rate button hands the raw snapshot JSON to ScoreActivity,
        // while the download button takes its URL from resp and its file name from the parsed
        // snapshot.
        if (view == tvPf){
            // 去评分
            ScoreActivity.start(getContext(), resp.getSnapshot());
        }else if (view == tvXz){
            // 下载
            if (TextUtils.isEmpty(resp.getUrl())){
                toast("下载链接已失效");
                return;
            }
            // The snapshot is parsed again here only to get the file name, which becomes the name
            // of the saved file and is checked inside downLoad.
            downLoad(new Gson().fromJson(resp.getSnapshot(), FileDetailsResp.class).getFileName(),
                    resp.getUrl());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than initData refreshes the order each time the screen
        // returns, for example after coming back from ScoreActivity, so the rate button reflects a
        // new rating.
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new StoreOrderDetailsApi().setOrderNumber(orderNo))
                .request(new HttpCallback<HttpData<FileDetailsResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<FileDetailsResp> data) {
                        resp = data.getData();
                        // The snapshot is a JSON copy of FileDetailsResp; when it is empty, no
                        // views are filled and loadScoreState is never called.
                        if (!TextUtils.isEmpty(resp.getSnapshot())){
                            FileDetailsResp fileDetailsResp = new Gson().fromJson(resp.getSnapshot(), FileDetailsResp.class);
                            StoreDetailsResp map = fileDetailsResp.getMap();
                            // The seller name falls back to the formatted phone number when the
                            // nickname is empty.
                            tvDpName.setText(TextUtils.isEmpty(map.getUserNickname())?
                                    TextWatcherUtils.phoneFormat(map.getUserPhonenumber())
                                    :map.getUserNickname());
                            GlideUtils.setImageUrl(getContext(), userHead, map.getUserAvatar());
                            GlideUtils.setImageUrl(getContext(), imgCover, fileDetailsResp.getThumbnail());
                            tvJf.setText(fileDetailsResp.getIntegral()+"积分");
                            // Only identity "1" adds the enterprise badge to the right of the
                            // name; any other value leaves the text without it.
                            if ("1".equals(map.getIdentity())){
                                // 企业
                                DrawableUtils.setDrawableRight(getContext(), tvDpName, R.mipmap.img_small_enterprice);
                            }
                            tvWjGs.setText(fileDetailsResp.getFormat());
                            // Format is matched by substring in the order doc, ppt, xls, and the
                            // first match wins: "docx" gets the word icon, "xlsx" the excel icon,
                            // and "pdf" no icon.
                            if (fileDetailsResp.getFormat().contains("doc")){
                                // word
                                DrawableUtils.setDrawableLeft(getContext(), tvWjGs, R.mipmap.icon_small_order_word);
                            }else if (fileDetailsResp.getFormat().contains("ppt")){
                                // ppt
                                DrawableUtils.setDrawableLeft(getContext(), tvWjGs, R.mipmap.icon_small_order_ppt);
                            }else if (fileDetailsResp.getFormat().contains("xls")){
                                // excel
                                DrawableUtils.setDrawableLeft(getContext(), tvWjGs, R.mipmap.icon_small_order_excel);
                            }
                            tvTitle.setText(fileDetailsResp.getTitle());
                            tvOrderOumber.setText(orderNo);
                            tvTime.setText(resp.getCreateTime());
                            // 判断是否可以评分
                            loadScoreState(fileDetailsResp.getUuid());
                        }else {
                            showComplete();
                        }
                    }
                });
    }

    private void loadScoreState(String gid) {
        EasyHttp.post(this)
                .api(new StoreEvaluationIsEvaluationApi().setGid(gid))
                .request(new HttpCallback<HttpData<Boolean>>(this) {

                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // Loading is cleared before the button is toggled: true means already
                        // rated, so the button is hidden; false shows it.
                        showComplete();
                        if (data.getData()){
                            tvPf.setVisibility(View.GONE);
                        }else {
                            tvPf.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the loading state is still cleared, and the rate button keeps
                        // whatever visibility it had before.
                        super.onFail(e);
                        showComplete();
                    }
                });
    }

    @CheckNet
    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    private void downLoad(String fileName, String url) {
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File target = new File(downloadDir, fileName);
        // A name such as "../x.pdf" resolves to the parent of Downloads, fails the prefix test and
        // only shows the toast.
        if (!isInsideDirectory(downloadDir, target)) {
            toast("文件名无效");
            return;
        }
        // The validated target is kept in mFile and passed to the download request as its output
        // file.
        mFile = target;

        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(mFile)
                .url(url)
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {
                        // The dialog shown here is hidden in onComplete, onError and onEnd, so
                        // hideDialog can run twice for one download.
                        showDialog();
                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }

                    @Override
                    public void onComplete(File file) {
                        hideDialog();
                        // 去查看
                        HashMap map = new HashMap<>();
                        map.put("use_speedy_classloader", true);
                        map.put("use_dexloader_service", true);
                        QbSdk.openFileReader(getActivity(), file.getAbsolutePath(), map, s -> {
                        });

                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // A failed download removes the partial file so no broken copy remains in
                        // Downloads.
                        file.delete();
                        hideDialog();
                    }

                    @Override
                    public void onEnd(File file) {
                        hideDialog();
                    }
                })
                .start();
    }

    private File mFile;

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as "Downloads2" from matching the
            // "Downloads" prefix; the directory itself also fails, since its canonical path lacks
            // that separator.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside the directory.
            return false;
        }
    }
}
