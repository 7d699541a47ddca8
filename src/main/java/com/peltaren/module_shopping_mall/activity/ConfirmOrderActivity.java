/*
 * Shows a confirmation screen for buying a file with points and places the order. start() puts a
 * FileDetailsResp into the launching Intent under "entry", and initView() reads it back into resp,
 * fills the title, format, size, software, page count, cover image and price, and wires the buy
 * button. placeOrder() turns that same resp into a JSON snapshot and posts it with the ids and
 * price. On success, the returned details replace resp and are passed to
 * PurchaseSuccessfulActivity before this screen closes.
 */
package com.peltaren.module_shopping_mall.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.PlaceOrderApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.module_shopping_mall.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;

public class ConfirmOrderActivity extends AppActivity {
    private LinearLayout llConnect;
    private AppCompatButton btnBuy;
    private ImageView imgCover;
    private TextView tvTitle, tvJf, tvWjGs, tvSyRj, tvWjDx, tvYs;
    private FileDetailsResp resp;
    private ShapeRelativeLayout ryCover;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * The object must be Serializable because initView reads it back with getSerializableExtra,
     * and the key "entry" must match on both sides.
     */
    public static void start(Context context, FileDetailsResp entry) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        // Every view update below and placeOrder read resp, so this screen depends on being opened
        // through start() with the extra present.
        resp = (FileDetailsResp) getIntent().getSerializableExtra("entry");
        ryCover = findViewById(R.id.ry_cover);
        llConnect = findViewById(R.id.ll_connect);
        btnBuy = findViewById(R.id.btn_buy);
        imgCover = findViewById(R.id.img_cover);
        tvTitle = findViewById(R.id.tv_title);
        tvJf = findViewById(R.id.tv_jf);
        tvWjGs = findViewById(R.id.tv_wj_gs);
        tvSyRj = findViewById(R.id.tv_sy_rj);
        tvWjDx = findViewById(R.id.tv_wj_dx);
        tvYs = findViewById(R.id.tv_ys);

        tvTitle.setText(resp.getTitle());
        tvWjGs.setText("文件格式：" + resp.getFormat());
        tvWjDx.setText("文件大小：" + resp.getSize());
        tvJf.setText(resp.getIntegral() + "积分");
        tvSyRj.setText("使用软件：" + resp.getSoftware());
        tvYs.setText("页数：" + resp.getPageNumber() + "页");
        GlideUtils.setImageUrl(getContext(), imgCover, resp.getThumbnail());
        // The tab character separates the point price from the button label.
        btnBuy.setText(resp.getIntegral() + "积分\t确认购买");
        btnBuy.setOnClickListener(v -> placeOrder());

    }

    private void placeOrder() {
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        String json = gson.toJson(resp);
        // Going through a JsonObject lets named fields be dropped before the snapshot string is
        // built; every other serialized field of resp is kept.
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
        jsonObject.remove("downloadTimes");
        jsonObject.remove("score");
        jsonObject.remove("favorites");

        // The order's cid comes from the file's uuid, and the price sent is the same integral
        // value shown on the button.
        EasyHttp.post(this)
                .api(new PlaceOrderApi()
                        .setCid(resp.getUuid())
                        .setIntegral(resp.getIntegral())
                        .setSid(resp.getSid())
                        .setSnapshot(jsonObject.toString())
                        .setUid(resp.getUid())
                )
                .request(new HttpCallback<HttpData<FileDetailsResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<FileDetailsResp> data) {
                        // The server's returned object replaces resp, so the success screen shows
                        // the server's version rather than the one passed in.
                        resp=data.getData();
                        PurchaseSuccessfulActivity.start(getContext(), resp);
                        // Finishing here means pressing back from the success screen does not
                        // return to this confirmation.
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {

    }

}
