/*
 * Shows a resume's entries as a list and lets the user forward the resume to an enterprise.
 * initView reads the uuid and type extras and hides the send button when type is "3" or "4".
 * initData then posts the uuid to the resume-details API, parses the response's snapshot JSON into
 * entries for the adapter, and stores the returned cv uuid. Tapping the send button opens
 * SelectEnterpriseActivity with that stored cv uuid, so the value it passes is null until the
 * request has succeeded.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.myapi.common.HeadhuntingResumeDetailsApi;
import com.peltaren.common.adapter.GroupJobWantedPersonAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;

import java.util.ArrayList;

public class ResumeNotForwardedActivity extends AppActivity {
    private RecyclerView readerView;
    private ShapeButton btnSendTask;
    private GroupJobWantedPersonAdapter adapter;
    private String cvUUid;

    @Autowired
    String uuid;
    @Autowired
    String type;

    /**
     * Launch helper; the extra keys "uuid" and "type" must match the ones read back in initView.
     */
    public static void start(Context context, String uuid, String type) {
        Intent intent = new Intent(context, ResumeNotForwardedActivity.class);
        intent.putExtra("uuid",uuid);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_not_forwarded;
    }

    @Override
    protected void initView() {
        // Both fields are filled here directly from the intent extras, so initData sees the uuid
        // set before it sends the request.
        uuid = getIntent().getStringExtra("uuid");
        type = getIntent().getStringExtra("type");
        readerView = findViewById(R.id.reader_view);
        btnSendTask = findViewById(R.id.btn_send_task);
        readerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupJobWantedPersonAdapter(this);
        readerView.setAdapter(adapter);

        setOnClickListener(btnSendTask);

        // Types "3" and "4" hide the forward button; any other value, null included, shows it.
        if ("3".equals(type) || "4".equals(type)) {
            btnSendTask.setVisibility(View.GONE);
        } else {
            btnSendTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SingleClick
    public void onClick(@androidx.annotation.NonNull View view) {
        if (view == btnSendTask) {
            // cvUUid is set only by the details response, so a tap before that response arrives
            // passes null.
            SelectEnterpriseActivity.start(getContext(),cvUUid);
        }
    }

    @Override
    protected void initData() {
        getDetails();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts whatever the base class chooses for the status bar font colour.
        return !super.isStatusBarDarkFont();
    }

    private void getDetails() {
        EasyHttp.post(this)
                .api(new HeadhuntingResumeDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<CvFindAllResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<CvFindAllResp> data) {
                        CvFindAllResp resp = data.getData();
                        Gson gson = new Gson();
                        // the snapshot holds the resume entries as a JSON array
                        ArrayList<GroupMyOnlineResumeEntry> entries = gson.fromJson(resp.getSnapshot(),
                                new TypeToken<ArrayList<GroupMyOnlineResumeEntry>>() {
                                }.getType());
                        // Kept for the forward action in onClick; the adapter receives only the
                        // parsed snapshot entries.
                        cvUUid = resp.getCvUuid();
                        adapter.setData(entries);
                    }
                });
    }
}
