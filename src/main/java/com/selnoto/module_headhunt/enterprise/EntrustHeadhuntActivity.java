/*
 * Collects the terms of a headhunting order for the recipient passed in the launch intent, posts
 * the order, and on success sends that recipient an invitation message and closes. Values come
 * from pickers, dialogs and screens opened for a result, and gather in the shared postPositionReq
 * and in the form's text views. The enterprise query at startup adds company fields to the same
 * request. commitData validates the form, turns the salary text into numbers and posts the order.
 * Its success callback chains into sendMsg, which looks up the message target before sending.
 * Edits to money or head counts recompute the per-person amounts and then the total through
 * setAllTotal.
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
import com.selnoto.entry.response.HeadhuntingOrderResp;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.JobRecruitOrderResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.common.TaskSendSuccessActivity;
import com.selnoto.myapi.enterprise.HeadhuntingOrderAddApi;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.dialog.RequirementDialog;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ： 委托猎头
 *
 */

public class EntrustHeadhuntActivity extends AppActivity {

    private ImageView imgClose;
    private SettingBar itemOne;
    private SettingBar itemTimeXz;
    private SettingBar itemSzRs;
    private SettingBar itemYjZp;
    private ClearEditText edInterviewMoney;
    private ClearEditText edEntryMoney;
    private ImageView imgTips;
    private SettingBar itemMsHd;
    private SettingBar itemRzHd;
    private SettingBar itemAllMoney;
    private LinearLayout ryJyYq;
    private TextView tvJyYq;
    private LinearLayout ryXlYq;
    private TextView tvXlYq;
    private LinearLayout ryXzYq;
    private TextView tvXzYq;
    private RelativeLayout ryCompany;
    private RelativeLayout ryJobName;
    private TextView tvCompanyName;
    private TextView tvJobName;
    private RelativeLayout ryZwMs;
    private TextView tvZwMs;
    private RelativeLayout rySbDz;
    private TextView tvSbDz;
    private RelativeLayout ryZwfl;
    private TextView tvZwFl;
    private LinearLayout lyControl;
    private ShapeTextView tvClear;
    private ShapeButton btnSendPosition;
    private ClearEditText edCommission;
    private CircleImageView userHead;
    private TextView tvName;
    private TextView tvTips;
    private RelativeLayout llTips;

    /**
     * Holds the picker being shown so the custom confirm and cancel buttons, wired inside the
     * layout callback, can reach it; it is rebuilt each time showNumberOfPeopleDialog runs.
     */
    private OptionsPickerView pvOptions;

    /**
     * Shared accumulator: onActivityResult, the pickers and queryEnterprise each write their part,
     * and commitData reads it all back when building the order.
     */
    private PostPositionReq postPositionReq;
    /**
     * Plain number string without the 人 suffix, set by the first picker; the entry-count picker
     * refuses to open while this is empty and uses it as its upper bound.
     */
    private String interviewCount;
    private String entryCount;

    private HeadhuntListResp resp;
    private String companyId;
    private String canRecruitCount;
    /**
     * Either "-1" or a "yyyy-MM-dd HH:mm:ss" string from getAnotherDay; commitData blocks
     * submission while it is null or empty.
     */
    private String limitTime;


    /**
     * The response travels as a Serializable extra under "headhuntList", the same key initView
     * reads back, so callers should launch through this method.
     */
    public static void start(Context context, HeadhuntListResp resp) {
        Intent starter = new Intent(context, EntrustHeadhuntActivity.class);
        starter.putExtra("headhuntList", resp);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrust_head_hunt;
    }


    @Override
    protected void initView() {
        // resp is dereferenced a few lines below, so the activity needs the "headhuntList" extra
        // to be present when it starts.
        resp = (HeadhuntListResp) getIntent().getSerializableExtra("headhuntList");
        postPositionReq = new PostPositionReq();
        tvTips = findViewById(R.id.tv_tips);
        imgClose = findViewById(R.id.img_close);
        itemOne = findViewById(R.id.item_one);
        itemTimeXz = findViewById(R.id.item_time_xz);
        itemSzRs = findViewById(R.id.item_sz_rs);
        itemYjZp = findViewById(R.id.item_yj_zp);
        edInterviewMoney =  findViewById(R.id.ed_interview_money);
        edEntryMoney =  findViewById(R.id.ed_entry_money);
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
        btnSendPosition = findViewById(R.id.btn_send_position);
        edCommission =  findViewById(R.id.ed_commission);
        userHead = findViewById(R.id.user_head);
        tvName = findViewById(R.id.tv_name);
        llTips = findViewById(R.id.ll_tips);
        ryJobName = findViewById(R.id.ry_job_name);
        tvJobName = findViewById(R.id.tv_job_name);

        // All listed views route to onClick; a view missing from this list never reaches its
        // branch there.
        setOnClickListener(itemTimeXz,itemSzRs,itemYjZp,ryJyYq,ryXlYq,ryXzYq,ryCompany,ryZwMs,ryZwfl,btnSendPosition,rySbDz,imgClose,ryJobName);

        // Type "2" shows the company logo and every other type shows the personal avatar.
        if ("2".equals(resp.getType())) {
            GlideUtils.setImageUrl(this, userHead, resp.getCompanyLogo());
        } else {
            GlideUtils.setImageUrl(this, userHead, resp.getUserAvatar());
        }
        tvName.setText(resp.getRealName());

        // Runs asynchronously, so the company name, address and id in postPositionReq stay unset
        // until the response arrives.
        queryEnterprise();

        edInterviewMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the chosen interview count as shown, for example "5人"; it is empty until a
                // count is picked, so no per-person figure is computed before that.
                String interviewP = itemSzRs.getRightText().toString().trim();
                if (TextUtils.isEmpty(interviewP)) {
                    return;
                }
                // Clearing the field skips the update, so the last per-person figure and total
                // stay on screen.
                if (!TextUtils.isEmpty(s.toString())) {
                    // The 人 suffix is stripped before dividing: typing 100 with 5人 picked passes
                    // "100" and "5" to div at scale 2.
                    String div = BigDecimalUtils.div(s.toString(), interviewP.replace("人", ""), 2);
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
                // Mirrors the interview watcher, but divides by the entry count shown in itemYjZp
                // and writes into itemRzHd.
                String recruitP = itemYjZp.getRightText().toString().trim();
                if (TextUtils.isEmpty(recruitP)) {
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    String div = BigDecimalUtils.div(s.toString(), recruitP.replace("人", ""), 2);
                    itemRzHd.setRightText(div);
                    setAllTotal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == itemOne) {

        } else if (v == ryJobName) {
            String jobName = tvJobName.getText().toString().trim();
            // Request code 137 is matched in onActivityResult, which stores the returned name; the
            // current name, or "" when none, is passed so that screen can prefill it.
            ARouter.getInstance().build("/module_home/InputJobName").withString("name", TextUtils.isEmpty(jobName) ? "" : jobName).navigation(EntrustHeadhuntActivity.this, 137);
        } else if (v == itemTimeXz) {
            showLimitTimeDialog();
        } else if (v == itemSzRs) {
            // Interview counts range from 1 to 100.
            showNumberOfPeopleDialog(1, 10, 100);
        } else if (v == itemYjZp) {
            // The entry count depends on the interview count, so the picker shows itemSzRs's hint
            // as a toast until one is chosen.
            if (TextUtils.isEmpty(interviewCount)) {
                toast(itemSzRs.getRightView().getHint());
                return;
            }
            // Capping the range at interviewCount keeps the entry count from exceeding the
            // interview count at selection time; parseInt is given a number string that came from
            // the picker's own list.
            showNumberOfPeopleDialog(2, 1, Integer.parseInt(interviewCount));
        } else if (v == ryJyYq) {
            // All three requirement rows open the same dialog at different starting positions. The
            // shared listener writes experience, education and salary together, so confirming from
            // any row fills all three. The salary text is built as min-max·extra, which commitData
            // later splits on "-" and "·".
            new RequirementDialog.Builder(this)
                    .setPosition(0)
                    .setListener((experience, education, salaryMin, salaryMax, salaryExtra) -> {
                        tvJyYq.setText(experience);
                        tvXlYq.setText(education);
                        tvXzYq.setText(salaryMin + "-" + salaryMax + "·" + salaryExtra);
                    })
                    .show();
        } else if (v == ryXlYq) {
            new RequirementDialog.Builder(this)
                    .setPosition(1)
                    .setListener((experience, education, salaryMin, salaryMax, salaryExtra) -> {
                        tvJyYq.setText(experience);
                        tvXlYq.setText(education);
                        tvXzYq.setText(salaryMin + "-" + salaryMax + "·" + salaryExtra);
                    })
                    .show();
        } else if (v == ryXzYq) {
            new RequirementDialog.Builder(this)
                    .setPosition(2)
                    .setListener((experience, education, salaryMin, salaryMax, salaryExtra) -> {
                        tvJyYq.setText(experience);
                        tvXlYq.setText(education);
                        tvXzYq.setText(salaryMin + "-" + salaryMax + "·" + salaryExtra);
                    })
                    .show();
        } else if (v == ryCompany) {
            // Code 120 returns a JobClassifyResp; onActivityResult stores its name and code.
            ARouter.getInstance().build("/module_home/jobClassIfy").navigation(EntrustHeadhuntActivity.this, 120);
        } else if (v == ryZwMs) {
            String workContent = tvZwMs.getText().toString().trim();
            // The current description is sent so it can be edited; code 107 brings the new text
            // back.
            ARouter.getInstance().build("/module_home/Description").withString("workContent", workContent).navigation(EntrustHeadhuntActivity.this, 107);
        } else if (v == rySbDz) {
            // Code 122 returns a PostPositionReq whose location fields are copied into the shared
            // request.
            ARouter.getInstance().build("/module_home/workAddress").navigation(EntrustHeadhuntActivity.this, 122);
        } else if (v == ryZwfl) {
            // Code 123 returns the welfare text as a string extra.
            ARouter.getInstance().build("/module_home/welFare")
                    .withInt("classify", 0)
                    .navigation(EntrustHeadhuntActivity.this, 123);
        } else if (v == btnSendPosition) {
            commitData();
        } else if (v == imgClose) {
            // Only hides the tips panel, with no other state change.
            llTips.setVisibility(View.GONE);
        }
    }

    /***
     * 面试/入职人数选择
     * @param type 1 面试人数，2 入职人数
     * @param start 最小人数
     * @param end 最大人数
     */
    private void showNumberOfPeopleDialog(int type, int start, int end) {
        // Builds the inclusive range as strings: (2, 1, 3) gives ["1", "2", "3"], so options1
        // indexes straight into this list.
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            list.add(i + "");
        }
        pvOptions = new OptionsPickerBuilder(EntrustHeadhuntActivity.this, (options1, options2, options3, v) -> {
            // Stores the count in both interviewCount and the request. If interview money is
            // already typed, it recomputes the per-person figure so a later count change keeps it
            // in step.
            if (type == 1) {
                itemSzRs.setRightText(list.get(options1) + "人");
                interviewCount = list.get(options1);
                postPositionReq.setInterviewP(interviewCount);
                if (!TextUtils.isEmpty(edInterviewMoney.getText().toString().trim())) {
                    String interviewP = itemSzRs.getRightText().toString().trim();
                    String div = BigDecimalUtils.div(edInterviewMoney.getText().toString().trim(),interviewP.replace("人", ""), 2);
                    itemMsHd.setRightText(div);
                    setAllTotal();
                }
            } else if (type == 2) {
                itemYjZp.setRightText(list.get(options1) + "人");
                entryCount = list.get(options1);
                postPositionReq.setRecruitP(entryCount);
                if (!TextUtils.isEmpty(edEntryMoney.getText().toString().trim())) {
                    String recruitP = itemYjZp.getRightText().toString().trim();
                    String div = BigDecimalUtils.div(edEntryMoney.getText().toString().trim(),recruitP.replace("人", ""), 2);
                    itemRzHd.setRightText(div);
                    setAllTotal();
                }

            }
        }).setLayoutRes(R.layout.view_customer_pickerview, view -> {
            TextView title = view.findViewById(R.id.tv_title);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            if (type == 1) {
                title.setText("面试人数");
            } else {
                title.setText("入职人数");
            }

            tvConfirm.setOnClickListener(v -> {
                pvOptions.returnData();
                pvOptions.dismiss();
            });
            tvCancel.setOnClickListener(v -> pvOptions.dismiss());
        }).setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(0xFFcccccc)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false) //设置是否只显示中间选中项的label文字,false則每项item全部都带有label。
                .setLabels("人", "", "")
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();

    }

    /**
     * Needs all four inputs and returns quietly if any is empty. Total = interview money + entry
     * money + bounty × entry count, at scale 2. Example: 100 + 200 + 50 × 3 = 450, shown as ￥450
     * with the utility's formatting. Edits to the commission field alone have no watcher here, so
     * the total refreshes only when another trigger calls this.
     */
    private void setAllTotal() {
        String interviewMoney = edInterviewMoney.getText().toString().trim();
        String recruitMoney = edEntryMoney.getText().toString().trim();
        String bounty = edCommission.getText().toString().trim();
        String recruitP = itemYjZp.getRightText().toString().trim().replace("人", "");
        if(TextUtils.isEmpty(interviewMoney) || TextUtils.isEmpty(recruitMoney) || TextUtils.isEmpty(bounty) || TextUtils.isEmpty(recruitP)){
            return;
        }
        String commissionTotal = BigDecimalUtils.mul(bounty, recruitP, 2);
        String bountyTotal = BigDecimalUtils.add(interviewMoney, recruitMoney, 2);
        String allTotal = BigDecimalUtils.add(bountyTotal, commissionTotal, 2);
        itemAllMoney.setRightText("￥"+allTotal);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch matches a request code from onClick and needs RESULT_OK, so a cancelled
        // sub-screen leaves the form as it was.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            //行业分类
            JobClassifyResp jobClassifyJson = (JobClassifyResp) data.getSerializableExtra("jobClassify");
            // The chosen classification name is shown in tvCompanyName and stored as industry
            // name, with its code as work code.
            tvCompanyName.setText(jobClassifyJson.getName());
            postPositionReq.setWorkCode(jobClassifyJson.getCode());
            postPositionReq.setIndustryName(jobClassifyJson.getName());

        }
        if (requestCode == 122 && resultCode == RESULT_OK) {
            //位置
            PostPositionReq positionReq = (PostPositionReq) data.getSerializableExtra("postPosition");
            tvSbDz.setText(positionReq.getDetailedAddress());
            // Fields are copied one by one into the existing request instead of replacing it, so
            // the counts, company data and other values gathered earlier survive.
            postPositionReq.setLatitudeAndLongitude(positionReq.getLatitudeAndLongitude());
            postPositionReq.setCityCode(positionReq.getCityCode());
            postPositionReq.setCity(positionReq.getCity());
            postPositionReq.setProvince(positionReq.getProvince());
            postPositionReq.setProvinceCode(positionReq.getProvinceCode());
            postPositionReq.setAreaCode(positionReq.getAreaCode());
            postPositionReq.setHouseNumber(positionReq.getHouseNumber());
            postPositionReq.setArea(positionReq.getArea());
            postPositionReq.setDetailedAddress(positionReq.getDetailedAddress());
        }
        if (requestCode == 107 && resultCode == RESULT_OK) {
            // The description is kept both on screen, which commitData validates, and in the
            // request.
            String SendPositionWorkContent = data.getStringExtra("workContent");
            tvZwMs.setText(SendPositionWorkContent);
            postPositionReq.setWorkDetails(SendPositionWorkContent);


        }
        if (requestCode == 123 && resultCode == RESULT_OK) {
            String welFare = data.getStringExtra("welFare");
            tvZwFl.setText(welFare);
            postPositionReq.setWelfare(welFare);
        }
        if (requestCode == 137 && resultCode == RESULT_OK) {
            String jobNameString = data.getStringExtra("name");
            tvJobName.setText(jobNameString);
            postPositionReq.setWorkName(jobNameString);
        }

    }

    /**
     * Checks run in a fixed order and the first empty field shows its toast and stops submission.
     * Only the bounty, limit time, both money fields, description and salary are checked here.
     */
    private void commitData() {
        String bounty = edCommission.getText().toString().trim();
        String interviewMoney = edInterviewMoney.getText().toString().trim();
        String inductionMoney = edEntryMoney.getText().toString().trim();
        String WorkDetails = tvZwMs.getText().toString().trim();
        String salaryTv = tvXzYq.getText().toString().trim();
        String educationString = tvXlYq.getText().toString().trim();

        if (TextUtils.isEmpty(bounty)) {
            toast("请输入每入职一人猎头所得悬赏金");
            return;
        }
        if(TextUtils.isEmpty(limitTime)){
            toast("请选中限制时间");
            return;
        }

        if (TextUtils.isEmpty(interviewMoney)) {
            toast("请输入面试悬赏金");
            return;
        }
        if (TextUtils.isEmpty(inductionMoney)) {
            toast("请输入入职悬赏金");
            return;
        }
        if (TextUtils.isEmpty(WorkDetails)) {
            toast("请输入职位描述");
            return;
        }
        if (TextUtils.isEmpty(salaryTv)) {
            toast("请选择薪资范围");
            return;
        }
        // Sent when no welfare has been picked.
        String welfare = "";

        // Address priority: the picked detailed address plus "·" and the house number if present,
        // then the detailed address alone, and otherwise the company address from queryEnterprise.
        String address = "";
        if (!TextUtils.isEmpty(postPositionReq.getDetailedAddress())) {
            if (!TextUtils.isEmpty(postPositionReq.getHouseNumber())) {
                address = postPositionReq.getDetailedAddress() + "·" + postPositionReq.getHouseNumber();
            } else {
                address = postPositionReq.getDetailedAddress();
            }
        } else {
            address =    postPositionReq.getConpanyAdress();
        }

        // The literal "1千以下" as the first part maps to 0 and 1000. Otherwise 千 multiplies by 1000
        // and 万 by 10000 at scale 0. Example: "5千-1万·x" gives min "5" × 1000 = 5000, and split1[0]
        // "1万" gives max 10000. A part with neither unit leaves that bound unset in the request.
        String[] split = salaryTv.split("-");
        String s = "1千以下";
        if (s.equals(split[0])) {
            postPositionReq.setSalaryNumberMinimum(0+"");
            postPositionReq.setSalaryNumberMax(1000+"");
        } else {
            //最低
            if (split[0].contains("千")) {
                String min = split[0].replace("千", "");
                String bigMoney = BigDecimalUtils.mul(min, "1000", 0);
                postPositionReq.setSalaryNumberMinimum(bigMoney);
            } else if (split[0].contains("万")) {
                String min = split[0].replace("万", "");
                String bigMoney = BigDecimalUtils.mul(min, "10000", 0);
                postPositionReq.setSalaryNumberMinimum(bigMoney);
            }
            //最高
            String[] split1 = split[1].split("·");
            if (split[1].contains("千")) {
                String max = split1[0].replace("千", "");
                String bigMoney = BigDecimalUtils.mul(max, "1000", 0);
                postPositionReq.setSalaryNumberMax(bigMoney);
            } else if (split[1].contains("万")) {
                String max = split1[0].replace("万", "");
                String bigMoney = BigDecimalUtils.mul(max, "10000", 0);
                postPositionReq.setSalaryNumberMax(bigMoney);
            }
        }


        // hid identifies the recipient from the launch extra and hType is fixed at "1". Education
        // text is turned into a code by EducationSource, and the description is sent both as work
        // details and as work requirement. The latitude/longitude string goes in
        // conpanyAdressCode.
        EasyHttp.post(this)
                .api(new HeadhuntingOrderAddApi()
                        .setCompanyId(postPositionReq.getCompanyId())
                        .setCompanyName(postPositionReq.getCompanyName())
                        .setConpanyAdress(address)
                        .setEducation(EducationSource.getCode(educationString))
                        .setExperience(tvJyYq.getText().toString().trim())
                        .setInterviewM(interviewMoney)
                        .setInterviewP(postPositionReq.getInterviewP())
                        .setRecruitM(inductionMoney)
                        .setRecruitP(postPositionReq.getRecruitP())
                        .setSalary(salaryTv)
                        .setWelfare(TextUtils.isEmpty(postPositionReq.getWelfare()) ? welfare : postPositionReq.getWelfare())
                        .setWorkDetails(WorkDetails)
                        .setWorkName(postPositionReq.getWorkName())
                        .setWorkCode(postPositionReq.getWorkCode())
                        .setIndustryName(postPositionReq.getIndustryName())
                        .setCode(postPositionReq.getCityCode())
                        .setConpanyAdressCode(postPositionReq.getLatitudeAndLongitude())
                        .setWorkRequirement(WorkDetails)
                        .setCity(postPositionReq.getCity())
                        .setProvince(postPositionReq.getProvince())
                        .setProvinceCode(postPositionReq.getProvinceCode())
                        .setAreaCode(postPositionReq.getAreaCode())
                        .setArea(postPositionReq.getArea())
                        .setSalaryNumberMinimum(postPositionReq.getSalaryNumberMinimum())
                        .setSalaryNumberMax(postPositionReq.getSalaryNumberMax())
                        .setHid(resp.getUuid())
                        .sethType("1")
                        .setBounty(bounty)
                        .setLimitTime(limitTime)
                )
                .request(new HttpCallback<HttpData<HeadhuntingOrderResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<HeadhuntingOrderResp> data) {
                        // The local resp shadows the activity's field, which is why the hid below
                        // is read through EntrustHeadhuntActivity.this.
                        HeadhuntingOrderResp resp = data.getData();
                        resp.getOne();
                        JobRecruitOrderResp jobRecruitOrderResp = resp.getJobRecruit();

                        // The invitation payload uses the server's saved order for post name,
                        // interview count, id and company, plus the recipient's uuid.
                        Map<String, String> map = new HashMap<>();
                        map.put("post", jobRecruitOrderResp.getWorkName());
                        map.put("peopleCount", jobRecruitOrderResp.getInterviewT());
                        map.put("postId", jobRecruitOrderResp.getUuid());
                        map.put("hid", EntrustHeadhuntActivity.this.resp.getUuid());
                        map.put("companyId", jobRecruitOrderResp.getConpanyId());
                        map.put("companyName", jobRecruitOrderResp.getCompanyName());

                        sendMsg(map);

                    }

                    // Falls back to the base callback's failure handling; the form stays open for
                    // another try.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    /**
     * Ids map to day offsets: "1" sends "-1", meaning unlimited, and the others add 7, 30, 90, 180
     * or 365 days. Ids "6" and "7" are both labelled "1年" and both add 365 days.
     */
    private void showLimitTimeDialog() {
        List<NatureEntry> data = new ArrayList<>();
        NatureEntry entry = new NatureEntry("1", "不限");
        data.add(entry);
        data.add(new NatureEntry("2", "7天"));
        data.add(new NatureEntry("3", "1月"));
        data.add(new NatureEntry("4", "3月"));
        data.add(new NatureEntry("5", "6月"));
        data.add(new NatureEntry("6", "1年"));
        data.add(new NatureEntry("7", "1年"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择限制时间")
                .setData(data)
                .setCancel(true)
                .setListener(position -> {
                    // Each case stores limitTime and shows the chosen label. Closing the dialog
                    // without a pick leaves both as they were.
                    switch (data.get(position).getId()) {
                        case "1":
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
                        case "7":
                            limitTime = getAnotherDay(365);
                            itemTimeXz.setRightText(data.get(position).getName());
                            break;
                    }
                })
                .show();
    }

    /**
     * Returns now plus num days as "yyyy-MM-dd HH:mm:ss"; negative num moves backward.
     */
    public static String getAnotherDay(Integer num) {
        try {
            //1.获取当前时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = sdf.format(new Date());
            Date date = sdf.parse(dateStr);
            //2.获取Calendar对象
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            //3.增加天数
            calendar.add(Calendar.DATE,num );
            //4.获取设定的日期
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null num failing to unbox, yields "", which commitData
            // treats as no limit time chosen.
            return "";
        }
    }

    /***
     * 查询企业信息
     */
    private void queryEnterprise() {
        // Takes no parameters here; the response fills only company name, address and id in the
        // shared request.
        EasyHttp.post(this)
                .api(new EnterpriseDataQueryApi())
                .request(new HttpCallback<HttpData<CompanyDataDetailsResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<CompanyDataDetailsResp> data) {
                        CompanyDataDetailsResp resp = data.getData();
                        postPositionReq.setCompanyName(resp.getCompanyName());
                        postPositionReq.setConpanyAdress(resp.getAddress());
                        postPositionReq.setCompanyId(resp.getUuid());

                    }
                });
    }



    /***
     * 推送消息
     * @param map 猎头邀请消息内容
     */
    private void sendMsg(Map<String, String> map) {
        // Type "0" looks up the target by the user uuid and any other type by the company id; the
        // type is passed along as well.
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi().setParam("0".equals(resp.getType()) ? resp.getUserUuid() : resp.getCompanyId(), resp.getType()))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {

                        ImTokenResp resp = data.getData();


                        // The invitation goes to the uuid returned by the lookup. The success
                        // screen opens and this form finishes only after that, so a failed lookup
                        // leaves the form open even though the order was already posted.
                        SendMessageManager.sendHeadhuntingInvitation(map, resp.getUuid());
                        TaskSendSuccessActivity.start(getContext(), "任务已转发给猎头，等待猎头接受合作");
                        finish();

                    }
                });
    }
}
