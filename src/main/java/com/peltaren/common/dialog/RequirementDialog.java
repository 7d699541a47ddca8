/*
 * Builds a bottom sheet for picking job requirements in three steps: experience, education and
 * salary range. The steps are chosen through a three-column title grid whose entries show each
 * current choice as a subtitle. One middle picker wheel is reused: checkOne, checkTwo and
 * checkThree swap its adapter between experience, education and maximum salary, and checkThree
 * also shows side wheels for the minimum salary and the 薪 count. Picker callbacks store the picked
 * index in shared position fields and rebuild the subtitle, and getMaxWages regenerates the
 * maximum list from the minimum index. The button reads 下一步 and advances a step until the salary
 * step, where it reads 确认 and sends all five strings to the listener.
 */
package com.peltaren.common.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.RequirementTitleResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.adapter.EducationDialogAdapter;
import com.peltaren.common.adapter.RequirementTitleAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.other.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 需求选择框
 */
public class RequirementDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Middle wheel, shared by experience, education and maximum salary; whichever adapter the
         * current step installed decides what its picked positions mean.
         */
        private RecyclerView recyclerView;
        /**
         * Left wheel for the minimum salary, made visible by checkThree and hidden by checkOne and
         * checkTwo.
         */
        private RecyclerView recyclerViewOne;
        /**
         * Right wheel for 12薪 to 25薪, shown and hidden together with recyclerViewOne.
         */
        private RecyclerView recyclerViewThree;
        private RecyclerView recyclerViewTitle;
        private AppCompatButton btnConfirm;

        private TextView tvJyYq;
        private TextView tvXlYq;
        private TextView tvXzYq;

        private EducationDialogAdapter adapterExperience;//工作经验

        private EducationDialogAdapter adapterMinSalary;//工资区间
        /**
         * Holds getMaxWages output, so its list is replaced whenever the minimum wheel moves.
         */
        private EducationDialogAdapter adapterMaxSalary;
        private EducationDialogAdapter adapterWelfareSalary;


        private EducationDialogAdapter adapterEducation;

        private RequirementTitleAdapter titleAdapter;

        /**
         * Drives the middle wheel; its listener reads the picked position according to
         * checkTitlePosition.
         */
        private PickerLayoutManager managerExperience;
        private PickerLayoutManager managerMinSalary;
        private PickerLayoutManager managerWelfareSalary;


        /**
         * Index into getWages(), and also the argument passed to getMaxWages.
         */
        private int checkMinSalaryPosition;//选中的最低薪水
        /**
         * Index into the getMaxWages list, not into getWages, so 0 is always the first value above
         * the minimum.
         */
        private int checkMaxSalaryPosition;//选中的最大薪水
        /**
         * 0 is experience, 1 education and 2 salary, matching the order of the getTitle entries.
         */
        private int checkTitlePosition;//选中的主标题


        private int checkExperiencePosition;//工作经验
        private int checkEducationPosition;//教育经验
        private int checkWelfareSalaryPosition;//薪资福利

        //回调的数据
        private String experience;//工作经验
        private String education;//教育要求
        private String minSalary;//最低薪资
        private String maxSalary;//最高薪资
        private String welfareSalary;//福利薪资

        /**
         * Invoked without a null check on confirm, so setListener must run before the user reaches
         * the salary step.
         */
        private OnRequirementClickListener onRequirementClickListener;



        public interface OnRequirementClickListener{

            void onConfirm(String experience, String education, String minSalary,
                           String maxSalary, String welfareSalary);
        }

        /**
         * The views are looked up before initListener, which attaches layout managers and
         * listeners to them.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_requirement);

            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            recyclerViewOne = findViewById(R.id.wheel_view_one);
            recyclerView = findViewById(R.id.wheel_view);
            recyclerViewThree = findViewById(R.id.wheel_view_three);
            recyclerViewTitle = findViewById(R.id.recyclerView_title);
            btnConfirm = findViewById(R.id.btn_login_commit);

            initListener();
        }

        private void initListener(){

            // One manager per wheel, because each wheel reports its own selection through its own
            // listener.
            managerExperience = new PickerLayoutManager.Builder(getContext()).build();
            managerMinSalary = new PickerLayoutManager.Builder(getContext()).build();
            managerWelfareSalary = new PickerLayoutManager.Builder(getContext()).build();

            recyclerView.setLayoutManager(managerExperience);
            recyclerViewOne.setLayoutManager(managerMinSalary);
            recyclerViewThree.setLayoutManager(managerWelfareSalary);


            // Only this listener branches on the step: the same position is an experience index,
            // an education index or a maximum-salary index, depending on which adapter the current
            // check method installed.
            managerExperience.setOnPickerListener((pickerLayoutManager, position) -> {
                if (checkTitlePosition == 0){
                    checkExperiencePosition = position;
                    experience = adapterExperience.getData().get(checkExperiencePosition);
                    titleAdapter.getData().get(checkTitlePosition).setSubtitle(experience);
                }else if (checkTitlePosition == 1){
                    checkEducationPosition = position;
                    education = adapterEducation.getData().get(checkEducationPosition);
                    titleAdapter.getData().get(checkTitlePosition).setSubtitle(education);
                }else if (checkTitlePosition == 2){
                    // In the salary step the middle wheel picks the maximum. For example, min
                    // index 3 (3千), max index 1 of [4千, 5千, 6千] and welfare index 1 (13薪) give the
                    // subtitle 3千-5千·13薪.
                    checkMaxSalaryPosition = position;
                    minSalary = adapterMinSalary.getData().get(checkMinSalaryPosition);
                    maxSalary = adapterMaxSalary.getData().get(checkMaxSalaryPosition);
                    welfareSalary = adapterWelfareSalary.getData().get(checkWelfareSalaryPosition);
                    String title = minSalary + "-" + maxSalary + "·"+welfareSalary;
                    titleAdapter.getData().get(checkTitlePosition).setSubtitle(title);
                }
                titleAdapter.notifyDataSetChanged();
            });


            // Moving the minimum rebuilds the maximum list, so the old maximum index no longer
            // fits. The middle wheel scrolls back to 0 and checkMaxSalaryPosition is reset to
            // match before the subtitle is recomputed.
            managerMinSalary.setOnPickerListener((pickerLayoutManager, position) -> {
                managerExperience.scrollToPosition(0);
                checkMinSalaryPosition = position;
                checkMaxSalaryPosition = 0;
                adapterMaxSalary.setData(getMaxWages(checkMinSalaryPosition));
                minSalary = adapterMinSalary.getData().get(checkMinSalaryPosition);
                maxSalary = adapterMaxSalary.getData().get(checkMaxSalaryPosition);
                welfareSalary = adapterWelfareSalary.getData().get(checkWelfareSalaryPosition);
                String title = minSalary + "-" + maxSalary + "·"+welfareSalary;
                // checkTitlePosition is 2 here because this wheel is shown by checkThree, which
                // sets it.
                titleAdapter.getData().get(checkTitlePosition).setSubtitle(title);
                titleAdapter.notifyDataSetChanged();
            });

            // Only the welfare index changes; the stored minimum and maximum indices are reused as
            // they stand.
            managerWelfareSalary.setOnPickerListener((pickerLayoutManager, position) -> {
                checkWelfareSalaryPosition = position;
                minSalary = adapterMinSalary.getData().get(checkMinSalaryPosition);
                maxSalary = adapterMaxSalary.getData().get(checkMaxSalaryPosition);
                welfareSalary = adapterWelfareSalary.getData().get(checkWelfareSalaryPosition);
                String title = minSalary + "-" + maxSalary + "·"+welfareSalary;
                titleAdapter.getData().get(checkTitlePosition).setSubtitle(title);
                titleAdapter.notifyDataSetChanged();
            });


            // Three columns hold the three step titles from getTitle in one row.
            recyclerViewTitle.setLayoutManager(new GridLayoutManager(getContext(),3));
            titleAdapter = new RequirementTitleAdapter(getContext());
            recyclerViewTitle.setAdapter(titleAdapter);
            // Starts with the experience title selected; the middle wheel gets no adapter until
            // setPosition or a title tap runs a check method.
            titleAdapter.setData(getTitle(0));

            // Updates every entry's select flag and then notifies once; checkOne leaves the flags
            // alone, so for step 0 this loop is what marks the tapped title.
            titleAdapter.setOnItemsClickListener(position -> {
                checkTitlePosition = position;
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    if (i == position){
                        titleAdapter.getData().get(i).setSelect(true);
                        checkTitlePosition = position;
                        switch (position) {
                            case 0:
                                checkOne();
                                break;
                            case 1:
                                checkTwo();
                                break;
                            case 2:
                                checkThree();
                                break;
                        }
                    }else {
                        titleAdapter.getData().get(i).setSelect(false);
                    }
                }
                titleAdapter.notifyDataSetChanged();
            });

            btnConfirm.setOnClickListener(v -> {
                // The label doubles as state: checkThree sets it to 确认 after creating the three
                // salary adapters read below, while checkOne and checkTwo set 下一步.
                if ("确认".equals(btnConfirm.getText().toString().trim())){

                    // If the experience step was never opened its adapter is null, so the first
                    // getExperience entry (经验不限) is sent; education falls back the same way to
                    // 学历不限.
                    experience = adapterExperience == null?getExperience().get(0):adapterExperience.getData().get(checkExperiencePosition);
                    education = adapterEducation == null?getEducation().get(0):adapterEducation.getData().get(checkEducationPosition);
                    minSalary = adapterMinSalary.getData().get(checkMinSalaryPosition);
                    maxSalary = adapterMaxSalary.getData().get(checkMaxSalaryPosition);
                    welfareSalary = adapterWelfareSalary.getData().get(checkWelfareSalaryPosition);
                    onRequirementClickListener.onConfirm(experience,education,minSalary,maxSalary,welfareSalary);
                    dismiss();

                }else {
                    // 下一步 advances one step: experience goes to education, and education goes to
                    // salary.
                    if (checkTitlePosition == 0){
                        checkTwo();
                    }else if (checkTitlePosition == 1){
                        checkThree();
                    }
                }
            });
        }


        @SingleClick
        @Override
        public void onClick(View v) {
        }

        /**
         * Opens the dialog on step 0, 1 or 2; other values only set checkTitlePosition and leave
         * the wheels untouched. For 0, checkOne keeps the grid flags that getTitle(0) already set.
         */
        public Builder setPosition(int position) {
            checkTitlePosition = position;
            switch (position) {
                case 0:
                    checkOne();
                    break;
                case 1:
                    checkTwo();
                    break;
                case 2:
                    checkThree();
                    break;
                default:
                    break;
            }
            return this;
        }

        /**
         * Hides the side wheels and puts experience in the middle wheel; the adapter is created
         * once, reused and given a fresh getExperience list each time.
         */
        private void checkOne() {
            checkTitlePosition = 0;
            recyclerViewOne.setVisibility(View.GONE);
            recyclerViewThree.setVisibility(View.GONE);

            if (adapterExperience == null) {
                adapterExperience = new EducationDialogAdapter(getContext());
            }
            recyclerView.setAdapter(adapterExperience);
            adapterExperience.setData(getExperience());
            btnConfirm.setText("下一步");
        }


        /**
         * Same as checkOne but for education, and it also marks title 1 selected, so the 下一步
         * button can call it directly.
         */
        private void checkTwo() {
            checkTitlePosition = 1;
            recyclerViewOne.setVisibility(View.GONE);
            recyclerViewThree.setVisibility(View.GONE);
            if (adapterEducation == null) {
                adapterEducation = new EducationDialogAdapter(getContext());
            }
            recyclerView.setAdapter(adapterEducation);
            adapterEducation.setData(getEducation());
            btnConfirm.setText("下一步");

            for (int i = 0; i < titleAdapter.getData().size(); i++) {
                if (i == checkTitlePosition) {
                    titleAdapter.getData().get(i).setSelect(true);
                } else {
                    titleAdapter.getData().get(i).setSelect(false);
                }
            }
            titleAdapter.notifyDataSetChanged();
        }


        /**
         * Salary step: shows all three wheels, refills the minimum, maximum and welfare lists,
         * labels the button 确认 and marks title 2 selected.
         */
        private void checkThree() {
            checkTitlePosition = 2;
            recyclerViewOne.setVisibility(View.VISIBLE);
            recyclerViewThree.setVisibility(View.VISIBLE);

            if (adapterMinSalary == null) {
                adapterMinSalary = new EducationDialogAdapter(getContext());
            }
            recyclerViewOne.setAdapter(adapterMinSalary);
            adapterMinSalary.setData(getWages());

            if (adapterMaxSalary == null) {
                adapterMaxSalary = new EducationDialogAdapter(getContext());
            }
            // The max list starts from minimum index 0 ("1千"), so both salary indices are reset
            // to match it.
            checkMinSalaryPosition = 0;
            checkMaxSalaryPosition = 0;
            // From here on, the middle wheel's picks are read as checkMaxSalaryPosition.
            recyclerView.setAdapter(adapterMaxSalary);
            adapterMaxSalary.setData(getMaxWages(0));

            if (adapterWelfareSalary == null) {
                adapterWelfareSalary = new EducationDialogAdapter(getContext());
            }
            recyclerViewThree.setAdapter(adapterWelfareSalary);
            adapterWelfareSalary.setData(getSalary());

            btnConfirm.setText("确认");

            for (int i = 0; i < titleAdapter.getData().size(); i++) {
                if (i == checkTitlePosition) {
                    titleAdapter.getData().get(i).setSelect(true);
                } else {
                    titleAdapter.getData().get(i).setSelect(false);
                }
            }
            titleAdapter.notifyDataSetChanged();
        }

        /**
         * Builds the three step entries with default subtitles; only the entry at checkPosition is
         * marked selected, and an index outside 0 to 2 leaves none selected.
         */
        private List<RequirementTitleResp> getTitle(int checkPosition){
            List<RequirementTitleResp> data = new ArrayList<>();
            RequirementTitleResp resp = new RequirementTitleResp("经验要求",false,"经验不限");
            data.add(resp);

            resp = new RequirementTitleResp("学历要求",false,"学历不限");
            data.add(resp);

            resp = new RequirementTitleResp("薪资范围",false,"请选择");
            data.add(resp);

            for (int i = 0; i < data.size(); i++) {
                if (i == checkPosition){
                    data.get(i).setSelect(true);
                }else {
                    data.get(i).setSelect(false);
                }
            }
            return data;
        }


        /**
         * Eight entries; checkEducationPosition indexes this list.
         */
        public List<String> getEducation() {
            List<String> data = new ArrayList<>();
            data.add("学历不限");
            data.add("初中及以下");
            data.add("中专/中技");
            data.add("高中");
            data.add("大专");
            data.add("本科");
            data.add("硕士");
            data.add("博士");
            return data;
        }

        /**
         * Six entries; index 0 is the value sent when the experience step was never opened.
         */
        public List<String> getExperience() {
            List<String> data = new ArrayList<>();
            data.add("经验不限");
            data.add("1年以下");
            data.add("1-3年");
            data.add("3-5年");
            data.add("5-10年");
            data.add("10年以上");
            return data;
        }

        /**
         * Fourteen entries, 12薪 through 25薪.
         */
        public List<String> getSalary() {
            List<String> data = new ArrayList<>();
            for (int i = 12; i <= 25; i++) {
                data.add(i + "薪");
            }
            return data;
        }

        /**
         * Builds 59 entries, indexed 0 to 58. Index 0 is 1千以下 and 1 to 9 are 1千 to 9千; 10 to 29
         * run from 1万 to 2.9万 in 0.1万 steps; 30 to 43 run from 3万 to 9.5万 in 0.5万 steps; 44 to 58
         * are 10万 to 24万. getMaxWages relies on these positions.
         */
        public List<String> getWages() {
            List<String> data = new ArrayList<>();
            data.add("1千以下");

            for (int i = 1; i <= 9; i++) {
                data.add(i + "千");
            }
            data.add("1万");

            for (int i = 1; i <= 9; i++) {
                data.add("1." + i + "万");
            }
            data.add("2万");

            for (int i = 1; i <= 9; i++) {
                data.add("2." + i + "万");
            }
            String[] values = new String[]{"3", "3.5", "4", "4.5", "5", "5.5"," 6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5"};
            for (String value : values) {
                data.add(value + "万");
            }
            for (int i = 10; i <= 24; i++) {
                data.add(i + "万");
            }
            return data;
        }

        /**
         * Returns the choices above the minimum at getWages index minPosition. Below 30 the count
         * equals minPosition and the labels are built arithmetically, so 3 (3千) gives 4千, 5千, 6千
         * and 12 (1.2万) gives 1.3万 to 2.4万. From 30 up, the labels are the following getWages
         * entries.
         */
        public List<String> getMaxWages(int minPosition) {
            List<String> data = new ArrayList<>();

            int i = minPosition;
            if (minPosition >= 30){
                // For example, 30 (3万) gives 6 entries, indices 31 to 36, which are 3.5万 to 6万. 56
                // (22万) gives 12 but stops after 23万 and 24万 with a final 25万 once the counter
                // passes 58.
                i = minPosition/5+minPosition%5;
            }
            // i is 0 only for minPosition 0 (1千以下), whose single choice is 1千; from 30 up,
            // minPosition/5 alone is at least 6.
            if (i == 0){
                data.add("1千");
            }else {
                for (int j = 0; j < i; j++) {
                    // Retested each pass with the advanced counter, so a run starting below 30
                    // switches to getWages entries once it passes 29. From 20 it yields 2.1万 to
                    // 3.0万, then 3.5万 to 8万.
                    if (minPosition >= 30){
                        minPosition++;
                        if (minPosition > 58){
                            data.add("25万");
                            break;
                        }
                        data.add(getWages().get(minPosition));
                    }else {
                        minPosition++;
                        // Counters of 10 and above are written as tenths of 万, e.g. 13 becomes
                        // 1.3万 and 20 becomes 2.0万.
                        if (minPosition > 9){
                            data.add(minPosition/10+"."+minPosition%10+"万");
                        }else {
                            data.add(minPosition+"千");
                        }
                    }
                }
            }


            Log.d("返回数据",data.toString());
            return data;
        }


        public  Builder setListener(OnRequirementClickListener onRequirementClickListener){
            this.onRequirementClickListener = onRequirementClickListener;
            return this;
        }

    }
}
