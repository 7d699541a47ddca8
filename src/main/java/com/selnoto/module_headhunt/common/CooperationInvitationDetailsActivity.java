/*
 * Shows a headhunting cooperation invitation and lets the user accept or decline it. start puts
 * the order in the "entry" extra, initView reads it back, and initData posts a
 * HeadhuntingOrderInvitationApi request with its rid and headhunting id. On success the server's
 * copy replaces entry and feeds both the tab fragments and the company header. A null payload
 * shows a toast and closes the screen. refuse and agree each post their own request and then call
 * sendMsg, which finds the chat recipient, sends a decline or acceptance text and finishes.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.fragment.common.CooperationInvitationDetailsFragment;
import com.selnoto.module_headhunt.fragment.common.CooperationInvitationRecruitFragment;
import com.selnoto.myapi.common.HeadhuntingorderReceivAddApi;
import com.selnoto.myapi.headhunt.HeadhuntingOrderInvitationApi;
import com.selnoto.myapi.headhunt.HeadhuntingOrderRejectApi;
import com.bumptech.glide.Glide;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class CooperationInvitationDetailsActivity extends AppActivity {
    private RoundAngleImageView imgCover;
    private SimpleRatingBar startView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    /**
     * initView also assigns this from the "entry" intent extra. After getData succeeds, the field
     * holds the server's version, which refuse, agree and sendMsg then read.
     */
    @Autowired
    MissedOrdersEntry entry;
    private TextView tvCompanyName;
    private TextView tvDesc;

    /**
     * Writes the order under "entry", the key initView reads back; the cast in initView needs it
     * to travel as a Serializable extra.
     */
    public static void start(Context context, MissedOrdersEntry missedOrdersEntry) {
        Intent intent = new Intent(context, CooperationInvitationDetailsActivity.class);
        intent.putExtra("entry", missedOrdersEntry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_invitation_details;
    }

    @Override
    protected void initView() {

        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Has to be set before initData, because getData reads entry.getRid() at once; if the
        // extra is absent this is null there.
        entry = (MissedOrdersEntry) getIntent().getSerializableExtra("entry");
        imgCover = findViewById(R.id.img_cover);
        startView = findViewById(R.id.start_view);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        tvCompanyName = findViewById(R.id.tv_company_name);
        tvDesc = findViewById(R.id.tv_desc);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new HeadhuntingOrderInvitationApi()
                        .setRid(entry.getRid())
                        .setParam(entry.getHeadhuntingId()))
                .request(new HttpCallback<HttpData<MissedOrdersEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<MissedOrdersEntry> result) {
                        // The pager is built only here, so the tabs stay empty until the request
                        // succeeds, and both fragments receive the server's entry rather than the
                        // one passed in.
                        if (result.getData() != null) {
                            entry = result.getData();
                            // Each fragment gets the index matching the position it is added at, 0
                            // then 1.
                            mPagerAdapter.addFragment(CooperationInvitationDetailsFragment.getInstance(0, entry), "合作详情");
                            mPagerAdapter.addFragment(CooperationInvitationRecruitFragment.getInstance(1, entry), "招聘信息");
                            viewPager.setAdapter(mPagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);

                            tvCompanyName.setText(entry.getCompanyName());
                            // Joins two fields with a middle dot, so nature "A" and salary "B"
                            // give "A·B"; string concatenation prints a null field as "null".
                            tvDesc.setText(entry.getCompanyNature() + "·" + entry.getSalary());

                            //加载展示圆角图片
                            Glide.with(getContext())
                                    .load(entry.getLogo())
                                    .into(imgCover);
                        } else {
                            // A response without data ends the screen before any tabs or header
                            // are filled.
                            toast("猎头任务已终止");
                            finish();
                        }
                    }
                });
    }


    /**
     * Declines by rid only; the chat message goes out only after the reject request succeeds, and
     * type 2 selects the decline text.
     */
    public void refuse() {
        EasyHttp.post(this)
                .api(new HeadhuntingOrderRejectApi().setRid(entry.getRid()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        sendMsg(2);
                    }
                });
    }

    /**
     * Accepts with the entry's uuid as cid plus its hid and rid; on success, type 1 selects the
     * acceptance text.
     */
    public void agree() {
        EasyHttp.post(this)
                .api(new HeadhuntingorderReceivAddApi()
                        .setCid(entry.getUuid())
                        .setHid(entry.getHid())
                        .setRid(entry.getRid()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        sendMsg(1);
                    }
                });
    }

    /**
     * 输出提示语
     */
    private void sendMsg(int type) {
        // Looks up the chat account for the entry's uuid with the fixed flag "1", then sends to
        // the uuid in that response rather than to the entry's own uuid.
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi()
                        .setParam(entry.getUuid(), "1"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {

                        ImTokenResp imTokenResp = data.getData();
                        // Only 2 means decline; any other value, including the 1 passed by agree,
                        // sends the acceptance text.
                        if (type == 2) {
                            SendMessageManager.sendTextMsg("对不起，我觉得该合作与我擅长行业不太匹配，期望以后有机会在合作", imTokenResp.getUuid());
                        } else {
                            SendMessageManager.sendTextMsg("我已接受贵公司的猎头合作邀请", imTokenResp.getUuid());
                        }
                        // finish sits inside the lookup's success callback, so the screen closes
                        // only after the text has been handed to SendMessageManager.
                        finish();
                    }

                });
    }
}
