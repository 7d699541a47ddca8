/*
 * Builds a headhunting order from an enterprise user's input and posts it to the server. Views are
 * bound in initView. Pickers, dialogs and routed screens fill the on-screen labels and the shared
 * postPositionReq, and onActivityResult copies returned values into it by request code. Three text
 * watchers and the head-count picker keep the per-person bounty figures and the order total in
 * step through setAllTotal. queryEnterprise, started from initData, stores the company id, name
 * and address in postPositionReq. commitData checks the inputs, turns the salary label into
 * numeric bounds and sends the order; on success it opens a success screen and finishes.
 */
package com.selnoto.module_headhunt.enterprise;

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
import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.common.TaskSendSuccessActivity;
import com.selnoto.myapi.enterprise.HeadhuntingOrderAddApi;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.dialog.RequirementDialog;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Single screen for composing and sending one headhunting order. postPositionReq is the shared
 * record that every picker, result handler and the company query write into and that commitData
 * reads from.
 */
public class EnterpriseHeadCooperationActivity extends AppActivity {

    private SettingBar itemOne,itemTimeXz,itemKzRs,itemSzRs,itemYjZp,itemMsHd,itemRzHd,itemAllMoney;
    private TextView tvTips,tvJyYq,tvXlYq,tvXzYq,tvCompanyName,tvZwMs,tvSbDz,tvZwFl,tvJobName;
    private ImageView imgTips,imgClose;
    private OptionsPickerView pvOptions;

    private LinearLayout ryJyYq,ryXlYq,ryXzYq,lyControl;
    private RelativeLayout rySbDz,ryZwfl,ryZwMs,ryCompany,llTips,ryJobName;

    /**
     * Head counts are kept as plain digit strings without the "人" suffix shown in the labels.
     * limitTime is either "-1" or a "yyyy-MM-dd HH:mm:ss" deadline, and stays null until a time
     * limit is picked.
     */
    private String interviewCount,entryCount,canRecruitCount,limitTime;
    /**
     * Accumulates the values gathered from every sub-screen and picker until commitData copies
     * them into the request.
     */
    private PostPositionReq postPositionReq;
    private ShapeButton btnSendPosition;
    private ClearEditText edInterviewMoney,edEntryMoney,edCommission;
    /**
     * Read from the launching intent in initView.
     */
    private HeadhuntListResp resp;
    private ShapeTextView tvClear;


    /**
     * The extra key "headhuntList" must match the key read back in initView.
     */
    public static void start(Context context, HeadhuntListResp resp){
        Intent intent = new Intent(context,EnterpriseHeadCooperationActivity.class);
        intent.putExtra("headhuntList",resp);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_headhunt_cooperation;
    }

    @Override
    protected void initView() {
        // The cast works only because start() put a Serializable HeadhuntListResp under the same
        // key.
        resp = (HeadhuntListResp) getIntent().getSerializableExtra("headhuntList");
        tvTips = findViewById(R.id.tv_tips);
        imgClose = findViewById(R.id.img_close);
        itemOne = findViewById(R.id.item_one);
        itemTimeXz = findViewById(R.id.item_time_xz);
        itemKzRs = findViewById(R.id.item_kz_rs);
        itemSzRs = findViewById(R.id.item_sz_rs);
        itemYjZp = findViewById(R.id.item_yj_zp);
        edInterviewMoney = findViewById(R.id.ed_interview_money);
        edEntryMoney = findViewById(R.id.ed_entry_money);

        imgTips = findViewById(R.id.img_tips);
        itemMsHd = findViewById(R.id.item_ms_hd);
        itemRzHd = findViewById(R.id.item_rz_hd);
        itemAllMoney = findViewById(R.id.item_all_money);
        ryJyYq = findViewById(R.id.ry_jy_yq);
        tvJyYq = findViewById(R.id.tv_jy_yq);
        ryXlYq = findViewById(R.id.ry_xl_yq);
        tvXlYq = findViewById(R.id.tv_xl_yq);
        ryXzYq = findViewById(R.id.ry_xz_yq);
        tvXzYq = findViewById(R.id.tv_xz_yq);
        ryCompany = findViewById(R.id.ry_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        ryZwMs = findViewById(R.id.ry_zw_ms);
        tvZwMs = findViewById(R.id.tv_zw_ms);
        rySbDz = findViewById(R.id.ry_sb_dz);
        tvSbDz = findViewById(R.id.tv_sb_dz);
        ryZwfl = findViewById(R.id.ry_zwfl);
        tvZwFl = findViewById(R.id.tv_zw_fl);
        lyControl = findViewById(R.id.ly_control);
        tvClear = findViewById(R.id.tv_clear);
        ryJobName = findViewById(R.id.ry_job_name);
        tvJobName = findViewById(R.id.tv_job_name);
        btnSendPosition = findViewById(R.id.btn_send_position);
        // One listener serves all these views; onClick tells them apart by identity.
        setOnClickListener(itemOne,itemTimeXz,itemKzRs,itemSzRs,itemYjZp,ryJyYq,ryXlYq,ryXzYq,ryCompany,
                ryZwMs,rySbDz,ryZwfl,btnSendPosition,imgClose,ryJobName);
        edCommission = findViewById(R.id.ed_commission);
        llTips = findViewById(R.id.ll_tips);
        // Created before any watcher, picker or result handler can write into it.
        postPositionReq = new PostPositionReq();
        edInterviewMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Divides the typed interview bounty by the chosen interview head count. For
                // example, typing 300 with "10人" selected passes "300" and "10" to div with scale
                // 2, so itemMsHd shows 30 per person.
                String item = itemSzRs.getRightText().toString().trim();
                // With no interview count chosen yet, nothing is computed; the type 1 picker
                // callback does the same division once a count is picked.
                if (TextUtils.isEmpty(item)){
                    return;
                }
                // An emptied field skips the update, so itemMsHd and the total keep their previous
                // values.
                if (!TextUtils.isEmpty(s.toString())){
                    String total = BigDecimalUtils.div(s.toString(),item.replace("人",""),2);
                    itemMsHd.setRightText(total);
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
                // Same division for the entry bounty, using the entry head count label and writing
                // the per-person figure to itemRzHd.
                String item = itemYjZp.getRightText().toString().trim();
                if (TextUtils.isEmpty(item)){
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())){
                   String total = BigDecimalUtils.div(s.toString(),item.replace("人",""),2);
                   itemRzHd.setRightText(total);
                   setAllTotal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edCommission.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The commission is per entry, so it only changes the order total, which
                // multiplies it by the entry head count and waits for every amount and the count.
                setAllTotal();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Each routed screen is opened with its own request code (137, 120, 107, 122, 123), which
        // onActivityResult uses to decide where the returned value goes.
        if (v == ryJobName) {
            String jobName = tvJobName.getText().toString().trim();
            ARouter.getInstance().build("/module_home/InputJobName")
                    .withString("name", TextUtils.isEmpty(jobName)?"":jobName)
                    .navigation(this, 137);
        } else if (v == imgClose) {
            llTips.setVisibility(View.GONE);
        } else if (v == itemTimeXz) {
            showLimitTimeDialog();
        } else if (v == itemKzRs) {
            // Type 3 is the per-headhunter recruit count, offered from 1 to 10.
            showNumberOfPeopleDialog(3,1,10);
        } else if (v == itemSzRs) {
            // Type 1 is the interview head count, offered from 10 to 100.
            showNumberOfPeopleDialog(1,10,100);
        } else if (v == itemYjZp) {
            // The entry count is bounded by the interview count, so an interview count must be
            // picked first; the toast reuses that field's hint text.
            if (TextUtils.isEmpty(interviewCount)){
                toast(itemSzRs.getRightView().getHint());
                return;
            }
            // With 25 interviews chosen, for example, the entry picker offers 1 to 25.
            showNumberOfPeopleDialog(2,1,Integer.parseInt(interviewCount));
        } else if (v == ryJyYq) {
            // The three requirement rows open the same dialog and differ only in the starting
            // position 0, 1 or 2. Every listener rewrites all three labels. The salary label takes
            // the form "min-max·extra", which commitData later parses.
            new RequirementDialog.Builder(this)
                    .setPosition(0)
                    .setListener((experience, education, salaryMin, salaryMax, salaryExtra) -> {
                        tvJyYq.setText(experience);
                        tvXlYq.setText(education);
                        tvXzYq.setText(salaryMin+"-"+salaryMax+"·"+salaryExtra);
                    })
                    .show();
        } else if (v == ryXlYq) {
            new RequirementDialog.Builder(this)
                    .setPosition(1)
                    .setListener((experience, education, salaryMin, salaryMax, salaryExtra) -> {
                        tvJyYq.setText(experience);
                        tvXlYq.setText(education);
                        tvXzYq.setText(salaryMin+"-"+salaryMax+"·"+salaryExtra);
                    })
                    .show();
        } else if (v == ryXzYq) {
            new RequirementDialog.Builder(this)
                    .setPosition(2)
                    .setListener((experience, education, salaryMin, salaryMax, salaryExtra) -> {
                        tvJyYq.setText(experience);
                        tvXlYq.setText(education);
                        tvXzYq.setText(salaryMin+"-"+salaryMax+"·"+salaryExtra);
                    })
                    .show();
        } else if (v == ryCompany) {
            // Opens the job classification picker; the result, under request code 120, fills the
            // label and the work code and name.
            ARouter.getInstance().build("/module_home/jobClassIfy")
                    .navigation(EnterpriseHeadCooperationActivity.this,120);
        } else if (v == ryZwMs) {
            ARouter.getInstance().build("/module_home/Description")
                    .withString("workContent",tvZwMs.getText().toString().trim())
                    .navigation(EnterpriseHeadCooperationActivity.this,107);
        } else if (v == rySbDz) {
            ARouter.getInstance().build("/module_home/workAddress")
                    .navigation(EnterpriseHeadCooperationActivity.this,122);
        } else if (v == ryZwfl) {
            ARouter.getInstance().build("/module_home/welFare")
                    .withInt("classify",0)
                    .navigation(EnterpriseHeadCooperationActivity.this,123);
        } else if (v == btnSendPosition) {
            commitData();
        }
    }


    /**
     * Builds the option strings leftRange through rightRange inclusive, so (1,10,100) gives 91
     * entries from "10" to "100". type chooses which field the pick fills: 1 interview count, 2
     * entry count, 3 per-headhunter count.
     */
    private void showNumberOfPeopleDialog(int type, int leftRange, int rightRange){
        List<String> options1Items = new ArrayList<>();
        for (int i=leftRange;i<=rightRange;i++){
            options1Items.add(i+"");
        }
        // options1 is an index into options1Items, so the chosen value is read back from the same
        // list that was shown.
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            if (type == 1){
                // The label carries a "人" suffix, which every later calculation strips again with
                // replace.
                itemSzRs.setRightText(options1Items.get(options1) + "人");
                interviewCount = options1Items.get(options1);
                // The bare number is also stored in postPositionReq, and commitData sends it as
                // the interview count.
                postPositionReq.setInterviewP(options1Items.get(options1));
                //设置面试人数后计算每人的面试悬赏金
                if (!TextUtils.isEmpty(edInterviewMoney.getText().toString().trim())){
                    String item = itemSzRs.getRightText().toString().trim();
                    String total = BigDecimalUtils.div(edInterviewMoney.getText().toString().trim(),item.replace("人",""),2);
                    itemMsHd.setRightText(total);
                    setAllTotal();
                }
            }else if (type == 2){
                itemYjZp.setRightText(options1Items.get(options1) + "人");
                entryCount = options1Items.get(options1);
                postPositionReq.setRecruitP(options1Items.get(options1));
                //设置入职人数后计算每人的入职悬赏金
                if (!TextUtils.isEmpty(edEntryMoney.getText().toString().trim())){
                    String item = itemYjZp.getRightText().toString().trim();
                    String total = BigDecimalUtils.div(edEntryMoney.getText().toString().trim(),item.replace("人",""),2);
                    itemRzHd.setRightText(total);
                    setAllTotal();
                }
            }else if (type == 3){
                itemKzRs.setRightText(options1Items.get(options1) + "人");
                canRecruitCount = options1Items.get(options1);
                postPositionReq.setNumberOf(options1Items.get(options1));
                // The per-headhunter count has no per-person bounty to recompute, so only the
                // total refresh runs.
                setAllTotal();
            }
        }).setLayoutRes(R.layout.view_customer_pickerview, view -> {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvSubmit = view.findViewById(R.id.tv_confirm);
            if (type == 1){
                tvTitle.setText("面试人数");
            }else if (type == 2){
                tvTitle.setText("入职人数");
            }else {
                tvTitle.setText("每名猎头可招聘人数");
            }

            tvSubmit.setOnClickListener(v -> {
                // returnData fires the selection callback above; it must run before dismiss, or
                // the pick would be lost. pvOptions is already assigned by the time this button
                // can be tapped.
                pvOptions.returnData();
                pvOptions.dismiss();
            });

            tvCancel.setOnClickListener(v -> pvOptions.dismiss());
        })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("人","","")
                .build();

        // Only the first column is populated; the label "人" set on the builder belongs to it.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Computes the order total as interview bounty plus entry bounty plus commission times entry
     * head count, all at scale 2. For example, 300 + 500 + 200 × 2 gives 1200, shown after "￥". If
     * any of the four inputs is empty, the previous total stays on screen.
     */
    private void setAllTotal() {
        String interView = edInterviewMoney.getText().toString().trim();
        String entryMoney = edEntryMoney.getText().toString().trim();
        String commission = edCommission.getText().toString().trim();
        // The entry count is read from its label with the "人" suffix removed, so "3人" becomes "3".
        String count = itemYjZp.getRightText().toString().trim().replace("人","");
        if (!TextUtils.isEmpty(interView) && !TextUtils.isEmpty(entryMoney)
                    && !TextUtils.isEmpty(commission) && !TextUtils.isEmpty(count)){
            String commissionTotal = BigDecimalUtils.mul(commission,count,2);
            String allTotal = BigDecimalUtils.add(BigDecimalUtils.add(interView,entryMoney,2),commissionTotal,2);
            itemAllMoney.setRightText("￥"+allTotal);
        }
    }

    /**
     * Each branch handles one request code and only a RESULT_OK result; the codes are the ones
     * passed to navigation in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 120 && resultCode == RESULT_OK){
            // The picker returns a JobClassifyResp under "jobClassify". Its name is shown and
            // stored as the industry name, and its code becomes the work code.
            JobClassifyResp resp = (JobClassifyResp) data.getSerializableExtra("jobClassify");
            tvCompanyName.setText(resp.getName());
            postPositionReq.setWorkCode(resp.getCode());
            postPositionReq.setIndustryName(resp.getName());

        }
        if (requestCode == 122 && resultCode == RESULT_OK){//选择的工作地址
            // Copies every location part from the returned record. commitData later joins the
            // detailed address and house number, and sends the coordinates as the address code.
            PostPositionReq postPosition = (PostPositionReq) data.getSerializableExtra("postPosition");
            tvSbDz.setText(postPosition.getDetailedAddress());
            postPositionReq.setLatitudeAndLongitude(postPosition.getLatitudeAndLongitude());
            postPositionReq.setCityCode(postPosition.getCityCode());
            postPositionReq.setCity(postPosition.getCity());
            postPositionReq.setProvince(postPosition.getProvince());
            postPositionReq.setProvinceCode(postPosition.getProvinceCode());
            postPositionReq.setAreaCode(postPosition.getAreaCode());
            postPositionReq.setHouseNumber(postPosition.getHouseNumber());
            postPositionReq.setArea(postPosition.getArea());
            postPositionReq.setDetailedAddress(postPosition.getDetailedAddress());
        }
        // The description text is both shown and kept for the request; it is also passed back to
        // the description screen on the next visit.
        if (requestCode == 107 && resultCode == RESULT_OK){
            String workContent = data.getStringExtra("workContent");
            tvZwMs.setText(workContent);
            postPositionReq.setWorkDetails(workContent);
        }
        // Welfare arrives as a single string; commitData sends an empty string if none was chosen.
        if (requestCode == 123 && resultCode == RESULT_OK){
            String welFare = data.getStringExtra("welFare");
            tvZwFl.setText(welFare);
            postPositionReq.setWelfare(welFare);
        }
        // The job name screen receives the current name on launch and returns the edited one here.
        if (requestCode == 137 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            tvJobName.setText(name);
            postPositionReq.setWorkName(name);
        }
    }

    @Override
    protected void initData() {
        queryEnterprise();
    }


    /**
     * Checks run in a fixed order: commission, time limit, interview bounty, entry bounty,
     * description, salary. The first empty one shows a toast and stops the submit.
     */
    private void commitData() {
        String cost = edCommission.getText().toString().trim();
        String interView = edInterviewMoney.getText().toString().trim();
        String entryMoney = edEntryMoney.getText().toString().trim();
        String inforContent = tvZwMs.getText().toString().trim();
        String salarySele = tvXzYq.getText().toString().trim();
        String xlYq = tvXlYq.getText().toString().trim();
        if (TextUtils.isEmpty(cost)){
            toast("请输入每入职一人猎头所得悬赏金");
            return;
        }
        // limitTime is set only by showLimitTimeDialog, so this also catches the empty string
        // getAnotherDay returns on failure.
        if (TextUtils.isEmpty(limitTime)){
            toast("请选中限制时间");
            return;
        }
        if (TextUtils.isEmpty(interView)) {
            toast("请输入面试悬赏金");
            return;
        }
        if (TextUtils.isEmpty(entryMoney)) {
            toast("请输入入职悬赏金");
            return;
        }

        if (TextUtils.isEmpty(inforContent)) {
            toast("请输入职位描述");
            return;
        }

        if (TextUtils.isEmpty(salarySele)) {
            toast("请选择薪资范围");
            return;
        }

        // Uses the picked address, adding the house number after "·" when one exists (for example
        // "Main Rd" and "12" give "Main Rd·12"). With no address picked, it falls back to the
        // company address stored by queryEnterprise.
        String workAddress = "";
        if (!TextUtils.isEmpty(postPositionReq.getDetailedAddress())) {
            if (!TextUtils.isEmpty(postPositionReq.getHouseNumber())) {
                workAddress = postPositionReq.getDetailedAddress()+"·"+postPositionReq.getHouseNumber();
            }else {
                workAddress = postPositionReq.getDetailedAddress();
            }
        }else {
            workAddress = postPositionReq.getConpanyAdress();
        }

        //将选择的薪资范围拆分为最低和最高薪资传给后台
        boolean underOneThousand = "1千以下".equals(salarySele.split("-")[0]);//用来判断人们选择的薪资是不是(1千以下-...)，因为他没有千或者万的标识，所以要单独判断一下
        if (underOneThousand) {//由于1千以下这一个选择没有千和万区间，所以单独区分处理
            postPositionReq.setSalaryNumberMinimum("0");
            postPositionReq.setSalaryNumberMax("1000");
        }else {
            // A 千 minimum is multiplied by 1000 and a 万 minimum by 10000, at scale 0. For example,
            // "8千" gives 8000.
            if (salarySele.split("-")[0].contains("千")) {
                String min = salarySele.split("-")[0].replace("千", "");
                String bigMoney = BigDecimalUtils.mul(min, "1000", 0);
                postPositionReq.setSalaryNumberMinimum(bigMoney);
            }else if (salarySele.split("-")[0].contains("万")) {
                String min = salarySele.split("-")[0].replace("万", "");
                String bigMoney = BigDecimalUtils.mul(min, "10000", 0);
                postPositionReq.setSalaryNumberMinimum(bigMoney);
            }

            String max = "";
            // The upper part still carries "·extra", so it is cut at "·" before the unit is
            // removed. "12千·13" gives "12" and then 12000.
            if (salarySele.split("-")[1].contains("千")) {
                max = salarySele.split("-")[1].split("·")[0].replace("千", "");
                String bigMoney = BigDecimalUtils.mul(max, "1000", 0);
                postPositionReq.setSalaryNumberMax(bigMoney);
            }else if (salarySele.split("-")[1].contains("万")) {
                max = salarySele.split("-")[1].split("·")[0].replace("万", "");
                String bigMoney = BigDecimalUtils.mul(max, "10000", 0);
                postPositionReq.setSalaryNumberMax(bigMoney);
            }
        }

        // Combines the typed amounts and labels with the fields gathered in postPositionReq. The
        // description is sent both as work details and as work requirement, education goes as the
        // code EducationSource returns for its label, and the coordinates go as the address code.
        EasyHttp.post(this)
                .api(new HeadhuntingOrderAddApi()
                        .setCompanyId(postPositionReq.getCompanyId())
                        .setCompanyName(postPositionReq.getCompanyName())
                        .setConpanyAdress(workAddress)
                        .setEducation(EducationSource.getCode(xlYq))
                        .setExperience(tvJyYq.getText().toString().trim())
                        .setInterviewM(interView)
                        .setInterviewP(postPositionReq.getInterviewP())
                        .setRecruitM(entryMoney)
                        .setRecruitP(postPositionReq.getRecruitP())
                        .setSalary(salarySele)
                        .setWelfare(TextUtils.isEmpty(postPositionReq.getWelfare())?"":postPositionReq.getWelfare())
                        .setWorkDetails(inforContent)
                        .setWorkName(postPositionReq.getWorkName())
                        .setWorkCode(postPositionReq.getWorkCode()) //工作分类
                        .setIndustryName(postPositionReq.getIndustryName())//工作分类名称
                        .setCode(postPositionReq.getCityCode())
                        .setConpanyAdressCode(postPositionReq.getLatitudeAndLongitude())
                        .setWorkRequirement(inforContent)
                        .setCity(postPositionReq.getCity())//选择地址的城市
                        .setProvince(postPositionReq.getProvince())//选择地址的省
                        .setProvinceCode(postPositionReq.getProvinceCode())//选择地址的省的编号
                        .setAreaCode(postPositionReq.getAreaCode())
                        .setArea(postPositionReq.getArea())
                        .setSalaryNumberMinimum(postPositionReq.getSalaryNumberMinimum())
                        .setSalaryNumberMax(postPositionReq.getSalaryNumberMax())
                        .setNumberOf(postPositionReq.getNumberOf())
                        .setHid("")
                        .sethType("0")
                        .setBounty(cost)
                        .setLimitTime(limitTime))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // On success, opens the success screen with a pending-review message and
                        // closes this form.
                        TaskSendSuccessActivity.start(EnterpriseHeadCooperationActivity.this.getContext(),"猎头任务发布成功，等待审核");
                        EnterpriseHeadCooperationActivity.this.finish();

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure handling is left to the base HttpCallback.
                        super.onFail(e);

                    }
                });
    }

    /**
     * Offers six time limits. Id 1 stores "-1", and ids 2 to 6 store the current time plus 7, 30,
     * 90, 180 or 365 days; picking "1月", for example, calls getAnotherDay(30). The chosen name
     * becomes the row's label.
     */
    private void showLimitTimeDialog(){
        List<NatureEntry> data = new ArrayList<>();
        data.add(new NatureEntry("1","不限"));
        data.add(new NatureEntry("2","7天"));
        data.add(new NatureEntry("3","1月"));
        data.add(new NatureEntry("4","3月"));
        data.add(new NatureEntry("5","6月"));
        data.add(new NatureEntry("6","1年"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择限制时间")
                .setData(data)
                .setCancel(true)
                .setListener(position -> {
                    switch (data.get(position).getId()) {
                        case "1":
                            // "-1" is sent as the time limit when no limit is chosen.
                            limitTime = "-1";
                            itemTimeXz.setRightText(data.get(position).getName());
                            break;
                        case "2":
                            limitTime = getAnotherDay(7);
                            itemTimeXz.setRightText(data.get(position).getName());
                            break;
                        case "3":
                            limitTime = getAnotherDay(30);
                            itemTimeXz.setRightText(data.get(position).getName());
                            break;
                        case "4":
                            limitTime = getAnotherDay(90);
                            itemTimeXz.setRightText(data.get(position).getName());
                            break;
                        case "5":
                            limitTime = getAnotherDay(180);
                            itemTimeXz.setRightText(data.get(position).getName());
                            break;
                        case "6":
                            limitTime = getAnotherDay(365);
                            itemTimeXz.setRightText(data.get(position).getName());
                            break;
                        default:
                            break;
                    }
                }).show();

    }

    /**
     * 获取当前时间往后 day 天的时间
     */
    public static String getAnotherDay(Integer day) {
        // Formats the current time and parses it back, which drops milliseconds, then adds day
        // days through Calendar. Month and year overflow rolls over, so adding 30 to day 20 of a
        // 31-day month gives day 19 of the next month. Returns "" if parsing throws.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentDate = sdf.parse(sdf.format(new Date()));
            //获取前后n天
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            calendar.add(Calendar.DAY_OF_MONTH, day);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 请求企业信息的接口
     */
    private void queryEnterprise() {
        // Fetches the enterprise record and keeps its name, address and uuid in postPositionReq.
        // commitData sends these as the company fields and uses the address as the fallback work
        // address. Errors are left to the base callback.
        EasyHttp.post(this)
                .api(new EnterpriseDataQueryApi())
                .request(new HttpCallback<HttpData<CompanyDataDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CompanyDataDetailsResp> data) {
                        CompanyDataDetailsResp companyData = data.getData();
                        postPositionReq.setCompanyName(companyData.getCompanyName());
                        postPositionReq.setConpanyAdress(companyData.getAddress());
                        postPositionReq.setCompanyId(companyData.getUuid());
                    }

                });
    }
}
