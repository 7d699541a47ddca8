/*
 * Shows an enterprise recruitment home screen with a logo, a name and three counters, plus entries
 * that open job, interview, entry, company, resume, upload, headhunting and enrollment screens.
 * initData starts four requests whose callbacks fill the header and set the certification and
 * basic-data fields. The enterprise data reply then fetches the counters, stores the company id in
 * CompanySource and checks the upload state, and onResume checks that state again. Each click on a
 * registered view goes through onClick, which passes SingleClickAspect a closure that calls
 * onClick_aroundBody0 when run. That method chooses a route from the fields the callbacks wrote.
 */
package com.peltaren.my.activity.recruit;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.AuthenticationResp;
import com.selnoto.entry.response.EnterpriseDataResp;
import com.selnoto.entry.response.EnterpriseResp;
import com.selnoto.entry.response.RecruitManagerCountResp;
import com.selnoto.myapi.enterprise.JobCompanyFileIsUploadApi;
import com.selnoto.myapi.enterprise.JobCompanyProveCertificationApi;
import com.selnoto.myapi.my.JobCompanySelectAmountApi;
import com.peltaren.common.activity.UploadEntryInformationActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.enterprise.QiYeRzQueryApi;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.datasource.EnterpriseSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.my.R;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionManagerHomeActivity extends AppActivity {

    /**
     * Caches the SingleClick annotation of onClick after the first reflective lookup, so later
     * clicks skip getDeclaredMethod.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick execution, set once by ajc$preClinit when the class loads
     * and used on every click to build a join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private RoundAngleImageView imgLogo;
    private TextView tvQyName;
    private TextView tvZxCount;
    private TextView tvDms;
    private TextView tvDrz;
    private SimpleRatingBar startView;
    private RelativeLayout ryJobManager;
    private RelativeLayout ryInterviewManager;
    private RelativeLayout ryEntryManager;
    private LinearLayout lyCompanyDetails;
    private SettingBar itemJlCollect;
    private SettingBar itemFeedBack;
    private SettingBar itemModifyData;
    /**
     * Bound to R.id.item_modify_data; loadUploadFileState switches its left text and its click
     * opens UploadEntryInformationActivity.
     */
    private SettingBar item_modify_data;
    private RelativeLayout ryBg;
    private TitleBar title;
    private RelativeLayout ryQyHead;
    private RelativeLayout ryHead;
    private ImageView ingMore;
    private TextView tvMsStatus;
    private TextView tvRzStatus;
    private SettingBar item_rz_zt;
    private SettingBar itemHeadhuntingRecord;
    /**
     * The click gates read isItCertified, certifiedState and basicDataState, and some also read
     * isBasicData. These stay false and 0 until the loadBasicDataState() and loadCertifiedState()
     * responses arrive, so an early click goes to enterprise attestation.
     */
    private boolean isBasicData;
    private boolean isItCertified;
    /**
     * Latest enterprise data reply; null until queryEnterpriseData succeeds, and handed as is to
     * EnrollmentStatusManagementActivity.
     */
    private EnterpriseDataResp resp;
    /**
     * State from the basic data reply; in the click gates only the value 1 opens the requested
     * feature, and any other value opens AddOrModifyEnterpriseDetails.
     */
    private int basicDataState;
    /**
     * State from the certification reply; in the click gates the value 1 sends a certified user to
     * the UnderReview route before any other check.
     */
    private int certifiedState;
    /**
     * 1 when the last upload reply was true, 0 when it was false or before any reply; passed to
     * UploadEntryInformationActivity.start.
     */
    private int isUploadFile = 0;

    static {
        // Runs when the class loads, before any onClick can run, so ajc$tjp_0 is set by the first
        // click.
        ajc$preClinit();
    }

    // Join point metadata for the SingleClick aspect around onClick
    private static void ajc$preClinit() {
        Factory factory;
        // Describes onClick(View) on this class as a method-execution join point for
        // Factory.makeJP.
        ajc$tjp_0 = (factory = new Factory("PositionManagerHomeActivity.java", PositionManagerHomeActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.my.activity.recruit.PositionManagerHomeActivity",
                "android.view.View", "view", "", "void"), 111);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_manager_home;
    }

    @Override
    protected void initView() {
        imgLogo = findViewById(R.id.img_logo);
        tvQyName = findViewById(R.id.tv_qy_name);
        tvZxCount = findViewById(R.id.tv_zx_count);
        tvDms = findViewById(R.id.tv_dms);
        tvDrz = findViewById(R.id.tv_drz);
        startView = findViewById(R.id.start_view);
        ryJobManager = findViewById(R.id.ry_job_manager);
        ryInterviewManager = findViewById(R.id.ry_interview_manager);
        ryEntryManager = findViewById(R.id.ry_entry_manager);
        lyCompanyDetails = findViewById(R.id.ly_company_details);
        itemJlCollect = findViewById(R.id.item_jl_collect);
        itemFeedBack = findViewById(R.id.item_feed_back);
        item_modify_data = findViewById(R.id.item_modify_data);
        ryBg = findViewById(R.id.ry_bg);
        title = findViewById(R.id.title);
        ryQyHead = findViewById(R.id.ry_qy_head);
        ryHead = findViewById(R.id.ry_head);
        ingMore = findViewById(R.id.ing_more);
        tvMsStatus = findViewById(R.id.tv_ms_status);
        tvRzStatus = findViewById(R.id.tv_rz_status);
        item_rz_zt = findViewById(R.id.item_rz_zt);
        itemHeadhuntingRecord = findViewById(R.id.item_headhunting_record);
        startView.setEnabled(false);
        // Only these nine views reach onClick; a view left out of this list never reaches the
        // routing in onClick_aroundBody0.
        setOnClickListener(ryJobManager, ryInterviewManager, ryEntryManager, lyCompanyDetails, itemJlCollect, itemFeedBack, item_modify_data, itemHeadhuntingRecord, item_rz_zt);
    }

    @Override
    protected void initData() {
        // All four requests run at once and their callbacks may arrive in any order. getCount and
        // a second loadUploadFileState wait, because they are started from the enterprise data
        // response.
        loadBasicDataState();
        loadCertifiedState();
        queryEnterprise();
        queryEnterpriseData();
    }
    @Override
    protected boolean isStatusBarDarkFont() {
        // Returns the opposite of the base class choice, so this screen uses the other status bar
        // font shade.
        return !super.isStatusBarDarkFont();
    }

    /**
     * Matches the clicked view by identity against the bound fields. Most entries share one gate:
     * isItCertified false opens EnterpriseAttestation, certifiedState 1 opens UnderReview, then
     * basicDataState 1 opens the feature and any other value opens AddOrModifyEnterpriseDetails.
     * Example: isItCertified true, certifiedState 2 and basicDataState 1 on the company details
     * view open CompanyToMe.
     */
    static final void onClick_aroundBody0(PositionManagerHomeActivity activity, View view, JoinPoint point) {
        if (view == activity.ryJobManager) {
            if (activity.isItCertified) {
                if (activity.certifiedState == 1) {
                    ARouter.getInstance().build("/module_home/UnderReview").navigation();
                    return;
                }
                if (activity.basicDataState == 1) {
                    activity.startActivity(InterviewActivity.class);
                } else {
                    ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation();
                }
            } else {
                ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation();
            }
        } else if (view == activity.ryInterviewManager) {
            if (activity.isItCertified) {
                if (activity.certifiedState == 1) {
                    ARouter.getInstance().build("/module_home/UnderReview").navigation();
                    return;
                }
                // The interview and entry views add this check, so with isBasicData false a
                // certified click that passed the review check opens nothing.
                if (activity.isBasicData) {
                    if (activity.basicDataState == 1) {
                        activity.startActivity(InterviewManagerActivity.class);
                    } else {
                        ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation();
                    }
                }
            } else {
                ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation();
            }
        } else if (view == activity.ryEntryManager) {
            if (activity.isItCertified) {
                if (activity.certifiedState == 1) {
                    ARouter.getInstance().build("/module_home/UnderReview").navigation();
                    return;
                }
                // Same gate as the interview view, ending in EntryManagerActivity.
                if (activity.isBasicData) {
                    if (activity.basicDataState == 1) {
                        activity.startActivity(EntryManagerActivity.class);
                    } else {
                        ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation();
                    }
                }
            } else {
                ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation();
            }
        } else if (view == activity.lyCompanyDetails) {
            if (activity.isItCertified) {
                if (activity.certifiedState == 1) {
                    ARouter.getInstance().build("/module_home/UnderReview").navigation();
                    return;
                }
                if (activity.basicDataState == 1) {
                    ARouter.getInstance().build("/module_home/CompanyToMe").navigation();
                } else {
                    ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation();
                }
            } else {
                ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation();
            }
        } else if (view == activity.itemJlCollect) {
            if (activity.isItCertified) {
                if (activity.certifiedState == 1) {
                    ARouter.getInstance().build("/module_home/UnderReview").navigation();
                    return;
                }
                if (activity.basicDataState == 1) {
                    activity.startActivity(ResumeCollectionActivity.class);
                } else {
                    ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation();
                }
            } else {
                ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation();
            }
        } else if (view == activity.itemFeedBack) {

        } else if (view == activity.item_modify_data) {
            if (activity.isItCertified) {
                if (activity.certifiedState == 1) {
                    ARouter.getInstance().build("/module_home/UnderReview").navigation();
                    return;
                }
                if (activity.basicDataState == 1) {
                    // isUploadFile is whatever the last upload reply set, so the next screen opens
                    // in the matching mode.
                    UploadEntryInformationActivity.start(activity, activity.isUploadFile);
                } else {
                    ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation();
                }
            } else {
                ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation();
            }
        } else if (view == activity.itemHeadhuntingRecord) {
            // Reads the id stored by queryEnterpriseData; this route has no certification gate.
            String companyId = CompanySource.getCompanyId();
            ARouter.getInstance().build("/module_headhunt/CooperationRecord")
                    .withString("companyId", companyId)
                    .navigation();
        }else if (view == activity.item_rz_zt) {
            // Uses resp as last stored by queryEnterpriseData, with no certification gate.
            EnrollmentStatusManagementActivity.start(activity.getActivity(), activity.resp);
        }
    }

    // Routes the click through SingleClickAspect before running onClick_aroundBody0
    @SingleClick
    @Override
    public void onClick(View view) {
        // Any Throwable from the aspect or the click body leaves through rethrow$ unchanged and
        // unwrapped.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order is activity, view, join point.
            // AjcClosure1.run reads the slots by these indexes.
            Object[] state = {this, view, point};
            // linkClosureAndJoinPoint ties the closure to a ProceedingJoinPoint, which is the form
            // aroundJoinPoint takes.
            ProceedingJoinPoint closurePoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Only the first click does the reflective lookup; later clicks read the cached value.
            if (annotation == null) {
                annotation = PositionManagerHomeActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(closurePoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Fetches the enterprise profile, shows the logo and a display name, then starts the requests
     * that need the uuid. The name is the outside name unless it is empty, so an empty outside
     * name shows getCompanyName. The name may overwrite the one from queryEnterprise, or be
     * overwritten by it, depending on which reply arrives last.
     */
    private void queryEnterpriseData() {
        EasyHttp.post(this).api(new EnterpriseDataQueryApi()).request(new HttpCallback<HttpData<EnterpriseDataResp>>(this) {
            @Override
            public void onSucceed(HttpData<EnterpriseDataResp> result) {
                resp = result.getData();
                GlideUtils.setImageUrl(PositionManagerHomeActivity.this.getContext(), imgLogo, resp.getLogo());
                tvQyName.setText(TextUtils.isEmpty(resp.getOutsideName()) ? resp.getCompanyName() : resp.getOutsideName());
                // getCount takes the uuid as a parameter, so it does not depend on CompanySource.
                getCount(resp.getUuid());
                // Stored for loadUploadFileState and the headhunting record route.
                CompanySource.getInstance().addCompanyId(resp.getUuid());
                // Called after addCompanyId so this request uses the id just stored.
                loadUploadFileState();
            }
        });
    }

    /**
     * Shows the certified company name in the same TextView as queryEnterpriseData and stores the
     * uuid in EnterpriseSource.
     */
    private void queryEnterprise() {
        EasyHttp.post(this).api(new QiYeRzQueryApi()).request(new HttpCallback<HttpData<EnterpriseResp>>(this) {
            @Override
            public void onSucceed(HttpData<EnterpriseResp> result) {
                EnterpriseResp enterpriseResp = result.getData();
                tvQyName.setText(enterpriseResp.getCompanyName());
                EnterpriseSource.getInstance().addEnterpriseId(enterpriseResp.getUuid());
            }
        });
    }

    /**
     * Fills the position, interview and entry counters for the enterprise id passed in.
     */
    private void getCount(String id) {
        EasyHttp.post(this).api(new JobCompanySelectAmountApi().setParam(id)).request(new HttpCallback<HttpData<RecruitManagerCountResp>>(this) {
            @Override
            public void onSucceed(HttpData<RecruitManagerCountResp> result) {
                RecruitManagerCountResp recruitManagerCountResp = result.getData();
                tvZxCount.setText(recruitManagerCountResp.getPositionCount());
                tvDms.setText(recruitManagerCountResp.getInterviewCount());
                tvDrz.setText(recruitManagerCountResp.getInductionCount());
            }
        });
    }

    /**
     * isBasicData and basicDataState come from the same AuthenticationResp, so one reply sets
     * both.
     */
    private void loadBasicDataState() {
        EasyHttp.post(this).api(new JobCompanyBasicDataApi()).request(new HttpCallback<HttpData<AuthenticationResp>>(this) {
            @Override
            public void onSucceed(HttpData<AuthenticationResp> result) {
                isBasicData = result.getData().isIsfillInThe();
                basicDataState = result.getData().getState();
            }
        });
    }

    /**
     * Uses the same response type as loadBasicDataState but a different API; its fill flag becomes
     * isItCertified and its state becomes certifiedState.
     */
    private void loadCertifiedState() {
        EasyHttp.post(this).api(new JobCompanyProveCertificationApi()).request(new HttpCallback<HttpData<AuthenticationResp>>(this) {
            @Override
            public void onSucceed(HttpData<AuthenticationResp> result) {
                isItCertified = result.getData().isIsfillInThe();
                certifiedState = result.getData().getState();
            }
        });
    }

    /**
     * Asks whether entry files are uploaded for the id held in CompanySource, then sets
     * isUploadFile and the upload row label to match.
     */
    private void loadUploadFileState(){
        String companyId = CompanySource.getCompanyId();
        EasyHttp.post(this).api(new JobCompanyFileIsUploadApi().setParam(companyId))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // The Boolean is unboxed here; true gives 1 and the first label, false
                        // gives 0 and the second.
                        if (result.getData()){
                            isUploadFile = 1;
                            item_modify_data.setLeftText("编辑上传入职资料");
                        }else{
                            isUploadFile = 0;
                            item_modify_data.setLeftText("上传入职资料");
                        }
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume, so the flag and label reflect an upload done in
        // UploadEntryInformationActivity. On the first resume, CompanySource may still hold the id
        // from before queryEnterpriseData returned; that reply queries again with the new id.
        loadUploadFileState();
    }

    /**
     * Throws any Throwable through an unchecked type parameter, so checked exceptions need no
     * declaration. It never returns normally, and its return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure handed to SingleClickAspect; running it calls onClick_aroundBody0 with the activity,
     * view and join point captured in onClick.
     */
    public static class AjcClosure1 extends AroundClosure {
      public AjcClosure1(Object[] args) {
        super(args);
      }

      @Override
      public Object run(Object[] args) {
        // Uses the state captured at construction and ignores the args passed to run.
        Object[] state = this.state;
        PositionManagerHomeActivity.onClick_aroundBody0((PositionManagerHomeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
      }
    }
}
