/*
 * Screen for adding or editing one skill entry on an online resume. initView reads the "type" and
 * "uuid" extras; type 0 sets the add title, any other value sets the edit title, loads the entry
 * through getData and shows the delete link. The skill name comes back from SkillActivity under
 * request code 114, proficiency comes from a picker and the months come from a text field. The
 * title bar's right button runs commitData, and both back paths go through showTipsSaveDialog
 * before the screen closes.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.activity.resume.SkillActivity;
import com.peltaren.home.api.AddOrModifySkillApi;
import com.peltaren.home.api.SelectSkillApi;
import com.peltaren.home.api.SkillDelApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加修改技能页面
 */
public class AddOrModifySkillActivity extends AppActivity  {
    /**
     * Built anew on each proficiency tap, so the previous picker is replaced rather than reused.
     */
    private OptionsPickerView pvOptions;
    private RelativeLayout rySkillName, ryProficiency;

    //技能里面  1一般 2良好 3熟练 4精通
    private int skillDegree = 1;
    //0 添加 1  修改
    private int type;

    private TextView tvSkillName, tvSkilled;
    private TextView edMonthCount, tvDel;
    /**
     * The save and back checks re-read skillName and skillTime from the views, so they only mirror
     * the screen at the moment of that check.
     */
    private String skillName, skillTime, uuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_modify_skill;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // With no "type" extra the screen falls back to add mode (0).
        type = getIntent().getIntExtra("type", 0);
        uuid = getIntent().getStringExtra("uuid");

        rySkillName = findViewById(R.id.ry_skill_name);
        ryProficiency = findViewById(R.id.ry_proficiency);
        tvSkillName =  findViewById(R.id.tv_skill_name);
        tvSkilled =  findViewById(R.id.tv_skilled);
        edMonthCount = findViewById(R.id.ed_month_count);
        tvDel =  findViewById(R.id.tv_del);


        // Only non-zero types fetch the existing entry, so the fields start empty when adding.
        if (type == 0) {
            setTitle("添加专业技能");
        } else {
            setTitle("修改专业技能");
            getData();
            tvDel.setVisibility(View.VISIBLE);
            tvDel.setText("删除专业技能");
        }
        setOnClickListener(rySkillName, ryProficiency, tvDel);
        setRightTitle("保存");
        // The save text is recolored after setRightTitle, because that call is what creates the
        // right view's text.
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

    }
    @SingleClick
    @Override
    public void onRightClick(View view) {
        commitData();
    }
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view ==  rySkillName) {
            Intent intent  = new Intent(this, SkillActivity.class);
            intent.putExtra("skillName", tvSkillName.getText().toString().trim());
            // The current name is passed so SkillActivity can open with it, and the reply arrives
            // in onActivityResult under code 114.
            startActivityForResult(intent, 114);

        } else if (view == ryProficiency) {
            // The keyboard is hidden first, because the month field may still have focus when the
            // picker opens.
            hideKeyboard(getCurrentFocus());
            showProficiencyDialog();

        }else if (view ==  tvDel) {
            showDelDialog();
        }

    }

    /**
     * 弹出选择熟练度的框
     */
    private void showProficiencyDialog() {
        // List positions 0 to 3 line up with the switch below, which stores degrees one higher,
        // e.g. picking position 2 ("熟练") stores skillDegree 3.
        List<String> options1Items = new ArrayList<>();
        options1Items.add("一般");
        options1Items.add("良好");
        options1Items.add("熟练");
        options1Items.add("精通");
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            switch (options1) {
                case 0:
                    skillDegree = 1;
                    tvSkilled.setText("一般");
                    break;
                case 1:
                    skillDegree = 2;
                    tvSkilled.setText("良好");
                    break;
                case 2:
                    skillDegree = 3;
                    tvSkilled.setText("熟练");
                    break;
                case 3:
                    skillDegree = 4;
                    tvSkilled.setText("精通");
                    break;
            }
        })
                .setTitleText("请选择熟练度")
                .setLineSpacingMultiplier(2.8f)
                .setSubmitText("确定")
                .setSelectOptions(0)//默认选项
                .build();
        // The picker has one level, so only the first-level list is set.
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.setSelectOptions(1, 1);
        pvOptions.show();
    }

    private void commitData() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        skillName = tvSkillName.getText().toString().trim();
        skillTime = edMonthCount.getText().toString().trim();

        if (TextUtils.isEmpty(skillName)) {
            toast("请输入技能名称");
            return;
        }

        // skillDegree starts at 1 and the picker only stores 1 to 4, so this check fails only when
        // getData loaded a degree of 0 from the server.
        if (skillDegree == 0) {
            toast("请选择熟练度");
            return;
        }

        if (TextUtils.isEmpty(skillTime)) {
            toast("请输入使用时长");
            return;
        }


        // Add versus modify is decided by whether a uuid came in, not by type: with a uuid the
        // request carries it and updates that entry, without one it creates a new entry.
        if (TextUtils.isEmpty(uuid)) {
            EasyHttp.post(this)
                    .api(new AddOrModifySkillApi().setSkillName(skillName).setSkillDegree(skillDegree).setSkillTime(skillTime))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            super.onSucceed(data);
                            // Closing on success sends the user back to the calling screen, which
                            // is left to show the saved change.
                            finish();
                        }
                    });

        } else {
            EasyHttp.post(this)
                    .api(new AddOrModifySkillApi().setUUid(uuid).setSkillName(skillName).setSkillDegree(skillDegree).setSkillTime(skillTime))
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
     * Fills name, months and degree from the stored entry, keyed by uuid; runs only in edit mode.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new SelectSkillApi().setUUid(uuid))
                .request(new HttpCallback<HttpData<MyOnlineResumeChildEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<MyOnlineResumeChildEntry> data) {
                        MyOnlineResumeChildEntry entity = data.getData();
                        AddOrModifySkillActivity.this.tvSkillName.setText(entity.getSkillName());
                        edMonthCount.setText(entity.getSkillTime());
                        // The server value is kept as-is, so a value outside 1 to 4 leaves the
                        // proficiency label unchanged but still reaches commitData.
                        skillDegree = entity.getSkillDegree();
                        switch (entity.getSkillDegree()) {
                            case 1:
                                tvSkilled.setText("一般");
                                break;
                            case 2:
                                tvSkilled.setText("良好");
                                break;
                            case 3:
                                tvSkilled.setText("熟练");
                                break;
                            case 4:
                                tvSkilled.setText("精通");
                                break;

                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (or another request code) leaves the current name alone, and data is
        // only read once RESULT_OK confirms a reply.
        if (requestCode == 114 && resultCode == RESULT_OK) {
            skillName = data.getStringExtra("skillName");
            tvSkillName.setText(skillName);
        }
    }

    /**
     * 显示删除技能的弹窗
     */
    private void showDelDialog() {
        // Not cancelable, so the user has to press either delete or cancel to close it.
        new MessageDialog.Builder(this)
                .setTitle("删除专业技能")
                .setMessage("确认要删除专业技能吗")
                .setConfirm("删除")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        // The dialog closes before the request is sent, so a failed delete leaves
                        // the user on the edit screen.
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
     * Removes the entry named by uuid and closes the screen on success; it is only reachable in
     * edit mode, where the delete link is shown.
     */
    private void del() {
        EasyHttp.post(this)
                .api(new SkillDelApi().setUUid(uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        finish();
                    }
                });
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's back arrow and the system back button share the same unsaved-changes
        // check.
        showTipsSaveDialog();
    }

    @Override
    public void onBackPressed() {
        showTipsSaveDialog();

    }

    private void showTipsSaveDialog() {
        skillName = tvSkillName.getText().toString().trim();
        skillTime = edMonthCount.getText().toString().trim();
        // The screen closes at once only when both name and duration are blank; proficiency is
        // ignored, so changing only the degree exits without a prompt.
        if (TextUtils.isEmpty(skillName) &&  TextUtils.isEmpty(skillTime)) {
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
                            // Confirming closes the screen and drops the edits without sending
                            // anything.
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
