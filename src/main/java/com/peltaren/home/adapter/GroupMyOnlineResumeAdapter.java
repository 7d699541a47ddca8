/*
 * Lays out an online resume as groups, where each GroupMyOnlineResumeEntry is one section. A
 * section's uuid picks both the child layout and the fields bound from its
 * MyOnlineResumeChildEntry rows. Uuids 1 to 7 map to job intention, work experience, project,
 * education, skill, certificate and self-evaluation; any other uuid uses the base-data layout.
 * Header taps report the group and child taps report group and child, both through
 * OnItemClickListener. Sections 1 to 4 and 7 show or hide a no-data panel inside the row depending
 * on whether a key field is filled.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.IdCardUtils;
import com.peltaren.home.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

public class GroupMyOnlineResumeAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Sections supplied through setData. Null means no groups.
     */
    private ArrayList<GroupMyOnlineResumeEntry> arrayList;
    /**
     * Click callbacks for headers and children. It must be set before any header or child is
     * tapped, because both handlers call it directly.
     */
    private OnItemClickListener onItemClickListener;

    //Base
    private int BASE_DATA = 0;
    /**
     * Each view type code equals the uuid it stands for, so getChildViewType maps uuid n to code
     * n, and BASE_DATA (0) covers every other uuid.
     */
    private int JOB_INTENTION = 1; //求职意向
    private int WORK_EXPERIENCE = 2; //工作经验
    private int PROJECT_EXPERIENCE = 3; //项目经验
    private int EDUCATION_EXPERIENCE = 4; // 教育经历
    private int MAJOR_SKILL = 5; // 专业技能
    private int GAINS_CERTIFICATE = 6; // 取得证书
    private int SELF_EVALUATE = 7; // 自我评价

    public GroupMyOnlineResumeAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps a reference to the given list and redraws every section.
     */
    public void setData(ArrayList<GroupMyOnlineResumeEntry> arrayList) {
        this.arrayList = arrayList;

        notifyDataSetChanged();
    }

    public ArrayList<GroupMyOnlineResumeEntry> getData() {
        return arrayList;
    }

    @Override
    public int getGroupCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A section whose content list is null has zero children, so it shows only its header.
        ArrayList<MyOnlineResumeChildEntry> cvContent = arrayList.get(groupPosition).getCvContent();
        return cvContent == null ? 0 : cvContent.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // The group at position 0 gets no header, whatever its uuid. Every other group has one.
        return groupPosition != 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_head_group_my_online;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        // This mirrors getChildViewType. For example, uuid 3 gives PROJECT_EXPERIENCE (3), which
        // selects item_project_experience. BASE_DATA and any unknown code fall through to
        // item_my_online_resume.
        if (viewType == JOB_INTENTION) {
            return R.layout.item_job_intention;
        } else if (viewType == WORK_EXPERIENCE) {
            return R.layout.item_work_experience;
        } else if (viewType == PROJECT_EXPERIENCE) {
            return R.layout.item_project_experience;
        } else if (viewType == EDUCATION_EXPERIENCE) {
            return R.layout.item_education_experience;
        } else if (viewType == MAJOR_SKILL) {
            return R.layout.item_major_skill;
        } else if (viewType == GAINS_CERTIFICATE) {
            return R.layout.item_gains_certificate;
        } else if (viewType == SELF_EVALUATE) {
            return R.layout.item_self_evaluate;
        }
        return R.layout.item_my_online_resume;
    }

    /**
     * 是否有数据
     * true 有数据，隐藏无数据布局
     * false 无数据，显示无数据布局
     */
    public void isShowNotData(LinearLayout ll, boolean b) {
        // For example, passing true sets the panel to GONE so it takes no space, while false makes
        // it visible.
        if (b) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        //设置头部的数据
        GroupMyOnlineResumeEntry groupMyOnlineResumeEntry = arrayList.get(groupPosition);
        holder.setText(R.id.tv_head_title, groupMyOnlineResumeEntry.getCvName());
        TextView view = holder.get(R.id.tv_item_add);
        // The self-evaluation section header shows only an edit icon with no text. Every other
        // section shows "添加" with an add icon.
        if ("自我评价".equals(groupMyOnlineResumeEntry.getCvName())) {
            view.setText("");
            DrawableUtils.setDrawableRight(mContext, view, R.mipmap.icon_item_editor);
        } else {
            view.setText("添加");
            DrawableUtils.setDrawableRight(mContext, view, R.mipmap.icon_head_add);
        }
        // The header tap passes only the group position. The listener decides whether that means
        // add or edit.
        holder.get(R.id.tv_item_add).setOnClickListener(v -> {
            onItemClickListener.onHeadClick(groupPosition);
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        //设置子item的数据,可以根据不同的viewType来设置数据
        GroupMyOnlineResumeEntry groupMyOnlineResumeEntry = arrayList.get(groupPosition);
        MyOnlineResumeChildEntry myOnlineResumeChildEntry = arrayList.get(groupPosition).getCvContent().get(childPosition);
        // The no-data panel is looked up for every section. Sections 0, 5 and 6 never toggle it,
        // so it stays as the layout defines it.
        LinearLayout ll = holder.get(R.id.ll_not_data);
        // This switches on the section's uuid, not its position, and the cases match the codes
        // from getChildViewType. That way, each view id bound here exists in the layout chosen
        // there. Changing one side needs the same change on the other.
        switch (groupMyOnlineResumeEntry.getUuid()) {
            //基本数据
            case 0:
                CircleImageView userHead = holder.get(R.id.user_head);
                UserInfoResp userInfo = UserInfoSource.getInstance(mContext).getUserInfo();

                // When the resume has no head portrait, the avatar falls back to the logged-in
                // user's avatar from UserInfoSource.
                GlideUtils.setImageUrl(mContext, userHead, TextUtils.isEmpty(myOnlineResumeChildEntry.getHeadPortrait()) ? userInfo.getUserAvatar() : myOnlineResumeChildEntry.getHeadPortrait());

                // Sex and age are derived from the ID number through IdCardUtils, read from the
                // map keys "sexCode" and "age".
                Map<String, String> birAgeSex = IdCardUtils.getBirAgeSex(myOnlineResumeChildEntry.getNameNumber());
                String sexCode = birAgeSex.get("sexCode");

                // A sexCode of "M" gives 男. Any other value, including null, gives 女.
                String sex = "M".equals(sexCode) ? "男" : "女";

                String age = birAgeSex.get("age");
                holder.setText(R.id.tv_real_name, myOnlineResumeChildEntry.getCvName());
                holder.setText(R.id.tv_sex, sex);
                holder.setText(R.id.tv_age, age + "岁");
                // For example, a jobs time of "3" shows as "工作3年". An empty value leaves the field
                // blank.
                holder.setText(R.id.tv_work_year, TextUtils.isEmpty(myOnlineResumeChildEntry.getJobsTime()) ? "" : ("工作" + myOnlineResumeChildEntry.getJobsTime() + "年"));
                holder.setText(R.id.tv_address, !TextUtils.isEmpty(myOnlineResumeChildEntry.getCurrentResidence()) ? myOnlineResumeChildEntry.getCurrentResidence() : "");
                break;
            //求职意向
            case 1:
                // The no-data panel is hidden when a position is filled and shown when it is
                // empty.
                isShowNotData(ll, !TextUtils.isEmpty(myOnlineResumeChildEntry.getCvPosition()));
                holder.setText(R.id.tv_job_name, myOnlineResumeChildEntry.getCvPosition() + "  " + myOnlineResumeChildEntry.getCvSalary());
                // The city and industry are joined by a tab, and commas in the industry become
                // "丨". For example, "IT,金融" shows as "IT丨金融".
                holder.setText(R.id.tv_city_hy, myOnlineResumeChildEntry.getCity() + "\t" + (TextUtils.isEmpty(myOnlineResumeChildEntry.getCvIndustry()) ? "" : myOnlineResumeChildEntry.getCvIndustry().replace(",","丨")));
                break;
            //工作经验
            case 2:
                // The corporate name decides whether the no-data panel is hidden.
                isShowNotData(ll, !TextUtils.isEmpty(myOnlineResumeChildEntry.getCorporateName()));
                holder.setText(R.id.tv_company_name, myOnlineResumeChildEntry.getCorporateName());
                holder.setText(R.id.tv_time, myOnlineResumeChildEntry.getTime());
                holder.setText(R.id.tv_position_department, myOnlineResumeChildEntry.getReDept() + "\t\t" + myOnlineResumeChildEntry.getRePosition());
                holder.setText(R.id.tv_work_content, myOnlineResumeChildEntry.getContent());
                break;
            //项目经验
            case 3:
                // The project name decides whether the no-data panel is hidden.
                isShowNotData(ll, !TextUtils.isEmpty(myOnlineResumeChildEntry.getProjectName()));
                holder.setText(R.id.tv_project_name, myOnlineResumeChildEntry.getProjectName());
                holder.setText(R.id.tv_time, myOnlineResumeChildEntry.getProjectTime());
                holder.setText(R.id.tv_desc, myOnlineResumeChildEntry.getProjectDescribe());
                break;
            //教育经历
            case 4:
                // The school name decides whether the no-data panel is hidden.
                isShowNotData(ll, !TextUtils.isEmpty(myOnlineResumeChildEntry.getSchoolName()));
                holder.setText(R.id.tv_xx, myOnlineResumeChildEntry.getSchoolName());
                holder.setText(R.id.tv_sjd, myOnlineResumeChildEntry.getSchoolTime());
                holder.setText(R.id.tv_xl, myOnlineResumeChildEntry.getEducation() + "·" + myOnlineResumeChildEntry.getMajor());
                break;
            //专业技能
            case 5:
                holder.setText(R.id.tv_skill_name, myOnlineResumeChildEntry.getSkillName());
                // Skill degrees 1 to 4 map to 一般, 良好, 熟练 and 精通. For example, a skill time of "2年"
                // with degree 3 shows "2年丨熟练". Any other degree leaves tv_time_skilled unchanged.
                switch (myOnlineResumeChildEntry.getSkillDegree()) {
                    case 1:
                        holder.setText(R.id.tv_time_skilled, myOnlineResumeChildEntry.getSkillTime() + "丨一般");
                        break;
                    case 2:
                        holder.setText(R.id.tv_time_skilled, myOnlineResumeChildEntry.getSkillTime() + "丨良好");
                        break;
                    case 3:
                        holder.setText(R.id.tv_time_skilled, myOnlineResumeChildEntry.getSkillTime() + "丨熟练");
                        break;
                    case 4:
                        holder.setText(R.id.tv_time_skilled, myOnlineResumeChildEntry.getSkillTime() + "丨精通");
                        break;
                }
                break;
            //取得证书
            case 6:
                holder.setText(R.id.tv_cert_name, myOnlineResumeChildEntry.getCertificateName());
                holder.setText(R.id.tv_time, myOnlineResumeChildEntry.getCertificateTime());
                break;
            //自我评价
            case 7:
                // The panel is hidden whenever the child entry is non-null, whatever its content.
                isShowNotData(ll, myOnlineResumeChildEntry == null ? false : true);
                holder.setText(R.id.tv_evaluate, myOnlineResumeChildEntry.getContent());
                break;
        }
        // A child tap reports both positions captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onChildClick(groupPosition, childPosition);
        });
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Checks the uuid against 1 to 7 in turn. The first match returns the code of the same
        // number, and anything else returns BASE_DATA.
        GroupMyOnlineResumeEntry groupMyOnlineResumeEntry = arrayList.get(groupPosition);
        if (groupMyOnlineResumeEntry.getUuid() == 1) {
            return JOB_INTENTION;
        }
        if (groupMyOnlineResumeEntry.getUuid() == 2) {
            return WORK_EXPERIENCE;
        }
        if (groupMyOnlineResumeEntry.getUuid() == 3) {
            return PROJECT_EXPERIENCE;
        }
        if (groupMyOnlineResumeEntry.getUuid() == 4) {
            return EDUCATION_EXPERIENCE;
        }
        if (groupMyOnlineResumeEntry.getUuid() == 5) {
            return MAJOR_SKILL;
        }
        if (groupMyOnlineResumeEntry.getUuid() == 6) {
            return GAINS_CERTIFICATE;
        }
        if (groupMyOnlineResumeEntry.getUuid() == 7) {
            return SELF_EVALUATE;
        }
        return BASE_DATA;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks the host implements: onHeadClick for a section header's add or edit tap, and
     * onChildClick for a tap on a child row.
     */
    public interface OnItemClickListener {
        void onChildClick(int groupPosition, int childPosition);

        void onHeadClick(int groupPosition);
    }
}
