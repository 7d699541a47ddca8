/*
 * Shows one store document: each resume posts StoreGoodsDetailsApi with the id, and the reply
 * fills the text views, seller block and counts. The reply also starts a background image fetch
 * and, when logged in, a favourite-state query, and asks BuyDetailsApi for a download URL. The
 * callbacks store resp, isCollect and downLoadUrl, which the buy, shop and heart click handlers
 * then read. When a download URL exists, the buy button saves the file into the public Downloads
 * folder and opens it with the QbSdk file reader; otherwise it goes to order confirmation.
 */
package com.peltaren.module_shopping_mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.entry.response.StoreDetailsResp;
import com.selnoto.myapi.home.BuyDetailsApi;
import com.selnoto.myapi.shopmail.StoreCollectAddApi;
import com.selnoto.myapi.shopmail.StoreCollectEscApi;
import com.selnoto.myapi.shopmail.StoreCollectIsCollectApi;
import com.selnoto.myapi.shopmail.StoreGoodsDetailsApi;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TextWatcherUtils;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.tencent.smtt.sdk.QbSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class FileDetailsActivity extends AppActivity {

    private SimpleRatingBar startView;
    private SimpleRatingBar startDpView;
    private TextView tvXzCount;
    private TextView tvPlCount;
    private TextView tvScCount;
    private CircleImageView userHead;
    private AppCompatButton btnBuy;
    private ImageView imgDetails;
    private TextView tvTitle;
    private TextView tvJf;
    private TextView tvUploadTime;
    private TextView tvWjGs;
    private TextView tvWjDx;

    private TextView tvYs;
    private RelativeLayout ryShop;
    private TextView tvRj;
    private TextView tvName;
    /**
     * Filled by the details success callback and read by the buy, shop and favourite actions; it
     * stays null until that first reply arrives.
     */
    private FileDetailsResp resp;
    private TextView tvScWj;
    /**
     * Set by ARouter injection and again from the Intent in initView, then sent as the goods id in
     * StoreGoodsDetailsApi.
     */
    @Autowired(name = "id")
    String id;

    /**
     * Built with the no-argument Handler constructor on the thread that creates the activity, so
     * handleMessage runs there and can touch views; the message it receives carries no data and
     * only signals that detailsBitmap is ready.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 图片加载失败时不处理
            if (detailsBitmap != null) {
                setImageViewWideHigh(imgDetails, detailsBitmap);
            }
        }
    };
    /**
     * Written by the image thread before it sends the message and read in handleMessage; null when
     * getBitmap failed.
     */
    private Bitmap detailsBitmap;
    private File mFile;
    /**
     * Mirrors the server's favourite state: loadCollectState sets it, and onRightClick uses it to
     * choose between removing and adding.
     */
    private boolean isCollect = false;
    /**
     * Null or empty until BuyDetailsApi returns a URL; a non-empty value switches the buy button
     * to downloading.
     */
    private String downLoadUrl;

    /**
     * Passes the id as the "id" extra, the key read by both the ARouter injector and initView.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, FileDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        startView = findViewById(R.id.start_view);
        tvXzCount = findViewById(R.id.tv_xz_count);
        tvScCount = findViewById(R.id.tv_sc_count);
        tvPlCount = findViewById(R.id.tv_pl_count);
        userHead = findViewById(R.id.user_head);
        btnBuy = findViewById(R.id.btn_buy);
        imgDetails = findViewById(R.id.img_details);
        tvTitle = findViewById(R.id.tv_title);
        tvJf = findViewById(R.id.tv_jf);
        tvUploadTime = findViewById(R.id.tv_upload_time);
        tvWjGs = findViewById(R.id.tv_wj_gs);
        tvWjDx = findViewById(R.id.tv_wj_dx);
        tvYs = findViewById(R.id.tv_ys);
        ryShop = findViewById(R.id.ry_shop);
        tvRj = findViewById(R.id.tv_rj);
        tvName = findViewById(R.id.tv_name);
        tvScWj = findViewById(R.id.tv_sc_wj);
        // Login comes first; then a known download URL triggers the file download, otherwise the
        // current details go to order confirmation.
        btnBuy.setOnClickListener(v -> {
            if (!LoginSource.getInstance().isStartLogin())
                return;

            if (!TextUtils.isEmpty(downLoadUrl)) {
                downLoad(resp.getFileName(), downLoadUrl);
                return;
            }

            ConfirmOrderActivity.start(getContext(), resp);
        });

        ryShop.setOnClickListener(v -> {
            if (resp == null)
                return;
            OtherShopActivity.start(getContext(), resp.getSid());
        });
        startDpView = findViewById(R.id.start_dp_view);

        // Both rating bars are disabled, so they only display values.
        startView.setEnabled(false);
        startDpView.setEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Details are fetched on every resume, so counts, favourite state and the buy/download
        // choice are reloaded after returning from another screen.
        super.onResume();
        getDetails();
    }

    private void getDetails() {
        EasyHttp.post(this).api(new StoreGoodsDetailsApi().setId(id)).request(new HttpCallback<HttpData<FileDetailsResp>>(this) {

            @Override
            public void onSucceed(HttpData<FileDetailsResp> data) {
                resp = data.getData();
                tvTitle.setText(resp.getTitle());
                tvWjGs.setText("文件格式：" + resp.getFormat());
                tvWjDx.setText("文件大小：" + resp.getSize());
                tvJf.setText(resp.getIntegral() + "积分");
                tvRj.setText("使用软件：" + resp.getSoftware());
                tvYs.setText("页数：" + resp.getPageNumber() + "页");
                // getBitmap does blocking network I/O, so it runs on a new thread; the handler
                // then applies detailsBitmap on the activity's thread.
                new Thread(() -> {
                    detailsBitmap = getBitmap(resp.getDetails());
                    Message message = new Message();
                    handler.sendMessage(message);
                }).start();
                StoreDetailsResp map = resp.getMap();
                // An empty nickname falls back to the formatted phone number as the shop owner's
                // name.
                String sellerName = TextUtils.isEmpty(map.getUserNickname()) ? TextWatcherUtils.phoneFormat(map.getUserPhonenumber()) : map.getUserNickname();
                tvName.setText(sellerName + "\t的小店");
                GlideUtils.setImageUrl(getContext(), userHead, map.getUserAvatar());
                // Only identity "1" adds the enterprise badge to the right of the name.
                if ("1".equals(map.getIdentity())) {
                    DrawableUtils.setDrawableRight(getContext(), tvName, R.mipmap.img_small_enterprice);
                }
                tvXzCount.setText(resp.getDownloadTimes());
                tvScCount.setText(resp.getFavorites());
                tvScWj.setText("共上传文档：" + resp.getNumberUploads() + "份");

                // The favourite query needs a logged-in user; otherwise the right icon simply
                // shows unselected.
                if (LoginSource.getInstance().isLogin()) {
                    loadCollectState();
                } else {
                    setRightIcon(R.mipmap.icon_aixin_unselect);
                }

                // The goods uuid decides whether this user already has a download URL, which sets
                // the buy button's text and visibility.
                getBuyDetailsApi(resp.getUuid());
            }
        });

    }

    @Override
    @SingleClick
    public void onRightClick(View view) {
        // isStartLogin gates the toggle; either request then reloads the state from the server
        // instead of flipping isCollect locally.
        if (LoginSource.getInstance().isStartLogin()) {
            if (isCollect) {
                escCollect();
            } else {
                addCollect();
            }
        }
    }

    /**
     * Sizes the view to the full screen width and a height that keeps the bitmap's aspect ratio;
     * e.g. a 1000x3000 bitmap gives rate 3.0, so on a 1080-pixel-wide screen the view becomes
     * 1080x3240.
     */
    public void setImageViewWideHigh(ImageView imageView, Bitmap bitmap) {

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float rate = bitmapHeight / bitmapWidth; //长比上宽

        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        lp.width = width;
        lp.height = (int) (width * rate);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(lp);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 获取网络图片，失败时返回 null
     */

    public static Bitmap getBitmap(String urlPath) {
        // Any exception, such as a malformed URL, a failed connection or a non-HTTP connection
        // failing the cast, is caught and leaves bm null.
        Bitmap bm = null;
        try {
            URL url = new URL(urlPath);
            URLConnection con = url.openConnection();
            // The cast requires an http or https URL; getContentLength gives -1 when the length
            // header is missing.
            int filesize = ((HttpURLConnection) con).getContentLength();

            con.connect();
            InputStream is = con.getInputStream();
            // The content length is used as the buffer size when known; BufferedInputStream throws
            // for a size of zero or less, so the default buffer size is used in that case.
            BufferedInputStream bis = filesize > 0 ? new BufferedInputStream(is, filesize) : new BufferedInputStream(is);
            // decodeStream returns null when the bytes are not a decodable image, which
            // handleMessage then skips.
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    private void loadCollectState() {
        // Called from the details callback and after each add or remove, all points where resp has
        // already been set.
        EasyHttp.post(this).api(new StoreCollectIsCollectApi().setProductId(resp.getUuid())).request(new HttpCallback<HttpData<Boolean>>(this) {

            @Override
            public void onSucceed(HttpData<Boolean> data) {
                isCollect = data.getData();
                if (isCollect) {
                    setRightIcon(R.mipmap.icon_aixin_select);
                } else {
                    setRightIcon(R.mipmap.icon_aixin_unselect);
                }
            }
        });
    }

    private void addCollect() {
        // Sends the goods uuid, shop sid and uid from resp, then reloads the favourite state to
        // update the heart icon.
        EasyHttp.post(this).api(new StoreCollectAddApi().setGid(resp.getUuid()).setSid(resp.getSid()).setUid(resp.getUid())).request(new HttpCallback<HttpData<Object>>(this) {

            @Override
            public void onSucceed(HttpData<Object> data) {
                loadCollectState();
            }
        });
    }

    private void escCollect() {
        // Removes the favourite by goods uuid and, like addCollect, reloads the state afterwards.
        EasyHttp.post(this).api(new StoreCollectEscApi().setProductId(resp.getUuid())).request(new HttpCallback<HttpData<Object>>(this) {

            @Override
            public void onSucceed(HttpData<Object> data) {
                loadCollectState();
            }
        });
    }

    private void getBuyDetailsApi(String gid) {
        EasyHttp.post(this).api(new BuyDetailsApi().setGid(gid)).request(new HttpCallback<HttpData<String>>(this) {

            @Override
            public void onSucceed(HttpData<String> data) {
                // The button becomes visible only here, once the reply is in; its text follows
                // whether a URL came back.
                downLoadUrl = data.getData();
                if (TextUtils.isEmpty(downLoadUrl)) {
                    btnBuy.setText("立即购买");
                } else {
                    btnBuy.setText("下载文档");
                }
                btnBuy.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 下载文档到公共下载目录，完成后用 TBS 打开
     */
    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    @CheckNet
    private void downLoad(String fileName, String url) {
        File downloadDir = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS);
        // Only the last name component of fileName is kept, so the file lands directly in
        // Downloads; a name like ".." still resolves to the parent folder, which isInsideFolder
        // rejects and the download is skipped.
        mFile = new File(downloadDir, new File(fileName).getName());
        if (!isInsideFolder(downloadDir, mFile)) {
            return;
        }

        // onStart shows the progress dialog; on completion the file opens in the QbSdk reader, and
        // on error the partial file is deleted.
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(mFile)
                .url(url)
                .listener(new OnDownloadListener() {

                    @Override
                    public void onStart(File file) {
                        showDialog();
                    }

                    @Override
                    public void onComplete(File file) {
                        hideDialog();
                        // Option flags for QbSdk's file reader; the result callback ignores its
                        // value.
                        HashMap map = new HashMap();
                        map.put("use_speedy_classloader", true);
                        map.put("use_dexloader_service", true);
                        QbSdk.openFileReader(getActivity(), file.getAbsolutePath(), map, value -> {
                        });
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        file.delete();
                        hideDialog();
                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }

                    @Override
                    public void onEnd(File file) {
                        // onEnd hides the dialog too, so it closes whichever way the download
                        // finishes.
                        hideDialog();
                    }
                }).start();
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before comparing, and the added
     * separator stops a sibling like "Download2" from matching "Download"; e.g. base
     * "/d/Download/" accepts "/d/Download/a.pdf". An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
