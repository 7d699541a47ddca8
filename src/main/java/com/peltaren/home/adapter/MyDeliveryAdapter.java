/*
 * Lists job applications, each combining a posting and the company it belongs to. A row shows job
 * title, company display name, city and area, company scale, salary, experience and education
 * tags, the combined reward, and the application date followed by a status label decoded from a
 * state code. Tapping the reward opens a drop-down with the interview and onboarding rewards shown
 * separately; tapping elsewhere sends the position to the listener, which must be set first.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.selnoto.entry.response.PersonDeliveryResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.base.BasePopupWindow;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.base.ListPopup;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;

import java.util.ArrayList;

public final class MyDeliveryAdapter extends AppAdapter<PersonDeliveryResp> {
    public OnItemsClickListener onItemsClickListener;

    public MyDeliveryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Two-entry list popup anchored below the tapped view; its show, dismiss and selection
     * callbacks are empty, so it only displays the interview and onboarding amounts.
     */
    private void showPopupWindow(View v, String interviewM, String recruitM) {
        ListPopup.Builder builder = new ListPopup.Builder(getContext()).setList(new String[]{"面试悬赏金:" + interviewM, "入职悬赏金:" + recruitM})
                .addOnShowListener(basePopupWindow -> {})
                .addOnDismissListener( basePopupWindow -> {})
                .setListener(   new ListPopup.OnListener<String>() {
                    @Override
                    public void onItemSelected(BasePopupWindow popupWindow, int position, String text) {
                    }
                });
        builder.showAsDropDown(v);
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Status label held on the holder between binds; the switch in onBindView sets it from the
         * item's state code.
         */
        String state;
        ArrayList<String> tagList;
        TagFlowLayout tagFlowLayout;
        TagAdapter tagAdapter;
        TextView tvOfferAReward;
        TextView tvJobName;
        TextView tvMoney;
        TextView tvCompanyName;
        TextView tvPeopleCount;
        TextView tvCity;
        TextView tvDeliveryTime;

        private ViewHolder() {
            super(R.layout.item_my_delivery);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
            tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
            tvJobName = findViewById(R.id.tv_job_name);
            tvMoney = findViewById(R.id.tv_money);
            tvCompanyName = findViewById(R.id.tv_company_name);
            tvPeopleCount = findViewById(R.id.tv_people_count);
            tvCity = findViewById(R.id.tv_city);
            tvDeliveryTime = findViewById(R.id.tv_delivery_time);
        }

        @Override
        public void onBindView(int position) {
            PersonDeliveryResp item = getItem(position);
            // The posting and company parts must both be non-null, since each is read several
            // times below without checks.
            tvJobName.setText(item.getJobRecruit().getWorkName());
            CompanyDataDetailsResp jobCompany = item.getJobCompany();
            JobRecruitRetrieveResp jobRecruit = item.getJobRecruit();
            // Prefers the outside name and falls back to the registered company name when it is
            // null or empty.
            tvCompanyName.setText(TextUtils.isEmpty(jobCompany.getOutsideName())?jobCompany.getCompanyName():jobCompany.getOutsideName());
            tvCity.setText(jobRecruit.getCity() + "·" + jobRecruit.getArea());
            tvPeopleCount.setText(jobCompany.getCompanyScale());
            tvMoney.setText(jobRecruit.getSalary());
            // The label shows the interview and onboarding rewards combined through
            // BigDecimalUtils.add, with 0 as the third argument.
            tvOfferAReward.setText("悬赏金:"+BigDecimalUtils.add(jobRecruit.getInterviewM(), jobRecruit.getRecruitM(), 0));

            tagList = new ArrayList<>();
            tagList.add(jobRecruit.getExperience());
            // The education code is parsed as an int to look up its name, so a non-numeric code
            // throws NumberFormatException.
            tagList.add(EducationSource.getName(Integer.parseInt(jobRecruit.getEducation())));
            // A fresh adapter per bind, so a recycled holder shows this item's tags
            tagAdapter = new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_textview_upload_tip, parent, false);
                    tv.setTextColor(Color.parseColor("#767985"));
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.refreshTags();
            // Captures this row's amounts so the popup matches the row that was tapped.
            tvOfferAReward.setOnClickListener(v -> showPopupWindow(v,jobRecruit.getInterviewM(),jobRecruit.getRecruitM()));
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
            // Switching on a String needs a non-null state, or it throws NullPointerException.
            // Codes 1 through 12 and -1 map to labels that run from applied through interview
            // invitations and answers and onboarding invitations and answers, to not a fit,
            // interview not attended, timed out and application failed.
            switch (item.getState()) {
                case "1":
                    state = "已投递";
                    break;
                case "2":
                    state = "邀面试";
                    break;
                case "3":
                    state = "同意面试";
                    break;
                case "4":
                    state = "拒绝面试";
                    break;
                case "5":
                    state = "拒接入职";
                    break;
                case "6":
                    state = "同意入职";
                    break;
                case "7":
                    state = "已入职";
                    break;
                case "8":
                    state = "不合适";
                    break;
                case "9":
                    state = "邀入职";
                    break;
                case "10":
                    state = "面试结果待反馈";
                    break;
                case "11":
                    state = "面试未参加";
                    break;
                case "12":
                    state = "超时";
                    break;
                case "-1":
                    state = "投递失败";
                    break;
                default:
                    break;
            }
            // The creation time is formatted as month and day in Chinese style, and a tab
            // separates it from the status label.
            tvDeliveryTime.setText(TimeUtils.formatDate(item.getCreateTime(), "MM月dd日")+"\t"+state);
        }
    }
}
