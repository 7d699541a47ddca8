/*
 * Binds MissionHallResp tasks as cards. Each card shows a job title, a salary trimmed for the
 * lowest band, the company name with a nature, scale and industry line and its logo, the city and
 * area, head counts, a bounty line, and a flow of experience and education tags. Two listeners
 * receive positions: taps on the card body go to OnItemsClickListener and taps on the grab-order
 * button go to OnItemGrabOrdersListener. Both are called without a check, so both setters must run
 * before cards can be tapped.
 */
package com.selnoto.module_headhunt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.ConpanyMapBean;
import com.selnoto.entry.response.MissionHallResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;

public final class MissionHallAdapter extends AppAdapter<MissionHallResp> {

    /**
     * Receives taps on the whole card.
     */
    private OnItemsClickListener onItemsClickListener;
    /**
     * Receives taps on the grab-order button only.
     */
    private OnItemGrabOrdersListener onItemGrabOrdersListener;

    public MissionHallAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MissionHallAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvJobName, tvSalary, tvOfferAReward;
        private TagFlowLayout tagFlowLayout;
        private SimpleRatingBar startView;
        private TextView tvCompanyName, tvCompanyDesc;
        private RoundAngleImageView imgCompanyCover;
        private TextView tvAddressDetails;
        private TextView tvZpRs, tvSyDs;
        private ShapeTextView tvQd;

        /**
         * Made again on each bind for that bind's tag list.
         */
        TagAdapter tagAdapter;

        private ViewHolder() {
            super(R.layout.item_mission_hall);
            initView();
        }

        /**
         * A new list on each bind, handed to that bind's tag adapter.
         */
        ArrayList<String> tagList;

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            MissionHallResp missionHallResp = getItem(position);
            tvJobName.setText(missionHallResp.getWorkName());
            // Salaries containing "1千以下" are trimmed to the part before the first "-" plus the
            // part after the first "·"; without a "·" only the part before the first "-" is shown.
            if (missionHallResp.getSalary().contains("1千以下")) {
                // keep the part before "-" and the part after "·"
                String[] salary = missionHallResp.getSalary().split("-");
                String[] dotSplit = missionHallResp.getSalary().split("·");
                // For "1千以下-2千·13薪", salary[0] is "1千以下" and dotSplit[1] is "13薪", so the card
                // shows "1千以下·13薪".
                tvSalary.setText(dotSplit.length > 1 ? salary[0] + "·" + dotSplit[1] : salary[0]);
            } else {
                tvSalary.setText(missionHallResp.getSalary());
            }
            tvCompanyName.setText(missionHallResp.getCompanyName());
            // With nature "民营", scale "20-99人" and industry "互联网,电商", the description line reads
            // "民营丨20-99人丨互联网·电商".
            ConpanyMapBean conpanyMap = missionHallResp.getConpanyMap();
            // Commas in the company industry become "·", a missing industry shows as empty, and the
            // three fields are joined with "丨".
            tvCompanyDesc.setText(conpanyMap.getCompanyNature() + "丨" + conpanyMap.getCompanyScale() + "丨" + (conpanyMap.getConpanyIndustry() == null ? "" : conpanyMap.getConpanyIndustry().replace(",", "·")));
            GlideUtils.setImageUrl(getContext(), imgCompanyCover, conpanyMap.getLogo());
            // The tag order is fixed: experience first, then the education name.
            tagList = new ArrayList<>();
            tagList.add(missionHallResp.getExperience());
            tvAddressDetails.setText(missionHallResp.getCity() + "·" + missionHallResp.getArea());
            // 招聘 shows getInterviewP with "人" appended, and 剩余 shows getRecruitP with "单"
            // appended, each value as given.
            tvZpRs.setText("招聘：" + missionHallResp.getInterviewP() + "人");
            tvSyDs.setText("剩余：" + missionHallResp.getRecruitP() + "单");
            // Education arrives as a numeric code string that EducationSource maps to a name. A
            // value that is not a decimal integer makes parseInt throw NumberFormatException, and
            // the bind fails.
            tagList.add(EducationSource.getName(Integer.parseInt(missionHallResp.getEducation())));
            // The adapter is created on each bind and bound to that bind's tag list.
            tagAdapter = new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String str) {
                    // Inflated with attachToRoot false so the flow layout adds the view itself;
                    // the cast needs item_textview_tips_job to have a TextView as its root.
                    TextView tagView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_textview_tips_job, parent, false);
                    tagView.setTextColor(Color.parseColor("#767985"));
                    tagView.setText(str);
                    return tagView;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.refreshTags();

            // Each lambda captures this bind's position and reads the listener field when the tap
            // happens.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });

            tvQd.setOnClickListener(v -> {
                onItemGrabOrdersListener.onGrabOrderClick(position);
            });
            tvOfferAReward.setText("悬赏金：" + missionHallResp.getBounty());
            // The reward text's right drawable is set on every bind, so recycled cards all end up
            // with the same drawable.
            DrawableUtils.setDrawableRight(getContext(), tvOfferAReward, R.drawable.transparent_bg);

        }

        private void initView() {
            tvJobName = findViewById(R.id.tv_job_name);
            tvSalary = findViewById(R.id.tv_salary);
            tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
            startView = findViewById(R.id.start_view);
            tvCompanyName = findViewById(R.id.tv_company_name);
            tvCompanyDesc = findViewById(R.id.tv_company_desc);
            imgCompanyCover = findViewById(R.id.img_company_cover);
            tvAddressDetails = findViewById(R.id.tv_address_details);
            tvZpRs = findViewById(R.id.tv_zp_rs);
            tvSyDs = findViewById(R.id.tv_sy_ds);
            tvQd = findViewById(R.id.tv_qd);
            // The rating bar is display only and is disabled so taps do not change it.
            startView.setEnabled(false);
        }
    }

    /**
     * Called from the card-body tap handler of every bound card.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public void setOnItemGrabOrdersListener(OnItemGrabOrdersListener onItemGrabOrdersListener) {
        this.onItemGrabOrdersListener = onItemGrabOrdersListener;
    }

    /**
     * Callback for the grab-order button; it receives the tapped card's adapter position.
     */
    public interface OnItemGrabOrdersListener {
        void onGrabOrderClick(int position);
    }
}
