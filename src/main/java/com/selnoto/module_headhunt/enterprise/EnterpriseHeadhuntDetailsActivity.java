/*
 * Shows one headhunter entry passed in by intent, with an introduction tab and a positions tab
 * under a collapsing header, plus a favourite toggle and a commit button. On load, a logged-in
 * user gets the favourite state and then the enterprise certification and headhunting status,
 * which fill the fields that routing reads later. For login type "0", the commit button runs a
 * chain of requests: initialise, fetch the resume id, check the resume is complete, load the
 * career entries, deliver the resume, then send an IM message and open the success screen. Other
 * login types are routed by real-name status, certification and headhunting status instead.
 */
package com.selnoto.module_headhunt.enterprise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.selnoto.module_headhunt.fragment.enterprise.EnterpriseIntroduceFragment;
import com.selnoto.module_headhunt.fragment.enterprise.EnterprisePositionFragment;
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
import com.hjq.shape.view.ShapeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EnterpriseHeadhuntDetailsActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    private StatusLayout statusLayout;
    private XCollapsingToolbarLayout ctlHomeBar;
    private TextView tvCompanyName;
    private RelativeLayout ryJobCover;
    private RoundAngleImageView imgJbCover;
    private LinearLayout lyHead;
    private CardView cardView;
    private LinearLayout lyDetails;
    private SimpleRatingBar startView;
    private Toolbar tbHomeTitle;

    private TitleBar title;
    private ImageView imgCollect;
    private ImageView imgReport;

    private TabLayout tlHomeTab;
    private NestedViewPager vpHomePager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    private ShapeButton btnCommit;

    /**
     * Entry read from the "headhuntList" extra; its uuid is used as the headhunter id in the
     * favourite, delivery and message requests.
     */
    private HeadhuntListResp resp;
    /**
     * Login type, read once in initView; "0" selects resume delivery, and any other value selects
     * the delegation flow.
     */
    private String accountType;

    /**
     * Enterprise certification status from isItCertified; it stays 0 until that request succeeds,
     * so an early tap falls into the not-certified dialog.
     */
    private int authentication;
    /**
     * Headhunting status from isHeadhunting, filled only after the certification request succeeds;
     * enterHeadhunter handles 0 to 3, and other values do nothing.
     */
    private int isHeadhunting;

    /**
     * Favourite state: 0 before the query returns, 1 when not collected, 2 when collected; it is
     * sent as the type in addCollect.
     */
    private int isCollect;

    /**
     * The entry must be Serializable because initView reads it back with getSerializableExtra
     * under the same key.
     */
    public static void start(Context context, HeadhuntListResp resp) {
        Intent intent = new Intent(context, EnterpriseHeadhuntDetailsActivity.class);
        intent.putExtra("headhuntList", resp);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_headhunt_details;
    }

    @Override
    protected void initView() {

        // Read first because the fragments, the company name and the logo below all depend on it.
        resp = (HeadhuntListResp) getIntent().getSerializableExtra("headhuntList");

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
        // Both tabs receive the same entry; the introduction tab comes before the positions tab.
        fragmentAdapter.addFragment(EnterpriseIntroduceFragment.getInstance(resp), "简介");
        fragmentAdapter.addFragment(EnterprisePositionFragment.getInstance(resp), "职位");

        vpHomePager.setAdapter(fragmentAdapter);
        tlHomeTab.setupWithViewPager(vpHomePager);

        // Makes room for the status bar above the toolbar, since the header draws behind it.
        ImmersionBar.setTitleBar(this, tbHomeTitle);

        // Registers this activity for scrim changes, so onScrimsStateChange restyles the toolbar
        // while the header collapses.
        ctlHomeBar.setOnScrimsListener(this);

        btnCommit = findViewById(R.id.btn_commit);

        tvCompanyName.setText(resp.getRealName());
        GlideUtils.setImageUserHead(this, imgJbCover, resp.getLogo());

        accountType = HawkUtil.getInstance().getSaveData("loginType");
        if ("0".equals(accountType)) {
            btnCommit.setText("投递简历");
        } else {
            btnCommit.setText("委托猎头");
        }

        // Disabled so the rating bar only displays a value and ignores touches.
        startView.setEnabled(false);


        // Only the commit button and the favourite icon get click handling here; the report icon
        // has none.
        setOnClickListener(btnCommit,imgCollect);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnCommit) {

            // A job seeker must have real-name status "3" to start the delivery chain; "2" only
            // shows an under-review toast, and any other value offers the real-name dialog.
            if ("0".equals(accountType)) {
                UserInfoResp userInfoResp=UserInfoSource.getInstance(this).getUserInfo();
                if ("3".equals(userInfoResp.getUserRealname())){
                    findInitialize();
                }else if ("2".equals(userInfoResp.getUserRealname())){
                    toast("实名信息审核中");
                }else {
                    showRealNameDialog();
                }
            } else {
                startJump();
            }

        }else if (view ==imgCollect){
            // addCollect runs only when isStartLogin returns true.
            if (LoginSource.getInstance().isStartLogin()) {
                addCollect();
            }
        }
    }

    /**
     * 初始化
     */
    private void findInitialize() {
        // The returned IsResumeInitResp is not read; success alone moves the chain on to
        // getResumeId.
        EasyHttp.post(this).api(new FindInitializeApi()).
                request(new HttpCallback<HttpData<IsResumeInitResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<IsResumeInitResp> data) {
                        IsResumeInitResp resp = data.getData();

                        getResumeId();
                    }
                });
    }

    /**
     * 查询简历是否完善
     */
    private void findPerfectApi(){
        // The server's completeness flag decides the branch: false shows the "complete your
        // resume" dialog and stops the chain, and true continues to getJob.
        EasyHttp.post(this).api(new FindPerfectApi())
                .request(new HttpCallback<HttpData<Boolean>>(this){

                    @Override
                    public void onSucceed(HttpData<Boolean> data) {

                        Boolean resumeComplete=data.getData();
                        if (!resumeComplete){

                            showResumeDialog("简历未完善","完善");
                        }else {
                            getJob();
                        }
                    }
                });
    }


    /**
     * 简历不完善提示
     * @param directToPerfect 提示中要去做的操作，如"完善"
     */
    private void showResumeDialog(String title,String directToPerfect){

        // Builds the message by concatenation, so the same verb appears in the message and the
        // confirm label; setCancelable(false) means only the two buttons close the dialog.
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setMessage("在线简历未" + directToPerfect + "是否去" + directToPerfect)
                // 确定按钮文本
                .setConfirm("去"+directToPerfect)
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Opens the online resume screen with classify 1; delivery does not resume
                        // on its own afterwards.
                        ARouter.getInstance().build("/module_home/MyOnlineResume")
                                .withInt("classify",1).navigation();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 委托猎头
     */
    private void startJump(){

        // Reads the login type again instead of using accountType; it is the same "loginType" key.
        String type= HawkUtil.getInstance().getSaveData("loginType");

        UserInfoResp userInfoResp=UserInfoSource.getInstance(this).getUserInfo();
        // The real-name gate applies to every non-"0" type; only type "1" also has to pass the
        // enterprise certification switch below.
        if ("3".equals(userInfoResp.getUserRealname())){
            if ("1".equals(type)) {
                //企业认证状态
                switch (authentication) {
                    case 1:
                        //审核中
                        ARouter.getInstance().build("/module_home/UnderReview").navigation();
                        break;
                    case 2:
                        enterHeadhunter();
                        break;
                    case 3:
                        ARouter.getInstance().build("/module_home/UnderReview")
                                .withInt("type", 3).navigation();
                        break;
                    case 0:
                    default:
                        //未认证
                        showNotCertifiedDialog();

                        break;
                }

            } else {
                // Login types other than "1" skip enterprise certification and go straight to the
                // headhunting status check.
                enterHeadhunter();
            }

        }else if ("2".equals(userInfoResp.getUserRealname())){
            toast("实名信息审核中");
        }else {
            showRealNameDialog();
        }

    }




    /**
     * 去认证
     */
    private void showNotCertifiedDialog() {
        // The single listener handles only the confirm action, which opens enterprise attestation;
        // the cancel button text is set but has no handler.
        new MessageDialog.Builder(this)
                .setTitle("企业未认证")
                .setMessage("企业未认证，是否去认证？")
                // 确定按钮文本
                .setConfirm("去认证")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation())
                .show();
    }

    /**
     * 进入猎头委托
     */
    private void enterHeadhunter() {
        // Status 2 opens the delegation screen with this entry; 1 and 3 share the
        // submitted-information route, and 3 also passes status 3.
        switch (isHeadhunting){
            case 0://未进入猎企
                ARouter.getInstance().build("/module_headhunt/guide").navigation();
                break;
            case 1://正在审核
                ARouter.getInstance().build("/module_headhunt/InformationSubmitted").navigation();

                break;
            case 2://审核通过
                EntrustHeadhuntActivity.start(this,resp);
                break;
            case 3://驳回
                ARouter.getInstance().build("/module_headhunt/InformationSubmitted")
                        .withInt("status",3).navigation();
                break;
        }

    }

    /**
     * 判断企业账户是否认证
     */
    private void isItCertified() {
        // Certification is fetched first, and its success callback then requests headhunting
        // status, so a failure here leaves both fields at 0.
        EasyHttp.post(this).api(new JobCompanyIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {

                        authentication = data.getData();

                        isHeadhunting();
                    }
                });
    }


    /**
     * 判断是否进入猎企
     */
    private void isHeadhunting(){
        EasyHttp.post(this).api(new HeadhuntingCertificationIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {

                        isHeadhunting = data.getData();

                    }
                });
    }

    @Override
    protected void initData() {
        // Guests skip these queries, so the favourite state and both status fields keep their zero
        // defaults.
        if (LoginSource.getInstance().isLogin()) {
            isCollect();
            isItCertified();
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base preference because the expanded header starts with light icons over the
        // cover image.
        return !super.isStatusBarDarkFont();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // Scrim shown means the header has collapsed: the toolbar becomes opaque white with dark
        // icons and a title; otherwise it turns transparent with white icons and no title.
        if (shown) {
            // 显示 ToolBar
            getStatusBarConfig()
                    // 设置深色字体
                    .statusBarDarkFont(true)
                    .init();

            getTitleBar().setBackgroundColor(Color.parseColor("#ffffff"));
            setTitle("企业猎头详情");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_black);
            imgReport.setImageResource(R.mipmap.icon_report);


            // The collected icon is the same in both states; only the not-collected icon changes
            // between the dark and white versions.
            if (isCollect==2){
                imgCollect.setImageResource(R.mipmap.icon_collect_select);
            }else {
                imgCollect.setImageResource(R.mipmap.icon_collect_unselect);
            }
        } else {
            // 隐藏 ToolBar
            getStatusBarConfig().statusBarDarkFont(false).init();

            // Alpha 00 makes the bar fully transparent, so the cover image shows through.
            getTitleBar().setBackgroundColor(Color.parseColor("#00ffffff"));
            setTitle("");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_white);
            imgReport.setImageResource(R.mipmap.icon_report_white);

            imgCollect.setImageResource(R.mipmap.icon_collect_white);

            if (isCollect==2){
                imgCollect.setImageResource(R.mipmap.icon_collect_select);
            }else {
                imgCollect.setImageResource(R.mipmap.icon_collect_white);
            }
        }
    }

    /**
     * 简历投递
     */
    private void delivery(String json) {
        // The json is the serialised list from getJob, sent as the snapshot together with the
        // current resume id and the entry uuid.
        EasyHttp .post(EnterpriseHeadhuntDetailsActivity.this)
                .api(new HeadhuntingResumeAddApi()
                        .setCvUuid(ResumeSource.getInstance().getResumeId())
                        .setHeadhuntersUuid(resp.getUuid())
                        .setSnapshot(json))
                .request(new HttpCallback<HttpData<HeadhuntResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<HeadhuntResp> data) {
                        Gson gson = new Gson();
                        java.lang.reflect.Type entryListType = new TypeToken<ArrayList<GroupMyOnlineResumeEntry>>() {}.getType();
                        // 解析简历快照
                        ArrayList<GroupMyOnlineResumeEntry> entries = gson.fromJson(json, entryListType);

                        ArrayList<MyOnlineResumeChildEntry> contents = entries.get(0).getCvContent();

                        String name=contents.get(0).getCvName();

                        HeadhuntResp headhunt = data.getData();

                        // 放入相应的基本数据
                        HashMap headhuntMap = new HashMap<String, String>();
                        headhuntMap.put("realName", name);
                        headhuntMap.put("positionOne", headhunt.getPositionOne());
                        headhuntMap.put("companyOne", headhunt.getCompanyOne());
                        headhuntMap.put("name", headhunt.getName());
                        headhuntMap.put("score", headhunt.getUserCreditscore());
                        headhuntMap.put("userHead", headhunt.getHeadhuntersUuid());
                        headhuntMap.put("hid", resp.getUuid());
                        headhuntMap.put("rName", headhunt.getPositionOne());
                        headhuntMap.put("cvUuid", ResumeSource.getInstance().getResumeId());
                        headhuntMap.put("companyName", headhunt.getCompanyOne());
                        headhuntMap.put("rid", resp.getUuid());
                        headhuntMap.put("userBase", headhunt.getAge() + "丨" + headhunt.getSex() + "丨" + headhunt.getSalary());
                        headhuntMap.put("hruuid", headhunt.getHruuid());
                        //获取token
                        sendMsg(headhuntMap, resp.getCompanyId());
                    }
                });
    }

    /**
     * 发送信息
     */
    private void sendMsg(Map<String, String> objectMap, String companyId) {
        // Looks up the IM uuid for the company with the fixed second parameter "1", sends the
        // resume message to it, then opens the success screen and finishes so Back does not return
        // here.
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi().setParam(companyId, "1"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        //获取token数据
                        ImTokenResp result = data.getData();

                        //发送信息
                        SendMessageManager.sendResumeToHeadhunterResume(objectMap, result.getUuid());

                        startActivity(HeadhuntSuccessActivity.class);
                        finish();
                    }

                });
    }

    /**
     * 查询全部简历简历的职业经历
     */
    private void getJob() {

        // SelectJobApi takes the resume id when it is constructed, so it picks up the id that
        // getResumeId saved earlier in the chain; the list is serialised whole as the delivery
        // snapshot.
        EasyHttp.post(EnterpriseHeadhuntDetailsActivity.this).api(new SelectJobApi())
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> data) {

                        ArrayList<GroupMyOnlineResumeEntry> onlineResumes = data.getData();

                        delivery(new Gson().toJson(onlineResumes));
                    }
                });
    }

    /**
     * 请求简历id
     */
    private void getResumeId() {
        EasyHttp.post(EnterpriseHeadhuntDetailsActivity.this).api(new SelectHApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Saves the resume id under "resumeId" before the completeness check
                        // continues the chain.
                        HawkUtil.getInstance().saveData("resumeId", data.getData());

                        findPerfectApi();
                    }
                });
    }

    /**
     * 判断是否收藏
     */
    private void isCollect(){
        // Maps the boolean to 2 or 1 and sets the icon directly, using the white not-collected
        // icon whatever the scrim state is.
        EasyHttp.post(this).api(new HeadhuntingCollectionIsCollectionApi().setHid(resp.getUuid()))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        boolean isCollectBoolean=data.getData();

                        if (isCollectBoolean){
                            isCollect=2;
                            imgCollect.setImageResource(R.mipmap.icon_collect_select);
                        }else {
                            isCollect=1;
                            imgCollect.setImageResource(R.mipmap.icon_collect_white);
                        }

                    }
                });
    }

    /**
     * 添加收藏
     */
    private void addCollect(){
        // Sends the current state as the type ("1" when not collected, "2" when collected, "0" if
        // the query never returned), then queries the state again to refresh the field and the
        // icon.
        EasyHttp.post(this).api(new HeadhuntingCollectionAddApi().setType(String.valueOf(isCollect)).setHid(resp.getUuid()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {

                        isCollect();
                    }
                });
    }
}
