/*
 * Binds saved job postings (MyCollectJobResp, each wrapping a JobRecruitRetrieveResp) to
 * item_job_wanted_collect rows. Each bind rebuilds a two-tag list from the posting's experience
 * and education. It also fills the salary, company, title and location, and shows a reward total
 * whose parts open in a dropdown ListPopup. Row taps pass the position to the public
 * onItemsClickListener, so it must be set before a row is tapped.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.selnoto.entry.response.MyCollectJobResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.base.ListPopup;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.SimpleRatingBar;

import java.util.ArrayList;

public class MyJobWantedCollectAdapter extends AppAdapter<MyCollectJobResp> {


    /**
     * Read when a row is clicked, not when it is bound.
     */
    public OnItemsClickListener onItemsClickListener;

    public MyJobWantedCollectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        /**
         * Like the views below, looked up in a field initializer, which runs after the super
         * constructor has been given the row layout id.
         */
        TagFlowLayout tagFlowLayout=findViewById(R.id.tag_flow_layout);

        TextView tvOfferAReward=findViewById(R.id.tv_offer_a_reward);
        TextView tvJobName=findViewById(R.id.tv_job_name);
        TextView tvCity=findViewById(R.id.tv_city);
        TextView tvCompanyName = findViewById(R.id.tv_company_name);
        TextView tvPeopleCount = findViewById(R.id.tv_people_count);
        TextView tvMoney = findViewById(R.id.tv_money);
        private SimpleRatingBar startView = findViewById(R.id.start_view);

        TagAdapter tagAdapter;
        ArrayList<String> tagList;

        private ViewHolder() {
            super(R.layout.item_job_wanted_collect);
            // The constructor body runs after the field initializers, so startView is already
            // assigned here; disabling it keeps the rating display from reacting to touches.
            startView.setEnabled(false);
        }

        @Override
        public void onBindView(int position) {
            MyCollectJobResp item = getItem(position);
            // getJobRecruit() must return non-null, since every following line reads from it.
            JobRecruitRetrieveResp jobRecruit = item.getJobRecruit();
            tagList=new ArrayList<>();
            tagList.add(jobRecruit.getExperience());
            // getEducation() must hold a numeric string for EducationSource to map to a name; a
            // non-numeric value makes Integer.parseInt throw NumberFormatException, and null
            // throws as well, failing the bind.
            tagList.add(EducationSource.getName(Integer.parseInt(jobRecruit.getEducation())));
            // a new adapter per bind, so a recycled holder shows this item's tags
            tagAdapter= new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    // The row is inflated with parent for layout params but not attached (false),
                    // so the FlowLayout can add it itself.
                    TextView textView = (TextView) LayoutInflater.from(MyJobWantedCollectAdapter.this.getContext()).inflate(R.layout.item_textview_upload_tip, parent, false);
                    textView.setTextColor(Color.parseColor("#767985"));
                    textView.setText(s);
                    return textView;
                }

            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.refreshTags();

            // The popup receives the two raw amounts, while the label below shows the value
            // combined by BigDecimalUtils.add.
            tvOfferAReward.setOnClickListener(v -> showPopupWindow(v,jobRecruit.getInterviewM(),jobRecruit.getRecruitM()));
            String sum = BigDecimalUtils.add(jobRecruit.getInterviewM(), jobRecruit.getRecruitM(),0);
            tvOfferAReward.setText("悬赏金:"+sum);
            tvMoney.setText(jobRecruit.getSalary());
            tvCompanyName.setText(jobRecruit.getCompanyName());
            tvJobName.setText(jobRecruit.getWorkName());
            // City and area are joined by a middle dot, e.g. "Shenzhen" and "Nanshan" give
            // "Shenzhen·Nanshan"; a null part prints as "null" through string concatenation.
            tvCity.setText(jobRecruit.getCity()+"·"+jobRecruit.getArea());
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {

        }
    }

    /**
     * Same dropdown as the invitation list: two labelled amount rows anchored under v, with empty
     * show, dismiss and select callbacks.
     */
    private void showPopupWindow(View v,  String interviewM, String recruitM) {
        new ListPopup.Builder(getContext())
                .setList("面试悬赏金:"+interviewM,"入职悬赏金:"+recruitM)
                .addOnShowListener(basePopupWindow -> {

                })
                .addOnDismissListener(basePopupWindow -> {

                })
                .setListener((basePopupWindow, position, model) -> {

                })
                .showAsDropDown(v);
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }
}
