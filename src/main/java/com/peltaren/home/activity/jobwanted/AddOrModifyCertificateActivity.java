/*
 * Lets the user add or edit one skill certificate, made of a name and a year-month date. The
 * "type" extra chooses the title and whether the record is loaded and a delete link shown. The
 * name comes back from a picker screen under request code 115, and the date comes from a bottom
 * month picker limited to January 1990 through the current month. Saving checks both fields, then
 * posts an add or a modify chosen by whether uuid is empty. Save and delete close the screen on
 * success, and back or left navigation goes through a confirm-discard check.
 */
package com.peltaren.home.activity.jobwanted;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.activity.resume.GetACertificateActivity;
import com.peltaren.home.api.AddOrModifyCertApi;
import com.peltaren.home.api.CertificateDelApi;
import com.peltaren.home.api.SelectCertApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * description ：技能证书添加或修改
 */
public class AddOrModifyCertificateActivity extends AppActivity {

    private RelativeLayout ryCertName;
    private RelativeLayout rySelectDate;
    private TextView tvCertName;
    private TextView tvCertTime;
    private TextView tvDel;

    private int type;   //  0添加   1修改
    private String uuid;    //技能id
    private String certName;    //证书名称
    private String certTime;    //证书时间
    private TimePickerView pvTime;
    /**
     * Today's date, with mMonth 1-based as parsed from "MM", so showStartTimeDialog subtracts one
     * for Calendar.
     */
    private int mYear, mMonth, mDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_modify_certificate;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0 (add); any nonzero value takes the edit branch below.
        type = getIntent().getIntExtra("type", 0);
        uuid = getIntent().getStringExtra("uuid");
        //设置日期的最大值：今天
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        // Each part is parsed from its own formatted string, e.g. "03" becomes 3.
        mYear = Integer.parseInt(yearFormat.format(new Date()));
        mMonth = Integer.parseInt(monthFormat.format(new Date()));
        mDay = Integer.parseInt(dayFormat.format(new Date()));

        ryCertName = findViewById(R.id.ry_cert_name);
        rySelectDate = findViewById(R.id.ry_select_date);
        tvCertName = findViewById(R.id.tv_cert_name);
        tvCertTime = findViewById(R.id.tv_hd_time);
        tvDel = findViewById(R.id.tv_del);

        if (type == 0) {
            setTitle("添加技能证书");
        } else {
            setTitle("修改技能证书");
            // The views are bound above, so the response callback can fill them.
            getData();
            tvDel.setText("删除技能证书");
            tvDel.setVisibility(View.VISIBLE);
        }

        // All three views route to onClick.
        setOnClickListener(ryCertName, rySelectDate, tvDel);

        //保存
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        commit();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The current name is passed so the picker can start from it; 115 must match the check in
        // onActivityResult.
        if (v == ryCertName) {
            Intent intent = new Intent(this, GetACertificateActivity.class);
            intent.putExtra("certName", tvCertName.getText().toString().trim());
            startActivityForResult(intent, 115);
        } else if (v == rySelectDate) {
            showStartTimeDialog();
        } else if (v == tvDel) {
            showDelDialog();
        }
    }

    /**
     * 查询证书详情
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new SelectCertApi().setUUid(uuid))
                .request(new HttpCallback<HttpData<MyOnlineResumeChildEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<MyOnlineResumeChildEntry> result) {
                        // Only the text views are filled, not certName or certTime, so
                        // showTipsSaveDialog does not count loaded data.
                        MyOnlineResumeChildEntry data = result.getData();
                        tvCertName.setText(data.getCertificateName());
                        tvCertTime.setText(data.getCertificateTime());
                    }
                });
    }

    private void commit() {
        // Trimmed text is read, so a whitespace-only value fails the empty checks below.
        certName = tvCertName.getText().toString().trim();
        certTime = tvCertTime.getText().toString().trim();

        if (TextUtils.isEmpty(certName)) {
            toast("请输入证书名称");
            return;
        }

        if (TextUtils.isEmpty(certTime)) {
            toast("请选择获得时间");
            return;
        }

        // The add or modify choice follows uuid, not type, so edit mode with no uuid extra sends
        // an add.
        if (TextUtils.isEmpty(uuid)) {
            //添加
            EasyHttp.post(this)
                    .api(new AddOrModifyCertApi()
                            .addParam(certName, certTime))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            super.onSucceed(result);
                            // The screen closes without setting a result for the caller.
                            finish();
                        }
                    });
        } else {
            //修改
            EasyHttp.post(this)
                    .api(new AddOrModifyCertApi()
                            .modifyParam(uuid, certName, certTime))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            super.onSucceed(result);
                            finish();
                        }
                    });
        }

    }

    private void showStartTimeDialog() {
        Calendar startDate = Calendar.getInstance();

        // Calendar months are 0-based, so 0 is January; the time of day stays at the current time.
        startDate.set(1990, 0, 1);      //最小日期

        //限制通过时间选择器选择的日期范围
        Calendar endDate = Calendar.getInstance();

        // Converts the 1-based month, e.g. mMonth 3 (March) becomes 2.
        endDate.set(mYear, mMonth - 1, mDay);  //最大日期
        // A new picker is built on every open; the select callback writes the date as year-month
        // into tvCertTime.
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            tvCertTime.setText(getTime(date));
        })
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    // The custom layout supplies its own buttons; returnData fires the select
                    // callback above before dismissing.
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    tvFinish.setOnClickListener(v1 -> {
                        pvTime.returnData();
                        pvTime.dismiss();

                    });
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(v12 -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(startDate, endDate)   //设置日期范围
                .setItemVisibleCount(6)    //设置可见条目数
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .build();
        // Guarded because the layout changes below apply only when the picker has a dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker container to full width and pins it to the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the dialog to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    /**
     * Formats to "yyyy-MM", e.g. a date in March 2020 gives "2020-03"; the day is dropped.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success also sets certName, so leaving afterwards brings up the unsaved-changes
        // prompt.
        if (requestCode == 115 && resultCode == RESULT_OK) {
            certName = data.getStringExtra("certName");
            tvCertName.setText(certName);
        }
    }

    //删除证书提示
    private void showDelDialog() {
        // Not cancelable, so the user must pick delete or cancel; confirm closes the dialog before
        // starting the request.
        new MessageDialog.Builder(this)
                .setTitle("删除证书")
                .setMessage("确认要删除所获证书吗")
                .setConfirm("删除")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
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
     * 删除证书
     */
    private void del() {
        // Sends the uuid from the intent; tvDel is made visible only in edit mode.
        EasyHttp.post(this)
                .api(new CertificateDelApi().setUUid(uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        super.onSucceed(result);
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back never calls super; leaving always goes through showTipsSaveDialog.
        showTipsSaveDialog();
    }

    @Override
    public void onLeftClick(View view) {
        showTipsSaveDialog();
    }

    private void showTipsSaveDialog() {
        // certName and certTime are set only by commit and by the name picker result, so with
        // neither set (null counts as empty) the screen closes at once.
        if (TextUtils.isEmpty(certName) && TextUtils.isEmpty(certTime)) {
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
                            // Confirming closes the screen without saving.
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
