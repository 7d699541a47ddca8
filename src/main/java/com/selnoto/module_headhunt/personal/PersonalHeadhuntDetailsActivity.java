/*
 * Shows one headhunter's profile from the HeadhuntListResp passed in the launching intent: a
 * collapsing header with name, avatar and rating, "简介" and "职位" tabs, a collect icon and one
 * action button. The stored "loginType" sets the button's label and path. Type "0" runs a chain of
 * requests: resume init, resume id, completeness check, job list, delivery, IM lookup, then a
 * message send and the success screen. Each step starts only from the previous step's onSucceed.
 * Other types branch on real-name status and on the authentication and isHeadhunting codes, which
 * onResume refreshes with two chained requests.
 */
package com.selnoto.module_headhunt.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.entry.response.HeadhuntResp;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.IsResumeInitResp;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.common.HeadhuntSuccessActivity;
import com.selnoto.module_headhunt.enterprise.EntrustHeadhuntActivity;
import com.selnoto.module_headhunt.enterprise.SelectJobApi;
import com.selnoto.module_headhunt.fragment.personal.PersonalIntroduceFragment;
import com.selnoto.module_headhunt.fragment.personal.PersonalPositionFragment;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.selnoto.myapi.headhunt.HeadhuntingCertificationIsOpenApi;
import com.selnoto.myapi.headhunt.HeadhuntingCollectionAddApi;
import com.selnoto.myapi.headhunt.HeadhuntingCollectionIsCollectionApi;
import com.selnoto.myapi.personal.FindInitializeApi;
import com.selnoto.myapi.personal.FindPerfectApi;
import com.selnoto.myapi.personal.HeadhuntingResumeAddApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.ResumeSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.common.widget.XCollapsingToolbarLayout;
import com.peltaren.widget.layout.NestedViewPager;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.shape.view.ShapeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * desc: 个人猎头详情
 */
public class PersonalHeadhuntDetailsActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    private StatusLayout statusLayout;
    private LinearLayout lyHead;
    private CardView cardView;
    private LinearLayout lyDetails;
    private RelativeLayout ryJobCover;
    private RoundAngleImageView imgJbCover;
    private TextView tvCompanyName;
    private SimpleRatingBar startView;
    private Toolbar tbHomeTitle;
    private TitleBar title;
    private ImageView imgCollect;
    private ImageView imgReport;
    private TabLayout tlHomeTab;
    private NestedViewPager vpHomePager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;
    private ShapeButton btnCommit;
    private XCollapsingToolbarLayout ctlHomeBar;
    /**
     * Read once from storage in initView; "0" selects the resume-delivery path in onClick, and any
     * other value goes through startJump.
     */
    private String accountType;
    /**
     * Comes from the "headhuntList" intent extra and is dereferenced unchecked in initView, so
     * start must always supply it.
     */
    private HeadhuntListResp headhuntListResp;
    /**
     * Stays 0 until isCollect() answers, then 2 means collected and 1 means not; addCollect sends
     * this same number as the type, and onScrimsStateChange reads it to pick the icon.
     */
    private int isCollect;
    /**
     * Code from JobCompanyIsOpenApi; startJump handles 1, 2 and 3 and treats any other value,
     * including the initial 0, as not certified.
     */
    private int authentication;
    /**
     * Code from HeadhuntingCertificationIsOpenApi; enterHeadhunter handles 0 to 3, and 0 is also
     * its value before the request returns.
     */
    private int isHeadhunting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_headhunt_details;
    }

    /**
     * The extra key must match the one read in initView, and the response is passed as a
     * Serializable extra there.
     */
    public static void start(Context context, HeadhuntListResp headhuntListResp) {
        Intent intent = new Intent(context, PersonalHeadhuntDetailsActivity.class);
        intent.putExtra("headhuntList", headhuntListResp);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Read before any view setup because the fragments, name and avatar below all use it.
        headhuntListResp = (HeadhuntListResp) getIntent().getSerializableExtra("headhuntList");
        statusLayout = findViewById(R.id.status_layout);
        ctlHomeBar = findViewById(R.id.ctl_home_bar);
        tvCompanyName = findViewById(R.id.tv_company_name);
        ryJobCover = findViewById(R.id.ry_job_cover);
        imgJbCover = findViewById(R.id.img_jb_cover);
        lyHead = findViewById(R.id.ly_head);
        cardView = findViewById(R.id.card_view);
        lyDetails = findViewById(R.id.ly_details);
        startView = findViewById(R.id.start_view);
        tbHomeTitle = findViewById(R.id.tb_home_title);
        title = findViewById(R.id.title);
        imgCollect = findViewById(R.id.img_collect);
        imgReport = findViewById(R.id.img_report);
        tlHomeTab = findViewById(R.id.tl_home_tab);
        vpHomePager = findViewById(R.id.vp_home_pager);
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // Tab order follows the add order: position 0 is the introduction and position 1 the
        // positions list, both built from the same response.
        fragmentAdapter.addFragment(PersonalIntroduceFragment.getInstance(headhuntListResp), "简介");
        fragmentAdapter.addFragment(PersonalPositionFragment.getInstance(headhuntListResp), "职位");
        vpHomePager.setAdapter(fragmentAdapter);
        tlHomeTab.setupWithViewPager(vpHomePager);
        btnCommit = findViewById(R.id.btn_commit);
        // Lets ImmersionBar offset the toolbar below the status bar, since the header draws under
        // it.
        ImmersionBar.setTitleBar(this, tbHomeTitle);
        ctlHomeBar.setOnScrimsListener(this);
        tvCompanyName.setText(headhuntListResp.getRealName());
        GlideUtils.setImageUserHead(this, imgJbCover, headhuntListResp.getUserAvatar());
        // The label set here is checked again later: startJump's case 2 compares the button text
        // with "委托猎头".
        accountType = HawkUtil.getInstance().getSaveData("loginType");
        if ("0".equals(accountType)) {
            btnCommit.setText("投递简历");
        } else {
            btnCommit.setText("委托猎头");
        }
        // Disabled so the rating bar only displays a score and cannot be changed by touch.
        startView.setEnabled(false);
        // Only these two views are routed to onClick; imgReport gets no listener here.
        setOnClickListener(btnCommit, imgCollect);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnCommit) {
            if ("0".equals(accountType)) {
                UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
                if ("3".equals(userInfo.getUserRealname())) {
                    findInitialize();
                } else if ("2".equals(userInfo.getUserRealname())) {
                    toast("实名信息审核中");
                } else {
                    showRealNameDialog();
                }
            } else {
                startJump();
            }
        } else if (view == imgCollect) {
            // The collect request is sent only when isStartLogin returns true.
            if (LoginSource.getInstance().isStartLogin()) {
                addCollect();
            }
        }
    }

    /**
     * First link of the delivery chain; its response body is not read, and success simply moves on
     * to getResumeId, so a failed request stops the chain here.
     */
    private void findInitialize() {
        EasyHttp.post(this)
                .api(new FindInitializeApi())
                .request(new HttpCallback<HttpData<IsResumeInitResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<IsResumeInitResp> data) {
                        IsResumeInitResp isResumeInitResp = data.getData();
                       getResumeId();
                    }
                });
    }

    /**
     * Turns the server's Boolean into 2 or 1 and sets the icon; the white unselected icon matches
     * the expanded, transparent header.
     */
    private void isCollect() {
        EasyHttp.post(this)
                .api(new HeadhuntingCollectionIsCollectionApi().setHid(headhuntListResp.getUuid()))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        if (data.getData()) {
                            isCollect = 2;
                            imgCollect.setImageResource(R.mipmap.icon_collect_select);
                        } else {
                            isCollect = 1;
                            imgCollect.setImageResource(R.mipmap.icon_collect_white);
                        }
                    }
                });

    }

    /**
     * Sends the current isCollect as the type, for example "1" when not collected, then calls
     * isCollect() again so the field and icon follow the server instead of being flipped locally.
     */
    private void addCollect() {
        EasyHttp.post(this)
                .api(new HeadhuntingCollectionAddApi().setType(String.valueOf(isCollect)).setHid(headhuntListResp.getUuid()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        isCollect();
                    }
                });
    }

    @Override
    protected void initData() {
        // Collection state is only queried for a logged-in user; otherwise isCollect stays 0.
        if (LoginSource.getInstance().isLogin()) {
            isCollect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so codes changed on certification screens opened from here are
        // picked up on return.
        if (LoginSource.getInstance().isLogin()) {
            isItCertified();
        }
    }

    private void startJump() {
        // Reads "loginType" again from storage rather than using accountType.
        String type = HawkUtil.getInstance().getSaveData("loginType");
        UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
        // Only users with real-name status "3" get past this check; "2" gets a toast and anything
        // else the real-name dialog, as in onClick.
        if ("3".equals(userInfo.getUserRealname())) {
            if ("1".equals(type)) {
                // Company certification code: 1 opens the review screen, 3 opens it with type 3, 2
                // proceeds, and any other value offers certification.
                switch (authentication) {
                    case 1:
                        ARouter.getInstance().build("/module_home/UnderReview").navigation();
                        break;
                    case 2:
                        // With the label "委托猎头" the entrust screen opens directly; otherwise the
                        // headhunter certification state decides the path.
                        if ("委托猎头".equals(btnCommit.getText().toString().trim())) {
                            EntrustHeadhuntActivity.start(this, headhuntListResp);
                        } else {
                            enterHeadhunter();
                        }
                        break;
                    case 3:
                        ARouter.getInstance().build("/module_home/UnderReview").withInt("type", 3).navigation();
                        break;
                    default:
                        showNotCertifiedDialog();
                        break;
                }
            } else {
                // Any type other than "1" skips the company check and goes straight to the
                // headhunter certification switch.
                enterHeadhunter();
            }
        } else if ("2".equals(userInfo.getUserRealname())) {
            toast("实名信息审核中");
        } else {
            showRealNameDialog();
        }
    }

    //未认证
    private void showNotCertifiedDialog() {
        // Not cancelable by back or outside touch; confirming opens the enterprise certification
        // route.
        new MessageDialog.Builder(this)
                .setTitle("企业未认证")
                .setMessage("企业未认证，是否去认证？")
                .setConfirm("去认证")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation()).show();
    }

    //进入猎头
    private void enterHeadhunter() {
        // 0 opens the guide, 1 the submitted screen, 2 the entrust screen, and 3 the submitted
        // screen with status 3; any other value does nothing.
        switch (isHeadhunting) {
            case 0:
                //未猎头认证
                ARouter.getInstance().build("/module_headhunt/guide").navigation();
                break;
            case 1:
                //猎头提交审核
                ARouter.getInstance().build("/module_headhunt/InformationSubmitted").navigation();
                break;
            case 2:
                //猎头认证完成
                EntrustHeadhuntActivity.start(this, headhuntListResp);
                break;
            case 3:
                ARouter.getInstance().build("/module_headhunt/InformationSubmitted").withInt("status", 3).navigation();
                break;
        }
    }

    //是否认证
    private void isItCertified() {
        // The headhunter request is made only after this one succeeds, so both codes arrive in
        // order; until then, taps use the earlier values.
        EasyHttp.post(this)
                .api(new JobCompanyIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        authentication = data.getData();
                        isHeadhunting();
                    }
                });
    }

    //猎头认证
    private void isHeadhunting() {
        EasyHttp.post(this)
                .api(new HeadhuntingCertificationIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        int type = data.getData();
                        // Stored for enterHeadhunter; nothing on screen changes when it arrives.
                        isHeadhunting = type;
                    }
                });
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When shown is true the header has collapsed behind the scrim, so the bar turns white
        // with dark status-bar text, a title and dark icons; the expanded branch reverses all of
        // this.
        if (shown) {
            //折叠变色
            getStatusBarConfig().statusBarDarkFont(true).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#ffffff"));
            setTitle("个人猎头详情");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_black);
            imgReport.setImageResource(R.mipmap.icon_report);
            // The collapsed state uses a dark unselected icon, because the white one would not
            // show on the white bar.
            if (isCollect == 2) {
                imgCollect.setImageResource(R.mipmap.icon_collect_select);
            } else {
                imgCollect.setImageResource(R.mipmap.icon_collect_unselect);
            }
        } else {
            getStatusBarConfig().statusBarDarkFont(false).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#00ffffff"));
            setTitle("");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_white);
            imgReport.setImageResource(R.mipmap.icon_report_white);
            // This white icon is replaced straight away by the isCollect check below, which picks
            // the final image.
            imgCollect.setImageResource(R.mipmap.icon_collect_white);
            if (isCollect == 2) {
                imgCollect.setImageResource(R.mipmap.icon_collect_select);
            } else {
                imgCollect.setImageResource(R.mipmap.icon_collect_white);
            }
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base default so the first status-bar style matches the transparent, expanded
        // header.
        return !super.isStatusBarDarkFont();
    }

    //获取在线简历
    private void getJob() {
        // Fetches the user's online resume groups; the whole list is serialized to JSON and passed
        // on as the delivery snapshot.
        EasyHttp.post(this)
                .api(new SelectJobApi())
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> data) {
                        ArrayList<GroupMyOnlineResumeEntry> resList = data.getData();
                        delivery(new Gson().toJson(resList));
                    }
                });
    }

    //是否完善简历
    private void findPerfectApi() {
        EasyHttp.post(this)
                .api(new FindPerfectApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // An incomplete resume stops the chain with a dialog; a complete one
                        // continues to getJob.
                        if (!data.getData()) {
                            showResumeDialog("简历未完善", "完善");
                        } else {
                            getJob();
                        }
                    }
                });
    }

    /**
     * verb is put into the message, e.g. "完善" gives "在线简历未完善是否去完善" with confirm "去完善".
     */
    private void showResumeDialog(String title, String verb) {
        // Confirming opens the online resume screen with classify 1; cancel only dismisses the
        // dialog.
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setMessage("在线简历未" + verb + "是否去" + verb)
                .setConfirm("去" + verb)
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        ARouter.getInstance().build("/module_home/MyOnlineResume")
                                .withInt("classify", 1).navigation();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

    }

    private void getResumeId() {
        // The id is saved under "resumeId" before the completeness check, so later steps start
        // only after it is stored.
        EasyHttp.post(this)
                .api(new SelectHApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        HawkUtil.getInstance().saveData("resumeId", data.getData());
                        findPerfectApi();
                    }
                });
    }

    //投递简历
    private void delivery(String json) {
        EasyHttp.post(this)
                .api(new HeadhuntingResumeAddApi()
                        .setCvUuid(ResumeSource.getInstance().getResumeId()).setHeadhuntersUuid(headhuntListResp.getUuid()).setSnapshot(json))
                .request(new HttpCallback<HttpData<HeadhuntResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<HeadhuntResp> data) {
                        // Re-parses the same snapshot string to read the candidate's name; this
                        // expects at least one group whose content has at least one entry.
                        ArrayList<GroupMyOnlineResumeEntry> list = new Gson().fromJson(json,
                                new TypeToken<ArrayList<GroupMyOnlineResumeEntry>>() {
                                }.getType());
                        MyOnlineResumeChildEntry entry = list.get(0).getCvContent().get(0);
                        HeadhuntResp headhuntResp = data.getData();
                        //消息
                        Map<String, String> map = new HashMap<>();
                        map.put("realName", entry.getCvName());
                        map.put("positionOne", headhuntResp.getPositionOne());
                        map.put("companyOne", headhuntResp.getCompanyOne());
                        map.put("name", headhuntResp.getName());
                        map.put("score", headhuntResp.getUserCreditscore());
                        map.put("userHead", headhuntResp.getHeadhuntersUuid());
                        map.put("hid", headhuntListResp.getUuid());
                        map.put("rName", headhuntResp.getPositionOne());
                        map.put("cvUuid", ResumeSource.getInstance().getResumeId());
                        map.put("companyName", headhuntResp.getCompanyOne());
                        map.put("rid", headhuntListResp.getUuid());
                        map.put("hruuid", headhuntResp.getHruuid());
                        // Joined with "丨"; for example age "28", sex "男" and salary "10k" give
                        // "28丨男丨10k".
                        map.put("userBase", headhuntResp.getAge() + "丨" + headhuntResp.getSex() + "丨" + headhuntResp.getSalary());
                        String userId = "";
                        // The recipient is the response's huuid, or the list entry's userUuid when
                        // huuid is null or empty.
                        if (TextUtils.isEmpty(headhuntResp.getHuuid())) {
                            userId = headhuntListResp.getUserUuid();
                        } else {
                            userId = headhuntResp.getHuuid();
                        }
                        sendMsg(map, userId);
                    }
                });
    }

    /**
     * Resolves the recipient through JobTokenSelectUserUuidApi with the second parameter "0", and
     * sends the message to the uuid it returns.
     */
    private void sendMsg(Map<String, String> map, String userId) {
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi().setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp imTokenResp = data.getData();
                        SendMessageManager.sendResumeToHeadhunterResume(map, imTokenResp.getUuid());
                        // Opens the success screen and finishes this one, so going back does not
                        // return to the delivered profile.
                        startActivity(HeadhuntSuccessActivity.class);
                        finish();
                    }

                });
    }
}
