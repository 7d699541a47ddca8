/*
 * Shows a read-only online resume as a grouped list, where each GroupMyOnlineResumeEntry is one
 * section and its cvContent entries are that section's rows. A section's uuid drives the whole
 * pipeline: getChildViewType turns it into a view type, getChildLayout turns that type into a row
 * layout, and onBindChildViewHolder switches on the same uuid to fill that layout's views. Data
 * arrives only through setData. Every callback reads the shared arrayList by position, so
 * positions must index the list as it stood at the last refresh.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.R;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.IdCardUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

public class GroupJobWantedPersonAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<GroupMyOnlineResumeEntry> arrayList;
    /**
     * Section codes are compared with GroupMyOnlineResumeEntry.getUuid() and double as child view
     * types. They must stay equal to the literal case labels 0–7 in onBindChildViewHolder.
     */
    private int NOTE_DATA = 0;
    private int JOB_INTENTION = 1;
    private int WORK_EXPERIENCE = 2;
    private int PROJECT_EXPERIENCE = 3;
    private int EDUCATION_EXPERIENCE = 4;
    private int MAJOR_SKILL = 5;
    private int GAINS_CERTIFICATE = 6;
    private int SELF_EVALUATE = 7;


    public GroupJobWantedPersonAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list itself and redraws everything. Passing null makes getGroupCount
     * return 0.
     */
    public void setData(ArrayList<GroupMyOnlineResumeEntry> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<MyOnlineResumeChildEntry> cvContent = arrayList.get(groupPosition).getCvContent();
        return cvContent == null ? 0 : cvContent.size();
    }

    /**
     * Only position 0 goes without a header, whatever its uuid. Every later group shows its cvName
     * as a title through onBindHeaderViewHolder.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return groupPosition != 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.item_head_job_seekers_online;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    /**
     * Receives the value produced by getChildViewType. Codes 1–7 pick their section layout, while
     * 0 (NOTE_DATA) and any other value fall to item_my_online_resume_two.
     */
    @Override
    public int getChildLayout(int viewType) {
        if(viewType == JOB_INTENTION){
            return R.layout.item_job_intention_not_editor;
        }else if(viewType == WORK_EXPERIENCE){
            return R.layout.item_work_experience_not_editor;
        }else if(viewType == PROJECT_EXPERIENCE){
            return R.layout.item_project_experience_not_editor;
        }else if(viewType == EDUCATION_EXPERIENCE){
            return R.layout.item_education_experience_not_editor;
        }else if(viewType == MAJOR_SKILL){
            return R.layout.item_major_skill_not_editor;
        }else if(viewType == GAINS_CERTIFICATE){
            return R.layout.item_gains_certificate_not_editor;
        }else if(viewType == SELF_EVALUATE){
            return R.layout.item_self_evaluate_not_editor;
        }else{
            return R.layout.item_my_online_resume_two;
        }

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupMyOnlineResumeEntry resumeEntry = arrayList.get(groupPosition);
        holder.setText(R.id.tv_head_title,resumeEntry.getCvName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupMyOnlineResumeEntry groupMyOnlineResumeEntry = arrayList.get(groupPosition);
        MyOnlineResumeChildEntry resumeChildEntry = arrayList.get(groupPosition).getCvContent().get(childPosition);
        // Switches on the raw uuid, not on the view type. A uuid outside 0–7 gets the NOTE_DATA
        // layout from getChildViewType but matches no case here, so its row is left unbound.
        switch (groupMyOnlineResumeEntry.getUuid()){
            case 0:
                CircleImageView user_head = holder.get(R.id.user_head);
                UserInfoResp userInfo = UserInfoSource.getInstance(mContext).getUserInfo();
                // Uses the child's own headPortrait, and falls back to the avatar of the user
                // stored in UserInfoSource when that is empty or null.
                GlideUtils.setImageUrl(mContext,user_head,TextUtils.isEmpty(resumeChildEntry.getHeadPortrait())?userInfo.getUserAvatar():resumeChildEntry.getHeadPortrait());
                // Sex and age are derived from getNameNumber through IdCardUtils, and the returned
                // map is read by the keys "sexCode" and "age".
                Map<String, String> userAgdSex = IdCardUtils.getBirAgeSex(resumeChildEntry.getNameNumber());
                String sexEntry = userAgdSex.get("sexCode");
                // Only "M" gives 男 (male). Any other code, including a missing one, shows 女
                // (female).
                String sex = "M".equals(sexEntry)?"男":"女";
                String age = userAgdSex.get("age");
                // Years of work are wrapped in text, so jobsTime 3 gives "工作3年". An empty or null
                // residence becomes an empty string.
                holder.setText(R.id.tv_real_name,resumeChildEntry.getCvName())
                        .setText(R.id.tv_sex,sex)
                        .setText(R.id.tv_age,age)
                        .setText(R.id.tv_work_year,"工作"+resumeChildEntry.getJobsTime()+"年")
                        .setText(R.id.tv_address,TextUtils.isEmpty(resumeChildEntry.getCurrentResidence())?"":resumeChildEntry.getCurrentResidence())
                ;
                break;
            case 1:
                holder.setText(R.id.tv_job_name,resumeChildEntry.getCvPosition())
                        .setText(R.id.tv_money,resumeChildEntry.getCvSalary())
                        .setText(R.id.tv_city,resumeChildEntry.getCity())
                        .setText(R.id.tv_hy,"期望行业："+resumeChildEntry.getCvIndustry())
                ;
                break;
            case 2:
                holder.setText(R.id.tv_company_name,resumeChildEntry.getCorporateName())
                        .setText(R.id.tv_time,resumeChildEntry.getTime())
                        .setText(R.id.tv_position_department,resumeChildEntry.getReDept()+"\t\t"+resumeChildEntry.getRePosition())
                        .setText(R.id.tv_work_content,resumeChildEntry.getContent())
                ;
                break;
            case 3:
                holder.setText(R.id.tv_project_name,resumeChildEntry.getProjectName())
                        .setText(R.id.tv_time,resumeChildEntry.getProjectTime())
                        .setText(R.id.tv_desc,resumeChildEntry.getProjectDescribe())
                ;
                break;
                case 4:
                    // Worked example for uuid 4: getChildViewType returns 4, getChildLayout picks
                    // item_education_experience_not_editor, and tv_xl shows education and major
                    // joined by "·", as in "X·Y".
                    holder.setText(R.id.tv_xx,resumeChildEntry.getSchoolName())
                            .setText(R.id.tv_sjd,resumeChildEntry.getSchoolTime())
                            .setText(R.id.tv_xl,resumeChildEntry.getEducation()+"·"+resumeChildEntry.getMajor())
                    ;
                    break;
                case 5:
                    holder.setText(R.id.tv_skill_name,resumeChildEntry.getSkillName())
                    ;
                    break;
                case 6:
                    holder.setText(R.id.tv_cert_name,resumeChildEntry.getCertificateName())
                        .setText(R.id.tv_time,resumeChildEntry.getCertificateTime())
                    ;
                    break;
                case 7:
                    holder.setText(R.id.tv_evaluate,resumeChildEntry.getContent())
                    ;

                    break;
        }
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Maps each uuid 1–7 to the equal view type, and returns NOTE_DATA for 0 or any unknown
        // uuid. childPosition is not read, so all children of one group share a layout.
        GroupMyOnlineResumeEntry groupMyOnlineResumeEntry = arrayList.get(groupPosition);
        if(groupMyOnlineResumeEntry.getUuid()==JOB_INTENTION){
            return JOB_INTENTION;
        }else if(groupMyOnlineResumeEntry.getUuid()==WORK_EXPERIENCE){
            return WORK_EXPERIENCE;
        }else if(groupMyOnlineResumeEntry.getUuid()==PROJECT_EXPERIENCE){
            return PROJECT_EXPERIENCE;
        }else if(groupMyOnlineResumeEntry.getUuid()==EDUCATION_EXPERIENCE){
            return EDUCATION_EXPERIENCE;
        }else if(groupMyOnlineResumeEntry.getUuid()==MAJOR_SKILL){
            return MAJOR_SKILL;
        }else if(groupMyOnlineResumeEntry.getUuid()==GAINS_CERTIFICATE){
            return GAINS_CERTIFICATE;
        }else if(groupMyOnlineResumeEntry.getUuid()==SELF_EVALUATE){
            return SELF_EVALUATE;
        }
        return NOTE_DATA;
    }
}
