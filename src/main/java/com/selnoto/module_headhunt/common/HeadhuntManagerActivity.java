/*
 * Shows a headhunter's dashboard: name, avatar or company logo, task counters and the 财富金 balance,
 * with rows that lead to the task hall, resume pool, order records, a collection page, withdrawal
 * and cooperation records. The profile comes from a single CertificationDetailsApi request in
 * initData. Its uuid is kept in headhuntingId and passed to the task-hall and order-record pages.
 * Those rows pass null if they are tapped before the reply arrives.
 */
package com.selnoto.module_headhunt.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.HeadhuntingDetailsResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.dialog.LogOffDialog;
import com.selnoto.myapi.enterprise.CertificationDetailsApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.datasource.HeadhuntingDataSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeadhuntManagerActivity extends AppActivity {

    private CircleImageView userHead;
    private SimpleRatingBar startView;
    private ImageView imgIconOne;
    private ImageView imgIconTwo;
    private TextView tvCompanyName, tvCancellation, tvCfj,tvClz,tvYwc,tvYsc;
    private ShapeTextView tvTx;

    private ShapeRelativeLayout ryTask, ryResumes;
    private RelativeLayout ryRecordOne, ryRecordTwo, ryRecordThree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headhunt_manager;
    }

    @Override
    protected void initView() {
        userHead = findViewById(R.id.user_head);
        startView = findViewById(R.id.start_view);
        ryTask = findViewById(R.id.ry_task);
        imgIconOne = findViewById(R.id.img_icon_one);
        ryResumes = findViewById(R.id.ry_resumes);
        imgIconTwo = findViewById(R.id.img_icon_two);
        ryRecordOne = findViewById(R.id.ry_record_one);
        ryRecordTwo = findViewById(R.id.ry_record_two);
        ryRecordThree = findViewById(R.id.ry_record_three);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvCancellation = findViewById(R.id.tv_cancellation);
        tvCfj = findViewById(R.id.tv_cfj);
        tvTx = findViewById(R.id.tv_tx);
        tvClz = findViewById(R.id.tv_clz);
        tvYwc = findViewById(R.id.tv_ywc);
        tvYsc = findViewById(R.id.tv_ysc);
        startView.setEnabled(false);
        // The balance comes from cached user info read once here, so it does not update while the
        // screen stays open.
        UserInfoResp userInfoResp = UserInfoSource.getInstance(this).getUserInfo();
        tvCfj.setText("财富金：" + userInfoResp.getUserWealthgold());
        setOnClickListener(ryTask, ryResumes, ryRecordOne, ryRecordTwo, ryRecordThree, tvCancellation,tvTx);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == ryTask) {
            MissionHallActivity.start(this, headhuntingId);
        } else if (v == ryResumes) {
            startActivity(MyResumePoolActivity.class);
        }else if (v == ryRecordOne){
            OrderReceivingRecordActivity.start(this,headhuntingId);
        }else if (v == ryRecordTwo){
            OrderReceivingRecordActivity.start(this,headhuntingId);
        }else if (v == ryRecordThree){
            startActivity(HeadhuntingCollectActivity.class);
        }else if (v == tvCancellation){
            showLogOffDialog();
        }else if (v == tvTx){
            ARouter.getInstance().build("/module_my/Withdrawal").navigation();
        }
    }

    @Override
    protected void initData() {
        getDetails();
    }

    /**
     * Holds the uuid from the details reply; it is null until getDetails succeeds.
     */
    private String headhuntingId;
    private void getDetails() {
        // Integer.parseInt throws NumberFormatException before any request is sent if the stored
        // account type is null or not a decimal integer.
        String accountType = AccountTypeSource.getInstance().getAccountType();
        EasyHttp.post(this)
                .api(new CertificationDetailsApi()
                        .setParam(Integer.parseInt(accountType))
                )
                .request(new HttpCallback<HttpData<HeadhuntingDetailsResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<HeadhuntingDetailsResp> data) {
                        HeadhuntingDetailsResp headhuntingDetailsResp = data.getData();
                        tvCompanyName.setText(headhuntingDetailsResp.getRealName());
                        headhuntingId = headhuntingDetailsResp.getUuid();
                        HeadhuntingDataSource.addData(headhuntingId);
                        // Type "1" marks a company profile: the name gets a company badge and the
                        // avatar shows the logo. Other types show the user's own avatar.
                        if ("1".equals(headhuntingDetailsResp.getType())){
                            DrawableUtils.setDrawableRight(getContext(),tvCompanyName,R.mipmap.icon_company_lable);
                            GlideUtils.setImageUrl(getContext(),userHead,headhuntingDetailsResp.getLogo());
                        }else {
                            GlideUtils.setImageUrl(getContext(),userHead,headhuntingDetailsResp.getUserAvatar());
                        }
                        // Each counter falls back to "0" when the server sends null or an empty
                        // string.
                        tvClz.setText(TextUtils.isEmpty(headhuntingDetailsResp.getCountcl())?"0":headhuntingDetailsResp.getCountcl());//处理中
                        tvYsc.setText(TextUtils.isEmpty(headhuntingDetailsResp.getCountsc())?"0":headhuntingDetailsResp.getCountsc());//已收藏
                        tvYwc.setText(TextUtils.isEmpty(headhuntingDetailsResp.getCountwc())?"0":headhuntingDetailsResp.getCountwc());//已完成
                    }
                });
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        // The title bar's right button opens the cooperation record list.
        startActivity(CooperationRecordActivity.class);
    }

    private void showLogOffDialog() {
        new LogOffDialog.Builder(this)
                .setListener(() -> {

                })
                .show();
    }
}
