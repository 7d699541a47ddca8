/*
 * Screen for entering a job expectation, in add mode (type 0) or edit mode (nonzero type, which
 * loads an existing record by uuid and shows a delete action). Four rows open pickers. City,
 * position and industry are chosen in other activities, and their results come back through
 * onActivityResult to fill both the shown text and the code fields. Salary is picked from a fixed
 * list in a wheel dialog. Saving reads the four texts back, rejects any empty one, posts them with
 * the stored codes, then posts a refresh event and closes; back and the left title button first
 * ask for confirmation when any field has text.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.IndustryClassifyResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.JobIntentionResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.RegionResp;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.api.JobModifyInApi;
import com.peltaren.home.api.JobRemoveInApi;
import com.peltaren.home.api.SelectOneIntentionApi;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.RefreshJobWantedWrap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 求职意向页面(添加求职意向，修改求职意向)
 */
public class JobExpectationActivity extends AppActivity {


    private TextView tvCity, tvDel, tvJob;
    private RelativeLayout ryCity, ryJob, ryIndustry, rySalary;
    /**
     * Filled from the text views when saving; industry is also set when an industry result
     * arrives.
     */
    private String industry, cityName, jobName, monthlySalary;
    private int type;//1：修改求职意向,0:添加求职意向
    /**
     * JSON strings returned by the position picker and handed back to JobClassifyActivity the next
     * time it is opened from onClick.
     */
    private String selectSingleJson, selectMenuJson;
    /**
     * Codes sent with the save request; each is set only by its picker's result, so a field never
     * picked in this session stays null.
     */
    private String positionCode, cityCode, industryCode, selectIndustryJson;
    private TextView tvIndustry, tvSalary, tvTitle;
    /**
     * Kept in a field so the buttons of the custom picker layout, wired inside the builder, can
     * reach the built picker.
     */
    private OptionsPickerView pvOptions;
    String uuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_expectation;
    }

    /**
     * The extras are read back in initView. initView treats any nonzero type as edit mode, while
     * saving sends the uuid only when type is 1.
     */
    public static void start(Context context, int type, String uuid) {
        Intent intent = new Intent(context, JobExpectationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvDel = findViewById(R.id.tv_del);
        uuid = getString("uuid");
        // Defaults to 0, so a missing extra opens add mode with the delete action hidden.
        type = getIntent().getIntExtra("type", 0);
        ryCity = findViewById(R.id.ry_city);
        ryJob = findViewById(R.id.ry_job);
        ryIndustry = findViewById(R.id.ry_industry);
        rySalary = findViewById(R.id.ry_salary);
        tvJob = findViewById(R.id.tv_job);
        tvIndustry = findViewById(R.id.tv_industry);
        tvCity = findViewById(R.id.tv_city);
        tvSalary = findViewById(R.id.tv_salary);
        tvTitle = findViewById(R.id.tv_title);
        if (type == 0) {
            //添加求职意向
            setTitle("添加求职意向");
            tvDel.setVisibility(View.GONE);
        } else {
            //修改求职意向
            setTitle("修改求职意向");
            tvDel.setText("删除求职意向");
            tvTitle.setText("修改求职意向");
            tvDel.setVisibility(View.VISIBLE);
            // The fetched record fills only the four text views, asynchronously; positionCode,
            // cityCode and industryCode are not set by it.
            queryJobExpectation(uuid);
        }
        // All five views share onClick, which dispatches on view identity.
        setOnClickListener(ryCity, ryJob, ryIndustry, rySalary, tvDel);
        //设置保存文字
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {
    }

    /**
     * 标题栏右边的点击按钮
     *
     * @param view
     */
    @Override
    public void onRightClick(View view) {
        // Saving is reached only from the right title text set in initView.
        modifyJobExpectation();

    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == ryCity) {
            //期望工作城市点击
            ScreeningCitiesActivity.startForResult(this);
        } else if (view == ryJob) {
            //职位点击
            JobClassifyActivity.startForResult(this, selectSingleJson, selectMenuJson);
        } else if (view == ryIndustry) {
            //期望行业点击
            IndustryClassifyActivity.startForResult(this, selectIndustryJson);
        } else if (view == rySalary) {
            //期望月薪
            showMonthlySalaryDialog();
        } else if (view == tvDel) {
            //删除求职意向
            new MessageDialog.Builder(JobExpectationActivity.this)
                    .setTitle("删除求职意向")
                    .setMessage("确定要删除求职意向吗?")
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The request runs asynchronously, so the dialog closes without
                            // waiting; the screen itself closes from the request's success
                            // callback.
                            delJobExpectation(uuid);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }

    }

    /**
     * Checks the shown texts, not the fields, so in edit mode a loaded record counts as content
     * and the prompt appears.
     */
    private void showTipsSaveDialog() {
        String city = tvCity.getText().toString().trim();
        String jobText = tvJob.getText().toString().trim();
        String industryText = tvIndustry.getText().toString().trim();
        String salaryText = tvSalary.getText().toString().trim();
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(jobText) && TextUtils.isEmpty(industryText) && TextUtils.isEmpty(salaryText)) {
            finish();
        } else {
            new MessageDialog.Builder(JobExpectationActivity.this)
                    .setTitle("未提交")
                    .setMessage("当前编辑内容未提交，确认不提交吗?")
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {


                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirming discards the edits by closing the screen.
                            finish();

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }

    }

    @Override
    @SingleClick
    public void onLeftClick(View view) {
        showTipsSaveDialog();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back closes the screen only through finish in
        // showTipsSaveDialog.
        showTipsSaveDialog();
    }

    /**
     * 提交求职意向
     */
    private void modifyJobExpectation() {
        // Values are read from the views, so whatever was picked or loaded is what gets sent.
        industry = tvIndustry.getText().toString().trim();
        cityName = tvCity.getText().toString().trim();
        jobName = tvJob.getText().toString().trim();
        monthlySalary = tvSalary.getText().toString().trim();

        // Checks run in this order and stop at the first empty field; with city and position
        // filled but no industry, only the industry toast shows and nothing is sent.
        if (TextUtils.isEmpty(cityName)) {
            toast("请输入期望工作城市");
            return;
        } else if (TextUtils.isEmpty(jobName)) {
            toast("请输入期望职位");
            return;
        } else if (TextUtils.isEmpty(industry)) {
            toast("请选择期望行业");
            return;
        } else if (TextUtils.isEmpty(monthlySalary)) {
            toast("请选择期望薪资");
            return;
        }

        // Both branches use the same modify API. Edit mode adds the uuid, sending "" when it is
        // empty. Both branches post the refresh event before closing.
        if (type == 1) {
            //修改求职意向
            EasyHttp.post(JobExpectationActivity.this)
                    .api(new JobModifyInApi().setUuid(TextUtils.isEmpty(uuid) ? "" : uuid).setCvIndustry(industry).setCity(cityName).setCvPosition(jobName).setPositionCode(positionCode).setCityCode(cityCode).setIndustryCode(industryCode).setCvSalary(monthlySalary))
                    .request(new HttpCallback<HttpData<String>>(JobExpectationActivity.this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // The server's message is shown, then the refresh event is posted
                            // before finish.
                            toast(data.getMessage());
                            sendNotify();
                            finish();
                        }
                    });


        } else {
            //添加求职意向
            EasyHttp.post(JobExpectationActivity.this)
                    .api(new JobModifyInApi().setCvIndustry(industry).setCity(cityName).setCvPosition(jobName).setPositionCode(positionCode).setCityCode(cityCode).setIndustryCode(industryCode).setCvSalary(monthlySalary))
                    .request(new HttpCallback<HttpData<String>>(JobExpectationActivity.this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            toast(data.getMessage());
                            sendNotify();
                            finish();
                        }
                    });
        }

    }

    /**
     * 删除求职意向
     */
    final void delJobExpectation(String param) {
        // param is the uuid passed from the confirm dialog; on success the refresh event is posted
        // and the screen closes.
        EasyHttp.post(JobExpectationActivity.this)
                .api(new JobRemoveInApi().setParam(param))
                .request(new HttpCallback<HttpData<String>>(JobExpectationActivity.this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        super.onSucceed(result);
                        sendNotify();
                        finish();
                    }
                });
    }

    /**
     * Called only after a successful save or delete, just before finish.
     */
    private void sendNotify() {
        //刷新求职意向列表
        EventBusManager.getInstance().getGlobalEventBus().post(RefreshJobWantedWrap.getInstance(200));
    }

    private void queryJobExpectation(String uuid) {
        EasyHttp.post(this)
                .api(new SelectOneIntentionApi().setParam(uuid))
                .request(new HttpCallback<HttpData<JobIntentionResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobIntentionResp> data) {
                        // The four getters' values go straight into the text views with no further
                        // processing.
                        JobIntentionResp jobIntentionResp = data.getData();
                        tvCity.setText(jobIntentionResp.getCity());
                        tvSalary.setText(jobIntentionResp.getCvSalary());
                        tvIndustry.setText(jobIntentionResp.getCvIndustry());
                        tvJob.setText(jobIntentionResp.getCvPosition());
                    }
                });
    }

    /**
     * 期望薪资弹窗
     */
    private void showMonthlySalaryDialog() {
        // Thirteen fixed bands; the chosen band's text, not its index, is what later gets saved.
        List<String> optionItems1 = new ArrayList<>();
        optionItems1.add("1千以下");
        optionItems1.add("1千-2千");
        optionItems1.add("2千-4千");
        optionItems1.add("4千-6千");
        optionItems1.add("6千-8千");
        optionItems1.add("8千-1万");
        optionItems1.add("1万-1.5万");
        optionItems1.add("1.5万-2.5万");
        optionItems1.add("2.5万-3.5万");
        optionItems1.add("3.5万-5万");
        optionItems1.add("5万-7万");
        optionItems1.add("7万-10万");
        optionItems1.add("10万以上");

        // A new picker is built on every call and opens on the first band. The select callback
        // maps the first wheel index back into this list; only one column is set, so option2 and
        // options3 are not used.
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            tvSalary.setText(optionItems1.get(options1));

        }).setLayoutRes(R.layout.view_customer_pickerview, v -> {
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvConfirm = v.findViewById(R.id.tv_confirm);
            tvConfirm.setOnClickListener(v32 -> {
                // returnData fires the select callback above with the current wheel position,
                // after which the dialog is dismissed.
                pvOptions.returnData();
                pvOptions.dismiss();

            });
            tvCancel.setOnClickListener(v33 -> pvOptions.dismiss());
        }).setTitleText("期望月薪")
                .setContentTextSize(14)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "").build();

        pvOptions.setPicker(optionItems1);
        pvOptions.show();

    }

    //回传数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //将选择好的城市带回
        if (requestCode == 134 && resultCode == RESULT_OK) {
            // Results with request code 134 carry the city pick; the head name is shown, then a
            // region list is built.
            SelectedCityReq selectedCityReq =
                    (SelectedCityReq) data.getSerializableExtra("selectedCity");
            tvCity.setText(selectedCityReq.getHead());
            List<RegionResp> regionRespList = new ArrayList<>();
            // With child JSON, each parsed entry becomes a region, and an entry named 全部 becomes
            // an all-areas region coded with the head code. Without child JSON, the list holds one
            // all-areas region for the head code.
            if (!android.text.TextUtils.isEmpty(selectedCityReq.getChildJson())) {
                Gson gson = new Gson();
                Type typeRegion = new TypeToken<List<Level3CityResp>>() {
                }.getType();
                List<Level3CityResp> level3CityRespList = gson.fromJson(selectedCityReq.getChildJson(), typeRegion);
                for (int i = 0; i < level3CityRespList.size(); i++) {
                    if ("全部".equals(level3CityRespList.get(i).getName())) {
                        RegionResp regionResp = new RegionResp(Integer.parseInt(selectedCityReq.getHeadCode()), selectedCityReq.getHeadCode(), "所有区域", 1);
                        regionRespList.add(regionResp);
                    } else {
                        RegionResp regionResp = new RegionResp(Integer.parseInt(level3CityRespList.get(i).getCode()), level3CityRespList.get(i).getCode(), level3CityRespList.get(i).getName(), 0);
                        regionRespList.add(regionResp);
                    }

                }
            } else {
                RegionResp regionResp = new RegionResp(Integer.parseInt(selectedCityReq.getHeadCode()), selectedCityReq.getHeadCode(), "所有区域", 1);
                regionRespList.add(regionResp);
            }
            // Only the first region decides cityCode, and the 0000 test must come before the 00
            // test because 0000 also ends in 00. Tid 110000 is used as is; 110100 gets the
            // province prefix 110000, giving 110000110100; 110105 gets both prefixes 110000 and
            // 110100, giving 110000110100110105.
            if (String.valueOf(regionRespList.get(0).getTid()).endsWith("0000")) {
                //只选了省份
                cityCode = String.valueOf(regionRespList.get(0).getTid());
            } else if (String.valueOf(regionRespList.get(0).getTid()).endsWith("00")) {
                //省份，城市选择
                String provinceCode = String.valueOf(regionRespList.get(0).getTid()).substring(0, 2) + "0000";
                // The province prefix keeps the first two digits and pads with 0000.
                cityCode = provinceCode + regionRespList.get(0).getTid();
            } else {
                //全选 省份 城市，市区
                String provinceCode = String.valueOf(regionRespList.get(0).getTid()).substring(0, 2) + "0000";
                // The city prefix keeps the first four digits and pads with 00.
                String cityLevelCode = String.valueOf(regionRespList.get(0).getTid()).substring(0, 4) + "00";
                cityCode = provinceCode + cityLevelCode + regionRespList.get(0).getTid();
            }
        }

        //将选择好的职位带回
        if (requestCode == 120 && resultCode == RESULT_OK) {
            JobClassifyResp jobClassifyResp = null;
            jobClassifyResp = (JobClassifyResp) data.getSerializableExtra("jobClassify");
            // The name and positionCode come from the same object, so the shown text and the sent
            // code stay in step.
            tvJob.setText(jobClassifyResp.getName());
            positionCode = jobClassifyResp.getCode();
            // Kept to hand back to the position picker on its next open.
            selectSingleJson = data.getStringExtra("selectSingleJson");
            selectMenuJson = data.getStringExtra("selectMenuJson");
        }

        //将选择好的行业带划回
        if (requestCode == 125 && resultCode == RESULT_OK) {
            List<IndustryClassifyResp> industryClassifyList = new ArrayList<>();
            industryClassifyList = (List<IndustryClassifyResp>) data.getSerializableExtra("industryClassifyList");
            // Names are joined with a trailing comma that the substring then drops, so names A and
            // B give "A,B"; codes are appended with no separator.
            StringBuilder str = new StringBuilder();
            StringBuilder industryCodes = new StringBuilder();
            for (int i = 0; i < industryClassifyList.size(); i++) {
                str.append(industryClassifyList.get(i).getName());
                str.append(",");
                industryCodes.append(industryClassifyList.get(i).getCode());
            }
            industryCode = industryCodes.toString();
            industry = str.substring(0, str.length() - 1);
            tvIndustry.setText(industry);
            // Handed back to IndustryClassifyActivity on its next open from onClick.
            selectIndustryJson = data.getStringExtra("selectJson");
        }

    }
}
