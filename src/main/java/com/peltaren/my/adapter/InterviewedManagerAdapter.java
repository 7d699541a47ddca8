/*
 * Lists interview records, showing each candidate's name and avatar, the job name, the record time
 * and a colored status line chosen from the state string. The private ViewHolder looks up its
 * views in an instance initializer, and onBindView fills them. Row taps go to the
 * OnItemsClickListener stored on the adapter, along with the row position. On every bind the
 * avatar URL is parsed again from a JSON snapshot kept in the record.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InterviewedManagerAdapter extends AppAdapter<JobRecruitDetailsResp> {

    /**
     * Read by each row's handler when a click happens, so a listener set after binding still
     * receives clicks.
     */
    public OnItemsClickListener onItemsClickListener;

    public InterviewedManagerAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvStatus;
        private TextView tv_nick_name;
        private TextView tv_job_name;
        private CircleImageView user_head;
        private TextView tv_time;

        private ViewHolder() {
            // The instance initializer below runs right after this super call, so its findViewById
            // lookups happen once the base holder has been built with this layout id.
            super(R.layout.item_interviewed_manager);
        }

        @Override
        public void onBindView(int position) {
            JobRecruitDetailsResp entry = getItem(position);

            // The checks use "10".equals(...) and similar, so a null state matches nothing. Any
            // state other than 7 to 10 leaves the status text and color as a previous bind left
            // them.
            if ("10".equals(entry.getState())) { // 待反馈
                tvStatus.setText("面试结果待反馈");
                tvStatus.setTextColor(Color.parseColor("#FF9B13"));
            }
            else if ("9".equals(entry.getState())) { // 已通过并已邀入职
                tvStatus.setText("面试已通过，已邀入职");
                tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            else if ("8".equals(entry.getState())) { // 面试未通过
                tvStatus.setText("面试未通过");
                tvStatus.setTextColor(Color.parseColor("#C6C6C6"));
            }
            else if ("7".equals(entry.getState())) { // 已入职
                tvStatus.setText("已入职");
                tvStatus.setTextColor(Color.parseColor("#C6C6C6"));
            }


            tv_job_name.setText(entry.getWorkName());
            // The pattern uses HH, a 24-hour clock, so 14:05 is shown as 14:05.
            tv_time.setText(TimeUtils.formatDate(entry.getCreateTime(),"yyyy/MM/dd HH:mm:ss"));
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });

            //在线简历
            tv_nick_name.setText(entry.getCvName()); // 解析得到 人名
            // A new Gson is created on each bind. A null snapshot makes fromJson return null, and
            // malformed JSON makes it throw JsonSyntaxException.
            Gson gson = new Gson();
            // The snapshot is a JSON array of resumes; the avatar is taken from the first content
            // of the first resume; a missing or empty array or empty content gives no avatar URL.
            List<GroupMyOnlineResumeEntry> list = gson.fromJson(entry.getSnapshot(), new TypeToken<List<GroupMyOnlineResumeEntry>>() {
            }.getType());
            // When no URL is found, null is passed on to GlideUtils.setImageUserHead.
            GlideUtils.setImageUserHead(getContext(), user_head,
                    list != null && !list.isEmpty() && list.get(0).getCvContent() != null
                            && !list.get(0).getCvContent().isEmpty()
                            ? list.get(0).getCvContent().get(0).getHeadPortrait() : null);


        }

        {
            // Java runs this initializer inside the constructor, after super(...) and before the
            // constructor's own body.
            tvStatus = findViewById(R.id.tv_status);
            tv_nick_name = findViewById(R.id.tv_nick_name);
            tv_job_name = findViewById(R.id.tv_job_name);
            tv_time = findViewById(R.id.tv_time);
            user_head = findViewById(R.id.user_head);
        }
    }


}
