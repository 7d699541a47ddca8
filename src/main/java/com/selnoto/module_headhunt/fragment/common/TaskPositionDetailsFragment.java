/*
 * Displays a job posting's details from a JobRecruitDetailsResp passed in the arguments, without
 * making any network request. initView looks up every view and makes the rating bar read-only.
 * initData then calls getPositionDetails, which copies the response fields into the text views,
 * loads the logo through GlideUtils and builds welfare tags from a comma-separated string.
 * initView must run first, because getPositionDetails uses both resp and the views initView finds.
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
import com.selnoto.module_headhunt.R;
import com.amap.api.maps.MapView;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;

import java.util.ArrayList;

/**
 * 招聘职位详情
 */
public class TaskPositionDetailsFragment extends TitleBarFragment {
    private MapView mapView;
    private TagFlowLayout tagFlowLayout;
    private LinearLayout lyWelfare;
    private TagFlowLayout tagFlowLayoutWelfare;
    private LinearLayout content;
    private RoundAngleImageView imgJbCover;
    private ImageView imgJbMore;
    private RelativeLayout ryCompanyDetails;
    private SimpleRatingBar startView;
    private StatusLayout statusLayout;
    /**
     * Rebuilt on each getPositionDetails call from the current welfare list.
     */
    private TagAdapter welFareAdapter;
    private TextView tvAddress;
    private TextView tvCompanyName;
    private TextView tvDetails;
    private TextView tvEducation;
    private TextView tvExperience;
    private TextView tvJobName;
    private TextView tvMoney;
    private TextView tvOfferAReward;
    private TextView tvQyMs;
    private String companyId;
    private String rid;
    /**
     * Source of every value shown; read once in initView from the "entry" argument.
     */
    private JobRecruitDetailsResp resp;

    /**
     * Stores the response as a Serializable under "entry", which initView casts back; a fragment
     * built any other way has null arguments.
     */
    public static TaskPositionDetailsFragment getInstance(int pos,JobRecruitDetailsResp resp ){
        TaskPositionDetailsFragment fragment=new TaskPositionDetailsFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",pos);
        bundle.putSerializable("entry",resp);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_position_details;
    }

    @Override
    protected void initView() {
        resp = (JobRecruitDetailsResp) getArguments().getSerializable("entry");
        content=findViewById(R.id.content);
        statusLayout=findViewById(R.id.status_layout);
        tvJobName=findViewById(R.id.tv_job_name);
        tvOfferAReward=findViewById(R.id.tv_offer_a_reward);
        tvMoney=findViewById(R.id.tv_money);
        tvAddress=findViewById(R.id.tv_address);
        tvExperience=findViewById(R.id.tv_experience);
        tvEducation=findViewById(R.id.tv_education);
        ryCompanyDetails=findViewById(R.id.ry_company_details);
        imgJbCover=findViewById(R.id.img_jb_cover);
        imgJbMore=findViewById(R.id.img_jb_more);
        tvCompanyName=findViewById(R.id.tv_company_name);
        startView=findViewById(R.id.start_view);
        tvQyMs=findViewById(R.id.tv_qy_ms);
        tagFlowLayout=findViewById(R.id.tag_flow_layout);
        tvDetails=findViewById(R.id.tv_details);
        lyWelfare=findViewById(R.id.ly_welfare);
        tagFlowLayoutWelfare=findViewById(R.id.tag_flow_layout_welfare);
        mapView=findViewById(R.id.map_view);
        // Disabled so the rating is display-only and taps cannot change it.
        startView.setEnabled(false);
    }

    @Override
    protected void initData() {
        getPositionDetails();
    }
    /**
     * 职位详情
     */
    private void getPositionDetails() {
        companyId = resp.getConpanyId();
        tvJobName.setText(resp.getWorkName());
        // Joined with a middle dot, so city "A" and area "B" show as "A·B"; a null part prints as
        // "null" through string concatenation.
        tvAddress.setText(resp.getCity() + "·" + resp.getArea());
        tvExperience.setText(resp.getExperience());
        // Education must be an integer string, which EducationSource maps to a name; a null or
        // non-numeric value makes parseInt throw NumberFormatException.
        tvEducation.setText(EducationSource.getName(Integer.parseInt(resp.getEducation())));
        tvMoney.setText(resp.getSalary());
        tvCompanyName.setText(resp.getCompanyName());
        tvDetails.setText(resp.getWorkDetails());
        GlideUtils.setImageUrl(getContext(), imgJbCover, resp.getLogo());
        // Nature, scale and industry are joined with middle dots in the same way as the address.
        tvQyMs.setText(resp.getCompanyNature() + "·" + resp.getCompanyScale() + "·" + resp.getConpanyIndustry());
        final ArrayList<String> tagsWelfare = new ArrayList<>();
        // split(",") gives one tag per item, so "a,b,c" yields three tags and trailing empty items
        // are dropped, so "a,b," yields two; a null welfare string throws here.
        String[] welfare = resp.getWelfare()
                .split(",");
        //适配福利
        for (int i = 0; i < welfare.length; i++) {
            tagsWelfare.add(welfare[i]);
        }
        // Each tag inflates item_job_welfare, whose root must be a TextView because of the cast.
        welFareAdapter = new TagAdapter<String>(tagsWelfare) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_job_welfare, parent, false);
                tv.setText(tag);
                return tv;
            }
        };
        tagFlowLayoutWelfare.setAdapter(welFareAdapter);
        tagFlowLayoutWelfare.refreshTags();
        // The bounty value is appended to a fixed label by string concatenation.
        tvOfferAReward.setText("悬赏金：" + resp.getBounty());
        DrawableUtils.setDrawableRight(getContext(), tvOfferAReward, R.drawable.transparent_bg);
    }
}
