/*
 * Binds resume records into rows of item_my_resume_pool. Each row shows a head image, a name, an
 * age, experience, education and salary line, a state label and a nested list of companies. Each
 * bind uses Gson to decode two JSON strings carried by the record. The company list feeds an
 * IntentionChildAdapter that the holder owns, and the snapshot supplies the years of work. A tap
 * on the row or on its ll_item layout reports the adapter position to the listener from
 * setOnItemsClickListener. That listener must be set before any tap, because the handlers call it
 * directly.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.entry.response.FindAllCompanyResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.adapter.IntentionChildAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.shape.layout.ShapeRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class MyResumePoolRecordAdapter extends AppAdapter<CvFindAllResp> {

    //条目点击事件
    private OnItemsClickListener onItemsClickListener;

    public MyResumePoolRecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * 点击职位事件
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    /**
     * Views are looked up once when the holder is built, and one IntentionChildAdapter stays
     * attached to the nested list, so each bind only swaps that adapter's data.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private CircleImageView userHead;
        private RecyclerView readerView;
        private TextView tvCity;
        private IntentionChildAdapter intentionChildAdapter;
        private TextView tvJobName;
        private TextView tvAge;
        private ShapeRelativeLayout llItem;
        private TextView tvStatus;

        private ViewHolder() {
            // initView must run after this super call, because its findViewById lookups search the
            // layout inflated here.
            super(R.layout.item_my_resume_pool);
            initView();
        }

        @Override
        public void onBindView(int position) {
            CvFindAllResp item = getItem(position);
            // The lambda captures the position of this bind, so a tap reports the index the row
            // had when it was last bound.
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // FindAllCompanyResp objects rather than plain maps.
            List<FindAllCompanyResp> companyRespList = gson.fromJson(item.getCompanyList(), new TypeToken<List<FindAllCompanyResp>>() {
            }.getType());
            intentionChildAdapter.setData(companyRespList);
            tvJobName.setText(item.getName());
            gson = new Gson();
            ArrayList<GroupMyOnlineResumeEntry> groupMyOnlineResumeEntries = gson.fromJson(item.getSnapshot(), new TypeToken<ArrayList<GroupMyOnlineResumeEntry>>() {
            }.getType());
            // Only the first group's first content entry is read; if the snapshot holds no group
            // or no content entry, the experience counts as empty.
            MyOnlineResumeChildEntry myOnlineResumeChildEntry = null;
            if (groupMyOnlineResumeEntries != null && !groupMyOnlineResumeEntries.isEmpty()
                    && groupMyOnlineResumeEntries.get(0).getCvContent() != null
                    && !groupMyOnlineResumeEntries.get(0).getCvContent().isEmpty()) {
                myOnlineResumeChildEntry = groupMyOnlineResumeEntries.get(0).getCvContent().get(0);
            }
            // A missing or empty jobsTime falls back to "0" and shows as 无经验. For example, a
            // jobsTime of "3" becomes 工作3年.
            String time = myOnlineResumeChildEntry == null || TextUtils.isEmpty(myOnlineResumeChildEntry.getJobsTime()) ? "0" : myOnlineResumeChildEntry.getJobsTime();
            if ("0".equals(time)) {
                time = "无经验";
            } else {
                time = "工作" + time + "年";
            }
            // For example, with age 25 and a jobsTime of "3", the line reads 25岁丨工作3年丨, followed
            // by education and salary joined by 丨.
            tvAge.setText(item.getAge() + "岁丨" + time + "丨" + item.getEducation() + "丨" + item.getSalary());
            GlideUtils.setImageUserHead(getContext(), userHead, item.getHeadPortrait());
            llItem.setOnClickListener(v -> onItemsClickListener.onClick(position));

            // States outside 1 to 4 leave tvStatus untouched, so it keeps the layout's text or the
            // text from an earlier bind of this recycled view.
            switch (item.getState()) {
                case 1:
                    tvStatus.setText("未转发");
                    break;
                case 2:
                    tvStatus.setText("已转发");
                    break;
                case 3:
                    tvStatus.setText("已入职");
                    break;
                case 4:
                    tvStatus.setText("已失效");
                    break;
            }
        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            readerView = findViewById(R.id.reader_view);
            tvCity = findViewById(R.id.tv_city);
            // One child adapter is created for each holder and reused across binds; onBindView
            // only replaces its data.
            intentionChildAdapter = new IntentionChildAdapter(getContext());
            readerView.setAdapter(intentionChildAdapter);
            tvJobName = findViewById(R.id.tv_job_name);
            tvAge = findViewById(R.id.tv_age);
            llItem = findViewById(R.id.ll_item);
            tvStatus = findViewById(R.id.tv_status);
        }
    }
}
