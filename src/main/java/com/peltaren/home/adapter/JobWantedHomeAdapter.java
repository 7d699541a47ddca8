/*
 * Shows recruitment postings as rows with salary, job title, company, a read-only star grade taken
 * from the item's credit score, city and area, and tags for experience and education. A reward
 * label shows the interview and onboarding rewards combined, and tapping it opens a drop-down
 * built by showPopupWindow that lists the two amounts separately. Taps elsewhere on the row go to
 * the listener by position.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.base.BasePopupWindow;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.base.ListPopup;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.ScoreUtils;
import com.peltaren.home.R;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.SimpleRatingBar;

import java.util.ArrayList;

public class JobWantedHomeAdapter extends AppAdapter<JobRecruitRetrieveResp> {

    private OnItemsClickListener onItemsClickListener;

    public JobWantedHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TagFlowLayout tagFlowLayout;
        TextView tvOfferAReward;
        TextView tvItemWantedTitle;
        TextView tvCompanyName;
        TextView tvPeopleCount;
        TextView tvMoney;
        TextView tvCity;
        private SimpleRatingBar startView;

        private ViewHolder() {
            super(R.layout.item_job_wanted_home);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
            tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
            tvItemWantedTitle = findViewById(R.id.tv_job_name);
            tvCompanyName = findViewById(R.id.tv_company_name);
            tvPeopleCount = findViewById(R.id.tv_people_count);
            tvMoney = findViewById(R.id.tv_money);
            tvCity = findViewById(R.id.tv_city);
            startView = findViewById(R.id.start_view);
        }

        @Override
        public void onBindView(int position) {
        ArrayList<String> tagList = new ArrayList<>();
            JobRecruitRetrieveResp item = getItem(position);
            tvMoney.setText(item.getSalary());
            tvItemWantedTitle.setText(item.getWorkName());
            tvCompanyName.setText(item.getCompanyName());
            // Disabled so the bar only displays the grade and cannot be changed by touch.
            startView.setEnabled(false);
            startView.setGrade(ScoreUtils.getStarFloat(item.getUserCreditscore()));
            tvCity.setText(item.getCity() + "·" + item.getArea());

            // Tags are rebuilt on every bind, experience first and education second; the education
            // code must parse as an int, or Integer.parseInt throws NumberFormatException.
            tagList.add(item.getExperience());
            tagList.add(EducationSource.getName(Integer.parseInt(item.getEducation())));
            // A new adapter on each bind keeps a recycled holder from showing the tags of the item
            // it held before.
            TagAdapter tagAdapter = new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag inflates its own TextView into the flow layout and gets a fixed
                    // grey text color.
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_textview_upload_tip, parent, false);
                    tv.setTextColor(Color.parseColor("#767985"));
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.refreshTags();
            // The lambda captures this item's two amounts, so the popup always matches the row it
            // was opened from.
            tvOfferAReward.setOnClickListener(v -> showPopupWindow(v,item.getInterviewM(),item.getRecruitM()));
            tvOfferAReward.setText("悬赏金:"+BigDecimalUtils.add(item.getInterviewM(), item.getRecruitM(), 0));
            tvMoney.setText(item.getSalary());
            // The listener must be set before a row is tapped; the position passed is the one
            // captured at bind time.
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }
    }

    /**
     * Builds a two-entry list popup with the interview and onboarding rewards and anchors it below
     * the tapped view. The show, dismiss and selection callbacks are empty, so choosing an entry
     * has no further effect.
     */
    private void showPopupWindow(View v, String interviewM, String recruitM) {
        ListPopup.Builder builder = new ListPopup.Builder(getContext()).setList(new String[]{"面试悬赏金:" + interviewM, "入职悬赏金:" + recruitM})
                .addOnShowListener(basePopupWindow -> {
                }).addOnDismissListener(basePopupWindow -> {
                }).setListener(new ListPopup.OnListener<String>() {
                    @Override
                    public void onItemSelected(BasePopupWindow popupWindow, int position, String text) {
                    }
                });
        builder.showAsDropDown(v);
    }
}
