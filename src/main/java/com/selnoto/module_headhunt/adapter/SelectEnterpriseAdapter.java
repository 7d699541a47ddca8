/*
 * Shows each OrderReceivingRecordEntry as a selectable company row with a select icon, education
 * and experience tags, job name, salary, outside company name, a summary line and a logo. The
 * adapter creates a ViewHolder that looks up its views in initView and fills them in onBindView. A
 * tap on the select icon only passes the position to the OnItemsChildClickListener. Nothing here
 * changes isSelect, so the caller must update the item and rebind before the icon changes. The
 * listener is called with no null check and must be set before the icons can be tapped.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnoto.entry.response.OrderReceivingRecordEntry;
import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.listener.OnItemsChildClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;

import java.util.ArrayList;

public final class SelectEnterpriseAdapter extends AppAdapter<OrderReceivingRecordEntry> {

    /**
     * Set through setOnItemsChildClickListener and called from each row's select-icon click
     * handler with that row's position.
     */
    private OnItemsChildClickListener onItemsChildClickListener;

    public SelectEnterpriseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectEnterpriseAdapter.ViewHolder();
    }

    public void setOnItemsChildClickListener(OnItemsChildClickListener onItemsChildClickListener) {
        this.onItemsChildClickListener = onItemsChildClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        /**
         * 选中
         */
        private ImageView imgSelect;
        /**
         * title
         */
        private TextView tvJobName;
        /**
         * Money
         */
        private TextView tvSalary;
        /**
         * 悬赏
         */
        private TextView tvOfferAReward;
        /**
         * tag
         */
        private TagFlowLayout tagFlowLayout;
        /**
         * Rebuilt on every bind from the current item's tagList.
         */
        TagAdapter tagAdapter;
        private SimpleRatingBar startView;
        /**
         * 地址
         */
        private TextView tvAddress;
        /**
         * 公司名称
         */
        private TextView tvCompanyName;
        /**
         * 基本数据
         */
        private TextView tvBase;
        ArrayList<String> tagList;

        /**
         * 头像
         */
        private RoundAngleImageView userHead;


        /**
         * The super call inflates item_select_personal before initView looks up the child views
         * inside it.
         */
        private ViewHolder() {
            super(R.layout.item_select_personal);
            initView();
        }

        @Override
        public void onBindView(int position) {
            OrderReceivingRecordEntry item = getItem(position);
            // Both branches set an image, so a recycled row never keeps the previous item's
            // selection icon.
            if (item.isSelect()) {
                imgSelect.setImageResource(R.mipmap.icon_green_select);
            } else {
                imgSelect.setImageResource(R.mipmap.icon_green_unselect);
            }
            // The listener is attached anew on every bind, so the captured position always matches
            // the item now shown.
            imgSelect.setOnClickListener((View v) -> {
                onItemsChildClickListener.onChildClick(position);
            });
            tagList = new ArrayList<>();
            // Tags here are ordered education first, then experience. The education string must
            // parse as an int, or NumberFormatException is thrown.
            tagList.add(EducationSource.getName(Integer.parseInt(item.getEducation())));
            tagList.add(item.getExperience());
            // 每次绑定都用当前条目的标签重建适配器
            tagAdapter = new TagAdapter<String>(tagList) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // attachToRoot false hands back the TextView, and the TagFlowLayout adds it as
                    // one tag.
                    TextView tv = (TextView) LayoutInflater.from(SelectEnterpriseAdapter.this.getContext()).inflate(R.layout.item_textview_tips_job
                            , parent, false);
                    tv.setTextColor(Color.parseColor("#767985"));
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.refreshTags();
            tvJobName.setText(item.getName());
            tvSalary.setText(item.getSalary());

            tvCompanyName.setText(item.getOutsideName());
            // Joins the three company fields into one line, shown as nature丨scale|industry with
            // the separators as written.
            tvBase.setText(item.getCompanyNature() + "丨" + item.getCompanyScale() + "|" + item.getConpanyIndustry());
            GlideUtils.setImageUserHead(SelectEnterpriseAdapter.this.getContext(), userHead,
                    item.getLogo());

        }

        private void initView() {
            imgSelect = findViewById(R.id.img_select);
            tvJobName = findViewById(R.id.tv_job_name);
            tvSalary = findViewById(R.id.tv_salary);
            tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
            startView = findViewById(R.id.start_view);
            tvAddress = findViewById(R.id.tv_address);
            tvCompanyName = findViewById(R.id.tv_company_name);
            tvBase = findViewById(R.id.tv_base);
            // Disabled when the holder is created; binding never re-enables it.
            startView.setEnabled(false);
            userHead = findViewById(R.id.user_head);

        }
    }
}
