/*
 * Shows one job posting and lets a logged-in job-seeker account (loginType "0") mark it as a
 * favourite or deliver an online resume to the posting company. start passes the posting uuid and
 * a type flag. initView binds the views and shows the loading state, then initData asks for the
 * favourite state and the posting details; the details callback fills the views and stores
 * companyId and the two reward amounts for later clicks. Resume delivery is a chain of requests
 * where each success callback starts the next: resume filled, resume complete, resume id,
 * snapshot, delivery, then a chat message to the company and the success screen. A negative result
 * at any check stops the chain there.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.response.DeliverySuccessResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.IsResumeInitResp;
import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.personal.FindInitializeApi;
import com.selnoto.myapi.personal.FindPerfectApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.base.BasePopupWindow;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.collect.CollectOrEscJobApi;
import com.peltaren.common.api.collect.IsSelectCollectJobApi;
import com.peltaren.common.api.delivery.JobCompanyCvAddApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.recruit.QueryJobRecruitDetailsApi;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.ListPopup;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.ResumeSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.api.SelectJobApi;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//职位帖详情
public class JobPostDetailsActivity extends AppActivity implements StatusAction  {

    private TextView tvJobName;
    private TextView tvAddress;
    private TextView tvEducation;
    private TextView tvExperience;
    private TextView tvMoney;
    private TextView tvCompanyName;
    private TextView tvDetails;
    private RoundAngleImageView imgJbCover;

    private ImageView imgJbMore;
    private SimpleRatingBar startView;
    private TextView tvQyMs;
    private TagFlowLayout tagFlowLayout;
    private LinearLayout lyWelfare;//福利标签
    private TagFlowLayout tagFlowLayoutWelfare;

    private TextView tvAddressDetails;
    private TextView tvOfferAReward;
    private AppCompatButton btnSendResume;
    private TagAdapter  welFareAdapter;

    private StatusLayout statusLayout;

    /**
     * Posting id from the Intent, used as the parameter of the details and favourite requests and
     * as the recruit uuid of the delivery.
     */
    String  uuid;

    /**
     * Favourite state, where 1 means not favourited and 2 means favourited. It is sent as it
     * stands to the toggle request, which then flips it, so it must match the server state read by
     * isCollectJob.
     */
    private int isCollect=1;//是否收藏岗位

    /**
     * A value of 0 leaves the delivery button usable; any other value shows it disabled as already
     * delivered.
     */
    private int type;

    /**
     * Filled only by the details callback. The company page click, the delivery request and the
     * chat-token lookup all read it, so they rely on the details having loaded.
     */
    private String companyId;

    private RelativeLayout ryCompanyDetails;//企业详情

    /**
     * Set from the initialize check, then replaced by the id from SelectHApi. The delivery itself
     * reads the id from ResumeSource instead.
     */
    private String resumeUUid;//简历id

    /**
     * Raw reward strings from the details response; the popup shows each one and the reward label
     * shows their combined value.
     */
    private String interviewM;//面试悬赏金
    private String recruitM;//入职悬赏金

    /**
     * JSON form of the resume list from SelectJobApi, built just before sendYourResume, which
     * sends it with the delivery.
     */
    private  String snapshot;//简历快照

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jobpost_details;
    }

    /**
     * Callers give the posting uuid and the type. initView reads them back under the same keys
     * "uuid" and "type", and type falls back to 0 when it is absent.
     */
    public static void start(Context context,String id,int type) {
        Intent intent = new Intent(context, JobPostDetailsActivity.class);
        intent.putExtra("uuid",id);
        intent.putExtra("type",type);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        // Read before any request, because getDetails and isCollectJob use uuid as their
        // parameter.
        uuid=getIntent().getStringExtra("uuid");
        type=getIntent().getIntExtra("type",0);
        tvOfferAReward=findViewById(R.id.tv_offer_a_reward);
        ryCompanyDetails=findViewById(R.id.ry_company_details);
        btnSendResume=findViewById(R.id.btn_send_resume);
        // Initial icon. isCollectJob replaces it for logged-in users, and initData removes it for
        // company accounts.
        setRightIcon(R.mipmap.icon_collect_white);
        statusLayout=findViewById(R.id.status_layout);
        tvJobName=findViewById(R.id.tv_job_name);
        tvAddress=findViewById(R.id.tv_address);
        tvEducation=findViewById(R.id.tv_education);
        tvExperience=findViewById(R.id.tv_experience);
        tvMoney=findViewById(R.id.tv_money);
        tvCompanyName=findViewById(R.id.tv_company_name);
        tvDetails=findViewById(R.id.tv_details);
        lyWelfare=findViewById(R.id.ly_welfare);
        tagFlowLayoutWelfare=findViewById(R.id.tag_flow_layout_welfare);
        imgJbCover=findViewById(R.id.img_jb_cover);
        imgJbMore=findViewById(R.id.img_jb_more);
        startView=findViewById(R.id.start_view);
        tvQyMs=findViewById(R.id.tv_qy_ms);
        tagFlowLayout=findViewById(R.id.tag_flow_layout);
        // Disabled so the rating bar only displays a value and ignores touches.
        startView.setEnabled(false);
        setOnClickListener(tvOfferAReward,ryCompanyDetails,btnSendResume);
        tvAddressDetails=findViewById(R.id.tv_address_details);
        // The loading state stays until the details callback calls showComplete.
        showLoading();
        // A type of 0 means the resume is not yet delivered; for example, start(ctx, id, 1) opens
        // the page with a disabled button labelled as delivered.
        if (type==0){
            btnSendResume.setEnabled(true);
        }else{
            btnSendResume.setEnabled(false);
            btnSendResume.setText("已投递");
        }
    }

    @Override
    public void onRightClick(View view) {
        // When not logged in, nothing happens. A logged-in company account (any loginType other
        // than "0") gets a toast instead of a toggle.
        if (LoginSource.getInstance().isLogin()){
            //如果是用户身份
            if ("0".equals((String) HawkUtil.getInstance().getSaveData("loginType"))) {
                collectJobOrEscJob();
            }else{
                toast("当前是企业身份,不能收藏岗位");
            }
        }
    }

    @Override
    protected void initData() {
        // The favourite state and user data are fetched only for logged-in users, while the
        // details request runs in every case.
        if (LoginSource.getInstance().isLogin()){
            //是否收藏岗位
            isCollectJob();
            //判断是否是用户身份
            if (!"0".equals((String) HawkUtil.getInstance().getSaveData("loginType"))) {
                btnSendResume.setVisibility(View.GONE);
                setRightIcon(null);
            }
            //获取个人信息
            UserInfoSource.getInstance(getActivity()).getUserData();
        }else{
            btnSendResume.setVisibility(View.VISIBLE);
        }
        getDetails();


    }

    @SingleClick
    @Override
    public void onClick(View view) {
       if (view==tvOfferAReward){//赏金
           showPopupWindow(tvOfferAReward);
       }else if (view==ryCompanyDetails){//企业详情
           CompanyDetailsActivity.start(this,companyId);
       }else if (view==btnSendResume){//快速投递简历

           // Delivery needs a logged-in user with real-name status "3". Status "2" only reports
           // that review is pending, and any other status opens the real-name dialog. When not
           // logged in, the click does nothing.
           if (LoginSource.getInstance().isLogin()){
               UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
               if ("3".equals(userInfo.getUserRealname())) {
                  findInitialize();
               }else if ("2".equals(userInfo.getUserRealname())){
                   toast("实名信息审核中");
               }else{
                   showRealNameDialog();
               }
           }
       }
    }



        private void showPopupWindow(View view) {
            // Shows the interview and onboarding reward amounts as a two-row list below the given
            // view; the show, dismiss and selection listeners take no action.
            new ListPopup.Builder(getContext())
                    .setList("面试悬赏金:"+interviewM,"入职悬赏金:"+recruitM)
                    .addOnShowListener(new BasePopupWindow.OnShowListener() {
                        @Override
                        public void onShow(BasePopupWindow popupWindow) {

                        }
                    })
                    .addOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss(BasePopupWindow popupWindow) {


                        }
                    })
                    .setListener(new ListPopup.OnListener<String>() {
                        @Override
                        public void onSelected(BasePopupWindow popupWindow, int position, String data) {

                        }
                    })
                    .showAsDropDown(view);
        }




    //获取详情
    private void getDetails() {
        EasyHttp.post(this)
                .api(new QueryJobRecruitDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<JobRecruitRetrieveResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobRecruitRetrieveResp> result) {
                        // Ends the loading state started in initView.
                        showComplete();
                        JobRecruitRetrieveResp resp = result.getData();
                        // These fields are read later by the company page click, the reward popup
                        // and the delivery chain.
                        companyId = resp.getConpanyId();
                        interviewM = resp.getInterviewM();
                        recruitM = resp.getRecruitM();
                        tvAddress.setText(resp.getCity() + "·" + resp.getArea());
                        tvMoney.setText(resp.getSalary());
                        tvExperience.setText(resp.getExperience());
                        // Education arrives as a numeric string, which is parsed to an int and
                        // mapped to a display name by EducationSource.
                        tvEducation.setText(EducationSource.getName(Integer.parseInt(resp.getEducation())));
                        tvJobName.setText(resp.getWorkName());
                        // The label shows the combined reward from both amounts, while the popup
                        // lists them separately.
                        tvOfferAReward.setText("悬赏金:" + BigDecimalUtils.add(resp.getInterviewM(), resp.getRecruitM(), 0));
                        tvCompanyName.setText(resp.getCompanyName());
                        tvQyMs.setText(resp.getCompanyNature() + "·" + resp.getConpanyIndustry() + "·" + resp.getCompanyScale());
                        GlideUtils.setImageUrl(getContext(), imgJbCover, resp.getLogo());
                        tvDetails.setText(resp.getWorkDetails());
                        //福利待遇
                        if (!TextUtils.isEmpty(resp.getWelfare())) {
                            lyWelfare.setVisibility(View.VISIBLE);
                            String[] wlfArrays = resp.getWelfare().split(",");
                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; i < wlfArrays.length; i++) {
                                list.add(wlfArrays[i]);
                            }
                            welFareAdapter = new TagAdapter<String>(list) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_job_welfare, parent, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            };

                            // refreshTags redraws the flow layout so that the tags from the new
                            // adapter appear.
                            tagFlowLayoutWelfare.setAdapter(welFareAdapter);
                            tagFlowLayoutWelfare.refreshTags();
                        }

                        tvAddressDetails.setText(resp.getConpanyAdress());
                    }
                });
    }

    //获取简历快照
    private void getJob() {
        // Called only at the end of the delivery chain, after getResumeId has saved a non-empty
        // id.
        EasyHttp.post(this)
                .api(new SelectJobApi())
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> result) {
                        ArrayList<GroupMyOnlineResumeEntry> data = result.getData();
                        // Serializes the whole resume list to JSON so it can travel as a single
                        // snapshot string.
                        Gson gson = new Gson();
                        snapshot = gson.toJson(data);
                        Log.d("获取简历快照", snapshot);
                        // Delivery starts only after snapshot is set, because the request sends
                        // it.
                        sendYourResume();
                    }
                });

    }

    //是否收藏岗位
    private void isCollectJob() {
        // Runs only for logged-in users, from initData; the reply sets isCollect and the favourite
        // icon.
        EasyHttp.post(this)
                .api(new IsSelectCollectJobApi().setParam(uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        String data = result.getData();
                        // Any reply other than the exact string "false" counts as favourited.
                        if ("false".equals(data)){
                            isCollect=1;
                            setRightIcon(R.mipmap.icon_collect_unselect);
                        }else {
                            isCollect=2;
                            setRightIcon(R.mipmap.icon_collect_select);
                        }
                    }
                });
    }

    //收藏或取消收藏岗位
    private void collectJobOrEscJob() {
        EasyHttp.post(this)
                .api(new CollectOrEscJobApi().setParam(isCollect).setParam(uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        super.onSucceed(result);
                        if (isCollect==1){
                            isCollect=2;
                            setRightIcon(R.mipmap.icon_collect_select);
                        }else {
                            isCollect=1;
                            setRightIcon(R.mipmap.icon_collect_unselect);

                        }
                    }
                });
    }

    //投递简历
    private void sendYourResume() {
        EasyHttp.post(this)
                .api(new JobCompanyCvAddApi()
                        .setCvUuid(ResumeSource.getInstance().getResumeId())
                        .setType("2")
                        .setSnapshot(snapshot)
                        .setEnterpriseId(companyId)
                        .setRecruitUuid(uuid))
                .request(new HttpCallback<HttpData<DeliverySuccessResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<DeliverySuccessResp> result) {
                        DeliverySuccessResp delivery = result.getData();

                        Map<String,String> map = new HashMap<>();

                        // Summary line for the chat card; for example, age 25, education 本科 and
                        // salary 8k give "25岁丨本科丨期望薪资：8k".
                        String basic = delivery.getAge()+"岁丨"+delivery.getEducation()+"丨期望薪资："+delivery.getSalary();
                        // The map keys are the fields of the resume message passed to
                        // SendMessageManager. deci is kept apart and shown on the success screen.
                        map.put("cvUUid",delivery.getCvUuid());
                        map.put("realName",delivery.getName());
                        map.put("basic",basic);
                        map.put("jobName",delivery.getPosition());
                        map.put("companyName",delivery.getCompanyName());
                        map.put("userHead",delivery.getHead());
                        map.put("recruitUuid",delivery.getRecruitUuid());
                        map.put("workName",delivery.getWorkName());
                        map.put("isActive",delivery.getType());
                        map.put("id",delivery.getId());

                        sendMsg(map,delivery.getDeci());

                    }
                });

    }

    @Override
    public StatusLayout getStatusLayout() {
        // Gives StatusAction the layout that showLoading and showComplete switch.
        return statusLayout;
    }

    @Override
    protected void onResume() {
        // Refreshes the user info each time the page returns to the foreground, so a real-name
        // change made elsewhere is seen at the next delivery click.
        super.onResume();

        //获取个人信息
        if (LoginSource.getInstance().isLogin()){
            UserInfoSource.getInstance(getContext()).getUserData();
        }
    }

    private void sendMsg(Map<String, String> huXinMsg, String deci) {

        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi().setParam(companyId, "1"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> result) {
                        ImTokenResp data = result.getData();
                        //发送简历消息
                        SendMessageManager.sendYourResume(huXinMsg, data.getUuid());
                        // deliveryType 0 and the integral value from the delivery reply go to the
                        // success screen. finish then removes this page from the back stack.
                        Intent intent = new Intent(getContext(), DeliverySuccessActivity.class);
                        intent.putExtra("deliveryType",0);
                        intent.putExtra("integral",deci);
                        startActivity(intent);
                        finish();
                    }
                });

    }

    //判断在线简历信息是否填写
    private void findInitialize() {
        // First check of the delivery chain: whether an online resume exists at all.
        EasyHttp.post(this)
                .api(new FindInitializeApi())
                .request(new HttpCallback<HttpData<IsResumeInitResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<IsResumeInitResp> result) {

                        IsResumeInitResp resumeInit = result.getData();

                        // A false status opens the fill-in dialog and stops here. Otherwise the
                        // resume id is kept and completeness is checked next.
                        if (!resumeInit.isStatus()) {
                            showResumeDialog("简历未填写","填写");
                        } else {
                            resumeUUid = resumeInit.getCvUuid();
                            findPerfectApi();
                        }
                    }
                });
    }

    //判断在线简历是否完善
    private void findPerfectApi() {

        EasyHttp.post(this)
                .api(new FindPerfectApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {

                        // An incomplete resume opens the dialog to complete it; a complete one
                        // moves on to fetching the resume id.
                        if (!result.getData()) {
                            showResumeDialog("简历未完善","完善");
                        } else {
                            getResumeId();
                        }

                    }
                });
    }

    //弹窗提示填写简历
    private void showResumeDialog(String msg,String typeName) {

        // For example, msg "简历未填写" with typeName "填写" gives the message "在线简历未填写是否去填写" and the
        // button "去填写". Cancelable is turned off; confirm opens the online resume page and cancel
        // dismisses the dialog.
        new MessageDialog.Builder(this)
                .setTitle(msg)
                .setMessage("在线简历未"+typeName+"是否去"+typeName)
                .setConfirm("去"+typeName)
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        startActivity(MyOnlineResumeActivity.class);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    //请求在线简历id
    private void getResumeId() {

        EasyHttp.post(this)
                .api(new SelectHApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        resumeUUid = result.getData();
                        // An empty id ends the chain with no message. A non-empty id is saved
                        // under "resumeId" in Hawk storage, and the snapshot request follows.
                        if (!TextUtils.isEmpty(resumeUUid)) {
                            HawkUtil.getInstance().saveData("resumeId", result.getData());
                            getJob();
                        }
                    }
                });
    }


}
