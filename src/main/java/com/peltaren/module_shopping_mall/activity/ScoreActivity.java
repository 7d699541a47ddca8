/*
 * Lets the user rate a purchased item and submit the rating. The item arrives as a JSON snapshot
 * of FileDetailsResp. initView parses it to fill the title, points and cover, and keeps the three
 * ids the request needs. Tapping the title bar's right view posts the rounded star grade with
 * those ids. On success it broadcasts a MyOrderWrap event on the global bus and closes the screen.
 */
package com.peltaren.module_shopping_mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.EvaluationAddApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.manager.EventBusManager;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.widget.view.SimpleRatingBar;
import com.peltaren.wrap.MyOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;

public class ScoreActivity extends AppActivity {

    private SimpleRatingBar startView;
    private ShapeRelativeLayout ryCover;
    private ImageView imgCover;
    private LinearLayout llConnect;
    private TextView tvTitle;
    private TextView tvJf;
    private int fraction = 0;

    private String snapshot;

    /**
     * These ids are copied from the parsed snapshot in initView, and commit sends them unchanged,
     * so initView must run before any submit.
     */
    private String sid;
    private String uid;
    private String gid;

    public static void start(Context context, String snapshot) {
        Intent intent = new Intent(context, ScoreActivity.class);
        intent.putExtra("snapshot", snapshot);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    protected void initView() {
        startView = findViewById(R.id.start_view);
        ryCover = findViewById(R.id.ry_cover);
        imgCover = findViewById(R.id.img_cover);
        llConnect = findViewById(R.id.ll_connect);
        tvTitle = findViewById(R.id.tv_title);
        tvJf = findViewById(R.id.tv_jf);
        snapshot = getIntent().getStringExtra("snapshot");
        // The right side of the title bar is the submit control, because onRightClick leads to
        // commit.
        setRightTitle("提交");
        getTitleBar().getRightView().setTextColor(Color.parseColor("#0971fe"));

        // Gson throws on malformed JSON and returns null for a null snapshot, and either case
        // stops the getter calls below.
        FileDetailsResp fileDetailsResp = new Gson().fromJson(snapshot, FileDetailsResp.class);

        sid = fileDetailsResp.getSid();
        // The item's uuid is what the evaluation API receives as gid.
        gid = fileDetailsResp.getUuid();
        uid = fileDetailsResp.getUid();

        tvJf.setText(fileDetailsResp.getIntegral() + "积分");
        tvTitle.setText(fileDetailsResp.getTitle());
        GlideUtils.setImageUrl(getContext(), imgCover, fileDetailsResp.getThumbnail());
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        commit();
    }

    private void commit() {
        EasyHttp.post(this)
                .api(new EvaluationAddApi()
                        .setFraction(String.valueOf(Math.round(startView.getGrade())))
                        .setGid(gid)
                        .setUid(uid)
                        .setSid(sid))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {

                        // Posts a MyOrderWrap built from two empty strings and 1, then closes.
                        // When the request fails, nothing is posted and the screen stays open.
                        EventBusManager.getInstance().getGlobalEventBus().post(MyOrderWrap.getInstance("", "", 1));
                        finish();
                    }
                });
    }
}
