/*
 * Shows one task that a headhunter has taken on. It loads the job details for rid, then fills a
 * two-page pager with the job details and the people on order oid. The limitTime extra drives a
 * countdown; when it runs out, the order is ended on the server. The right title action "中断任务"
 * asks for confirmation, interrupts the order, messages the company through IM and closes. The
 * title bar switches between a transparent white-text style and a white dark-text style as the
 * collapsing header's scrim shows or hides.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.fragment.common.PersonnelDataFragment;
import com.selnoto.module_headhunt.fragment.common.TaskPositionDetailsFragment;
import com.selnoto.myapi.enterprise.EndTheApi;
import com.selnoto.myapi.headhunt.HeadhuntingorderReceivInterruptApi;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.common.widget.XCollapsingToolbarLayout;
import com.peltaren.widget.layout.NestedViewPager;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;

public class OtherTaskDetailsActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener{
    private Toolbar tbHomeTitle;
    private TitleBar title;
    private ImageView imgCollect,imgReport;
    private XCollapsingToolbarLayout ctlHomeBar;
    private TextView tvStatus,tvTime;
    private NestedViewPager vpHomePager;
    private TabLayout tlHomeTab;
    private JobRecruitDetailsResp resp;
    private ShapeButton btnSendTask;
    private StatusLayout statusLayout;
    private String rid,hid,oid,companyId,limitTime,uuid;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;
    /**
     * A timer exists only when limitTime is non-empty and not "-1". onDestroy cancels it.
     */
    private CountDownTimer timer;

    /**
     * rid is stored under the "uuid" key, and initView reads it back from that key.
     */
    public static void start(Context context, String rid,String hid, String oid,String limitTime) {
        Intent intent = new Intent(context, OtherTaskDetailsActivity.class);
        intent.putExtra("uuid",rid);
        intent.putExtra("hid",hid);
        intent.putExtra("oid",oid);
        intent.putExtra("limitTime",limitTime);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_task_details;
    }


    @Override
    protected void initView() {
        rid = getIntent().getStringExtra("uuid");
        hid = getIntent().getStringExtra("hid");
        oid = getIntent().getStringExtra("oid");
        limitTime = getIntent().getStringExtra("limitTime");
        statusLayout = findViewById(R.id.status_layout);
        ctlHomeBar = findViewById(R.id.ctl_home_bar);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
        vpHomePager = findViewById(R.id.vp_home_pager);
        tbHomeTitle = findViewById(R.id.tb_home_title);
        title = findViewById(R.id.title);
        imgCollect = findViewById(R.id.img_collect);
        imgReport = findViewById(R.id.img_report);
        tlHomeTab = findViewById(R.id.tl_home_tab);
        btnSendTask = findViewById(R.id.btn_send_task);
        ImmersionBar.setTitleBar(this, tbHomeTitle);
        ctlHomeBar.setOnScrimsListener(this);

        // The adapter stays empty until the detail request succeeds and adds both pages.
        fragmentAdapter = new FragmentPagerAdapter<>(this);

        setOnClickListener(btnSendTask);

        setTitle("任务详情");
        getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.white));
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.white));
        setRightTitle("中断任务");

        // The value "-1" shows "不限" and starts no timer. An empty limitTime leaves tvTime
        // untouched.
        if (!TextUtils.isEmpty(limitTime)&&"-1".equals(limitTime)) {
            tvTime.setText("剩余失效时间：" + "不限");
        } else if (!TextUtils.isEmpty(limitTime)) {
            countDown();
        }

    }

    private void countDown() {
        // Seconds left are the deadline stamp divided by 1000 minus the current seconds, which
        // treats timeToStamp's value as milliseconds. A deadline 90 seconds away gives 90, so the
        // timer runs 90000 ms.
        Long countdownTime = DateUtils.timeToStamp(limitTime) / 1000L - System.currentTimeMillis() / 1000L;
        Log.d("倒计时",countdownTime+"----"+limitTime+"----"+System.currentTimeMillis() / 1000L);

        // Ticks every 1000 ms. Each tick writes the time left, formatted by
        // DateUtils.formatDuring.
        timer = new CountDownTimer(countdownTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText("剩余失效时间：" + DateUtils.formatDuring(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timer.cancel();
                // When the countdown runs out, the order is ended on the server with no user
                // action.
                end();
            }
        };
        timer.start();
    }

    private void end() {
        // Ends order oid. Nothing is done when the call succeeds.
        EndTheApi api = new EndTheApi();
        api.setUuid(oid);

        EasyHttp.post(this).api(api).request(new HttpCallback<HttpData<Object>>(this) {
            @Override
            public void onSucceed(HttpData<Object> result) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks, and the end() call on finish, once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Details load by rid, and the pager is built in the success callback.
        getPositionDetails(rid);
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        showInterruptDialog();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == btnSendTask){
            // companyId is set only after the details load. A tap before that passes null.
            SelectJobSeekersActivity.start(getContext(), hid, companyId,oid,rid);
        }
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When the scrim is shown, the bar turns white with dark text and a black arrow. When it
        // hides, the bar turns transparent with white text and a white arrow.
        if (shown) {
            getStatusBarConfig().statusBarDarkFont(true).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#ffffff"));
            setTitle("任务详情");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_black);
            getTitleBar().getTitleView().setTextColor(Color.parseColor("#161616"));
            getTitleBar().getRightView().setTextColor(Color.parseColor("#161616"));
        } else {
            getStatusBarConfig().statusBarDarkFont(false).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#00ffffff"));
            setTitle("任务详情");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_white);
            getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.white));
            getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base class default, so the screen starts with the transparent header's light
        // status-bar font.
        return !super.isStatusBarDarkFont();
    }

    private void interrupt() {

        HeadhuntingorderReceivInterruptApi api = new HeadhuntingorderReceivInterruptApi();
        api.setUuid(oid);

        // On success it calls sendMsg and then finishes. sendMsg calls finish again after its own
        // request succeeds.
        EasyHttp.post(this).api(api).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                sendMsg();
                finish();
            }
        });
    }

    private void showInterruptDialog() {

        // The dialog cannot be dismissed by tapping outside it. Only the confirm button triggers
        // interrupt().
        new MessageDialog.Builder(this)
                .setTitle("中断任务")
                .setMessage("中断任务后将无法获得奖励，确定要中断吗？")
                .setConfirm("中断")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> interrupt())
                .show();
    }

    private void getPositionDetails(String uuid) {
        InterviewNewDetailsApi api = new InterviewNewDetailsApi();
        api.setParam(uuid);

        EasyHttp.post(this).api(api).request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {
            @Override
            public void onSucceed(HttpData<JobRecruitDetailsResp> result) {
                // resp is kept for sendMsg, and companyId is kept for the send-task button.
                resp = result.getData();
                companyId = resp.getConpanyId();
                // Both pages are added only on success, so a failed request leaves the pager
                // empty.
                fragmentAdapter.addFragment(TaskPositionDetailsFragment.getInstance(0,resp), "岗位详情");
                fragmentAdapter.addFragment(PersonnelDataFragment.getInstance(1,oid), "人员信息");
                vpHomePager.setAdapter(fragmentAdapter);
                tlHomeTab.setupWithViewPager(vpHomePager);
            }
        });
    }

    private void sendMsg(){
        // resp is null when the details never loaded. In that case no message is sent and the
        // caller's finish still closes the screen.
        if (resp == null) {
            return;
        }
        JobTokenSelectUserUuidApi tokenSelectUserUuidApi = new JobTokenSelectUserUuidApi();
        // Looks up the IM user uuid for the company id from the details, with the fixed parameter
        // "1".
        tokenSelectUserUuidApi.setParam(resp.getConpanyId(), "1");
        EasyHttp.post(this).api(tokenSelectUserUuidApi).request(new HttpCallback<HttpData<ImTokenResp>>(this) {
            @Override
            public void onSucceed(HttpData<ImTokenResp> httpData) {
                // Sends the company's IM account the text "猎头已终止合作任务" to announce the
                // interruption.
                SendMessageManager.sendTextMsg("猎头已终止合作任务",httpData.getData().getUuid());
                finish();
            }
        });
    }
}
