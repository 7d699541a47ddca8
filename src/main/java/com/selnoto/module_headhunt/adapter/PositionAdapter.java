/*
 * Binds headhunting job postings into rows of item_position. Each row shows the job name, city and
 * area, bounty, salary, and a tag row with the required experience and education. Education
 * arrives as a numeric string, which EducationSource turns into a display name. A tap on the row
 * reports its adapter position to the listener set through setOnItemsClickListener.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.HeadhuntingJobResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.StarView;

import java.util.ArrayList;

public final class PositionAdapter extends AppAdapter<HeadhuntingJobResp> {

    // 点击事件
    private OnItemsClickListener onItemsClickListener;

    public PositionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * 点击事件
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvMoney;
        private TextView tvJobName;
        private TextView tvOfferAReward;
        private TagFlowLayout tagFlowLayout;
        private TextView tvCompanyName;
        private StarView startView;
        private TextView tvPeopleCount;
        private TextView tvCity;
        ArrayList<String> tagList;
        TagAdapter tagAdapter;

        private ViewHolder() {
            super(R.layout.item_position);
            initView();
        }

        @Override
        public void onBindView(int position) {
            HeadhuntingJobResp item = getItem(position);
            tagList = new ArrayList<>();
            // The experience text is used as given, while the education needs a lookup first.
            tagList.add(item.getExperience());
            // A null or non-numeric education string makes Integer.parseInt throw
            // NumberFormatException before any view is filled.
            tagList.add(EducationSource.getName(Integer.parseInt(item.getEducation())));
            // The tag adapter is built on each bind from that bind's tagList, so a recycled row
            // shows the current item's tags.
            tagAdapter = new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_textview_tips_job, parent, false);
                    // Every tag gets the same fixed grey text color, whatever the layout sets.
                    tv.setTextColor(Color.parseColor("#767985"));
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.refreshTags();
            // The lambda captures this bind's position and reads the listener field only when a
            // tap happens.
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
            tvJobName.setText(item.getWorkName());
            // For example, city 杭州 and area 西湖区 show as 杭州·西湖区.
            tvCity.setText(item.getCity() + "·" + item.getArea());
            // For example, a bounty of 500 shows as 悬赏金：500.
            tvOfferAReward.setText("悬赏金：" + item.getBounty());
            // DrawableUtils sets transparent_bg as the right-hand drawable of the reward text.
            DrawableUtils.setDrawableRight(getContext(), tvOfferAReward, R.drawable.transparent_bg);
            // A salary containing 1千以下 is cut at "-" and keeps any "·" suffix; for example "1千以下-2千·13薪" shows
            // as "1千以下·13薪". A null salary throws here.
            if (item.getSalary().contains("1千以下")) {
                String[] salary = item.getSalary().split("-");
                String[] dotSplit = item.getSalary().split("·");
                // Without a "·", only the part before "-" is kept, so "1千以下-2千" shows as 1千以下.
                tvMoney.setText(dotSplit.length > 1 ? salary[0] + "·" + dotSplit[1] : salary[0]);
            } else {
                tvMoney.setText(item.getSalary());
            }
        }

        private void initView() {
            tvMoney = findViewById(R.id.tv_money);
            tvJobName = findViewById(R.id.tv_job_name);
            tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
            tvCompanyName = findViewById(R.id.tv_company_name);
            startView = findViewById(R.id.start_view);
            tvPeopleCount = findViewById(R.id.tv_people_count);
            tvCity = findViewById(R.id.tv_city);
        }
    }
}
