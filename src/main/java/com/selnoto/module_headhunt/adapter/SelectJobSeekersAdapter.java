/*
 * Shows each CvFindAllResp résumé as a selectable row with a select icon, name, a summary line, a
 * head image and a nested list of companies. Each ViewHolder creates its own IntentionChildAdapter
 * in initView and attaches it to the inner RecyclerView once. Each onBindView parses the item's
 * company JSON and replaces that adapter's data. A tap on the select icon passes the row position
 * to the OnItemsChildClickListener, which must be set first because it is called with no null
 * check.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.entry.response.FindAllCompanyResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.adapter.IntentionChildAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsChildClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectJobSeekersAdapter extends AppAdapter<CvFindAllResp> {

    /**
     * Set through setOnItemsChildClickListener and called with the row position when a select icon
     * is tapped.
     */
    private OnItemsChildClickListener onItemsChildClickListener;

    public SelectJobSeekersAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectJobSeekersAdapter.ViewHolder();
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
         * 头像
         */
        private CircleImageView userHead;
        /**
         * 人名
         */
        private TextView tvName;
        /**
         * 年龄、经验、学历、薪资
         */
        private TextView tvDesc;
        /**
         * 地址
         */
        private TextView tvCity;

        private RecyclerView readerView;

        /**
         * Belongs to one holder and lives as long as it; each bind swaps its data instead of
         * creating a new adapter.
         */
        private IntentionChildAdapter intentionChildAdapter;


        private ViewHolder() {
            super(R.layout.item_select_job_seekers);
            initView();
        }

        @Override
        public void onBindView(int position) {
            CvFindAllResp item = getItem(position);
            // Both branches set the icon, so recycled rows show the current item's selection
            // state.
            if (item.isSelect()) {
                imgSelect.setImageResource(R.mipmap.icon_green_select);
            } else {
                imgSelect.setImageResource(R.mipmap.icon_green_unselect);
            }

            // The TypeToken keeps the generic List<FindAllCompanyResp> type for Gson, and
            // malformed JSON in companyList makes fromJson throw.
            Gson gson = new Gson();
            List<FindAllCompanyResp> companyRespList = gson.fromJson(item.getCompanyList(),
                    new TypeToken<List<FindAllCompanyResp>>() {
                    }.getType());
            intentionChildAdapter.setData(companyRespList);
            tvName.setText(item.getName());

            // TextUtils.isEmpty treats null and "" alike, so a missing work time counts as "0".
            String workTime = TextUtils.isEmpty(item.getWorkTime()) ? "0" : item.getWorkTime();

            String graduationYearStr = "";
            // Exactly "0" gives "无经验"; any other value, such as "3", gives "工作3年".
            if ("0".equals(workTime)) {
                graduationYearStr = "无经验";
            } else {
                graduationYearStr = "工作" + workTime + "年";
            }

            // For example, age 25, work time "3", education "本科" and salary "8k" give
            // "25岁丨工作3年丨本科丨8k".
            tvDesc.setText(item.getAge() + "岁丨" + graduationYearStr +
                    "丨" + item.getEducation() + "丨" +
                    item.getSalary());
            GlideUtils.setImageUserHead(SelectJobSeekersAdapter.this.getContext(), userHead, item.getHeadPortrait());
            imgSelect.setOnClickListener(v -> {
                onItemsChildClickListener.onChildClick(position);
            });

        }

        private void initView() {
            imgSelect = findViewById(R.id.img_select);
            userHead = findViewById(R.id.user_head);
            readerView = findViewById(R.id.reader_view);
            tvCity = findViewById(R.id.tv_city);
            // The adapter is built before setAdapter, and it is built here once, so binds only
            // change its data.
            intentionChildAdapter = new IntentionChildAdapter(SelectJobSeekersAdapter.this.getContext());
            readerView.setAdapter(intentionChildAdapter);
            tvName = findViewById(R.id.tv_name);
            tvDesc = findViewById(R.id.tv_desc);

        }
    }

}
