/*
 * Shows the reward screen after a scan, using the ScanCodeResp that start() passes as the
 * serializable "scanCode" extra. From it come the displayed company name, logo, wealth-gold amount
 * and credit-score stars. resp is used without a null check in both initView and initData, so the
 * extra must be present. The accept action just closes the screen, and the company card opens
 * CompanyDetailsActivity with the response's uuid.
 */
package com.peltaren.home.activity.scancode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.ScanCodeResp;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.ScoreUtils;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.CompanyDetailsActivity;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;

public class EntrySuccessActivity extends AppActivity {

    private RelativeLayout ryCompanyDetails;
    private RoundAngleImageView imgJbCover;
    private ImageView imgJbMore;
    private TextView tvCompanyName;
    private SimpleRatingBar startView;
    private TextView tvCfj;
    private TextView tvCfjTips;
    private TextView tvYhjf;
    private LinearLayout lyControl;
    private TextView tvRefuseInvitation;
    private TextView tvAcceptInvitation;
    private ScanCodeResp resp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scancode_success;
    }

    /**
     * The response is read back with getSerializableExtra under the same "scanCode" key in
     * initView.
     */
    public static void start(Context context, ScanCodeResp resp) {
        Intent intent = new Intent(context, EntrySuccessActivity.class);
        intent.putExtra("scanCode", resp);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        resp = (ScanCodeResp) getIntent().getSerializableExtra("scanCode");
        ryCompanyDetails = findViewById(R.id.ry_company_details);
        imgJbCover = findViewById(R.id.img_jb_cover);
        imgJbMore = findViewById(R.id.img_jb_more);
        tvCompanyName = findViewById(R.id.tv_company_name);
        startView = findViewById(R.id.start_view);
        tvCfj = findViewById(R.id.tv_cfj);
        tvCfjTips = findViewById(R.id.tv_cfj_tips);
        tvYhjf = findViewById(R.id.tv_yhjf);
        lyControl = findViewById(R.id.ly_control);
        tvRefuseInvitation = findViewById(R.id.tv_refuse_invitation);
        tvAcceptInvitation = findViewById(R.id.tv_accept_invitation);

        // Both views get the activity as their click listener, but the call below replaces the
        // accept view's listener, because a View keeps only one OnClickListener.
        setOnClickListener(tvRefuseInvitation, tvAcceptInvitation);

        if (!TextUtils.isEmpty(resp.getIntegral())) {
            resp.getIntegral();
        }

        // Accepting only closes this screen; no request is sent.
        tvAcceptInvitation.setOnClickListener(view -> finish());
        ryCompanyDetails.setOnClickListener(view -> CompanyDetailsActivity.start(getContext(), resp.getUuid()));
    }

    @Override
    protected void initData() {
        // The outside name wins when it is non-empty. Otherwise the company name is shown, so
        // outsideName "" with companyName "A" displays "A".
        tvCompanyName.setText(TextUtils.isEmpty(resp.getOutsideName()) ? resp.getCompanyName() : resp.getOutsideName());
        GlideUtils.setImageUrl(this, imgJbCover, resp.getLogo());
        // A wealthGold of 50, for example, displays as "+50！".
        tvCfj.setText("+" + resp.getWealthGold() + "！");

        // The tip repeats the same name choice as the title. With name "A" and gold 50, it reads
        // "您已收到A入职奖励  财富+50！".
        String string = "您已收到" + (TextUtils.isEmpty(resp.getOutsideName()) ? resp.getCompanyName() : resp.getOutsideName()) + "入职奖励  " + "财富+" + resp.getWealthGold() + "！";

        tvCfjTips.setText(string);

        // The raw credit score goes through ScoreUtils.getStar, and the result becomes the rating
        // bar's grade.
        startView.setGrade(ScoreUtils.getStar(resp.getUserCreditscore()));
    }
}
