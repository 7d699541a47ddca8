/*
 * Shows the full job posting behind one cooperation invitation and lets the user accept or decline
 * it. The entry passed in the arguments supplies the logo and bounty right away. Its rid is then
 * used in initData to fetch the job details, which fill the remaining text views and the welfare
 * tags. Agree and refuse clicks are forwarded to the hosting CooperationInvitationDetailsActivity,
 * which handles the actual decision.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.common.CooperationInvitationDetailsActivity;
import com.amap.api.maps.MapView;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class CooperationInvitationRecruitFragment extends TitleBarFragment {
    private MissedOrdersEntry entry;
    private LinearLayout content;
    private StatusLayout statusLayout;
    private TextView tvJobName;
    private TextView tvOfferAReward;
    private TextView tvMoney;
    private TextView tvAddress;
    private TextView tvExperience;
    private TextView tvEducation;
    private RelativeLayout ryCompanyDetails;
    private RoundAngleImageView imgJbCover;
    private ImageView imgJbMore;
    private TextView tvCompanyName;
    private SimpleRatingBar startView;
    private TextView tvQyMs;
    private TagFlowLayout tagFlowLayout;
    private TextView tvDetails;
    private LinearLayout lyWelfare;
    private TagFlowLayout tagFlowLayoutWelfare;
    private MapView mapView;
    private ShapeTextView tvRefuse;
    private ShapeTextView tvAgree;
    private String companyId;

    public static CooperationInvitationRecruitFragment getInstance(int position, MissedOrdersEntry entry) {
        CooperationInvitationRecruitFragment fragment = new CooperationInvitationRecruitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("entry", entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cooperation_invitation_recruit;
    }

    @Override
    protected void initView() {
        // Every later step depends on this entry: the logo and bounty below, and the rid used by
        // initData.
        entry = (MissedOrdersEntry) getArguments().getSerializable("entry");
        content = findViewById(R.id.content);
        statusLayout = findViewById(R.id.status_layout);
        tvJobName = findViewById(R.id.tv_job_name);
        tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
        tvMoney = findViewById(R.id.tv_money);
        tvAddress = findViewById(R.id.tv_address);
        tvExperience = findViewById(R.id.tv_experience);
        tvEducation = findViewById(R.id.tv_education);
        ryCompanyDetails = findViewById(R.id.ry_company_details);
        imgJbCover = findViewById(R.id.img_jb_cover);
        imgJbMore = findViewById(R.id.img_jb_more);
        tvCompanyName = findViewById(R.id.tv_company_name);
        startView = findViewById(R.id.start_view);
        tvQyMs = findViewById(R.id.tv_qy_ms);
        tagFlowLayout = findViewById(R.id.tag_flow_layout);
        tvDetails = findViewById(R.id.tv_details);
        lyWelfare = findViewById(R.id.ly_welfare);
        tagFlowLayoutWelfare = findViewById(R.id.tag_flow_layout_welfare);
        mapView = findViewById(R.id.map_view);
        tvRefuse = findViewById(R.id.tv_refuse);

        tvAgree = findViewById(R.id.tv_agree);
        setOnClickListener(tvAgree, tvRefuse);

        // Logo and bounty come from the entry, so they show before the details request returns.
        GlideUtils.setImageUrl(getContext(), imgJbCover, entry.getLogo());
        tvOfferAReward.setText("悬赏金：" + entry.getBounty());
        // Sets a transparent right-hand drawable on the bounty label.
        DrawableUtils.setDrawableRight(getContext(), tvOfferAReward, R.drawable.transparent_bg);
    }

    @Override
    protected void initData() {
        // The rid of the invitation entry selects which job posting is fetched.
        getPositionDetails(entry.getRid());
    }

    /**
     * The latest details response; it stays null until the first request succeeds.
     */
    JobRecruitDetailsResp resp;

    /**
     * Posts the rid to the job-details API and, on success, fills the job, company and welfare
     * views from the response.
     */
    private void getPositionDetails(String rid) {
        EasyHttp.post(this)
                .api(new InterviewNewDetailsApi().setParam(rid))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> data) {
                        resp = data.getData();
                        // The company id is taken from the response, not from the arguments, so it
                        // is set only after a successful load.
                        companyId = resp.getConpanyId();
                        tvJobName.setText(resp.getWorkName());
                        // City and area are joined with a middle dot, for example "Hangzhou·Xihu".
                        tvAddress.setText(resp.getCity() + "·" + resp.getArea());
                        tvExperience.setText(resp.getExperience());
                        // The education field arrives as text and is parsed to an int to look up
                        // its display name; a non-numeric value throws NumberFormatException here.
                        tvEducation.setText(EducationSource.getName(Integer.parseInt(resp.getEducation())));
                        tvMoney.setText(resp.getSalary());
                        tvCompanyName.setText(resp.getCompanyName());
                        tvDetails.setText(resp.getWorkDetails());

                        List<String> welfareData = new ArrayList<>();
                        // The welfare text is a comma-separated list, and each piece becomes one
                        // tag: "a,b,c" gives three tags. An empty string still yields one empty
                        // tag, because split returns a single empty element.
                        String[] split = resp.getWelfare().split(",");
                        for (int i = 0; i < split.length; i++) {
                            welfareData.add(split[i]);
                        }
                        // Each tag view is inflated from item_job_welfare and assumes that
                        // layout's root is a TextView.
                        welFareAdapter = new TagAdapter<String>(welfareData) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_job_welfare, parent, false);
                                tv.setText(o);
                                return tv;
                            }
                        };
                        tagFlowLayoutWelfare.setAdapter(welFareAdapter);
                        // This redraws the tags so the newly set adapter's items appear.
                        tagFlowLayoutWelfare.refreshTags();
                    }
                });
    }

    /**
     * Holds the adapter built from the latest details response; each successful load replaces it.
     */
    private TagAdapter welFareAdapter;

    @SingleClick
    @Override
    public void onClick(View v) {
        // The cast requires CooperationInvitationDetailsActivity as the host; this fragment has no
        // accept or decline logic of its own.
        if (v == tvAgree) {
            ((CooperationInvitationDetailsActivity) getContext()).agree();
        } else if (v == tvRefuse) {
            ((CooperationInvitationDetailsActivity) getContext()).refuse();
        }
    }
}
