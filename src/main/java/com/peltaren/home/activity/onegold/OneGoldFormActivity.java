/*
 * Collects a combined social-security and housing-fund payment form and turns it into a
 * SocialSecurityReq that is passed on to OneGoldConfirmFormActivity. Choosing a city, or loading
 * an order by orderNo through getOrder and getCityDetails, ends in getBase. getBase fills the
 * nature and proportion lists and sets the min/max bounds and codes, which the two pickers later
 * overwrite. The insured-type picker sets mYear/mMonth/mDay, which both month pickers use as their
 * earliest selectable month, and the pickers derive monthNew. Next checks each field in a fixed
 * order, copies the form into the shared entry, posts a fee calculation and opens the confirm
 * screen with the fees filled in.
 */
package com.peltaren.home.activity.onegold;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.InsuredResp;
import com.selnoto.entry.response.OneGoldOrderResp;
import com.selnoto.myapi.common.OrderSbgjjDetailsApi;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.city.CityDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.sidebar.CityResp;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.StatusBarUtil;
import com.peltaren.home.R;
import com.peltaren.home.activity.city.SelectCityActivity;
import com.peltaren.home.activity.personnel.PersonnelActivity;
import com.peltaren.home.api.BaseApi;
import com.peltaren.home.api.BaseCalculationApi;
import com.peltaren.home.entry.Calculation;
import com.peltaren.home.entry.SocialSecurityEntry;
import com.peltaren.widget.layout.SettingBar;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds all form state in its own fields. The SocialSecurityReq in entry is built up across
 * several dialogs and is only complete once confirmData and calculation have run.
 */
public class OneGoldFormActivity extends AppActivity {

    /**
     * Shared by both month pickers and reassigned each time one opens; the finish and cancel
     * buttons in the custom layout reach the current picker through this field.
     */
    private TimePickerView pvTime;
    private SocialSecurityReq entry;//代缴信息
    /**
     * mYear, mMonth (1-based) and mDay form the earliest selectable month for both pickers. They
     * are set by showInsuredTypeDialog or getOrder and stay 0 until one of them runs.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Inclusive month count from the last picker callback that had both dates; confirmData writes
     * it into entry.
     */
    private int monthNew;
    private SettingBar mItemCity;//城市
    /**
     * Comes from the prefilled entry, the city result or the loaded order, and confirmData writes
     * it into entry.
     */
    private String cityId;
    private CityResp childCity;//所选中的城市

    private EditText mEdBaseOne;
    private EditText mEdBaseTwo;
    private TextView mTvBaseRangeOne;
    private TextView mTvBaseRangeTwo;

    private SettingBar mItemInsured;//参保人
    private SettingBar mItemNature;//社保性质
    private SettingBar mItemType;//参保类型
    private SettingBar mItemRegisteredResidence;//户口性质
    private SettingBar mItemStartTime;//缴纳开始时间
    private SettingBar mItemEndTime;//缴纳结束时间
    private SettingBar mItemMonthCount;//月数
    private SettingBar mItemBaseSocialSecurity;//社保基数
    private SettingBar mItemBaseOneGold;//公积金基数
    private SettingBar mItemProportion;//缴纳比例
    /**
     * Null until PersonnelActivity returns a list; setIsOperation(false) clears it in place rather
     * than replacing it.
     */
    private List<InsuredResp> selectPeople;//被保人信息

    /**
     * Each entry's id is its index in the server's shebao list, so a NatureDialog position maps
     * directly onto this list.
     */
    private List<NatureEntry> natureEntries = new ArrayList<>();//性质类型
    /**
     * Filled for every nature and proportion pair, then de-duplicated in place by name, so after
     * getBase it holds the same contents as natureEntriesNew.
     */
    private List<NatureEntry> natureGjjEntries = new ArrayList<>();//公积金比例
    private List<NatureEntry> natureEntriesNew = new ArrayList<>();//去重后公积金比例

    private CheckBox mCheck;//协议勾选框
    private TextView mTvDjXy;//协议
    private Button mBtnNext;//下一步


    /**
     * The bound and code strings below stay null until getBase succeeds. The nature and proportion
     * pickers overwrite them, and Next and calculation read them.
     */
    private String maxSbBase;//社保最高基数
    private String minSbBase;//社保最低基数
    private String sbCode;
    private String maxGjjBase;//公积金最高基数
    private String minGjjBase;//公积金最低基数
    private String gjjCode;

    /**
     * Also reused in the toast when the box is unchecked. The span offsets in initView are fixed
     * character positions inside this text.
     */
    private String agreementText = "阅读并同意《社保缴纳协议》、《社保补缴协议》、《公积金缴纳协议》、《公积金补缴协议》";

    //订单号
    @Autowired
    String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_gold_form;
    }

    @Override
    protected void initView() {
        // Null when the activity is opened without this extra; initData then creates an empty
        // request.
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        mItemCity = findViewById(R.id.item_city);
        mItemInsured = findViewById(R.id.item_insured);
        mItemRegisteredResidence = findViewById(R.id.item_registered_residence);
        mItemNature = findViewById(R.id.item_nature);
        mItemType = findViewById(R.id.item_type);
        mItemProportion = findViewById(R.id.item_proportion);
        mItemStartTime = findViewById(R.id.item_start_time);
        mItemEndTime = findViewById(R.id.item_end_time);
        mItemMonthCount = findViewById(R.id.item_month_count);
        mItemBaseSocialSecurity = findViewById(R.id.item_base_social_security);
        mEdBaseOne = findViewById(R.id.ed_base_one);
        mItemBaseOneGold = findViewById(R.id.item_base_one_gold);
        mEdBaseTwo = findViewById(R.id.ed_base_two);
        mCheck = findViewById(R.id.check);
        mTvDjXy = findViewById(R.id.tv_dj_xy);
        mBtnNext = findViewById(R.id.btn_next);
        // Each of these views is routed to onClick. The two base fields, the checkbox and the
        // agreement text are handled separately.
        setOnClickListener(mItemCity, mItemInsured, mItemNature, mItemRegisteredResidence, mItemStartTime,
                mItemEndTime, mItemType, mItemProportion, mBtnNext);
        mTvBaseRangeOne = findViewById(R.id.tv_base_range_one);
        mTvBaseRangeTwo = findViewById(R.id.tv_base_range_two);

        // The four clickable agreement links are built as spans over agreementText, each opening
        // BrowserActivity with its own KeyContact agreement.
        SpannableStringBuilder spanContent = new SpannableStringBuilder();
        spanContent.append(agreementText);
        ClickableSpan clickSpanFour = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_FOUR);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links keep the accent color from the ForegroundColorSpans but are drawn without
                // an underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickSpanOne = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_ONE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickSpanTwo = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_TWO);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickSpanSix = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_SIX);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // 去掉点击时的背景颜色
        mCheck.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Color and click spans share the same four hard-coded [start, end) offsets into
        // agreementText, so changing its wording shifts what is highlighted and clickable.
        spanContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 23, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 33, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(clickSpanFour, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(clickSpanOne, 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(clickSpanTwo, 23, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(clickSpanSix, 33, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mTvDjXy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvDjXy.setText(spanContent);
    }


    @Override
    protected void initData() {
        // Prefills the city and both bases from a passed-in request. getBase then reloads bounds
        // and codes and resets the nature and proportion labels to the city's first nature, using
        // entry's saved scale position.
        if (entry != null) {
            mItemCity.setRightText(entry.getCity());
            mEdBaseOne.setText(entry.getSbBase());
            mEdBaseTwo.setText(entry.getGjjBase());
            cityId = entry.getCityId();
            getBase(entry.getCityValue());
        } else {
            entry = new SocialSecurityReq();
        }
        // Loading an order chains getOrder, then getCityDetails, then getBase, so bounds arrive
        // only after two network round trips.
        if (!TextUtils.isEmpty(orderNo)) {
            getOrder();
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == mItemCity) {
            // Request code 101 is what onActivityResult matches to read the chosen city.
            startActivityForResult(new Intent(this, SelectCityActivity.class), 101);//选择城市
        } else if (view == mItemInsured) {

            Intent intent = new Intent(this, PersonnelActivity.class);
            // The current selection is passed in (null on first use), and the callback replaces it
            // wholesale with the list returned on RESULT_OK.
            intent.putExtra("insured_people", (Serializable) selectPeople);
            startActivityForResult(intent, (resultCode, data) -> {
                if (resultCode == RESULT_OK) {
                    selectPeople = (List<InsuredResp>) data.getSerializableExtra("insured_people");
                    // Shows only the count, e.g. three returned people display as "3人".
                    mItemInsured.setRightText(selectPeople.size() + "人");
                }
            });


        } else if (view == mItemNature) {
            // The nature list is only filled once getBase has run for a city, so a city must be
            // chosen first.
            if (TextUtils.isEmpty(mItemCity.getRightText().toString().trim())) {
                toast("请选择参保城市");
                return;
            }
            showNatureDialog();
        } else if (view == mItemRegisteredResidence) {
            showRegisteredResidenceDialog();
        } else if (view == mItemStartTime) {
            // The insured type sets the pickers' lower bound, so it must be chosen before the
            // start month.
            if (TextUtils.isEmpty(mItemType.getRightText().toString().trim())) {
                toast("请选择参保类型");
                return;
            }
            showStartTimeDialog();
        } else if (view == mItemEndTime) {
            // The end picker computes the month count from the start month, so the start month is
            // required first.
            if (TextUtils.isEmpty(mItemStartTime.getRightText())) {
                toast("请选择开始时间");
                return;
            }
            showEndTimeDialog();
        } else if (view == mItemType) {
            showInsuredTypeDialog();
        } else if (view == mItemProportion) {
            showProportionDialog();
        } else if (view == mBtnNext) {
            // Fields are checked in this fixed order, and the first failing one shows its toast
            // and stops the submit.
            if (TextUtils.isEmpty(mItemCity.getRightText().toString().trim())) {
                toast("请选择缴费城市");
                return;
            }
            if (TextUtils.isEmpty(mItemInsured.getRightText().toString().trim())) {
                toast("请选择参保人");
                return;
            }
            if (TextUtils.isEmpty(mItemRegisteredResidence.getRightText().toString().trim())) {
                toast("请选择户口性质");
                return;
            }
            if (TextUtils.isEmpty(mItemNature.getRightText().toString().trim())) {
                toast("请选择社保类型");
                return;
            }
            if (TextUtils.isEmpty(mItemType.getRightText().toString().trim())) {
                toast("请选择参保类型");
                return;
            }
            if (TextUtils.isEmpty(mItemProportion.getRightText().toString().trim())) {
                toast("请选择缴纳比例");
                return;
            }
            if (TextUtils.isEmpty(mItemStartTime.getRightText().toString().trim())) {
                toast("请选择开始日期");
                return;
            }
            // The month count is only filled when both months form a valid range, so an empty
            // count is reported as a missing end date.
            if (TextUtils.isEmpty(mItemMonthCount.getRightText().toString().trim())) {
                toast("请选择结束日期");
                return;
            }
            if (TextUtils.isEmpty(mEdBaseOne.getText().toString().trim())) {
                toast("请输入社保缴纳基数");
                return;
            }
            // The typed base is compared as a double against the bounds from the current nature,
            // formatted by BigDecimalUtils.round to two decimals. The same rounded text is shown
            // in the toast.
            String sbBase = mEdBaseOne.getText().toString().trim();
            if (Double.parseDouble(sbBase) < Double.parseDouble(BigDecimalUtils.round(minSbBase, 2))) {
                toast("最低缴纳基数为:" + BigDecimalUtils.round(minSbBase, 2) + ",请重新输入");
                return;
            }
            if (Double.parseDouble(sbBase) > Double.parseDouble(BigDecimalUtils.round(maxSbBase, 2))) {
                toast("最高缴纳基数为:" + BigDecimalUtils.round(maxSbBase, 2) + ",请重新输入");
                return;
            }
            if (TextUtils.isEmpty(mEdBaseTwo.getText().toString().trim())) {
                toast("请输入公积金缴纳基数");
                return;
            }
            // Housing-fund base checks mirror the social-security ones, using the bounds of the
            // proportion currently chosen.
            String gjjBase = mEdBaseTwo.getText().toString().trim();
            if (Double.parseDouble(gjjBase) < Double.parseDouble(BigDecimalUtils.round(minGjjBase, 2))) {
                toast("最低缴纳基数为:" + BigDecimalUtils.round(minGjjBase, 2) + ",请重新输入");
                return;
            }
            if (Double.parseDouble(gjjBase) > Double.parseDouble(BigDecimalUtils.round(maxGjjBase, 2))) {
                toast("最高缴纳基数为:" + BigDecimalUtils.round(maxGjjBase, 2) + ",请重新输入");
                return;
            }
            // Submission needs the agreement box ticked; setIsOperation unticks it whenever a
            // city's bases load.
            if (!mCheck.isChecked()) {
                toast("请" + agreementText);
                return;
            }
            // "新参" goes straight to confirmData. Any other type first shows a late-fee notice, and
            // only its confirm button continues.
            if ("新参".equals(mItemType.getRightText().toString().trim())) {
                confirmData();
            } else {
                new MessageDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("社保公积金补缴需缴纳滞纳金，滞纳金根据缴纳地政策收取，因各地政策不同，补缴后会有客服联系您确认滞纳金金额")
                        .setConfirm("确认")
                        .setCancel("取消")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                confirmData();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * 提交信息
     */
    final void confirmData() {
        // Copies every form value into the shared entry before the fee call. Bounds are not
        // stored, while the codes are the ones chosen most recently.
        entry.setCityId(cityId);
        entry.setCity(mItemCity.getRightText().toString().trim());
        entry.setSbBase(mEdBaseOne.getText().toString().trim());
        entry.setGjjBase(mEdBaseTwo.getText().toString().trim());
        entry.setPeopleList(selectPeople);
        entry.setNatureType(mItemNature.getRightText().toString().trim());
        entry.setInsuredType(mItemType.getRightText().toString().trim());
        entry.setStartTime(mItemStartTime.getRightText().toString().trim());
        entry.setEndTime(mItemEndTime.getRightText().toString().trim());
        entry.setMonthCount(monthNew + "");
        entry.setGjjCode(gjjCode);
        entry.setSbCode(sbCode);
        entry.setRegisteredResidence(mItemRegisteredResidence.getRightText().toString().trim());
        entry.setMonthCount(monthNew + "");
        entry.setProportion(mItemProportion.getRightText().toString().trim());
        // The next screen is opened only from calculation's success callback, so a failed request
        // leaves the user on this form.
        calculation();
    }

    /**
     * 计算
     */
    private void calculation() {
        // Sends each code with its typed base and receives separate shebao and gongjijin fee
        // breakdowns.
        EasyHttp.post(this)
                .api(new BaseCalculationApi()
                        .setSbParam(sbCode, mEdBaseOne.getText().toString().trim())
                        .setGjjParams(gjjCode, mEdBaseTwo.getText().toString().trim()))
                .request(new HttpCallback<HttpData<Calculation>>(this) {
                    @Override
                    public void onSucceed(HttpData<Calculation> data) {
                        Calculation.ShebaoBean sbData = data.getData().getShebao();
                        Calculation.GongjijinBean gjjData = data.getData().getGongjijin();
                        // Each fee is rounded to two decimals first. The enterprise total combines
                        // both org fees and the personal total combines both emp fees through
                        // BigDecimalUtils.add at scale 2.
                        String gjjEmpFee = BigDecimalUtils.round(gjjData.getEmpFee(), 2);
                        String sbEmpFee = BigDecimalUtils.round(sbData.getEmpFee(), 2);
                        String gjjOrgFee = BigDecimalUtils.round(gjjData.getOrgFee(), 2);
                        String sbOrgFee = BigDecimalUtils.round(sbData.getOrgFee(), 2);
                        entry.setEnterprise(BigDecimalUtils.add(gjjOrgFee, sbOrgFee, 2));//预缴企业
                        entry.setPersonal(BigDecimalUtils.add(gjjEmpFee, sbEmpFee, 2));//预缴个人
                        // The full calculation response is stored as JSON in osDetail alongside
                        // the totals.
                        entry.setOsDetail(new Gson().toJson(data.getData()));
                        Intent intent = new Intent(OneGoldFormActivity.this, OneGoldConfirmFormActivity.class);
                        // Reuses the same extra key that initView reads, so the request travels
                        // under one name between screens.
                        intent.putExtra("SocialSecurityPlaceOrder", entry);
                        startActivity(intent);
                    }
                });

    }

    @Override
    protected boolean isStatusBarEnabled() {
        // Inverts the base class setting instead of returning a fixed value.
        return !super.isStatusBarEnabled();
    }

    /**
     * 根据返回的参数得到城市
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city request (101) with RESULT_OK is handled here; the insured-people result
        // uses its own callback.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            //转换类
            childCity = (CityResp) data.getSerializableExtra("selectCity");
            //设置城市名称
            mItemCity.setRightText(childCity.getName());
            // cityId is updated before the base request, so it already names the new city even if
            // that city turns out to have no bases.
            cityId = childCity.getId();
            getBase(childCity.getValue());
        }
    }

    /**
     * 根据城市得到基数
     */
    private void getBase(String value) {
        // Loads the nature list with bounds and codes for a city value and defaults the form to
        // the first nature and its proportion at entry's scale position.
        EasyHttp.get(this)
                .api(new BaseApi()
                        .setParam(value))
                .request(new HttpCallback<HttpData<SocialSecurityEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityEntry> data) {
                        List<SocialSecurityEntry.ShebaoBean> shebao = data.getData().getShebao();
                        // An empty list means the city is not served: the form is disabled and
                        // cleared instead.
                        if (shebao.size() > 0) {
                            // Re-enables the form and unticks the agreement box, even when this
                            // same city is reloaded.
                            setIsOperation(true);
                            // Ranges display as "(min-max)" from the raw server strings, e.g.
                            // "(3000-20000)".
                            mTvBaseRangeOne.setText("(" + shebao.get(0).getMinBase() + "-" + shebao.get(0).getMaxBase() + ")");
                            mItemNature.setRightText(shebao.get(0).getAlias());
                            // All three lists are cleared so that a second city does not append to
                            // the first city's options.
                            natureEntries.clear();
                            natureEntriesNew.clear();
                            natureGjjEntries.clear();
                            for (int i = 0; i < shebao.size(); i++) {
                                // The id is the index as a string, e.g. "0" for the first nature,
                                // matching the dialog position.
                                natureEntries.add(new NatureEntry("" + i, shebao.get(i).getAlias(), shebao.get(i).getMaxBase(), shebao.get(i).getMinBase(), shebao.get(i).getCode()));
                            }
                            // The first nature's bounds and code become the defaults, to match the
                            // label just set above.
                            maxSbBase = shebao.get(0).getMaxBase();
                            minSbBase = shebao.get(0).getMinBase();
                            sbCode = shebao.get(0).getCode();

                            // A scale position beyond the first nature's list falls back to the
                            // first proportion.
                            if (entry.getScalePosition() >= shebao.get(0).getGongjijin().size()) {
                                entry.setScalePosition(0);
                            }
                            // The default proportion is read from the first nature's list, while
                            // the picker indexes the merged, de-duplicated list.
                            SocialSecurityEntry.ShebaoBean.GongjijinBean bean = shebao.get(0).getGongjijin().get(entry.getScalePosition());
                            gjjCode = bean.getCode();
                            maxGjjBase = bean.getMaxBase();
                            minGjjBase = bean.getMinBase();
                            mTvBaseRangeTwo.setText("(" + bean.getMinBase() + "-" + bean.getMaxBase() + ")");
                            mItemProportion.setRightText(bean.getAlias());
                            // natureGjjEntries is cleared above, so it holds only this city. Name
                            // de-duplication below keeps repeated names from showing twice. The id
                            // stores the nature index i, not j.
                            for (int i = 0; i < data.getData().getShebao().size(); i++) {
                                for (int j = 0; j < data.getData().getShebao().get(i).getGongjijin().size(); j++) {
                                    SocialSecurityEntry.ShebaoBean.GongjijinBean bean2 = data.getData().getShebao().get(i).getGongjijin().get(j);
                                    natureGjjEntries.add(new NatureEntry("" + i, bean2.getAlias(), bean2.getMaxBase(), bean2.getMinBase(), bean2.getCode()));
                                }
                            }
                            // removeDuplicate trims natureGjjEntries in place and returns it, so
                            // natureEntriesNew receives a copy of the de-duplicated contents.
                            natureEntriesNew.addAll(removeDuplicate(natureGjjEntries));

                        } else {
                            toast("该城市暂未开放,请重新选择缴纳城市");
                            setIsOperation(false);
                        }
                    }
                });
    }


    /**
     * 去除重复元素
     */
    public static List<NatureEntry> removeDuplicate(List<NatureEntry> list) {
        // Keeps the first entry for each name and removes later ones by mutating and returning the
        // same list. The inner loop walks backward so each removal only shifts indexes it has
        // already visited. Example names [A, B, A, C, B]: i=0 removes index 2 giving [A, B, C, B],
        // then i=1 removes index 3 giving [A, B, C]. Empty and one-element lists skip the outer
        // loop.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getName().equals(list.get(i).getName())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    private void showStartTimeDialog() {
        // The earliest selectable month comes from mYear/mMonth/mDay; Calendar months are 0-based,
        // hence mMonth - 1.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(mYear, mMonth - 1, mDay);

        Calendar endDate = Calendar.getInstance();
        // This upper bound is passed to setRangDate together with the lower bound.
        endDate.set(2031, 12, 31);

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Writes the start as "yyyy-MM" and recomputes monthNew only when an end month already
            // exists, so picking the start first leaves the count empty.
            mItemStartTime.setRightText(getTime(date));
            if (!TextUtils.isEmpty(mItemEndTime.getRightText())){
                monthNew = DateUtils.getMonthDiff(mItemStartTime.getRightText().toString().trim(), mItemEndTime.getRightText().toString().trim()) + 1;
                // A count below 1 clears only the end and the count and keeps the new start.
                if (monthNew < 1) {
                    mItemEndTime.setRightText("");
                    mItemMonthCount.setRightText("");
                } else{
                    // The second check on the two month strings clears all three fields, so the
                    // user must pick both again.
                    if (DateUtils.isDateOneBigger(mItemStartTime.getRightText().toString().trim(),mItemEndTime.getRightText().toString().trim())){
                        toast("时间选择有误，请重新选择");
                        mItemMonthCount.setRightText("");
                        mItemEndTime.setRightText("");
                        mItemStartTime.setRightText("");
                        return;
                    }
                    // Shown as the count plus "个月", e.g. 3 becomes "3个月".
                    mItemMonthCount.setRightText(monthNew + "个月");
                }
            }

        })
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    // returnData fires the selection callback above before the dialog closes.
                    // Cancel only dismisses, so the fields are left as they were.
                    tvSubmit.setOnClickListener(v1 -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(v12 -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(v -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(selectedDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .build();

        // With isDialog(true) the picker runs in a Dialog, and the container is pinned full-width
        // to the bottom with a slide animation and a light dim.
        Dialog mDialog = pvTime.getDialog();
        //弹窗显示
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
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

    private void showEndTimeDialog() {
        // Uses the same lower bound as the start picker, so an end before the start can be
        // selected and is caught in the callback.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(mYear, mMonth - 1, mDay);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 12, 31);

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Mirrors the start callback but writes the end month, and recomputes only when a
            // start month exists.
            mItemEndTime.setRightText(getTime(date));
            if (!TextUtils.isEmpty(mItemStartTime.getRightText())){
                monthNew = DateUtils.getMonthDiff(mItemStartTime.getRightText().toString().trim(), mItemEndTime.getRightText().toString().trim()) + 1;
                // Same clearing rules as the start picker: below 1 clears the end and count, and
                // the second check clears all three fields.
                if (monthNew < 1) {
                    mItemEndTime.setRightText("");
                    mItemMonthCount.setRightText("");
                } else{
                    if (DateUtils.isDateOneBigger(mItemStartTime.getRightText().toString().trim(),mItemEndTime.getRightText().toString().trim())){
                        toast("时间选择有误，请重新选择");
                        mItemMonthCount.setRightText("");
                        mItemEndTime.setRightText("");
                        mItemStartTime.setRightText("");
                        return;
                    }
                    mItemMonthCount.setRightText(monthNew + "个月");
                }
            }
        })
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(v12 -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(v -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(selectedDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        //弹窗显示
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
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
     * 展示选择社保性质
     */
    private void showNatureDialog() {
        // The dialog position indexes natureEntries directly, which works because each entry's id
        // was its index.
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择社保类型")
                .setData(natureEntries)
                .setCancel(true)
                .setListener(position -> {
                    // Updates the displayed range together with maxSbBase, minSbBase and sbCode.
                    mItemNature.setRightText(natureEntries.get(position).getName());
                    // Changing the nature changes the social-security bounds checked on Next and
                    // the code sent to calculation.
                    maxSbBase = natureEntries.get(position).getMaxBase();
                    minSbBase = natureEntries.get(position).getMinBase();
                    sbCode = natureEntries.get(position).getCode();
                    mTvBaseRangeOne.setText("(" + natureEntries.get(position).getMinBase() + "-" + natureEntries.get(position).getMaxBase() + ")");
                })
                .show();

    }

    /**
     * 展示选择户口性质
     */
    private void showRegisteredResidenceDialog() {
        // Two fixed options; only the chosen label and its id "1" or "2" are kept, the id being
        // written straight into entry.
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("1", "农村户口"));
        list.add(new NatureEntry("2", "城镇户口"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择户口性质")
                .setData(list)
                .setCancel(true)
                .setListener(position -> {
                    mItemRegisteredResidence.setRightText(list.get(position).getName());
                    entry.setRegisteredResidenceId(list.get(position).getId());
                })
                .show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // "yyyy-MM" is the format of the start and end strings that are compared and stored in
        // entry.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 展示参保人类型
     */
    private void showInsuredTypeDialog() {
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("1", "新参"));
        list.add(new NatureEntry("2", "补缴"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择参保类型")
                .setData(list)
                .setCancel(true)
                .setListener(position -> {
                    // Changing type always clears both months and the count, since the allowed
                    // start range changes.
                    switch (position) {
                        case 0:
                            // "新参" (position 0) starts the pickers at today's year, month and day.
                            mYear = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Date()));
                            mMonth = Integer.parseInt((new SimpleDateFormat("MM")).format(new Date()));
                            mDay = Integer.parseInt((new SimpleDateFormat("dd")).format(new Date()));
                            mItemStartTime.setRightText("");
                            mItemEndTime.setRightText("");
                            mItemMonthCount.setRightText("");
                            break;
                        case 1:
                            // "补缴" (position 1) starts the pickers at 1 January of the current
                            // year, allowing earlier months of this year.
                            mYear = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Date()));
                            mMonth = 1;
                            mDay = 1;
                            mItemStartTime.setRightText("");
                            mItemEndTime.setRightText("");
                            mItemMonthCount.setRightText("");
                            break;
                    }
                    mItemType.setRightText(list.get(position).getName());

                })
                .show();
    }

    private void showProportionDialog() {
        // Lists natureEntriesNew, the proportions of all natures merged and de-duplicated by name.
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择缴纳比例")
                .setData(natureEntriesNew)
                .setCancel(true)
                .setListener(position -> {
                    // The position indexes the de-duplicated list, and getBase later uses it on
                    // the first nature's list, so the two lists must keep their order aligned. The
                    // bounds and code used for validation and calculation are updated here.
                    entry.setScalePosition(position);
                    // These values replace the ones getBase chose, so Next and calculation use
                    // this proportion's bounds and code.
                    gjjCode = natureEntriesNew.get(position).getCode();
                    maxGjjBase = natureEntriesNew.get(position).getMaxBase();
                    minGjjBase = natureEntriesNew.get(position).getMinBase();
                    mItemProportion.setRightText(natureEntriesNew.get(position).getName());
                    mTvBaseRangeTwo.setText("(" + natureEntriesNew.get(position).getMinBase() + "-" + natureEntriesNew.get(position).getMaxBase() + ")");
                    // gjjCode is written to entry here as well as in confirmData, so entry already
                    // holds it before submit.
                    entry.setGjjCode(natureEntriesNew.get(position).getCode());
                })
                .show();


    }

    /**
     * 设置可操作
     */
    private void setIsOperation(boolean isState) {
        // City, household type, proportion and Next stay clickable, so a user can always choose
        // another city.
        mItemInsured.setClickable(isState);
        mItemNature.setClickable(isState);
        mItemType.setClickable(isState);
        mItemStartTime.setClickable(isState);
        mItemEndTime.setClickable(isState);
        mEdBaseOne.setEnabled(isState);
        mEdBaseTwo.setEnabled(isState);
        // The agreement box is unticked in both states and must be ticked again after each city
        // load.
        mCheck.setChecked(false);
        mCheck.setEnabled(isState);
        // When disabling, the city's dependent fields are cleared. Household type, proportion and
        // the bound and code fields keep their old values.
        if (!isState) {
            mItemNature.setRightText("");//社保性质
            mItemInsured.setRightText("");//参保人
            mItemType.setRightText("");//参保类型
            mItemStartTime.setRightText("");//缴纳开始时间
            mItemEndTime.setRightText("");//缴纳结束时间
            mEdBaseOne.setText("");//社保
            mEdBaseTwo.setText(""); //公积金
            mItemMonthCount.setRightText("");//月数
            // Resets the left labels of the two base rows to their plain titles.
            mItemBaseSocialSecurity.setLeftText("社保基数");//社保
            mItemBaseOneGold.setLeftText("公积金基数");//公积金
            // The list is emptied in place because selectPeople may still be null if no people
            // were ever chosen.
            if (selectPeople != null) {
                selectPeople.clear();
            }

        }
    }

    /**
     * 订单
     */
    private void getOrder() {
        // Restores the city, cityId and insured type from an existing order. Bounds come later
        // through getCityDetails and getBase.
        EasyHttp.post(this)
                .api(new OrderSbgjjDetailsApi().setParam(orderNo))
                .request(new HttpCallback<HttpData<OneGoldOrderResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<OneGoldOrderResp> data) {
                        OneGoldOrderResp entity = data.getData();
                        mItemCity.setRightText(entity.getCity());
                        // The type is set directly from the order rather than through
                        // showInsuredTypeDialog, so the lower bound is set by the branch below.
                        mItemType.setRightText(entity.getGinsengType());

                        cityId = entity.getCityCode();
                        // Matches showInsuredTypeDialog: "补缴" starts the pickers at 1 January of
                        // this year, and any other type starts them at today.
                        if ("补缴".equals(mItemType.getRightText())) {
                            mYear = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Date()));
                            mMonth = 1;
                            mDay = 1;
                        } else {
                            mYear = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Date()));
                            mMonth = Integer.parseInt((new SimpleDateFormat("MM")).format(new Date()));
                            mDay = Integer.parseInt((new SimpleDateFormat("dd")).format(new Date()));
                        }
                        // The order holds a city code and name, and getCityDetails turns them into
                        // the value getBase needs.
                        getCityDetails(entity.getCityCode(), entity.getCity());
                    }
                });
    }

    /**
     * 详情页获取基数
     */
    private void getCityDetails(String cityCode, String cityName) {
        // Resolves the code and name to a CityResp and passes its value to getBase; cityId is not
        // changed here.
        EasyHttp.post(this)
                .api(new CityDetailsApi().setParam(cityCode, cityName))
                .request(new HttpCallback<HttpData<CityResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CityResp> data) {
                        getBase(data.getData().getValue());
                    }
                });
    }

}
