/*
 * Shows interview records in item_interview_record_new rows. Candidate name, job name, receiving
 * time and avatar come straight from each JobRecruitDetailsResp, and a status label with its color
 * is derived from the record's state. View lookups run once per holder, and every bind overwrites
 * all of the shown values.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TextViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *    desc   : 面试记录适配器
 */
public final class InterviewRecordAdapter extends AppAdapter<JobRecruitDetailsResp> {

    public InterviewRecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InterviewRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewRecordAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        TextView tv_real_name = findViewById(R.id.tv_real_name);
        TextView tv_status = findViewById(R.id.tv_status);
        TextView tv_job_name = findViewById(R.id.tv_job_name);
        TextView tv_cx_yq = findViewById(R.id.tv_cx_yq);
        TextView tv_time = findViewById(R.id.tv_time);
        CircleImageView userHead = findViewById(R.id.user_head);

        private ViewHolder() {
            super(R.layout.item_interview_record_new);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            JobRecruitDetailsResp record = getItem(position);

            tv_real_name.setText(record.getCvName());
            tv_job_name.setText(record.getWorkName());
            tv_time.setText(record.getReceivingTime());

            // The avatar loads from headPortrait, and no fallback image is chosen here.
            GlideUtils.setImageUrl(getContext(),userHead,record.getHeadPortrait());

            // Only states "4", "11" and "12" set the status. Any other state, or a null state,
            // clears the status text.
            switch (String.valueOf(record.getState())){
                // State 4 shows 面试已拒绝 (interview declined) and state 11 shows 面试未参加 (interview not
                // attended), and both use the same fixed color. State 12 shows 超时未接受 (not accepted
                // in time) and takes colorAccent from resources instead.
                case "4":
                    tv_status.setText("面试已拒绝");
                    TextViewUtils.setTextColor(tv_status,Color.parseColor("#FFB149"));
                    break;
                case "12":
                    tv_status.setText("超时未接受");
                    TextViewUtils.setTextColor(tv_status,getResources().getColor(R.color.colorAccent));
                    break;
                case "11":
                    tv_status.setText("面试未参加");
                    TextViewUtils.setTextColor(tv_status,Color.parseColor("#FFB149"));
                    break;
                default:
                    // Clearing the text keeps a recycled row from showing another record's status,
                    // but the text color is left as it was.
                    tv_status.setText("");
                    break;
            }


        }
    }
}
