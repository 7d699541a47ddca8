/*
 * Binds each job-recruitment record to a card that shows the job, its interview and hiring counts
 * and fees, and controls whose visibility depends on the record's state string. The adapter
 * creates one private ViewHolder per row. The holder looks up its views once, in its constructor,
 * and onBindView fills them on every bind. Clicks are passed outward: each button calls a method
 * on the OnItemInterviewClickListener stored on the adapter, with the row position, so
 * setOnItemsClickListener has to be called before a row can be tapped. A per-holder flag lets each
 * row expand or collapse its control area.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemInterviewClickListener;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.TextViewUtils;
import com.peltaren.my.R;
import com.hjq.shape.view.ShapeTextView;

public class InterviewAdapter extends AppAdapter<JobRecruitDetailsResp> {

    /**
     * Shared by every holder and read when a click happens, not when the row is bound, so a
     * listener set after binding still receives clicks.
     */
    public OnItemInterviewClickListener onItemsClickListener;

    public InterviewAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    public void setOnItemsClickListener(OnItemInterviewClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }


    /**
     * Keeps direct references to the row's views so that binding does not search the layout each
     * time.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvJobName;
        private TextView tvShowQrCode;
        private TextView tv_jy;
        private TextView tv_status;
        private TextView tv_rz_status;
        private TextView tv_ms_count;
        private TextView tv_rz_count;
        private TextView tv_ms_money;
        private TextView tv_rz_money;
        private TextView tv_ms_status;
        private TextView tv_add_count;
        private TextView tv_refresh;
        private TextView tv_del;
        private TextView tvHeadhunting;
        private TextView tv_is_open;
        private ShapeTextView tvYy;
        private LinearLayout item_control;
        /**
         * Expand state of item_control: 1 means shown and anything else means hidden. It belongs
         * to the holder, not to the record, and onBindView does not reset it.
         */
        int isOpen = 0;


        /**
         * initView runs after the super call, which gives the holder the item_interview layout
         * that findViewById searches.
         */
        private ViewHolder() {
            super(R.layout.item_interview);
            initView();
        }

        @Override
        public void onBindView(int position) {
            JobRecruitDetailsResp model = getItem(position);

            tvJobName.setText(model.getWorkName());
            // Builds one line of the form experience丨salary丨city. Because this is string
            // concatenation, a null getter result appears as the text "null".
            tv_jy.setText(model.getExperience() + "丨" + model.getSalary() + "丨" + model.getCity());

            //面试次数
            tv_ms_count.setText(model.getInterviewT());

            tv_rz_count.setText(model.getRecruitT());

            tv_ms_money.setText(model.getInterviewM());

            tv_rz_money.setText(model.getRecruitM());


            // Remaining interviews are the total minus the used count, so a total of 10 with 3
            // used shows 7. The same total feeds tv_ms_count above.
            String ms_surplus_count = BigDecimalUtils.sub(model.getInterviewT(), model.getInterviewP(), 0); // 剩余可面数量

            tv_ms_status.setText(ms_surplus_count);

            // Remaining hires follow the same rule: a total of 5 with 5 used shows 0.
            String rz_surplus_count = BigDecimalUtils.sub(model.getRecruitT(), model.getRecruitP(), 0); // 剩余可入职数量

            tv_rz_status.setText(rz_surplus_count);

            // Each lambda captures the position of this bind. Rebinding the holder replaces these
            // listeners, so a click reports the position the row was last bound to.
            tvShowQrCode.setOnClickListener(v -> onItemsClickListener.onShowQrCode(position));
            tv_add_count.setOnClickListener(v -> onItemsClickListener.onAddCount(position));
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));

            tv_del.setOnClickListener(v -> {
                onItemsClickListener.onDel(position);
            });
            tv_refresh.setOnClickListener(v -> {
                onItemsClickListener.onRefresh(position);
            });


            /**
             * 判断是否指定了猎头
             * 1. 是 显示 猎头
             * 2. 否 隐藏 猎头
             */
            if (!TextUtils.isEmpty(model.getHid())){
                // A non-empty hunter id shows this line. The name from getHname is inserted
                // between gray text, in a darker color.
                tvHeadhunting.setVisibility(View.VISIBLE);
                String headhunting = "<font color='#767985'>本职位指定</font> <font " +
                        "color='#161616'>猎头-" +
                        model.getHname() + "</font> <font color='#767985'>帮您招聘</font>";
                // Html.fromHtml turns the font tags into colored spans.
                tvHeadhunting.setText(Html.fromHtml(headhunting));
            } else {
                tvHeadhunting.setVisibility(View.GONE);
            }

            /**
             * 根据状态判断是否显示 面试 招聘选项
             */
            tvYy.setVisibility(View.GONE);
            // tvYy is hidden just before the switch, so only state "5" shows the rejection reason.
            // A switch on a String compares with equals, and a null state throws
            // NullPointerException before any case runs. A state not listed here changes only
            // tvYy, so the other views keep whatever a previous bind set.
            switch (model.getState()) {
                case "2": // 下线
                    tvShowQrCode.setVisibility(View.GONE);
                    tv_status.setVisibility(View.GONE);
                    tv_del.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.VISIBLE);
                    // The refresh button is labeled with the opposite action to the current state.
                    // onRefresh receives the position either way.
                    tv_refresh.setText("上线");
                    // INVISIBLE keeps the add button's space in the row, while GONE would remove
                    // it.
                    tv_add_count.setVisibility(View.INVISIBLE);
                    break;
                case "1": // 上线
                    tvShowQrCode.setVisibility(View.VISIBLE);
                    tv_status.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    tv_refresh.setVisibility(View.VISIBLE);
                    tv_refresh.setText("下线");
                    tv_add_count.setVisibility(View.VISIBLE);
                    break;
                case "3": // 审核中
                    tv_status.setVisibility(View.VISIBLE);
                    tvShowQrCode.setVisibility(View.GONE);
                    tv_status.setText("审核中");
                    tv_add_count.setVisibility(View.INVISIBLE);
                    tv_refresh.setVisibility(View.GONE);
                    // The color comes from the colorAccent resource, while state "5" below uses a
                    // literal red.
                    TextViewUtils.setTextColor(tv_status, getResources().getColor(R.color.colorAccent));
                    break;
                case "5": // 未过审
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("未过审");
                    TextViewUtils.setTextColor(tv_status, Color.parseColor("#F43E3E"));
                    tvShowQrCode.setVisibility(View.GONE);
                    tv_refresh.setVisibility(View.GONE);
                    tv_refresh.setBackgroundResource(R.drawable.shape_tv_zpxx);
                    TextViewUtils.setTextColor(tv_refresh, getResources().getColor(R.color.colorAccent));
                    tv_add_count.setVisibility(View.INVISIBLE);
                    tvYy.setVisibility(View.VISIBLE);
                    tvYy.setText("未过审原因：" + model.getReject());
                    break;
                default:
                    tvYy.setVisibility(View.GONE);
                    break;
            }
            // Each tap flips the control area. The first tap on a fresh holder opens it, because
            // isOpen starts at 0.
            tv_is_open.setOnClickListener(v -> {
                if (isOpen == 1) {
                    isOpen = 0;
                    item_control.setVisibility(View.GONE);
                } else {
                    isOpen = 1;
                    item_control.setVisibility(View.VISIBLE);
                }
            });


        }

        /**
         * Called once from the constructor, before any bind, so every field is set before
         * onBindView reads it.
         */
        private void initView() {
            tvJobName = findViewById(R.id.tv_job_name);
            tvShowQrCode = findViewById(R.id.tv_show_qr_code);
            tv_jy = findViewById(R.id.tv_jy);
            tv_ms_count = findViewById(R.id.tv_ms_count);
            tv_rz_count = findViewById(R.id.tv_rz_count);
            tv_ms_money = findViewById(R.id.tv_ms_money);
            tv_rz_money = findViewById(R.id.tv_rz_money);
            tv_ms_status = findViewById(R.id.tv_ms_status);
            tv_rz_status = findViewById(R.id.tv_rz_status);
            tv_add_count = findViewById(R.id.tv_add_count);
            tv_refresh = findViewById(R.id.tv_refresh);
            tv_del = findViewById(R.id.tv_del);
            tv_is_open = findViewById(R.id.tv_is_open);
            tv_status = findViewById(R.id.tv_status);
            item_control = findViewById(R.id.item_control);
            tvHeadhunting = findViewById(R.id.tv_headhunting);
            tvYy = findViewById(R.id.tv_yy);
        }
    }


}
