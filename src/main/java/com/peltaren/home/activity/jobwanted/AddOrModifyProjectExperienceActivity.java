/*
 * Adds or edits one project-experience entry of an online resume. The "type" extra picks the mode:
 * with 0 the form starts empty, and with any other value the entry is loaded by "uuid" and a
 * delete action is shown. Text fields are edited in child screens started for a result with
 * request codes 109–113, and the returned text is written into the TextViews. The two dates come
 * from picker dialogs. Save reads every value back from the TextViews, checks the required ones
 * and posts a create or a modify request, then closes on success, while both back paths go through
 * an unsaved-changes prompt.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.activity.resume.ProjectAchievementActivity;
import com.peltaren.home.activity.resume.ProjectDescActivity;
import com.peltaren.home.activity.resume.ProjectNameActivity;
import com.peltaren.home.activity.resume.ProjectUrlLinkActivity;
import com.peltaren.home.activity.resume.RoleActivity;
import com.peltaren.home.api.AddOrModifyProjectApi;
import com.peltaren.home.api.ProjectDelApi;
import com.peltaren.home.api.SelectCpApi;
import com.peltaren.home.dialog.OnTheJobEndTimeDialog;
import com.peltaren.home.dialog.ProjectStartTimeDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * 添加/修改项目经历
 */
public class AddOrModifyProjectExperienceActivity extends AppActivity {
    /**
     * Tappable rows that each open a child editor screen; the matching TextViews below show the
     * values that will be submitted.
     */
    private RelativeLayout ryProjectName;
    private RelativeLayout ryRole;
    private RelativeLayout ryProjectDesc;
    private RelativeLayout ryProjectAchievement;
    private RelativeLayout ryProjectLink;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tv_project_name;
    private TextView tv_role;
    private TextView tv_project_desc;
    private TextView tv_project_achievement;
    private TextView tv_project_link;
    /**
     * Scratch copies of the form values, refreshed from the TextViews in commitData and
     * showTipsSaveDialog and from editor results in onActivityResult; requests are built from the
     * values read at submit time.
     */
    private String projectName;
    private String projectRole;
    private String startTime;
    private String endTime;
    private String projectTime;
    private String projectDescribe;
    private String projectAchieve;
    private String projectLink;
    /**
     * 0 means add mode and any other value means edit mode; this only drives the title, the
     * initial load and the delete button.
     */
    private int type;
    /**
     * Identifier of the entry being edited; in commitData its emptiness, not type, decides between
     * the create and modify parameters.
     */
    private String uuid;
    private TextView tvDel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_modify_project_experience;
    }

    @Override
    protected void initView() {
        // A missing "type" extra falls back to 0, so the screen opens in add mode.
        type = getIntent().getIntExtra("type", 0);
        uuid = getIntent().getStringExtra("uuid");
        ryProjectName = findViewById(R.id.ry_project_name);
        ryRole = findViewById(R.id.ry_role);
        ryProjectDesc = findViewById(R.id.ry_project_desc);
        ryProjectAchievement = findViewById(R.id.ry_project_achievement);
        ryProjectLink = findViewById(R.id.ry_project_link);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_role = findViewById(R.id.tv_role);
        tv_project_desc = findViewById(R.id.tv_project_desc);
        tv_project_achievement = findViewById(R.id.tv_project_achievement);
        tv_project_link = findViewById(R.id.tv_project_link);
        tvDel = findViewById(R.id.tv_del);
        if (type == 0) {//添加项目经历
            setTitle("添加项目经历");
        } else {//修改项目经历
            setTitle("修改项目经历");
            // The detail request is asynchronous, so the fields stay empty until the response
            // fills them.
            getData();
            tvDel.setText("删除项目经历");
            tvDel.setVisibility(View.VISIBLE);
        }
        // All eight views share the onClick dispatcher below.
        setOnClickListener(ryProjectName, ryRole, ryProjectDesc, ryProjectAchievement,
                ryProjectLink, tvStartDate, tvEndDate, tvDel);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        commitData();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Each editor gets the current trimmed text so it can pre-fill. The request code and extra
        // key used here must match the branch in onActivityResult that reads the result back.
        if (v == ryProjectName) {//项目名称
            Intent intent = new Intent(this, ProjectNameActivity.class);
            intent.putExtra("projectName", tv_project_name.getText().toString().trim());
            startActivityForResult(intent, 109);
        } else if (v == ryRole) {//职责角色
            Intent intent = new Intent(this, RoleActivity.class);
            intent.putExtra("role", tv_role.getText().toString().trim());
            startActivityForResult(intent, 110);
        } else if (v == ryProjectDesc) {//项目描述
            Intent intent = new Intent(this, ProjectDescActivity.class);
            intent.putExtra("projectDesc", tv_project_desc.getText().toString().trim());
            startActivityForResult(intent, 111);
        } else if (v == ryProjectAchievement) {//项目成果
            Intent intent = new Intent(this, ProjectAchievementActivity.class);
            intent.putExtra("projectAchievement", tv_project_achievement.getText().toString().trim());
            startActivityForResult(intent, 112);
        } else if (v == ryProjectLink) {//项目链接
            Intent intent = new Intent(this, ProjectUrlLinkActivity.class);
            intent.putExtra("projectLink", tv_project_link.getText().toString().trim());
            startActivityForResult(intent, 113);
        } else if (v == tvStartDate) {//开始时间
            startProjectTimeDialog();
        } else if (v == tvEndDate) {//结束时间
            endTimeDialog();
        } else if (v == tvDel) {//删除项目
            showDelDialog();
        }
    }

    /**
     * 项目开始时间弹窗
     */
    private void startProjectTimeDialog() {
        new ProjectStartTimeDialog.Builder(this)
                .setListener((time) -> {
                    // A label containing "以前" keeps only the text before the first hyphen, so the
                    // start field holds that shortened label; any other label is shown unchanged.
                    if (time.contains("以前")) {
                        String[] split = time.split("-");
                        tvStartDate.setText(split[0]);
                    } else {
                        tvStartDate.setText(time);
                    }
                })
                .show();
    }

    /**
     * 结束时间弹窗
     */
    private void endTimeDialog() {
        new OnTheJobEndTimeDialog.Builder(this)
                .setListener((time) -> {
                    // Any end label containing "至今" is reduced to exactly "至今", so the end field
                    // holds only that marker.
                    if (time.contains("至今")) {
                        tvEndDate.setText("至今");
                    } else {
                        tvEndDate.setText(time);
                    }
                })
                .show();
    }


    /**
     * 添加项目经历/修改项目经历
     */
    private void commitData() {
        // Values come from the TextViews because they reflect both the loaded entry and any editor
        // results.
        projectName = tv_project_name.getText().toString().trim();
        projectRole = tv_role.getText().toString().trim();
        startTime = tvStartDate.getText().toString().trim();
        endTime = tvEndDate.getText().toString().trim();
        // The request below sends the two dates joined by a comma, not this hyphen form; for
        // example, "2019.03" and "至今" are sent as "2019.03,至今", the form getData splits on.
        projectTime = startTime + "-" + endTime;
        projectDescribe = tv_project_desc.getText().toString().trim();
        projectAchieve = tv_project_achievement.getText().toString().trim();
        projectLink = tv_project_link.getText().toString().trim();
        // Fields are checked in this order: name, role, start, end, description. The first empty
        // one shows a toast and stops the save, while achievement and link are optional and may be
        // sent empty.
        if (TextUtils.isEmpty(projectName)) {
            toast("请输入项目名称");
            return;
        }
        if (TextUtils.isEmpty(projectRole)) {
            toast("请输入担任角色");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            toast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            toast("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(projectDescribe)) {
            toast("请输入工作描述");
            return;
        }
        // An empty or null uuid creates a new entry; otherwise the same API is given the uuid
        // through modifyParam to update that entry.
        if (TextUtils.isEmpty(uuid)) {//添加
            EasyHttp.post(this)
                    .api(new AddOrModifyProjectApi()
                            .setParam(projectName, projectRole, startTime + "," + endTime,
                                    projectDescribe, projectAchieve, projectLink))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            super.onSucceed(data);
                            // The screen closes only after a successful response, so the form
                            // stays open with its input if the request fails.
                            finish();
                        }
                    });
        } else {//修改
            EasyHttp.post(this)
                    .api(new AddOrModifyProjectApi()
                            .modifyParam(uuid, projectName, projectRole, startTime + "," + endTime,
                                    projectDescribe, projectAchieve, projectLink))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            super.onSucceed(data);
                            finish();
                        }
                    });
        }
    }

    /**
     * 获取项目经历详情
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new SelectCpApi()
                        .setUUid(uuid))
                .request(new HttpCallback<HttpData<MyOnlineResumeChildEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<MyOnlineResumeChildEntry> data) {
                        // Fills every field from the loaded entry. The start and end dates are
                        // taken from a single stored string.
                        MyOnlineResumeChildEntry myOnlineResumeChildEntry = data.getData();
                        tv_project_name.setText(myOnlineResumeChildEntry.getProjectName());
                        tv_role.setText(myOnlineResumeChildEntry.getProjectRole());
                        String projectTime = myOnlineResumeChildEntry.getProjectTime();
                        // Relies on the stored time holding a comma between start and end, the
                        // same form commitData sends; index 0 becomes the start date and index 1
                        // the end date.
                        String[] split = projectTime.split(",");
                        tvStartDate.setText(split[0]);
                        tvEndDate.setText(split[1]);
                        tv_project_desc.setText(myOnlineResumeChildEntry.getProjectDescribe());
                        tv_project_achievement.setText(myOnlineResumeChildEntry.getProjectAchieve());
                        tv_project_link.setText(myOnlineResumeChildEntry.getProjectLink());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK, so backing out of an editor leaves the field as it was.
        // Each branch reads the same extra key it sent, such as "projectName" for code 109.
        if (requestCode == 109 && resultCode == RESULT_OK) {//项目名称
            projectName = data.getStringExtra("projectName");
            tv_project_name.setText(projectName);
        }
        if (requestCode == 110 && resultCode == RESULT_OK) {//职业角色
            projectRole = data.getStringExtra("role");
            tv_role.setText(projectRole);
        }
        if (requestCode == 111 && resultCode == RESULT_OK) {//项目描述
            projectDescribe = data.getStringExtra("projectDesc");
            tv_project_desc.setText(projectDescribe);
        }
        if (requestCode == 112 && resultCode == RESULT_OK) {//项目成果
            projectAchieve = data.getStringExtra("projectAchievement");
            tv_project_achievement.setText(projectAchieve);
        }
        if (requestCode == 113 && resultCode == RESULT_OK) {//项目链接
            projectLink = data.getStringExtra("projectLink");
            tv_project_link.setText(projectLink);
        }
    }

    /**
     * Confirmation before deleting; it cannot be dismissed by tapping outside, so the user must
     * pick a button.
     */
    private void showDelDialog() {
        new MessageDialog.Builder(this)
                .setTitle("删除项目经历")
                .setMessage("确认要删除项目经历吗")
                .setConfirm("删除")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the delete request is sent for the
                        // current uuid.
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
     * Only reachable in edit mode, because tvDel is made visible only when type is not 0.
     */
    private void del() {
        EasyHttp.post(this)
                .api(new ProjectDelApi()
                        .setUUid(uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // On success the screen closes; on failure it stays open.
                        finish();
                    }
                });
    }

    /**
     * Both the system back key and the title-bar back button end up in showTipsSaveDialog instead
     * of closing directly.
     */
    @Override
    public void onBackPressed() {
        //点击手机返回
        showTipsSaveDialog();
    }

    @Override
    public void onLeftClick(View view) {
        //点击标题栏左侧返回按钮
        showTipsSaveDialog();
    }

    /**
     * 是否取消保存
     */
    private void showTipsSaveDialog() {
        // Only name, role and the two dates are checked here. A form with just a description,
        // achievement or link filled in therefore closes without any prompt.
        projectName = tv_project_name.getText().toString().trim();
        projectRole = tv_role.getText().toString().trim();
        startTime = tvStartDate.getText().toString().trim();
        endTime = tvEndDate.getText().toString().trim();
        // In edit mode the loaded entry fills these fields, so the prompt appears even if nothing
        // was changed.
        if (TextUtils.isEmpty(projectName) && TextUtils.isEmpty(projectRole)
                && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            finish();
        } else {
            new MessageDialog.Builder(this)
                    .setTitle("未提交")
                    .setMessage("当前编辑内容未提交，确认不提交吗?")
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirming leaves the screen without sending anything, discarding
                            // the current edits.
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Cancelling only closes the prompt and keeps the form open for
                            // further editing.
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }
}
