/*
 * Collects the entry invitation's fields and posts them as one JobInvitationAddEntryInvitationApi
 * request. Every tap goes through onClick. The documents row opens the template screen, and
 * onActivityResult stores that screen's answer in entry and cert. The date row opens a picker that
 * writes its date into the row's own right text. The commit button runs sendInvitation, which
 * checks documents, date and address in that order before posting. jobId and cvUUid arrive through
 * ARouter's @Autowired and are read only when the invitation is sent.
 */
package com.peltaren.home.activity.recruit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.peltaren.common.activity.DataSendSuccessActivity;
import com.peltaren.common.activity.EntryInformationTemplateActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.recruit.JobInvitationAddEntryInvitationApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.selnoto.entry.response.DeliverySuccessResp;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * 邀请入职: after a passed interview the company picks the entry documents it asks for (the
 * template's profile items and certificates), sets the entry date, address and remarks and sends
 * the entry invitation for the position (jobId) to the job seeker's resume (cvUUid). Once it is
 * sent the success page shows the points earned and the screen closes.
 */
public class InviteInActivity extends AppActivity {

    /**
     * Sent as the recruit uuid of the invitation.
     */
    @Autowired
    String jobId;
    /**
     * Sent as the cv uuid, naming the résumé that receives the invitation.
     */
    @Autowired
    String cvUUid;
    @Autowired
    String entryId;

    private SettingBar itemEntryData;
    private SettingBar itemEntryTime;
    private ClearEditText edEntryAddress;
    private ClearEditText edEntryRemarks;
    private AppCompatButton btnCommit;
    /** The template's choices, as EntryInformationTemplateActivity returns them. */
    private String entry, cert;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_in;
    }

    @Override
    protected void initView() {
        itemEntryData = findViewById(R.id.item_entry_data);
        itemEntryTime = findViewById(R.id.item_entry_time);
        edEntryAddress = findViewById(R.id.ed_entry_address);
        edEntryRemarks = findViewById(R.id.ed_entry_remarks);
        btnCommit = findViewById(R.id.btn_commit);
        // All three rows share onClick, which tells them apart by identity.
        setOnClickListener(itemEntryData, itemEntryTime, btnCommit);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == itemEntryData) {
            EntryInformationTemplateActivity.startForResult(this);
        } else if (view == itemEntryTime) {
            // A new picker is built on every tap. Its date is written as four-digit year, month
            // and day joined by dashes, and that text is exactly what sendInvitation later sends
            // as entryTime.
            new TimePickerBuilder(this, (date, v) ->
                    itemEntryTime.setRightText(TimeUtils.getTime(date, "yyyy-MM-dd")))
                    .build()
                    .show();
        } else if (view == btnCommit) {
            sendInvitation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data under request code 131 is read. A cancelled
        // pick leaves the earlier choice, or null, in entry and cert.
        if (requestCode == 131 && resultCode == RESULT_OK && data != null) {
            entry = data.getStringExtra("entry");
            cert = data.getStringExtra("cert");
            // The row shows only a marker, not the chosen items. The real check is entry being
            // non-empty in sendInvitation.
            itemEntryData.setRightText("已选择");
        }
    }

    private void sendInvitation() {
        // Documents are checked first, so on an empty form the user is asked for them before the
        // date or address.
        if (TextUtils.isEmpty(entry)) {
            toast("请选择入职资料");
            return;
        }
        // The date has no field of its own and is read back from the row's text. trim makes a
        // blank row count as empty.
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
        // cert and the remarks go out as they are, even when empty or null. Only entry, date and
        // address are required.
        EasyHttp.post(this)
                .api(new JobInvitationAddEntryInvitationApi()
                        .setCvUuid(cvUUid)
                        .setRecruitUuid(jobId)
                        .setValue(entry)
                        .setCertificate(cert)
                        .setEntryTime(entryTime)
                        .setEntryAddress(entryAddress)
                        .setEntryRemarks(edEntryRemarks.getText().toString().trim()))
                .request(new HttpCallback<HttpData<DeliverySuccessResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<DeliverySuccessResp> data) {
                        // The response's deci value goes to the success page together with 1, and
                        // then this screen closes. Only onSucceed is overridden, so after a failed
                        // request the screen stays open for another try.
                        DataSendSuccessActivity.start(getContext(), data.getData().getDeci(), 1);
                        finish();
                    }
                });
    }
}
