/*
 * Lets the user add or edit a single education entry, then submit or delete it through HTTP calls.
 * initView reads the "type" and "uuid" extras. When type is not 0, it loads the saved record into
 * the text views and shows the delete link. Each row opens either a picker dialog or a child
 * screen, and the chosen text is written into a TextView. The TextViews are the working copy of
 * the form: commitData and showTipsSaveDialog re-read them into the string fields before using
 * them. A successful save or delete closes the screen, and so does a confirmed leave.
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
import com.peltaren.home.activity.resume.MajorActivity;
import com.peltaren.home.activity.resume.SchoolExperienceActivity;
import com.peltaren.home.activity.resume.SelectSchoolActivity;
import com.peltaren.home.api.AddOrModifyEducationApi;
import com.peltaren.home.api.EducationalDelApi;
import com.peltaren.home.api.SelectEducationApi;
import com.peltaren.home.dialog.EducationDialog;
import com.peltaren.home.dialog.SchoolTimeDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class AddOrModifyEducationalExperienceActivity extends AppActivity {

    private int type;//0添加 1修改
    /**
     * Server id of the entry being edited. It is sent to the load and delete requests, and
     * commitData uses whether it is empty, not type, to choose between the add and the modify
     * request.
     */
    private String uuid;

    private RelativeLayout ryEducation;
    private RelativeLayout rySchool;
    private RelativeLayout ryMajor;
    private RelativeLayout ryTimeSlot;
    private RelativeLayout ryExperience;
    private TextView tv_sjd;
    private TextView tv_xl;
    private TextView tv_xx;
    private TextView tv_zxjl;
    private TextView tv_zy;
    private TextView tvDel;

    /**
     * Scratch copies of the form values. onActivityResult sets three of them, but commitData and
     * showTipsSaveDialog overwrite all five from the TextViews before reading any.
     */
    private String education;
    private String schoolName;
    private String major;
    private String schoolTime;
    private String experience;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_modify_educational_experience;
    }

    @Override
    protected void initView() {
        // Defaults to 0 (add mode) when the caller passes no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        uuid = getIntent().getStringExtra("uuid");
        ryEducation = findViewById(R.id.ry_education);
        rySchool = findViewById(R.id.ry_school);
        ryMajor = findViewById(R.id.ry_major);
        ryTimeSlot = findViewById(R.id.ry_time_slot);
        ryExperience = findViewById(R.id.ry_experience);
        tv_xl = findViewById(R.id.tv_xl);
        tv_xx = findViewById(R.id.tv_xx);
        tv_zy = findViewById(R.id.tv_zy);
        tv_sjd = findViewById(R.id.tv_sjd);
        tv_zxjl = findViewById(R.id.tv_zxjl);
        tvDel = findViewById(R.id.tv_del);
        // One listener serves all six views; onClick tells them apart by reference identity.
        setOnClickListener(ryEducation, rySchool, ryMajor, ryTimeSlot, ryExperience, tvDel);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        // Any type other than 0 is treated as modify, so the record is fetched only when editing.
        if (type == 0) {
            setTitle("添加教育经历");
        } else {
            setTitle("修改教育经历");
            getData();
            tvDel.setText("删除教育经历");
            tvDel.setVisibility(View.VISIBLE);
        }
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        // The save button always runs the full validation first; nothing is sent if a required
        // field is empty.
        commitData();
    }

    /**
     * Fills the five TextViews from the server record; the fields themselves are left alone until
     * commitData or showTipsSaveDialog reads them back.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new SelectEducationApi().setUUid(uuid))
                .request(new HttpCallback<HttpData<MyOnlineResumeChildEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<MyOnlineResumeChildEntry> data) {
                        // The values go into the views as they are, so a later commit that changes
                        // nothing sends them back unchanged.
                        MyOnlineResumeChildEntry entry = data.getData();
                        tv_xl.setText(entry.getEducation());
                        tv_xx.setText(entry.getSchoolName());
                        tv_sjd.setText(entry.getSchoolTime());
                        tv_zxjl.setText(entry.getExperience());
                        tv_zy.setText(entry.getMajor());
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == ryEducation) {
            showEducationDialog();
        } else if (view == rySchool) {
            Intent intent = new Intent(this, SelectSchoolActivity.class);
            // The current school text is passed so the child screen can prefill it; its answer
            // returns with request code 116.
            intent.putExtra("schoolName", tv_xx.getText().toString().trim());
            startActivityForResult(intent, 116);
        } else if (view == ryMajor) {
            Intent intent = new Intent(this, MajorActivity.class);
            intent.putExtra("major", tv_zy.getText().toString().trim());
            // Request code 117 is matched in onActivityResult to route the returned major.
            startActivityForResult(intent, 117);
        } else if (view == ryTimeSlot) {
            showEducationTimeDialog();
        } else if (view == ryExperience) {
            Intent intent = new Intent(this, SchoolExperienceActivity.class);
            intent.putExtra("schoolExperience", tv_zxjl.getText().toString().trim());
            // Request code 118 routes the returned experience text back to tv_zxjl.
            startActivityForResult(intent, 118);
        } else if (view == tvDel) {
            showDelDialog();
        }
    }

    @Override
    protected void initData() {

    }

    private void showEducationDialog() {

        EducationDialog.Builder dialog = new EducationDialog.Builder(this);
        // The chosen level only updates the view; it is read back when saving or leaving.
        dialog.setListener(education -> {
            tv_xl.setText(education);
        });
        dialog.show();
    }

    private void showEducationTimeDialog() {
        SchoolTimeDialog.Builder dialog = new SchoolTimeDialog.Builder(this);
        // Same pattern as the education picker: the selected time range lives only in tv_sjd until
        // it is read.
        dialog.setListener(time -> {
            tv_sjd.setText(time);
        });
        dialog.show();
    }

    /**
     * Reads the trimmed view texts, then checks education, school, major and time in that order,
     * stopping at the first empty one with a toast. Experience is optional. For example, if both
     * school and time are blank, only the school prompt appears, and time is checked on the next
     * tap.
     */
    private void commitData() {
        education = tv_xl.getText().toString().trim();
        schoolName = tv_xx.getText().toString().trim();
        major = tv_zy.getText().toString().trim();
        schoolTime = tv_sjd.getText().toString().trim();
        experience = tv_zxjl.getText().toString().trim();
        if (TextUtils.isEmpty(education)) {
            toast("请选择学历");
            return;
        }
        if (TextUtils.isEmpty(schoolName)) {
            toast("请选择学校");
            return;
        }
        if (TextUtils.isEmpty(major)) {
            toast("请输入专业名称");
            return;
        }
        if (TextUtils.isEmpty(schoolTime)) {
            toast("请选择时间");
            return;
        }

        // An empty or null uuid means the entry has no server id yet, so an add request is sent;
        // otherwise the modify request carries the id.
        if (TextUtils.isEmpty(uuid)) {
            EasyHttp.post(this)
                    .api(new AddOrModifyEducationApi()
                            .addParam(education, schoolName, major, schoolTime, experience))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // The base callback handles the response first; the screen closes only
                            // on success, so a failed save keeps the user's input on screen.
                            super.onSucceed(data);
                            finish();
                        }
                    });
        } else {
            EasyHttp.post(this)
                    .api(new AddOrModifyEducationApi()
                            .modifyParam(uuid, education, schoolName, major, schoolTime, experience))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            super.onSucceed(data);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires RESULT_OK, so backing out of a child screen leaves its row
        // unchanged; the codes mirror those used in onClick.
        if (requestCode == 116 && resultCode == RESULT_OK) {
            schoolName = data.getStringExtra("schoolName");
            tv_xx.setText(schoolName);
        }
        if (requestCode == 117 && resultCode == RESULT_OK) {
            major = data.getStringExtra("major");
            tv_zy.setText(major);
        }
        if (requestCode == 118 && resultCode == RESULT_OK) {
            experience = data.getStringExtra("schoolExperience");
            tv_zxjl.setText(experience);
        }
    }

    /**
     * Confirmation before the destructive delete request. Because it is not cancelable, the user
     * must pick one of the two buttons.
     */
    private void showDelDialog() {
        new MessageDialog.Builder(this)
                .setTitle("删除教育经历")
                .setMessage("确认要删除教育经历吗")
                // 确定按钮文本
                .setConfirm("删除")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Dismisses the dialog before the request starts, so it is gone while the
                        // delete is in flight.
                        dialog.dismiss();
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
     * Deletes by uuid and closes only on success; on failure the screen stays open.
     */
    private void del() {
        EasyHttp.post(this)
                .api(new EducationalDelApi().setUUid(uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        finish();
                    }
                });
    }

    @Override
    public void onLeftClick(View view) {
        // The title-bar back button and the system back key both go through the same
        // unsaved-changes check.
        showTipsSaveDialog();
    }

    @Override
    public void onBackPressed() {
        showTipsSaveDialog();
    }

    /**
     * Leaves at once only when all five trimmed texts are empty; any filled field brings up the
     * prompt. In edit mode the loaded record fills the views, so after the fetch the prompt
     * normally appears.
     */
    private void showTipsSaveDialog() {
        education = tv_xl.getText().toString().trim();
        schoolName = tv_xx.getText().toString().trim();
        major = tv_zy.getText().toString().trim();
        schoolTime = tv_sjd.getText().toString().trim();
        experience = tv_zxjl.getText().toString().trim();
        if (TextUtils.isEmpty(education)
                &&
                com.alibaba.android.arouter.utils.TextUtils.isEmpty(schoolName)
                &&
                com.alibaba.android.arouter.utils.TextUtils.isEmpty(major)
                &&
                com.alibaba.android.arouter.utils.TextUtils.isEmpty(schoolTime)
                &&
                com.alibaba.android.arouter.utils.TextUtils.isEmpty(experience)
        ) {
            finish();
        } else {
            new MessageDialog.Builder(this)
                    .setTitle("未提交")
                    .setMessage("当前编辑内容未提交，确认不提交吗?")
                    // 确定按钮文本
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirming discards the edits and closes the screen; cancel only
                            // dismisses and stays on the form.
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
