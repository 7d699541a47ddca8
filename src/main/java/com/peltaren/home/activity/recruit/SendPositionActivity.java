/*
 * Screen for publishing a new job posting or, when type is 1, editing the existing posting
 * identified by recruitId. initView binds the views and the live bounty calculations, then
 * initData loads either the existing posting or the employer's company data; both write into the
 * shared postPositionReq. Picker dialogs and screens started for a result put their choices into
 * the views and into postPositionReq through onActivityResult. On submit, addJobRecruit or
 * modifyJobRecruit checks the view contents, derives the address and numeric salary bounds, and
 * posts everything in one request. Per-person and total bounty figures are recomputed whenever an
 * amount or a headcount changes.
 */
package com.peltaren.home.activity.recruit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.PostPositionReq;
import com.selnoto.entry.response.CommonWorkAddressResp;
import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.entry.response.SendPositionSuccessEntry;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.activity.CommonWorkAddressActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.api.recruit.AddJobRecruitApi;
import com.peltaren.common.api.recruit.ModifyJobRecruitApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.dialog.RequirementDialog;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.JobClassifyActivity;
import com.peltaren.home.activity.resume.JobDescriptionActivity;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.widget.view.SubmitButton;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布职位
 */
public class SendPositionActivity extends AppActivity{
    private TextView tvJyYq, tvXlYq, tvXzYq, tvSbDz, tvCompanyName, tvJobName, tvZwMs, tvZwFl;
    private SettingBar itemSzRs, itemYjZp, itemMsHd, itemRzHd, itemAllMoney;
    private LinearLayout lyControl, ryJyYq, ryXlYq, ryXzYq;
    private RelativeLayout ryCompany, rySbDz, ryZwMs, ryJobName, ryZwfl;
    /**
     * Interview headcount as a bare number string without 人; it sets the upper bound of the
     * entry-count picker, which parses it with Integer.parseInt.
     */
    private String interviewCount;
    private SubmitButton commitPosition;
    private ClearEditText edInterviewMoney, edEntryMoney;
    private String entryCount, formatAddress;
    private OptionsPickerView pvOptions;
    /**
     * Collects values from the enterprise or details query and from result screens, so the submit
     * request can read them later; the views alone do not hold codes, coordinates or company ids.
     */
    private PostPositionReq postPositionReq;
    private TextView tvClear;
    private SubmitButton btnSendPosition;
    private ImageView imgTips;
    /**
     * 1 selects modify mode (details load, ModifyJobRecruitApi); any other value selects publish
     * mode.
     */
    int type;
    String recruitId;
    /**
     * Filled only by the ARouter injector from the "classify" extra; when it is 1, a successful
     * publish finishes without opening the success screen.
     */
    int classify;

    /**
     * Adds no "classify" extra, so that field keeps its default of 0 on screens started this way.
     */
    public static void sendPosition(Context context, int type, String recruitId) {
        Intent intent = new Intent(context, SendPositionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("recruitId", recruitId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_position;
    }

    @Override
    protected void initView() {
        // Reads the extras again here, so type falls back to 0 (publish mode) when absent,
        // replacing any value the injector set; classify is not read again.
        type = getIntent().getIntExtra("type", 0);
        recruitId = getIntent().getStringExtra("recruitId");

        itemSzRs = findViewById(R.id.item_sz_rs);
        itemYjZp = findViewById(R.id.item_yj_zp);
        itemMsHd = findViewById(R.id.item_ms_hd);
        itemRzHd = findViewById(R.id.item_rz_hd);
        ryJyYq = findViewById(R.id.ry_jy_yq);
        ryXlYq = findViewById(R.id.ry_xl_yq);
        ryXzYq = findViewById(R.id.ry_xz_yq);
        tvJyYq = findViewById(R.id.tv_jy_yq);
        tvXlYq = findViewById(R.id.tv_xl_yq);
        tvXzYq = findViewById(R.id.tv_xz_yq);
        tvSbDz = findViewById(R.id.tv_sb_dz);
        tvZwMs = findViewById(R.id.tv_zw_ms);
        ryZwMs = findViewById(R.id.ry_zw_ms);
        ryZwfl = findViewById(R.id.ry_zwfl);
        tvZwFl = findViewById(R.id.tv_zw_fl);

        edInterviewMoney = findViewById(R.id.ed_interview_money);
        edEntryMoney = findViewById(R.id.ed_entry_money);
        tvCompanyName = findViewById(R.id.tv_company_name);
        ryCompany = findViewById(R.id.ry_company);
        rySbDz = findViewById(R.id.ry_sb_dz);
        commitPosition = findViewById(R.id.btn_send_position);
        itemAllMoney = findViewById(R.id.item_all_money);
        ryJobName = findViewById(R.id.ry_job_name);
        tvJobName = findViewById(R.id.tv_job_name);
        lyControl = findViewById(R.id.ly_control);
        tvClear = findViewById(R.id.tv_clear);
        btnSendPosition = findViewById(R.id.btn_send_position);
        setOnClickListener(ryJyYq, ryXlYq, ryXzYq, itemSzRs, itemYjZp, ryCompany,
                           rySbDz, ryZwMs, commitPosition, ryZwfl, ryJobName);

        // Keeps the per-person interview bounty in itemMsHd in step with the typed total.
        edInterviewMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The headcount row reads like "10人". When no headcount has been chosen there is
                // nothing to divide by, and when the amount is empty the update is skipped.
                // Example: typing 100 with 10人 gives 100 / 10 = 10.00 at scale 2, shown in
                // itemMsHd, and then the grand total is refreshed.
                String headCount = itemSzRs.getRightText().toString().trim();
                if (TextUtils.isEmpty(headCount))return;
                if (!TextUtils.isEmpty(s.toString())) {
                    String div = BigDecimalUtils.div(s.toString(), headCount.replace("人", ""), 2);
                    itemMsHd.setRightText(div);
                    setAllTotal();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edEntryMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same calculation for the entry bounty, using the entry headcount in itemYjZp and
                // writing the per-person value to itemRzHd; e.g. 50 over 5人 gives 10.00.
                String headCount = itemYjZp.getRightText().toString().trim();
                if (TextUtils.isEmpty(headCount))return;
                if (!TextUtils.isEmpty(s.toString())) {
                    String div = BigDecimalUtils.div(s.toString(), headCount.replace("人", ""), 2);
                    itemRzHd.setRightText(div);
                    setAllTotal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Created before initData runs and before any result can arrive, because the network
        // callbacks and onActivityResult all write into it.
        postPositionReq = new PostPositionReq();

        // The page title and the submit button label both follow the mode.
        if (type == 1) {
            setTitle("修改职位");
            commitPosition.setText("修改职位");
        }else {
            setTitle("发布职位");
            commitPosition.setText("发布职位");
        }
        imgTips = findViewById(R.id.img_tips);
    }

    @Override
    protected void initData() {

        // In modify mode the company fields come from the posting details, so the enterprise query
        // runs only when publishing.
        if (type == 1) {
            getJobDetails();
        }else {
            queryEnterprise();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // All three requirement rows open the same dialog and differ only in the page passed to
        // setPosition. Whichever row opened it, the callback fills experience, education and
        // salary together. The salary text is built as min-max·type, and the submit methods later
        // split it on "-" and "·".
        if (view == ryJyYq) {
            RequirementDialog.Builder builder = new RequirementDialog.Builder(this);
            builder.setPosition(0).setListener((jobTime, requirement, salaryMin, salaryMax, salaryType) -> {
                tvJyYq.setText(jobTime);
                tvXlYq.setText(requirement);
                tvXzYq.setText(salaryMin + "-" + salaryMax + "·" + salaryType);

            })
                    .show();
        } else if (view == ryXlYq) {
            RequirementDialog.Builder builder = new RequirementDialog.Builder(this);
            builder.setPosition(1).setListener((jobTime, requirement, salaryMin, salaryMax, salaryType) -> {
                tvJyYq.setText(jobTime);
                tvXlYq.setText(requirement);
                tvXzYq.setText(salaryMin + "-" + salaryMax + "·" + salaryType);
            }).show();
        } else if (view == ryXzYq) {
            RequirementDialog.Builder builder = new RequirementDialog.Builder(this);
            builder.setPosition(2).setListener((jobTime, requirement, salaryMin, salaryMax, salaryType) -> {
                tvJyYq.setText(jobTime);
                tvXlYq.setText(requirement);
                tvXzYq.setText(salaryMin + "-" + salaryMax + "·" + salaryType);
            }).show();
        } else if (view == itemSzRs) {
            // Interview headcount choices run from 10 to 100.
            showNumberOfPeopleDialog(1, 10, 100);
        } else if (view == itemYjZp) {
            // The entry range depends on interviewCount, so the interview count has to be chosen
            // first; the range is 1 up to that count, e.g. 20 interviews gives choices 1 to 20.
            if (TextUtils.isEmpty(itemSzRs.getRightText().toString().trim())){
                toast("请选择预计面试人数");
                return;
            }
            showNumberOfPeopleDialog(2, 1,Integer.parseInt(interviewCount));
        } else if (view == ryCompany) {
            JobClassifyActivity.startForResult(SendPositionActivity.this);
        } else if (view == rySbDz) {
            CommonWorkAddressActivity.startForResult(SendPositionActivity.this,0);
        } else if (view == ryZwMs) {
            // The description comes back under request code 107 as the "workContent" extra.
            Intent jobDescriptionIntent = new Intent(this, JobDescriptionActivity.class);
            startActivityForResult(jobDescriptionIntent, 107);
        } else if (view == commitPosition) {
            // The same button submits in both modes; type decides which request is sent.
            if (type == 1) {
                modifyJobRecruit();
            }else {
                addJobRecruit();
            }
        } else if (view == ryZwfl) {
            WelfareActivity.startForResult(SendPositionActivity.this,0);
        } else if (view == ryJobName) {
            String s = tvJobName.getText().toString().trim();
            InputJobNameActivity.start(this,TextUtils.isEmpty(s)?"":s);
        }
    }

    /**
     * 人数
     *
     */
    private void showNumberOfPeopleDialog(int type,int start, int end) {
        // Builds one string per integer from start to end inclusive, so (10, 100) yields 91
        // options. The picker reports an index, options1, which is mapped back through this list.
        List<String> optionsList = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            optionsList.add(i + "");
        }
        pvOptions = new OptionsPickerBuilder(SendPositionActivity.this, (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                if (type==1) {
                    // The type parameter shadows the field here: 1 is the interview picker, 2 is
                    // the entry picker. For interviews it stores the bare number in interviewCount
                    // and in the request, then recomputes the per-person bounty if an amount is
                    // already entered, because the text watcher fires only when the amount text
                    // changes.
                    itemSzRs.setRightText(optionsList.get(options1)+"人");
                    interviewCount=optionsList.get(options1);
                    postPositionReq.setInterviewP(interviewCount);
                    if (!TextUtils.isEmpty(edInterviewMoney.getText().toString().trim())) {
                        String headCount = itemSzRs.getRightText().toString().trim();
                        String div = BigDecimalUtils.div(edInterviewMoney.getText().toString().trim(), headCount.replace("人", ""), 2);
                        itemMsHd.setRightText(div);
                        setAllTotal();
                    }
                }else if (type==2) {
                    // Entry counterpart: stores entryCount and recruitP, then recomputes itemRzHd
                    // from the entered entry amount and the new headcount.
                    itemYjZp.setRightText(optionsList.get(options1)+"人");
                    entryCount=optionsList.get(options1);
                    postPositionReq.setRecruitP(entryCount);

                    if (!TextUtils.isEmpty(edEntryMoney.getText().toString().trim())) {
                        String headCount = itemYjZp.getRightText().toString().trim();
                        String div = BigDecimalUtils.div(edEntryMoney.getText().toString().trim(), headCount.replace("人", ""), 2);
                        itemRzHd.setRightText(div);
                        setAllTotal();
                    }
                }

                })

                .setLayoutRes(R.layout.view_customer_pickerview, v -> {
                    // The custom layout supplies its own title, confirm and cancel views, so their
                    // handlers are wired here and not by the builder.
                    TextView titleTv = v.findViewById(R.id.tv_title);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                    if (type==1) {
                        titleTv.setText("面试人数");
                    }else {
                    titleTv.setText("入职人数");

                    }
                    // Confirm calls returnData, which passes the selected index to the select
                    // listener above, and then dismisses. Cancel only dismisses, so no selection
                    // is applied.
                    tvSubmit.setOnClickListener(v1 -> {

                        //返回点击确定选项事件
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> {
                        //点击取消事件
                        pvOptions.dismiss();
                    });


                })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)  //是否只显示中间的Label标签，其余隐藏，true：隐藏
                .setLabels("人", "", "")
                .build();
        // The options are attached after build; the labels and text settings above apply to this
        // single column.
        pvOptions.setPicker(optionsList);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 120 returns a JobClassifyResp under "jobClassify". Its name fills the category
        // view and industryName, and its code becomes workCode. Submission checks tvCompanyName,
        // so the category is required.
        if  (requestCode==120&&resultCode==RESULT_OK){
           JobClassifyResp jobClassifyResp= (JobClassifyResp) data.getSerializableExtra("jobClassify");
           tvCompanyName.setText(jobClassifyResp.getName());
            postPositionReq.setWorkCode(jobClassifyResp.getCode());
            postPositionReq.setIndustryName(jobClassifyResp.getName());
        }
        // Only the view is updated; both submit methods read the job name back from tvJobName.
        if  (requestCode==137&&resultCode==RESULT_OK){
            String name= data.getStringExtra("name");
            tvJobName.setText(name);
        }
        // The address arrives as a JSON string under "workAddress" and is parsed with Gson. Its
        // region codes and coordinates go into postPositionReq for the submit request.
        if  (requestCode==140&&resultCode==RESULT_OK){
            String work_address = data.getStringExtra("workAddress");
           CommonWorkAddressResp commonWorkAddressResp= new Gson().fromJson(work_address,CommonWorkAddressResp.class);
            // The display joins the address and house number with nothing between them, while the
            // submitted address joins them with "·".
            tvSbDz.setText(commonWorkAddressResp.getAddress()+""+(TextUtils.isEmpty(commonWorkAddressResp.getHouseNumber())?"":commonWorkAddressResp.getHouseNumber()));

            postPositionReq.setLatitudeAndLongitude(commonWorkAddressResp.getLatitudeAndLongitude());
            postPositionReq.setCityCode(commonWorkAddressResp.getCityCode());
            postPositionReq.setCity(commonWorkAddressResp.getCity());
            postPositionReq.setProvince(commonWorkAddressResp.getProvince());
            postPositionReq.setProvinceCode(commonWorkAddressResp.getProvinceCode());
            postPositionReq.setAreaCode(commonWorkAddressResp.getAreaCode());
            // An empty house number is stored as "", so the submit step's isEmpty check falls back
            // to the detailed address alone.
            postPositionReq.setHouseNumber(!TextUtils.isEmpty(commonWorkAddressResp.getHouseNumber()) ?commonWorkAddressResp.getHouseNumber():"");
            postPositionReq.setArea(commonWorkAddressResp.getArea());
            postPositionReq.setDetailedAddress(commonWorkAddressResp.getAddress());
        }
        // Request 107 carries the description text, which is kept both on screen and in the
        // request.
        if  (requestCode==107&&resultCode==RESULT_OK){
            String workContent = data.getStringExtra("workContent");
            tvZwMs.setText(workContent);
            postPositionReq.setWorkDetails(workContent);
        }
        // Request 123 carries the welfare text under "welFare".
        if  (requestCode==123&&resultCode==RESULT_OK){
            String welFare = data.getStringExtra("welFare");
            tvZwFl.setText(welFare);
            postPositionReq.setWelfare(welFare);
        }
    }

    /**
     * 发布职位
     */
    @SuppressLint("CheckResult")
    private void addJobRecruit() {

        // Amounts, description, salary, education and job name are read from the views at submit
        // time. Headcounts, codes and address parts come from postPositionReq.
        String interViewBounty = edInterviewMoney.getText().toString().trim();
        String entryPeopleBounty = edEntryMoney.getText().toString().trim();
        String jobDetail = tvZwMs.getText().toString().trim();
        String salarayRange = tvXzYq.getText().toString().trim();
        String education = tvXlYq.getText().toString().trim();
        String avgInterviewBounty = itemMsHd.getRightText().toString().trim();
        String jobName = tvJobName.getText().toString().trim();

        // Each failed check shows a toast and resets the submit button so it can be tapped again.
        // The checks run in order and stop at the first failure.
        if (TextUtils.isEmpty(interViewBounty)) {
            toast("请输入面试悬赏金");
            commitPosition.reset();
            return;
        }
        // The per-person interview figure in itemMsHd must parse as a number. Example: 15 over 10人
        // gives 1.50, which is below 2, so submission stops.
        if (Double.parseDouble(avgInterviewBounty)<2) {
            toast("每人获得的悬赏金不能低于2元，请重新设置");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(entryPeopleBounty)) {
            toast("请输入入职悬赏金");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(jobName)) {
            toast("请输入职位名称");
            commitPosition.reset();
            return;
        }

        if (TextUtils.isEmpty(tvCompanyName.getText().toString().trim())) {
            toast("请选择职位类别");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(jobDetail)) {
            toast("请输入职位描述");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(salarayRange)) {
            toast("请选择薪资范围");
            commitPosition.reset();
            return;
        }
        // A picked work address takes precedence: an address A with house number B gives "A·B",
        // and A without one gives "A". With no picked address, the company address from the
        // enterprise or details query is used.
        String formatAddress="";
        if (!TextUtils.isEmpty(postPositionReq.getDetailedAddress())) {
            if (!TextUtils.isEmpty(postPositionReq.getHouseNumber())) {
                formatAddress=postPositionReq.getDetailedAddress()+"·"+ postPositionReq.getHouseNumber();
            }else {
                formatAddress=postPositionReq.getDetailedAddress();
            }
        }else {
            formatAddress=postPositionReq.getConpanyAdress();
        }
        // Salary text such as "3千-5千·…" splits on "-" into a min part and a max part. The min "3千"
        // becomes 3 × 1000, and the max part drops everything from "·" on, so "5千" becomes 5 ×
        // 1000. 万 parts multiply by 10000 the same way, e.g. "1.5万" gives 15000.
        String[] split = salarayRange.split("-");
        // The lowest bracket has no numeric min, so fixed bounds of 0 and 1000 are used. A part
        // without 千 or 万 leaves the earlier value in the request unchanged.
        if ("1千以下".equals(split[0])) {
            postPositionReq.setSalaryNumberMinimum("0");
            postPositionReq.setSalaryNumberMax("1000");
        }else {
            if (split[0].contains("千")){
                String split1 = split[0].replace("千", "");
                postPositionReq.setSalaryNumberMinimum( BigDecimalUtils.mul(split1,"1000",0));
            }else if (split[0].contains("万")){
                String split1 = split[0].replace("万", "");
                postPositionReq.setSalaryNumberMinimum( BigDecimalUtils.mul(split1,"10000",0));
            }

            if (split[1].contains("千")){
                String split1 = split[1].split("·")[0].replace("千", "");
                postPositionReq.setSalaryNumberMax( BigDecimalUtils.mul(split1,"1000",0));
            }else if (split[1].contains("万")){
                String split1 = split[1].split("·")[0].replace("万", "");
                postPositionReq.setSalaryNumberMax( BigDecimalUtils.mul(split1,"10000",0));
            }
        }
        // Education is sent as the code that EducationSource maps from the displayed name. The
        // description fills both workDetails and workRequirement, the coordinates go in
        // conpanyAdressCode, and a missing welfare is sent as "".
        EasyHttp.post(this).api(new AddJobRecruitApi()
                .setCompanyName(postPositionReq.getCompanyName())
                .setConpanyAdress(formatAddress)
                .setEducation(EducationSource.getCode(education))
                .setExperience(tvJyYq.getText().toString().trim())
                .setCompanyId(postPositionReq.getCompanyId())
                .setInterviewM(interViewBounty)
                .setInterviewP(postPositionReq.getInterviewP())
                .setRecruitM(entryPeopleBounty)
                .setRecruitP(postPositionReq.getRecruitP())
                .setSalary(salarayRange)
                .setWelfare(!TextUtils.isEmpty(postPositionReq.getWelfare())?
                        postPositionReq.getWelfare():"")
                .setWorkDetails(jobDetail)
                .setWorkName(jobName)
                .setIndustryName(tvCompanyName.getText().toString().trim())
                .setWorkCode(postPositionReq.getWorkCode())
                .setCode(postPositionReq.getCityCode())
                .setConpanyAdressCode(postPositionReq.getLatitudeAndLongitude())
                .setWorkRequirement(jobDetail)
                .setCity(postPositionReq.getCity())
                .setProvince(postPositionReq.getProvince())
                .setProvinceCode(postPositionReq.getProvinceCode())
                .setAreaCode(postPositionReq.getAreaCode())
                .setSalaryNumberMinimum(postPositionReq.getSalaryNumberMinimum())
                .setSalaryNumberMax(postPositionReq.getSalaryNumberMax())
                .setArea(postPositionReq.getArea())
        )
                .request(new HttpCallback<HttpData<SendPositionSuccessEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<SendPositionSuccessEntry> data) {
                        SendPositionSuccessEntry sendPositionSuccessEntry = data.getData();
                        // The button shows progress and, after 1 second, success. After another
                        // second it opens the success screen with the returned integral and closes
                        // this one, so the user sees about 2 seconds of feedback.
                        commitPosition.showProgress();
                        postDelayed(() -> {
                                commitPosition.showSucceed();
                                postDelayed(() -> {
                                    // The success screen is skipped only when classify is 1.
                                    if (classify!=1) {
                                        SendPositionSuccessActivity.start(getContext(), sendPositionSuccessEntry.getIntegral());
                                    }
                                    finish();
                                }, 1000);

                        }, 1000);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Error state on the button; 1000 is passed to showError for its display.
                        commitPosition.showError(1000);
                    }
                });
    }

    /**
     * Balance prompt that cannot be dismissed by tapping outside; confirming opens the recharge
     * route through ARouter.
     */
    private void showBalanceDialog() {
        new MessageDialog.Builder(this)
                .setTitle("财富金不足")
                .setMessage("财富金不足,是否去充值")
                .setConfirm("去充值")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        ARouter.getInstance().build("/module_wealth/Recharge")
                                .navigation();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 修改职位
     */
    private void modifyJobRecruit() {

        // Edit submission: the same fields are gathered as when publishing, but the per-person
        // minimum of 2 is not checked here.
        String interViewBounty = edInterviewMoney.getText().toString().trim();
        String entryPeopleBounty = edEntryMoney.getText().toString().trim();
        String jobDetail = tvZwMs.getText().toString().trim();
        String salarayRange = tvXzYq.getText().toString().trim();
        String education = tvXlYq.getText().toString().trim();
        String jobName = tvJobName.getText().toString().trim();

        // The same checks as publishing, in a different order. Each one toasts and resets the
        // button before returning.
        if (TextUtils.isEmpty(interViewBounty)) {
            toast("请输入面试悬赏金");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(entryPeopleBounty)) {
            toast("请输入入职悬赏金");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(jobDetail)) {
            toast("请输入职位描述");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(salarayRange)) {
            toast("请选择薪资范围");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(jobName)) {
            toast("请输入职位名称");
            commitPosition.reset();
            return;
        }
        if (TextUtils.isEmpty(tvCompanyName.getText().toString().trim())) {
            toast("请选择职位类别");
            commitPosition.reset();
            return;
        }

        // Address precedence and salary parsing match addJobRecruit step for step, so a change to
        // one should be made in both.
        String formatAddress="";
        if (!TextUtils.isEmpty(postPositionReq.getDetailedAddress())) {
            if (!TextUtils.isEmpty(postPositionReq.getHouseNumber())) {
                formatAddress=postPositionReq.getDetailedAddress()+"·"+ postPositionReq.getHouseNumber();
            }else {
                formatAddress=postPositionReq.getDetailedAddress();
            }
        }else {
            formatAddress=postPositionReq.getConpanyAdress();
        }
        String[] split = salarayRange.split("-");
        if ("1千以下".equals(split[0])) {
            postPositionReq.setSalaryNumberMinimum("0");
            postPositionReq.setSalaryNumberMax("1000");
        }else {
            if (split[0].contains("千")){
                String split1 = split[0].replace("千", "");
                postPositionReq.setSalaryNumberMinimum( BigDecimalUtils.mul(split1,"1000",0));
            }else if (split[0].contains("万")){
                String split1 = split[0].replace("万", "");
                postPositionReq.setSalaryNumberMinimum( BigDecimalUtils.mul(split1,"10000",0));
            }

            if (split[1].contains("千")){
                String split1 = split[1].split("·")[0].replace("千", "");
                postPositionReq.setSalaryNumberMax( BigDecimalUtils.mul(split1,"1000",0));
            }else if (split[1].contains("万")){
                String split1 = split[1].split("·")[0].replace("万", "");
                postPositionReq.setSalaryNumberMax( BigDecimalUtils.mul(split1,"10000",0));
            }
        }
        // recruitId from the intent identifies the posting to update; the other fields mirror the
        // publish request.
        EasyHttp.post(this).api(new ModifyJobRecruitApi()
                .setUuid(recruitId)
                .setCompanyName(postPositionReq.getCompanyName())
                .setConpanyAdress(formatAddress)
                .setEducation(EducationSource.getCode(education))
                .setExperience(tvJyYq.getText().toString().trim())
                .setCompanyId(postPositionReq.getCompanyId())
                .setInterviewM(interViewBounty)
                .setInterviewP(postPositionReq.getInterviewP())
                .setRecruitM(entryPeopleBounty)
                .setRecruitP(postPositionReq.getRecruitP())
                .setSalary(salarayRange)
                .setIndustryName(tvCompanyName.getText().toString().trim())
                .setWelfare(!TextUtils.isEmpty(postPositionReq.getWelfare())?postPositionReq.getWelfare():"")
                .setWorkDetails(jobDetail)
                .setWorkName(jobName)
                .setWorkCode(postPositionReq.getWorkCode())
                .setCode(postPositionReq.getCityCode())
                .setConpanyAdressCode(postPositionReq.getLatitudeAndLongitude())
                .setWorkRequirement(jobDetail)
                .setCity(postPositionReq.getCity())
                .setProvince(postPositionReq.getProvince())
                .setSalaryNumberMinimum(postPositionReq.getSalaryNumberMinimum())
                .setSalaryNumberMax(postPositionReq.getSalaryNumberMax())
                .setProvinceCode(postPositionReq.getProvinceCode())
                .setAreaCode(postPositionReq.getAreaCode())
                .setArea(postPositionReq.getArea())

        )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // The screen finishes at once, and the success screen is started 1 second
                        // later by the posted callback.
                        commitPosition.showProgress();
                        postDelayed(() -> {
                            startActivity(SendPositionSuccessActivity.class);
                        }, 1000);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        commitPosition.showError(1000);
                    }
                });
    }

    /**
     * 查询企业信息
     */
    private void queryEnterprise() {
        // Fills the company name, address and id used by the publish request; the address is the
        // fallback for formatAddress when no work address is picked.
        EasyHttp.post(this)
                .api(new EnterpriseDataQueryApi())
                .request(new HttpCallback<HttpData<CompanyDataDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CompanyDataDetailsResp> data) {
                        CompanyDataDetailsResp companyDataDetailsResp = data.getData();
                        postPositionReq.setCompanyName(companyDataDetailsResp.getCompanyName());
                        postPositionReq.setConpanyAdress(companyDataDetailsResp.getAddress());
                        postPositionReq.setCompanyId(companyDataDetailsResp.getUuid());
                    }
                });
    }

    /**
     * 提示dialog
     */
    private void showNumberOfPeopleDialog() {
        // Not cancelable, so only its buttons can close it; cancel dismisses it.
        new MessageDialog.Builder(this)
                .setMessage("面试人数不足，请重新设置")
                .setConfirm("重新设置")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Skips when either amount is empty. Otherwise it adds the two at scale 2 and shows the sum
     * with a ￥ prefix, e.g. 100 and 50 give ￥150.00.
     */
    private void setAllTotal() {
        String interViewBounty = edInterviewMoney.getText().toString().trim();
        String entryPeopleBounty = edEntryMoney.getText().toString().trim();
        if (TextUtils.isEmpty(interViewBounty) || TextUtils.isEmpty(entryPeopleBounty)) {
            return;
        }
        String add = BigDecimalUtils.add(interViewBounty, entryPeopleBounty, 2);
        itemAllMoney.setRightText("￥"+add);

    }
    /**
     * 查询职位详情
     */
    private void getJobDetails() {
        // Loads the posting by recruitId, copies its codes, address parts and counts into
        // postPositionReq, and mirrors the displayable values into the views.
        EasyHttp.post(this)
                .api(new InterviewNewDetailsApi()
                        .setParam(recruitId))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> data) {
                        JobRecruitDetailsResp resp = data.getData();
                        postPositionReq.setCompanyName(resp.getCompanyName());
                        postPositionReq.setWorkDetails(resp.getWorkDetails());//职位描述
                        postPositionReq.setWorkCode(resp.getWorkCode());//行业code
                        postPositionReq.setWorkName(resp.getWorkName());//职位名称
                        postPositionReq.setWelfare(resp.getWelfare());
                        postPositionReq.setExperience(resp.getExperience());//经验要求
                        // The education field must be a numeric string; Integer.parseInt throws
                        // otherwise. The same value maps back to a display name further down.
                        postPositionReq.setEducation(Integer.parseInt(resp.getEducation()));//学历
                        postPositionReq.setCompanyId(resp.getConpanyId());//公司id
                        postPositionReq.setInterviewP(resp.getInterviewP());//面试预计人数
                        postPositionReq.setInterviewM(resp.getInterviewM());
                        postPositionReq.setRecruitP(resp.getRecruitP());  //入职预计人数
                        postPositionReq.setRecruitM(resp.getRecruitM());
                        postPositionReq.setConpanyAdress(resp.getConpanyAdress());
                        postPositionReq.setLatitudeAndLongitude(resp.getConpanyAdressCode());
                        postPositionReq.setProvinceCode(resp.getProvinceCode());
                        postPositionReq.setAreaCode(resp.getAreaCode());
                        postPositionReq.setCityCode(resp.getCode());
                        postPositionReq.setProvince(resp.getProvince());
                        postPositionReq.setCity(resp.getCity());
                        postPositionReq.setArea(resp.getArea());
                        // Headcount texts such as "10人" are shown as they are and stored without
                        // 人. They are set before the amounts below, so the text watchers triggered
                        // by setText already find a headcount to divide by.
                        itemSzRs.setRightText(resp.getInterviewT());
                        interviewCount = resp.getInterviewT().replace("人", "");
                         itemYjZp.setRightText(resp.getRecruitT());
                         entryCount = resp.getRecruitT().replace("人", "");
                        edInterviewMoney.setText(TextUtils.isEmpty(resp.getInterviewM())?"":resp.getInterviewM());
                        edEntryMoney.setText(!TextUtils.isEmpty(resp.getRecruitM())?resp.getRecruitM():"");
                        tvJyYq.setText(resp.getExperience());
                        tvXlYq.setText(EducationSource.getName(Integer.parseInt(resp.getEducation())));
                        tvXzYq.setText(resp.getSalary());
                        tvCompanyName.setText(resp.getIndustryName());
                        tvJobName.setText(resp.getWorkName());
                        tvZwMs.setText(resp.getWorkDetails());
                        tvSbDz.setText(resp.getConpanyAdress());
                        tvZwFl.setText(resp.getWelfare());
                        // Per-person figures are computed directly from the server totals and the
                        // stripped counts, e.g. 100 over "10" gives 10.00. The grand total follows
                        // once both amount fields hold text.
                        String div = BigDecimalUtils.div(resp.getInterviewM(),interviewCount, 2);
                        itemMsHd.setRightText(div);
                        String div2 = BigDecimalUtils.div(resp.getRecruitM(), entryCount, 2);
                        itemRzHd.setRightText(div2);
                        setAllTotal();
                    }
                });
    }
}
