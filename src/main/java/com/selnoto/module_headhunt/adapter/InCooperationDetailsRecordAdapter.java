/*
 * Lists CooperationChildRecordResp candidates in a cooperation's record: a head image, a name, a
 * one-line profile, the city and a nested list of companies shown by a new IntentionChildAdapter
 * on each bind. The send-invitation button reports the row position to the
 * OnSendInterviewInvitationListener given through the chained setter; the row body has no click
 * handler here. That listener is called directly, so it must be set before the button is tapped.
 */
package com.selnoto.module_headhunt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.CooperationChildRecordResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.adapter.IntentionChildAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InCooperationDetailsRecordAdapter extends AppAdapter<CooperationChildRecordResp> {

    /**
     * Receives taps on the invitation button; it stays null until the setter runs.
     */
    private OnSendInterviewInvitationListener onSendInterviewInvitationListener;

    public InCooperationDetailsRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private CircleImageView userHead;
        private TextView tvName, tvSalary;
        private RecyclerView readerView;
        private IntentionChildAdapter adapter;
        private TextView tvCity, tvZfTime;
        private ShapeTextView tvSendInvitation;

        private ViewHolder() {
            super(R.layout.item_in_cooperation_details_record);
            initView();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CooperationChildRecordResp childRecordResp = getItem(position);
            tvName.setText(childRecordResp.getName());
            // Joins the fields with units and "丨": age 28, work time 5, education "本科" and salary
            // "8-10K" give "28岁丨工作5年丨本科丨8-10K".
            tvSalary.setText(childRecordResp.getAge() + "岁丨工作" + childRecordResp.getWorkTime() + "年丨" + childRecordResp.getEducation() + "丨" + childRecordResp.getSalary());
            GlideUtils.setImageUrl(getContext(), userHead, childRecordResp.getHeadPortrait());
            tvCity.setText(childRecordResp.getCity());
            // Replaced on each bind so the company list always belongs to the row being shown.
            adapter = new IntentionChildAdapter(getContext());
            readerView.setAdapter(adapter);
            adapter.setData(childRecordResp.getCompanyList());

            tvSendInvitation.setOnClickListener(v -> {
                onSendInterviewInvitationListener.onSendInvitation(position);
            });

        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            tvName = findViewById(R.id.tv_name);
            tvSalary = findViewById(R.id.tv_salary);
            readerView = findViewById(R.id.reader_view);
            tvCity = findViewById(R.id.tv_city);
            tvZfTime = findViewById(R.id.tv_zf_time);
            tvSendInvitation = findViewById(R.id.tv_send_invitation);
        }
    }

    /**
     * Callback for the invitation button; it receives the adapter position captured at bind time.
     */
    public interface OnSendInterviewInvitationListener {
        void onSendInvitation(int position);
    }

    /**
     * Returns this so setup calls can be chained.
     */
    public InCooperationDetailsRecordAdapter setOnSendInterviewInvitationListener(OnSendInterviewInvitationListener onSendInterviewInvitationListener) {
        this.onSendInterviewInvitationListener = onSendInterviewInvitationListener;
        return this;
    }

}
