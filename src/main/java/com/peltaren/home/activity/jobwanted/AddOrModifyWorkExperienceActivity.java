/*
 * Adds a work-experience entry to a resume (type 0) or edits an existing one. In edit mode it
 * loads the entry by uuid, fills the text views and shows the delete button. Picker screens return
 * values through onActivityResult, and the time dialogs write straight into their text views. On
 * save, commit reads every field back from the views, checks the required ones, and posts an add
 * or a modify request; the screen finishes when the request succeeds. Back presses and left-title
 * clicks go through an unsaved-changes prompt first.
 */
package com.peltaren.home.activity.jobwanted;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selnoto.entry.response.IndustryClassifyResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.ResumeSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.activity.resume.CompanyNameActivity;
import com.peltaren.home.activity.resume.JobDepartmentActivity;
import com.peltaren.home.api.AddOrModifyCrApi;
import com.peltaren.home.api.ResumeDelApi;
import com.peltaren.home.api.SelectCrApi;
import com.peltaren.home.api.ShieldCompanyApi;
import com.peltaren.home.dialog.OnTheJobEndTimeDialog;
import com.peltaren.home.dialog.OnTheJobStartTimeDialog;
import com.peltaren.widget.view.SwitchButton;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 * 添加或者修改工作经历
 */
public class AddOrModifyWorkExperienceActivity extends AppActivity {

    /**
     * Read from the "type" extra: 0 means add, and any other value means edit, which loads the
     * entry and shows the delete button.
     */
    private int type;
    /**
     * Identifies the existing entry. Whether it is empty, not type, decides whether commit adds or
     * modifies and whether the switch sends a shield request.
     */
    private String uuid;
    private RelativeLayout ryCompany;
    private TextView tvDel;
    private RelativeLayout ryIndustry;
    private RelativeLayout ryJobName;
    private RelativeLayout ryWorkContent;
    private RelativeLayout ryAchievement;
    private RelativeLayout ryDepartment;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCompanyName;
    private TextView tvIndustry;
    private TextView tvPositionName;
    private TextView tvWorkContent;
    private TextView tvDepartment;
    /**
     * Set by loading, by the company picker and by commit. The switch check and the
     * unsaved-changes check both read it.
     */
    private String companyName;
    /**
     * Only the company picker sets this, so after loading an entry it stays null.
     */
    private String companyId;
    /**
     * Like endData, this is assigned only in commit, so a date picked in a dialog does not affect
     * showTipsSaveDialog until a save is attempted.
     */
    private String startData;
    private String endData;
    private String workContent;
    private String department;
    private SwitchButton switchButton;
    private String industry;
    private String positionName;
    /**
     * The server's "1" maps to a checked switch; getData shows the mapping.
     */
    private String workStatus;
    /**
     * Code of the job classification picked on request 120. It is sent with both add and modify,
     * and stays null if no job was picked on this screen.
     */
    private String reCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_modify_work_experience;
    }

    @Override
    protected void initView() {
        // Without the extra the default 0 applies, which means add mode.
        type = getIntent().getIntExtra("type", 0);
        uuid = getIntent().getStringExtra("uuid");
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        ryCompany = findViewById(R.id.ry_company);
        ryIndustry = findViewById(R.id.ry_industry);
        ryJobName = findViewById(R.id.ry_job_name);
        ryWorkContent = findViewById(R.id.ry_work_content);
        ryAchievement = findViewById(R.id.ry_achievement);
        ryDepartment = findViewById(R.id.ry_department);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvIndustry = findViewById(R.id.tv_industry);
        tvPositionName = findViewById(R.id.tv_position_name);
        tvWorkContent = findViewById(R.id.tv_work_content);
        tvDepartment = findViewById(R.id.tv_department);
        tvDel = findViewById(R.id.tv_del);
        switchButton = findViewById(R.id.switch_button);
        if (type == 0) {
            setTitle("添加工作经历");
        } else {
            setTitle("修改工作经历");
            // Runs asynchronously, so the views are filled only when the response arrives.
            getData();
            tvDel.setVisibility(View.VISIBLE);
            tvDel.setText("删除工作经历");
        }
        // Routes every click, including the switch, to onClick.
        setOnClickListener(ryCompany, ryIndustry, ryJobName, ryWorkContent, ryAchievement, ryDepartment, tvStartDate, tvEndDate, tvDel, switchButton);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        commit();
    }

    /**
     * Finds the clicked view by identity. The request codes used here (106, 108) must match the
     * checks in onActivityResult, which expects the industry and job pickers to return on 125 and
     * 120.
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == ryCompany) {  // 公司名称
            Intent intent = new Intent(AddOrModifyWorkExperienceActivity.this, CompanyNameActivity.class);
            intent.putExtra("companyName", tvCompanyName.getText().toString().trim());
            startActivityForResult(intent, 106);
        } else if (view == ryIndustry) {  // 行业
            IndustryClassifyActivity.startForResult(this);
        } else if (view == ryJobName) {  // 职位
            JobClassifyActivity.startForResult(this);
        } else if (view == ryWorkContent) {  // 工作描述
            WorkDescribeActivity.startForResult(this, tvWorkContent.getText().toString().trim());
        } else if (view == ryAchievement) {

        } else if (view == ryDepartment) {  // 部门
            Intent intent = new Intent(AddOrModifyWorkExperienceActivity.this, JobDepartmentActivity.class);
            intent.putExtra("department", tvDepartment.getText().toString().trim());
            startActivityForResult(intent, 108);
        } else if (view == tvStartDate) {  // 开始时间
            startTimeDialog();
        } else if (view == tvEndDate) {  // 结束时间
            endTimeDialog();
        } else if (view == tvDel) {  // 删除工作经历
           showDelDialog();
        } else if (view == switchButton) { // 屏蔽公司
            if (TextUtils.isEmpty(companyName)) {
                toast("请选择公司名称");
                return;
            }
            // Without a uuid the toggle changes only the local switch state, and the add request
            // later sends that state as "1" or "2".
            if (!TextUtils.isEmpty(uuid)) {
                shieldCompany();
            }
        }
    }

    private void startTimeDialog() {
        new OnTheJobStartTimeDialog.Builder(this).setListener(time -> {
            // For a value containing "以前", only the text before the first hyphen is kept; with no
            // hyphen the whole value stays.
            if (time.contains("以前")) {
                String[] split = time.split("-");
                tvStartDate.setText(split[0]);
            } else {
                tvStartDate.setText(time);
            }
        }).show();
    }

    private void endTimeDialog() {
        new OnTheJobEndTimeDialog.Builder(this).setListener(time -> {
            // Any value containing "至今" is shown as exactly "至今".
            if (time.contains("至今")) {
                tvEndDate.setText("至今");
            } else {
                tvEndDate.setText(time);
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the prompt instead of finishing at once.
        showTipsSaveDialog();
    }

    @Override
    public void onLeftClick(View view) {
       showTipsSaveDialog();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Fills the views and the state that the switch and the exit prompt read.
        EasyHttp.post(this).api(new SelectCrApi().setUUid(uuid)).request(new HttpCallback<HttpData<MyOnlineResumeChildEntry>>(this) {
            @Override
            public void onSucceed(HttpData<MyOnlineResumeChildEntry> result) {
                MyOnlineResumeChildEntry data = result.getData();
                tvCompanyName.setText(data.getCorporateName());
                tvIndustry.setText(data.getReIndustry());
                tvPositionName.setText(data.getRePosition());
                tvWorkContent.setText(data.getContent());
                tvDepartment.setText(data.getReDept());
                String time = data.getTime();
                // The time is stored as start and end joined by a comma, the same form commit
                // sends, so index 0 is the start and index 1 is the end.
                String[] split = time.split(",");
                tvStartDate.setText(split[0]);
                tvEndDate.setText(split[1]);
                // Setting companyName here lets the switch check pass without opening the picker.
                companyName = data.getCorporateName();
                workStatus = data.getWorkStatus();
                // An empty or "1" status checks the switch; any other value, for example "2",
                // unchecks it.
                if (!TextUtils.isEmpty(workStatus) && !"1".equals(workStatus)) {
                    switchButton.setChecked(false);
                } else {
                    switchButton.setChecked(true);
                }
            }
        });
    }

    /**
     * 提交数据
     */
    private void commit() {
        // Reading from the views means loaded, picked and dialog-chosen values all take the same
        // path.
        companyName = tvCompanyName.getText().toString().trim();
        industry = tvIndustry.getText().toString().trim();
        startData = tvStartDate.getText().toString().trim();
        endData = tvEndDate.getText().toString().trim();
        positionName = tvPositionName.getText().toString().trim();
        workContent = tvWorkContent.getText().toString().trim();
        department = tvDepartment.getText().toString().trim();
        // Industry and position are not required and may be sent empty.
        if (TextUtils.isEmpty(companyName)) {
            toast("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(startData)) {
            toast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endData)) {
            toast("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(workContent)) {
            toast("请输入工作内容");
            return;
        }
        if (TextUtils.isEmpty(department)) {
            toast("请输入部门名称");
            return;
        }
        // The add request sends the switch state as "1" (checked) or "2". The modify request sends
        // no switch state.
        if (TextUtils.isEmpty(uuid)) {
            // Dates are joined with a comma, so start "A" and end "至今" become "A,至今".
            EasyHttp.post(this).api(new AddOrModifyCrApi().addParam(companyName, startData + "," + endData, workContent,
                    tvIndustry.getText().toString().trim(),
                    tvPositionName.getText().toString().trim(), department, reCode, switchButton.isChecked() ? "1" : "2"))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            super.onSucceed(result);
                            finish();
                        }
                    });
        } else {
            EasyHttp.post(this).api(new AddOrModifyCrApi().modifyParam(uuid, companyName, startData + "," + endData, workContent,
                    industry, positionName, department, reCode)).request(new HttpCallback<HttpData<String>>(this) {
                @Override
                public void onSucceed(HttpData<String> result) {
                    super.onSucceed(result);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch assumes data is non-null whenever the result is RESULT_OK.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            companyName = data.getStringExtra("companyName");
            companyId = data.getStringExtra("companyId");
            tvCompanyName.setText(companyName);
        }
        if (requestCode == 107 && resultCode == RESULT_OK) {
            workContent = data.getStringExtra("workContent");
            tvWorkContent.setText(workContent);
        }
        if (requestCode == 108 && resultCode == RESULT_OK) {
            department = data.getStringExtra("department");
            tvDepartment.setText(department);
        }
      
        if (requestCode == 120 && resultCode == RESULT_OK) {
            JobClassifyResp jobClassify = (JobClassifyResp) data.getSerializableExtra("jobClassify");
            tvPositionName.setText(jobClassify.getName());
            reCode = jobClassify.getCode();
        }
        if (requestCode == 125 && resultCode == RESULT_OK) {
            // Joins the names with commas and drops the trailing one: "A" and "B" give "A,B," and
            // then "A,B". The list must not be empty, because substring(0, -1) would throw.
            List<IndustryClassifyResp> industryClassifyList = (List<IndustryClassifyResp>) data.getSerializableExtra("industryClassifyList");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0;i < industryClassifyList.size();i++) {
                IndustryClassifyResp industryClassifyResp = industryClassifyList.get(i);
                stringBuilder.append(industryClassifyResp.getName());
                stringBuilder.append(",");
            }
            industry = stringBuilder.substring(0, stringBuilder.length() - 1);
            tvIndustry.setText(industry);
        }
    }

    /**
     * 显示删除弹窗
     */
    @SuppressLint("CheckResult")
    private void showDelDialog() {
        // setCancelable(false) means only the two buttons close the dialog.
        new MessageDialog.Builder(this).setTitle("删除工作经历")
                .setMessage("确认删除工作经历吗")
                // 确定按钮文本
                .setConfirm("删除")
                // 设置取消按钮文本
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request. del finishes the screen when
                        // it succeeds.
                        del();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 删除工作经历
     */
    private void del() {
        // Only reachable in edit mode, because tvDel is shown only there.
        EasyHttp.post(this).api(new ResumeDelApi().setUUid(uuid)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                super.onSucceed(result);
                finish();
            }
        });
    }


    /**
     * 屏蔽公司
     */
    private void shieldCompany() {
        // The resume id comes from the shared ResumeSource singleton. An empty companyId is sent
        // as null.
        EasyHttp.post(this).api(new ShieldCompanyApi().setParam(ResumeSource.getInstance().getResumeId(), companyName, TextUtils.isEmpty(companyId) ? null : companyId))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // On success, registers a checked-change listener that sets the same
                        // checked value back on the switch.
                        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            switchButton.setChecked(isChecked);
                        });
                    }
                });
    }

    /**
     *  显示保存弹窗
     */
    @SuppressLint("CheckResult")
    private void showTipsSaveDialog() {
          // Finishes at once only when all four fields are empty. In edit mode getData sets
          // companyName, so the prompt appears.
          if (TextUtils.isEmpty(companyName) && TextUtils.isEmpty(startData) && TextUtils.isEmpty(endData) && TextUtils.isEmpty(workContent)) {
              finish();
          } else {
              new MessageDialog.Builder(this).setTitle("未提交")
                      .setMessage("当前编辑内容未提交，确认不提交吗?")
                      // 确定按钮文本
                      .setConfirm("确认")
                      // 设置取消按钮文本
                      .setCancel("取消")
                      .setCancelable(false)
                      .setListener(new MessageDialog.OnListener() {

                          @Override
                          public void onConfirm(BaseDialog dialog) {
                              // Confirm finishes the screen without dismissing the dialog first.
                              finish();
                          }

                          @Override
                          public void onCancel(BaseDialog dialog) {
                              dialog.dismiss();
                          }
                      })
                      .show();
          }
    }
}
