/*
 * Binds enrollment rows. The candidate's name and head image come from a JSON resume snapshot
 * stored on each PersonDeliveryResp, while the job name, the entry time and the employment state
 * come straight from the response fields. State "-2" marks a row as having left and hides the
 * status block; any other state shows as employed. Taps on the status label are passed by position
 * to an OnItemStatusListener, which is set through a chained setter.
 */
package com.peltaren.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.entry.response.PersonDeliveryResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.my.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EnrollmentStatusManagementAdapter extends AppAdapter<PersonDeliveryResp> {

    /**
     * Must be set before rows are bound, because each bind wires the status label straight to it.
     */
    private OnItemStatusListener onItemStatusListener;

    public interface OnItemStatusListener{
        void onItemStatus(int position);
    }

    public EnrollmentStatusManagementAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Returns the adapter so this call can be chained after construction.
     */
    public EnrollmentStatusManagementAdapter setOnItemStatusListener(OnItemStatusListener onItemStatusListener) {
        this.onItemStatusListener = onItemStatusListener;
        return this;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private LinearLayout llUserName;
        private TextView tvNickName;
        private ShapeTextView tvStatus;

        private LinearLayout llStatus;
        private CircleImageView userHead;
        private TextView tvJobName;
        private TextView tvTime;
        private TextView tvDqTime;

        /**
         * Holds the resume chosen on the most recent bind. It is reset to null at the start of
         * each bind so a recycled holder cannot keep a previous row's resume.
         */
        private MyOnlineResumeChildEntry entry;

        private ViewHolder() {
            super(R.layout.item_enrollment_status_management);
            initView();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            PersonDeliveryResp entry = getItem(position);
            // The position is captured per bind, so the listener gets the row most recently bound
            // into this holder.
            tvStatus.setOnClickListener(v -> onItemStatusListener.onItemStatus(position));

            // The snapshot is parsed on every bind; a malformed snapshot makes this fail.
            List<GroupMyOnlineResumeEntry> groupMyOnlineResumeEntries = new Gson().fromJson(entry.getSnapshot(), new TypeToken<List<GroupMyOnlineResumeEntry>>() {
            }.getType());
            // Only the first group and its first resume are shown; a null or empty snapshot, or a
            // group without resumes, shows no name and the default head.
            this.entry = null;
            if (groupMyOnlineResumeEntries != null && !groupMyOnlineResumeEntries.isEmpty()
                    && groupMyOnlineResumeEntries.get(0).getCvContent() != null
                    && !groupMyOnlineResumeEntries.get(0).getCvContent().isEmpty()) {
                this.entry = groupMyOnlineResumeEntries.get(0).getCvContent().get(0);
            }

            tvNickName.setText(this.entry == null ? null : this.entry.getCvName());
            GlideUtils.setImageUserHead(getContext(), userHead, this.entry == null ? null : this.entry.getHeadPortrait());

            // Putting "-2" on the left of equals sends a null state to the employed branch.
            if ("-2".equals(entry.getState())){
                tvStatus.setText("离职");
                llStatus.setVisibility(View.GONE);
            }else {
                tvStatus.setText("在职");
                llStatus.setVisibility(View.VISIBLE);
            }
            tvJobName.setText(entry.getWork_name());
            tvTime.setText(entry.getRzcreateTime());

        }

        /**
         * Called once from the constructor, after the super call has inflated the layout, so every
         * lookup below has a view to search.
         */
        private void initView() {
            tvNickName = findViewById(R.id.tv_nick_name);
            tvStatus = findViewById(R.id.tv_status);


            userHead = findViewById(R.id.user_head);
            tvJobName = findViewById(R.id.tv_job_name);
            tvTime = findViewById(R.id.tv_time);
            // tvDqTime is found here but never set during binding, so it keeps its layout text.
            tvDqTime = findViewById(R.id.tv_dq_time);
            llUserName = findViewById(R.id.ll_user_name);
            llStatus = findViewById(R.id.ll_status);
        }
    }
}
