package com.peltaren.home.activity.recruit;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.recruit.JobInvitationAddEntryInvitationApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * 邀请入职: after a passed interview the company sets the entry date, address and remarks and
 * sends the entry invitation for the position (jobId) to the job seeker's resume (cvUUid), with
 * the entry documents entryId. The screen closes once the invitation is sent.
 */
public class InviteInActivity extends AppActivity {

    @Autowired
    String jobId;
    @Autowired
    String cvUUid;
    @Autowired
    String entryId;

    private SettingBar itemEntryTime;
    private ClearEditText edEntryAddress;
    private ClearEditText edEntryRemarks;
    private AppCompatButton btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_in;
    }

    @Override
    protected void initView() {
        itemEntryTime = findViewById(R.id.item_entry_time);
        edEntryAddress = findViewById(R.id.ed_entry_address);
        edEntryRemarks = findViewById(R.id.ed_entry_remarks);
        btnCommit = findViewById(R.id.btn_commit);
        setOnClickListener(itemEntryTime, btnCommit);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == itemEntryTime) {
            new TimePickerBuilder(this, (date, v) ->
                    itemEntryTime.setRightText(TimeUtils.getTime(date, "yyyy-MM-dd")))
                    .build()
                    .show();
        } else if (view == btnCommit) {
            sendInvitation();
        }
    }

    private void sendInvitation() {
        String entryTime = itemEntryTime.getRightText().toString().trim();
        String entryAddress = edEntryAddress.getText().toString().trim();
        if (TextUtils.isEmpty(entryTime)) {
            toast("请选择入职时间");
            return;
        }
        if (TextUtils.isEmpty(entryAddress)) {
            toast("请输入入职地址");
            return;
        }
        EasyHttp.post(this)
                .api(new JobInvitationAddEntryInvitationApi()
                        .setCvUuid(cvUUid)
                        .setRecruitUuid(jobId)
                        .setValue(entryId)
                        .setEntryTime(entryTime)
                        .setEntryAddress(entryAddress)
                        .setEntryRemarks(edEntryRemarks.getText().toString().trim()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast("入职邀请已发送");
                        finish();
                    }
                });
    }
}
