/*
 * Collects the inputs for a work-injury insurance order and hands them to
 * InsuredCommitOrderActivity as one SocialSecurityReq. The request object `entry` is the shared
 * state: initView restores it from an "entry" extra or creates it empty, and the pickers, result
 * handlers and network callbacks each write their part into it and into the matching SettingBar
 * rows. When an order number is injected, getOrder prefills the screen and then starts three
 * follow-up requests that recover the company id, the occupation code and the amount id.
 * getUnitPrice needs both `code` and `insuredAmountId`, so it is called only after an amount is
 * known. The confirm button checks the visible rows in a fixed order before copying people, month
 * count and times into `entry`.
 */
package com.peltaren.home.activity.insured;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.CompanyResp;
import com.selnoto.entry.response.InsuredOrderResp;
import com.selnoto.entry.response.InsuredResp;
import com.selnoto.entry.response.UnitPriceResp;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.entry.InsuredAmountResp;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.home.R;
import com.peltaren.home.activity.personnel.PersonnelActivity;
import com.peltaren.home.api.CompanyDetailsApi;
import com.peltaren.home.api.GetInsuredPriceApi;
import com.peltaren.home.api.InsuredAmountApi;
import com.peltaren.home.api.InsuredAmountDetailsApi;
import com.peltaren.home.api.InsuredOrderDetailsApi;
import com.peltaren.home.api.ProfessionOneApi;
import com.peltaren.home.dialog.OccupationDialog;
import com.peltaren.widget.layout.SettingBar;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Calendar;
import java.util.List;

/**
 * Each SettingBar's right text is the value shown to the user, and the confirm checks in onClick
 * read these texts rather than the fields below.
 */
public class InsuredActivity extends AppActivity {

    private AppCompatButton btnConfirm;
    private SettingBar itemEndTime;
    private SettingBar itemEnterprise;
    private SettingBar itemFive;
    private SettingBar itemFour;
    /**
     * Order number filled by ARouter's field injection; when it is non-empty, initData loads that
     * order to prefill the form.
     */
    @Autowired
    String orderNo;
    private SettingBar itemInsured;
    private SettingBar itemMonthCount;
    private SettingBar itemNature;
    private SettingBar itemOne;
    private SettingBar itemStartTime;
    private SettingBar itemThree;
    private SettingBar itemTwo;
    private SettingBar itemTypeOfWork;
    private CheckBox check;
    /**
     * People returned by PersonnelActivity; it replaces the whole list on each return and is
     * passed back in so the picker can show the current choice.
     */
    private List<InsuredResp> selectPeople;
    /**
     * Request object that builds up across the screen and is finally sent to
     * InsuredCommitOrderActivity under "SocialSecurityPlaceOrder".
     */
    private SocialSecurityReq entry;
    /**
     * Inclusive month count: the DateUtils month difference plus 1, so equal start and end months
     * give 1.
     */
    private int monthNew;
    /**
     * Set only from the enterprise picker's result and passed back to that picker;
     * getCompanyDetails writes the company id to `entry` alone.
     */
    private String companyId;//公司id
    private LinearLayout lyDetails;
    private TextView tv_gzzrx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured;
    }

    @Override
    protected void initView() {
        // A non-null extra means the screen is reopened with earlier choices, so its values are
        // shown again instead of starting blank.
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("entry");
        btnConfirm = findViewById(R.id.btn_confirm);
        itemInsured = findViewById(R.id.item_insured);
        itemNature = findViewById(R.id.item_nature);
        itemStartTime = findViewById(R.id.item_start_time);
        itemEndTime = findViewById(R.id.item_end_time);
        itemTypeOfWork = findViewById(R.id.item_type_of_work);
        itemMonthCount = findViewById(R.id.item_month_count);
        lyDetails = findViewById(R.id.ly_details);
        itemEnterprise = findViewById(R.id.item_enterprise);
        check = findViewById(R.id.check);
        tv_gzzrx = findViewById(R.id.tv_gzzrx);
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        itemThree = findViewById(R.id.item_three);
        itemFour = findViewById(R.id.item_four);
        itemFive = findViewById(R.id.item_five);
        setOnClickListener(btnConfirm, itemInsured, itemNature, itemStartTime, itemEndTime,
                itemTypeOfWork, tv_gzzrx, itemEnterprise);
        if (entry != null) {
            itemTypeOfWork.setRightText(entry.getInsuredAmount() + "万");
            itemNature.setRightText(entry.getOccupation());
            itemStartTime.setRightText(entry.getStartTime());
            itemEndTime.setRightText(entry.getEndTime());

            // Start and end are "yyyy-MM" strings; a difference of 2 months gives monthNew 3,
            // shown as "3个月".
            monthNew = DateUtils.getMonthDiff(itemStartTime.getRightText().toString().trim(),
                    itemEndTime.getRightText().toString().trim()) + 1;

            itemMonthCount.setRightText(monthNew + "个月");
            // Restore the occupation code and amount id before getUnitPrice, which sends both.
            insuredAmountId = entry.getInsuredAmountId();
            code = entry.getOccupationCode();
            getUnitPrice();

            //返回条款
            InsuredAmountResp amountResp = new Gson().fromJson(entry.getAmountResp(), InsuredAmountResp.class);
            itemOne.setRightText(amountResp.getWorkdeath() + "万");
            itemTwo.setRightText(amountResp.getHandicapped() + "万");
            itemThree.setRightText(amountResp.getMedicaltreatment() + "万");
            itemFour.setRightText(amountResp.getAllowance() + "元/天");
            itemFive.setRightText(amountResp.getLostworkfee() + "元/天");
            // Keep the request's month count in step with the value shown after recomputing it.
            entry.setMonthCount(String.valueOf(monthNew));
        } else {
            entry = new SocialSecurityReq();
        }
        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd");
        // Today's year, month (1-based from "MM") and day are kept as the lower bound for both
        // date pickers.
        mYear = Integer.parseInt(simpleDateFormatYear.format(new Date()));
        mMonth = Integer.parseInt(simpleDateFormatMonth.format(new Date()));
        mDay = Integer.parseInt(simpleDateFormatDay.format(new Date()));
    }

    @Override
    protected void initData() {
        // Loads the amount list used by the amount picker; it is stored only, not shown, until the
        // user opens that picker.
        getInsuredAmount();
        if (!TextUtils.isEmpty(orderNo)) {
            getOrder();
        }
    }

    /**
     * Prefills the form from a saved order. The order gives display texts, unit price and category
     * directly; the company id, occupation code and amount id are not in it by id, so three more
     * requests run at once, each filling different fields.
     */
    private void getOrder() {
        EasyHttp.post(this)
                .api(new InsuredOrderDetailsApi().setParam(orderNo))
                .request(new HttpCallback<HttpData<InsuredOrderResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<InsuredOrderResp> data) {
                        InsuredOrderResp resp = data.getData();
                        itemNature.setRightText(resp.getProfession());
                        itemTypeOfWork.setRightText(resp.getLiabilityAmount() + "万");
                        itemOne.setRightText(resp.getWorkdeath() + "万");
                        itemTwo.setRightText(resp.getHandicapped() + "万");
                        itemThree.setRightText(resp.getMedicaltreatment() + "万");
                        itemFour.setRightText(resp.getAllowance() + "元/天");
                        itemFive.setRightText(resp.getLostworkfee() + "元/天");
                        // The monthly cost from the order is used as unit price, so getUnitPrice
                        // is not called on this path.
                        entry.setUnitPrice(resp.getPayCostMonth());
                        entry.setCompanyName(resp.getCompany());
                        entry.setOccupation(resp.getProfession());
                        entry.setInsuredAmount(resp.getLiabilityAmount());
                        entry.setCategory(resp.getCategory());
                        getCompanyDetails(resp.getEliEimIdRaw());
                        getOccupation(resp.getProfession());
                        getInsuredAmountDetails(resp.getLiabilityAmount());
                    }
                });
    }

    /**
     * Looks up a company by the raw id from the order and shows its name; only `entry` gets the
     * id.
     */
    private void getCompanyDetails(String id) {
        EasyHttp.post(this)
                .api(new CompanyDetailsApi().setParam(id))
                .request(new HttpCallback<HttpData<CompanyResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CompanyResp> data) {
                        CompanyResp companyResp = data.getData();
                        itemEnterprise.setRightText(companyResp.getCompany());
                        entry.setCompanyId(companyResp.getId());
                    }
                });
    }

    /**
     * Looks up the coverage by the order's liability amount and stores its id as both the
     * request's amount id and `classIfy`, which onClick passes on to InsuredAmountActivity; it
     * also stores the engineering flag.
     */
    private void getInsuredAmountDetails(String id) {
        EasyHttp.post(this)
                .api(new InsuredAmountDetailsApi().setParam(id))
                .request(new HttpCallback<HttpData<InsuredAmountResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<InsuredAmountResp> data) {
                        InsuredAmountResp resp = data.getData();
                        entry.setInsuredAmountId(resp.getId());
                        entry.setEngineering(resp.getEngineer());
                        classIfy = resp.getId();
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Checks run in the order of the form, so only the first empty row is reported; the terms
        // checkbox must be ticked last.
        if (v == btnConfirm) {
            if (TextUtils.isEmpty(itemEnterprise.getRightText().toString().trim())) {
                toast("请选择企业");
                return;
            }
            if (TextUtils.isEmpty(itemInsured.getRightText().toString().trim())) {
                toast("请选择参保人");
                return;
            }
            if (TextUtils.isEmpty(itemNature.getRightText().toString().trim())) {
                toast("请选择职业");
                return;
            }
            if (TextUtils.isEmpty(itemTypeOfWork.getRightText().toString().trim())) {
                toast("请选择保额");
                return;
            }

            if (TextUtils.isEmpty(itemStartTime.getRightText().toString().trim())) {
                toast("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(itemEndTime.getRightText().toString().trim())) {
                toast("请选择结束时间");
                return;
            }
            if (!check.isChecked()) {
                toast("请阅读并同意《保险条款》");
                return;
            }

            // Values that are only on screen or in fields are copied into `entry` just before it
            // is sent, so later edits are not lost.
            entry.setPeopleList(selectPeople);
            entry.setMonthCount(monthNew + "");
            entry.setStartTime(itemStartTime.getRightText().toString().trim());
            entry.setEndTime(itemEndTime.getRightText().toString().trim());

            Intent intent = new Intent(this, InsuredCommitOrderActivity.class);
            intent.putExtra("SocialSecurityPlaceOrder", entry);
            startActivity(intent);
        } else if (v == itemInsured) {
            Intent intent = new Intent(this, PersonnelActivity.class);
            intent.putExtra("insured_people", (Serializable) selectPeople);
            // Uses AppActivity's callback form of startActivityForResult; the returned list
            // replaces the old one and the row shows its size.
            startActivityForResult(intent, (resultCode, data) -> {
                if (resultCode == RESULT_OK) {
                    //获取额外数据
                    selectPeople = (List<InsuredResp>) data.getSerializableExtra("insured_people");
                    itemInsured.setRightText(selectPeople.size() + "人");
                }
            });
        } else if (v == itemNature) {
            showProgrammeDialog();
        } else if (v == itemStartTime) {
            showStartTimeDialog();
        } else if (v == itemEndTime) {
            // The end picker needs a start month to compare against, so it is blocked until one is
            // set.
            if (TextUtils.isEmpty(itemStartTime.getRightText())) {
                toast("请选择开始时间");
                return;
            }
            showEndTimeDialog();
        } else if (v == itemTypeOfWork) {
            // Amount choices depend on the occupation, so an occupation is required first.
            if (TextUtils.isEmpty(itemNature.getRightText().toString().trim())) {
                toast("请选择职业");
                return;
            }
            // Reuses the list JSON returned by the last amount pick if there is one, otherwise
            // serializes the list from getInsuredAmount.
            String json = TextUtils.isEmpty(selectInsuredAmountJson) ?
                    new Gson().toJson(amountRespList) : selectInsuredAmountJson;
            InsuredAmountActivity.startForResult(this,
                    TextUtils.isEmpty(entry.getEngineering()) ? 0 : 1, classIfy, json);
        } else if (v == tv_gzzrx) {
            BrowserActivity.start(this, KeyContact.AGREEMENT_THREE);
        } else if (v == itemEnterprise) {
            Intent intent = new Intent(this, BusinessInfoActivity.class);
            // The result comes back through onActivityResult with request code 103.
            intent.putExtra("companyId", companyId);
            startActivityForResult(intent, 103);
        }
    }

    /**
     * 开始时间
     */
    private void showStartTimeDialog() {
        // Lower bound is the current month; Calendar months start at 0, hence mMonth - 1, and
        // index 11 in the upper bound is the twelfth month.
        Calendar startDate = Calendar.getInstance();
        startDate.set(mYear, mMonth - 1, mDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            itemStartTime.setRightText(getTime(date));
            // Month count is only recomputed when both ends are set; choosing a start alone leaves
            // the count as it was.
            if (!TextUtils.isEmpty(itemEndTime.getRightText())) {
                monthNew = DateUtils.getMonthDiff(itemStartTime.getRightText().toString().trim(),
                        itemEndTime.getRightText().toString().trim()) + 1;
                // A count below 1 means the end lies before the start, so the end and count are
                // cleared while the new start is kept.
                if (monthNew < 1) {
                    itemEndTime.setRightText("");
                    itemMonthCount.setRightText("");
                } else {
                    //开始时间比结束时间晚，判断结束时间是否比开始时间晚
                    boolean isDateOneBigger = DateUtils.isDateOneBigger(itemStartTime.getRightText().toString().trim(),
                            itemEndTime.getRightText().toString().trim());
                    // If DateUtils.isDateOneBigger reports true for (start, end), all three rows
                    // are cleared and the user is asked to choose again.
                    if (isDateOneBigger) {
                        toast("时间选择有误，请重新选择");
                        itemMonthCount.setRightText("");
                        itemStartTime.setRightText("");
                        itemEndTime.setRightText("");
                    } else {
                        itemMonthCount.setRightText(monthNew + "个月");
                    }
                }
            }
        })
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    TextView tvFinish = v.findViewById(com.peltaren.home.R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(view -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    tvCancel.setOnClickListener(view -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(6) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .build();
        // The dialog container is stretched to full width and the window pinned to the bottom with
        // a slide animation and a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    /**
     * 结束时间
     */
    private void showEndTimeDialog() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(mYear, mMonth - 1, mDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            itemEndTime.setRightText(getTime(date));
            if (!TextUtils.isEmpty(itemStartTime.getRightText())) {
                monthNew = DateUtils.getMonthDiff(itemStartTime.getRightText().toString().trim(),
                        itemEndTime.getRightText().toString().trim()) + 1;
                // Unlike the start picker, here the just-picked end month is the value cleared
                // when the count is below 1.
                if (monthNew < 1) {
                    itemEndTime.setRightText("");
                    itemMonthCount.setRightText("");
                } else {
                    //开始时间比结束时间晚，判断结束时间是否比开始时间晚
                    boolean isDateOneBigger = DateUtils.isDateOneBigger(itemStartTime.getRightText().toString().trim(),
                            itemEndTime.getRightText().toString().trim());
                    if (isDateOneBigger) {
                        toast("时间选择有误，请重新选择");
                        itemMonthCount.setRightText("");
                        itemStartTime.setRightText("");
                        itemEndTime.setRightText("");
                    } else {
                        itemMonthCount.setRightText(monthNew + "个月");
                    }
                }
            }
        })
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    TextView tvFinish = v.findViewById(com.peltaren.home.R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(view -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    tvCancel.setOnClickListener(view -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(6) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    /**
     * Occupation code sent with the amount id to GetInsuredPriceApi; set by the occupation dialog,
     * restored from `entry`, or parsed by getOccupation.
     */
    private String code;

    //选择职业弹框
    private void showProgrammeDialog() {
        new OccupationDialog.Builder(this)
                .setListener(data -> {
                    selectInsuredAmountJson = "";
                    itemTypeOfWork.setRightText("");
                    code = data.getCode();
                    itemNature.setRightText(data.getName());
                    entry.setOccupation(data.getName());
                    entry.setEngineering(data.getEngineering());
                    classIfy = "";
                }).show();
    }

    /**
     * Filled by getInsuredAmount; null until that request succeeds.
     */
    private List<InsuredAmountResp> amountRespList;
    private OptionsPickerView pvOptions;

    //选择保额弹框
    private void showInsuredAmountDialog() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            InsuredAmountResp selectInsuredAmount = amountRespList.get(options1);
            itemTypeOfWork.setRightText(amountRespList.get(options1).getItemViewText());
            itemOne.setRightText(selectInsuredAmount.getWorkdeath() + "万");
            itemTwo.setRightText(selectInsuredAmount.getHandicapped() + "万");
            itemThree.setRightText(selectInsuredAmount.getMedicaltreatment() + "万");
            itemFour.setRightText(selectInsuredAmount.getAllowance() + "元/天");
            itemFive.setRightText(selectInsuredAmount.getLostworkfee() + "元/天");
            insuredAmountId = selectInsuredAmount.getId();
            entry.setInsuredAmountId(insuredAmountId);
            entry.setInsuredAmount(selectInsuredAmount.getWorkdeath());
            getUnitPrice();

        })
                .setTitleText("请选择保额")
                .setLineSpacingMultiplier(2.8f)//设置两项选择器两个选项之间的间距
                .setSubmitText("确定")
                .setSelectOptions(0)
                .build();
        pvOptions.setPicker(amountRespList);
        pvOptions.setSelectOptions(1, 1);
        pvOptions.show();
    }

    private String insuredAmountId;

    //开始时间，结束时间
    private int mYear, mMonth, mDay;
    private TimePickerView pvTime;

    /**
     * Only year and month are kept, so the day of the picked date is dropped and periods are
     * counted in whole months.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM").format(date);
    }

    private TextView tvIntroduce;

    /**
     * `classIfy` holds the current amount id passed to InsuredAmountActivity;
     * `selectInsuredAmountJson` holds the list JSON that activity returned, reused on the next
     * open.
     */
    private String classIfy, selectInsuredAmountJson;

    private void getInsuredAmount() {
        EasyHttp.post(this)
                .api(new InsuredAmountApi())
                .request(new HttpCallback<HttpData<List<InsuredAmountResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<InsuredAmountResp>> data) {
                        amountRespList = data.getData();
                    }
                });

    }

    /**
     * Fetches the monthly price for the current occupation code and amount id and stores the price
     * and category in `entry`, replacing any values from a loaded order.
     */
    private void getUnitPrice() {
        EasyHttp.post(this)
                .api(new GetInsuredPriceApi().setParam(code, insuredAmountId))
                .request(new HttpCallback<HttpData<UnitPriceResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<UnitPriceResp> data) {
                        UnitPriceResp unitPriceResp = data.getData();
                        entry.setUnitPrice(unitPriceResp.getPrice());
                        entry.setCategory(unitPriceResp.getCategory());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择企业
        if (requestCode == 103 && resultCode == RESULT_OK) {
            companyId = data.getStringExtra("companyId");
            String companyName = data.getStringExtra("companyName");
            itemEnterprise.setRightText(companyName);
            entry.setCompanyName(companyName);
            entry.setCompanyId(companyId);
        }
        // 选择保额
        if (139 == requestCode && resultCode == RESULT_OK) {
            InsuredAmountResp resp = (InsuredAmountResp) data.getSerializableExtra("insuredAmount");
            entry.setAmountResp(new Gson().toJson(resp));
            classIfy = resp.getId();
            selectInsuredAmountJson = data.getStringExtra("json");
            itemTypeOfWork.setRightText(resp.getItemViewText());
            insuredAmountId = resp.getId();
            entry.setInsuredAmountId(insuredAmountId);
            entry.setInsuredAmount(resp.getWorkdeath());
            itemOne.setRightText(resp.getWorkdeath() + "万");
            itemTwo.setRightText(resp.getHandicapped() + "万");
            itemThree.setRightText(resp.getMedicaltreatment() + "万");
            itemFour.setRightText(resp.getAllowance() + "元/天");
            itemFive.setRightText(resp.getLostworkfee() + "元/天");
            // A new amount changes the price, so it is fetched again with the current occupation
            // code.
            getUnitPrice();
        }
    }

    /**
     * Recovers the occupation code from its name; the response is a comma-separated string whose
     * third field is the code, so "a,b,c" gives "c".
     */
    private void getOccupation(String name) {
        EasyHttp.post(this)
                .api(new ProfessionOneApi().setParam(name))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        String s = data.getData();
                        String[] split = s.split(",");
                        code = split[2];
                    }
                });
    }
}
