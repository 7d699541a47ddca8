/*
 * Shows each OrderReceivingRecordEntry as a job row. The row holds the job name, salary, city and
 * area, company name with an optional badge, a reward amount, a logo and a flow of tags built from
 * experience and education. onCreateViewHolder makes a ViewHolder, which looks up its views once
 * in initView and refills them on every onBindView. A tap on a row passes the position to the
 * listener given to setOnItemsClickListener. That listener is called with no null check, so it
 * must be set before any row can be tapped.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.OrderReceivingRecordEntry;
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
import com.peltaren.widget.view.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class PositionListAdapter extends AppAdapter<OrderReceivingRecordEntry> {

    /**
     * Set only through setOnItemsClickListener and read in each row's click handler, which passes
     * it the tapped row's adapter position.
     */
    private OnItemsClickListener onItemsClickListener;

    public PositionListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PositionListAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        /**
         * 薪水
         */
        private TextView tvMoney;
        /**
         * 地址
         */
        private TextView tvCity;
        /**
         * 悬赏多少
         */
        private TextView tvOfferAReward;
        /**
         * 公司名称
         */
        private TextView tvCompanyName;
        /**
         * 阅读人数
         */
        private TextView tvPeopleCount;

        /**
         * 职位名称
         */
        private TextView tvJobName;
        /**
         * 底部tag
         */
        private TagFlowLayout tagFlowLayout;
        /**
         * Replaced with a new adapter on every bind, so it always holds the tags of the item shown
         * last.
         */
        TagAdapter tagAdapter;
        private SimpleRatingBar startView;

        ArrayList<String> tagList;

        private CircleImageView userHead;


        /**
         * The super call inflates item_position_list, so initView has to run after it for
         * findViewById to find the child views.
         */
        private ViewHolder() {
            super(R.layout.item_position_list);
            initView();
        }

        @Override
        public void onBindView(int position) {
            OrderReceivingRecordEntry item = getItem(position);
            tvJobName.setText(item.getWorkName());

            // This value is always overwritten further down by the salary check, which sets
            // tvMoney again on every bind.
            tvMoney.setText(item.getSalary());
            // Tags appear in insertion order, with experience first and the education name second.
            tagList = new ArrayList<>();
            tagList.add(item.getExperience());
            // The education must be a numeric string, or parseInt throws NumberFormatException;
            // EducationSource maps the number to a display name.
            tagList.add(EducationSource.getName(Integer.parseInt(item.getEducation())));
            tvCity.setText(item.getCity() + "·" + item.getArea());
            // The company badge is shown only when type is "1"; other types clear it, so a
            // recycled row does not keep the badge of an earlier item.
            if ("1".equals(item.getType())) {
                DrawableUtils.setDrawableRight(PositionListAdapter.this.getContext(), tvCompanyName, R.mipmap.icon_company_lable);
            } else {
                tvCompanyName.setCompoundDrawables(null, null, null, null);
            }
            tvCompanyName.setText(item.getRealName());
            // 每次绑定都用当前条目的标签重建适配器
            tagAdapter = new TagAdapter<String>(tagList) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating with attachToRoot false returns the TextView itself, which the
                    // TagFlowLayout then adds as one tag.
                    TextView tv = (TextView) LayoutInflater.from(PositionListAdapter.this.getContext()).inflate(R.layout.item_textview_tips_job
                            , parent, false);
                    tv.setTextColor(Color.parseColor("#767985"));
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.refreshTags();

            // The lambda captures the position this bind received, and a tap reports that index.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });

            GlideUtils.setImageUserHead(PositionListAdapter.this.getContext(), userHead,
                    item.getLogo());

            tvOfferAReward.setText("悬赏金:" + item.getWealthGold());

            // A transparent drawable is set on the right of the reward text on every bind.
            DrawableUtils.setDrawableRight(PositionListAdapter.this.getContext(), tvOfferAReward,
                    R.drawable.transparent_bg);

            // Salaries containing "1千以下" are rebuilt from the part before the first "-" and the
            // part after the first "·". Without a "·", only the part before the first "-" is shown.
            if (item.getSalary().contains("1千以下")) {
                String[] dashSplit = item.getSalary().split("-");

                String[] dotSplit = item.getSalary().split("·");

                // For example, "1千以下-2千·13薪" gives dashSplit[0] "1千以下" and dotSplit[1] "13薪", so
                // it shows "1千以下·13薪"; "1千以下-2千" has no "·" and shows "1千以下".
                tvMoney.setText(dotSplit.length > 1 ? dashSplit[0] + "·" + dotSplit[1] : dashSplit[0]);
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

            userHead = findViewById(R.id.user_head);
            // Disabled once when the holder is created; onBindView never re-enables it, so it
            // stays disabled across recycled binds.
            startView.setEnabled(false);

        }
    }
}
