package com.peltaren.home.activity.socialsecurity;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.InsuredResp;
import com.selnoto.entry.response.SocialSecurityOrderResp;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.city.CityDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.common.sidebar.CityResp;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.watcher.DoubleTextWatcher;
import com.peltaren.home.R;
import com.peltaren.home.activity.city.SelectCityActivity;
import com.peltaren.home.activity.personnel.PersonnelActivity;
import com.peltaren.home.api.BaseApi;
import com.peltaren.home.api.BaseCalculationApi;
import com.peltaren.home.api.SocialSecurityOrderListDetailsApi;
import com.peltaren.home.entry.Calculation;
import com.peltaren.home.entry.SocialSecurityEntry;
import com.peltaren.widget.layout.SettingBar;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 社保
 */
public class SocialSecurityActivity extends AppActivity {

    private static Annotation ajc$anno$0;
    /**
     * Static join point that describes the execution of onClick(View). It is built once in
     * ajc$preClinit and passed to every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @Autowired
    String orderNo;

    private EditText edBase;
    private Button btnNext;
    private CheckBox checkBox;
    private CityResp childCity;
    private String cityId;
    private String sbCode;
    private TextView tvLookXy;
    private SettingBar itemCity, itemInsured, itemNature, itemType, itemMonthCount, itemStartTime, itemEndTime, itemBase;
    private List<InsuredResp> selectPeople;
    private String maxBase, minBase;
    private String agreementText = "阅读并同意《社保缴纳协议》和《社保补缴协议》";
    private TimePickerView pvTime;
    private int mYear, mMonth, mDay, monthNew;
    private String participant;
    private SocialSecurityReq entry;
    private boolean isSwitches;

    private static final String KEY_INSURED_ORDER_PEOPLE = "insured_people";

    List<NatureEntry> natureEntries = new ArrayList<>();
    private List<SocialSecurityEntry.ShebaoBean> shebaoBeans = new ArrayList<>();

    static {
        // The static part must exist before any click arrives, because onClick hands ajc$tjp_0 to
        // Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SocialSecurityActivity.java", SocialSecurityActivity.class);
        // The signature strings must match onClick(View) exactly. The aspect matches on this
        // method signature.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.socialsecurity.SocialSecurityActivity",
                        "android.view.View", "view", "", "void"), 231);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_security;
    }

    @Override
    protected void initView() {
        // When the screen is reopened from the order page, the request travels back under the same
        // "SocialSecurityPlaceOrder" key that calculation() writes.
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");
        itemCity = findViewById(R.id.item_city);
        itemInsured = findViewById(R.id.item_insured);
        itemNature = findViewById(R.id.item_nature);
        itemType = findViewById(R.id.item_type);
        itemMonthCount = findViewById(R.id.item_month_count);
        itemStartTime = findViewById(R.id.item_start_time);
        itemEndTime = findViewById(R.id.item_end_time);
        itemBase = findViewById(R.id.item_base);
        btnNext = findViewById(R.id.btn_next);
        edBase = findViewById(R.id.ed_base);
        checkBox = findViewById(R.id.check);
        tvLookXy = findViewById(R.id.tv_look_xy);

        // Limits what can be typed into the base field. The submit check below parses this text
        // with Double.parseDouble.
        edBase.addTextChangedListener(new DoubleTextWatcher());

        setOnClickListener(itemCity, itemInsured, itemNature, itemType, itemMonthCount, itemStartTime, itemEndTime, itemBase, btnNext, tvLookXy);

        // Ties btnNext to edBase, so the button's state follows whether the base field has text.
        InputTextManager.with(this)
                .addView(edBase)
                .setMain(btnNext)
                .build();

        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(agreementText);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_FOUR);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_ONE);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // A transparent highlight stops the tapped agreement link from flashing a coloured
        // background inside the checkbox label.
        checkBox.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The offsets index into agreementText. Characters 5 to 12 are the first 《…》 title, 13 is
        // the joining 和, and 14 to 21 are the second title. The end offsets 13 and 22 are
        // exclusive. Editing agreementText means recounting these four ranges.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickableSpan1, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickableSpan2, 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans do not receive taps, and tapping the text
        // only toggles the checkbox.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox.setText(sp);

        // A prefilled request restores city and base and reloads the base limits for that city.
        // Otherwise an empty request is created, so confirmData never writes into null.
        if (entry != null) {
            itemCity.setRightText(entry.getCity());
            edBase.setText(entry.getBase());
            getBase(entry.getCityCode());
        } else {
            entry = new SocialSecurityReq();
        }
    }

    @Override
    protected void initData() {
        // orderNo is injected by ARouter from the "orderNo" extra. It is only set when an earlier
        // order is reused.
        if (!TextUtils.isEmpty(orderNo)) {
            getOrder();
        }
    }

    private void getOrder() {
        EasyHttp.post(this)
                .api(new SocialSecurityOrderListDetailsApi().setParam(orderNo))
                .request(new HttpCallback<HttpData<SocialSecurityOrderResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<SocialSecurityOrderResp> data) {
                        SocialSecurityOrderResp order = data.getData();
                        getCityDetails(order.getInsuredCityid(), order.getInsuredCity());
                        itemCity.setRightText(order.getInsuredCity());
                        itemType.setRightText(order.getInsuredType());
                        // For back payment (补缴) the earliest selectable month becomes January of
                        // the current year. For a new enrolment the range starts today.
                        if ("补缴".equals(itemType.getRightText())) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                            mYear = Integer.parseInt(formatter.format(new Date()));
                            mMonth = 1;
                            mDay = 1;
                        } else {
                            mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                            mMonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                            mDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
                        }

                        // Kept so that confirmData prefers this id over any id already in the
                        // request.
                        cityId = order.getInsuredCityid();
                    }
                });
    }

    private void getCityDetails(String cityCode, String cityName) {
        EasyHttp.post(this)
                .api(new CityDetailsApi().setParam(cityCode, cityName))
                .request(new HttpCallback<HttpData<CityResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<CityResp> data) {
                        CityResp cityResp = data.getData();
                        // The city value, not the id, is what BaseApi expects.
                        getBase(cityResp.getValue());
                    }
                });
    }

    /**
     * 点击事件的实际处理，由单击切面通过 AjcClosure1 调用
     */
    static final void onClick_aroundBody0(SocialSecurityActivity activity, View view, JoinPoint point) {
        // Runs only after SingleClickAspect lets the click through via the closure. Each branch is
        // matched by view identity.
        if (view == activity.itemCity) {
            Intent intent = new Intent(activity, SelectCityActivity.class);
            // Request code 101 is handled in onActivityResult.
            activity.startActivityForResult(intent, 101);
        } else if (view == activity.itemInsured) {
            Intent intent = new Intent(activity, PersonnelActivity.class);
            // The current selection is passed in, so the people screen can show it preselected. It
            // may be null on the first visit.
            intent.putExtra(KEY_INSURED_ORDER_PEOPLE, (Serializable) activity.selectPeople);
            activity.startActivityForResult(intent, (resultCode, data) -> {
                if (resultCode == RESULT_OK) {
                    // The returned list replaces the old one. The label shows its size, for
                    // example "3人".
                    activity.selectPeople = (List<InsuredResp>) data.getSerializableExtra(KEY_INSURED_ORDER_PEOPLE);
                    activity.itemInsured.setRightText(activity.selectPeople.size() + "人");
                }
            });
        } else if (view == activity.itemNature) {
            // Nature options come from getBase for the chosen city, so a city is required first.
            if (TextUtils.isEmpty(activity.itemCity.getRightText().toString().trim())){
                activity.toast("请选择参保城市");
                return;
            }
            activity.showNatureDialog();
        } else if (view == activity.itemType) {
            activity.showInsuredTypeDialog();
        } else if (view == activity.itemStartTime) {
            // The insured type sets mYear/mMonth/mDay, which are the lower bound of the date
            // pickers.
            if (TextUtils.isEmpty(activity.itemType.getRightText().toString().trim())){
                activity.toast("请选择参保类型");
                return;
            }
            activity.showStartTimeDialog();
        } else if (view == activity.itemEndTime) {
            if (TextUtils.isEmpty(activity.itemStartTime.getRightText())) {
                activity.toast("请选择开始时间");
                return;
            }
            activity.showEndTimeDialog();
        } else if (view == activity.btnNext) {
            // Checks run in screen order and stop at the first gap, so only one toast shows at a
            // time.
            if (TextUtils.isEmpty(activity.itemCity.getRightText().toString().trim())){
                activity.toast("请选择缴费城市");
                return;
            }
            if (TextUtils.isEmpty(activity.itemInsured.getRightText().toString().trim())){
                activity.toast("请选择参保人");
                return;
            }
            if (TextUtils.isEmpty(activity.itemNature.getRightText().toString().trim())){
                activity.toast("请选择社保类型");
                return;
            }
            if (TextUtils.isEmpty(activity.itemType.getRightText().toString().trim())){
                activity.toast("请选择参保类型");
                return;
            }
            if (TextUtils.isEmpty(activity.itemStartTime.getRightText().toString().trim())){
                activity.toast("请选择开始日期");
                return;
            }
            // The month count is filled only when both dates form a valid range, so it stands in
            // for the end date here.
            if (TextUtils.isEmpty(activity.itemMonthCount.getRightText().toString().trim())){
                activity.toast("请选择结束日期");
                return;
            }
            if (TextUtils.isEmpty(activity.edBase.getText().toString().trim())) {
                activity.toast("请输入缴纳基数");
                return;
            }
            String base = activity.edBase.getText().toString().trim();
            // Limits come from minBase/maxBase, which follow the plan currently chosen.
            // Both sides are rounded to 2 decimals before comparing.
            if (Double.parseDouble(base) < Double.parseDouble(BigDecimalUtils.round(activity.minBase, 2))) {
                activity.toast("最低缴纳基数为:" + BigDecimalUtils.round(activity.minBase, 2) + ",请重新输入");
                return;
            }
            if (Double.parseDouble(base) > Double.parseDouble(BigDecimalUtils.round(activity.maxBase, 2))) {
                activity.toast("最高缴纳基数为:" + BigDecimalUtils.round(activity.maxBase, 2) + ",请重新输入");
                return;
            }
            if (!activity.checkBox.isChecked()){
                activity.toast("请阅读并勾选同意《社保缴纳协议》和《社保补缴协议》");
                return;
            }

            // A new enrolment goes straight on. Any other type first asks the user to accept late
            // fees, and only confirming proceeds.
            if("新参".equals(activity.itemType.getRightText().toString().trim())) {
                activity.confirmData();
            }else {
                new MessageDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setMessage("社保补缴需缴纳滞纳金，滞纳金根据缴纳地政策收取，因各地政策不同，" +
                                "补缴后会有客服联系您确认滞纳金金额")
                        .setConfirm("确认")
                        .setCancel("取消")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                activity.confirmData();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Wraps this click as a join point and lets SingleClickAspect decide whether to call
            // onClick_aroundBody0. The aspect drops rapid repeat clicks.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The state array order (activity, view, join point) must match the casts in
            // AjcClosure1.run.
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = SocialSecurityActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchecked, so checked exceptions from the aspect surface
            // without a throws clause.
            throw rethrow$(throwable);
        }
    }

    /**
     * Copies every field from the screen into the request, then fetches fees. The next screen
     * opens only after that call succeeds.
     */
    void confirmData(){
        // Keeps the id already stored in the request when no city was picked or loaded on this
        // screen.
        entry.setCityId(TextUtils.isEmpty(cityId) ? entry.getCityId(): cityId);
        entry.setCity(itemCity.getRightText().toString().trim());
        entry.setBase(edBase.getText().toString().trim());
        entry.setPeopleList(selectPeople);
        entry.setNatureType(itemNature.getRightText().toString().trim());
        entry.setInsuredType(itemType.getRightText().toString().trim());
        entry.setStartTime(itemStartTime.getRightText().toString().trim());
        entry.setEndTime(itemEndTime.getRightText().toString().trim());
        // monthNew is the count last computed by a date picker.
        entry.setMonthCount("" + monthNew);
        entry.setSbCode(sbCode);
        entry.setParticipant(participant);
        calculation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when RESULT_OK is returned, which is when the city screen supplies
        // "selectCity".
        if (requestCode == 101 && resultCode == RESULT_OK) {
            childCity = (CityResp) data.getSerializableExtra("selectCity");
            itemCity.setRightText(childCity.getName());
            cityId = childCity.getId();
            // Reloads nature options and base limits for the new city. This resets the form if the
            // city is unsupported.
            getBase(childCity.getValue());
        }

    }

    /**
     * 显示性质选择弹框
     */
    private void showNatureDialog() {
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择社保类型")
                .setData(natureEntries)
                .setCancel(true)
                .setListener((position) -> {
                    // The label, limits and code follow the chosen plan.
                    itemNature.setRightText(natureEntries.get(position).getName());
                    maxBase = shebaoBeans.get(position).getMaxBase();
                    minBase = shebaoBeans.get(position).getMinBase();
                    sbCode = shebaoBeans.get(position).getCode();
                    itemBase.setLeftText("缴纳基数(" + natureEntries.get(position).getMinBase() + "-"
                            + natureEntries.get(position).getMaxBase() + ")");
                })
                .show();
    }

    /**
     * 显示参保类型选择弹框
     */
    private void showInsuredTypeDialog() {
        List<NatureEntry> natureEntries = new ArrayList<>();
        natureEntries.add(new NatureEntry("1", "新参"));
        natureEntries.add(new NatureEntry("2", "补缴"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择参保类型")
                .setData(natureEntries)
                .setCancel(true)
                .setListener((position) -> {
                    // Both types clear the chosen dates, because the allowed start month changes
                    // with the type.
                    switch (position) {
                        case 0:
                            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy");
                            mYear = Integer.parseInt(formatter2.format(new Date()));
                            mMonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                            mDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
                            itemStartTime.setRightText("");
                            itemEndTime.setRightText("");
                            itemMonthCount.setRightText("");
                            break;
                        case 1:
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                            mYear = Integer.parseInt(formatter.format(new Date()));
                            // Back payment may start from January of the current year.
                            mMonth = 1;
                            mDay = 1;
                            itemStartTime.setRightText("");
                            itemEndTime.setRightText("");
                            itemMonthCount.setRightText("");
                            break;
                    }
                    itemType.setRightText(natureEntries.get(position).getName());
                })
                .show();
    }

    /**
     * 显示开始日期选择弹框
     */
    private void showStartTimeDialog() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, hence mMonth - 1.
        startDate.set(mYear, mMonth - 1, mDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 12, 31);

        OnTimeSelectListener listener = (date, v) -> {
            itemStartTime.setRightText(getTime(date));
            if (!TextUtils.isEmpty(itemEndTime.getRightText())) {
                // The range counts both end months. A difference of 2 gives 3 months, for example
                // 2024-01 to 2024-03.
                monthNew = DateUtils.getMonthDiff(itemStartTime.getRightText().toString().trim(), itemEndTime.getRightText().toString().trim()) + 1;
                // An end before the start gives a count below 1. The end date is then dropped and
                // the start date kept.
                if (monthNew < 1) {
                    itemEndTime.setRightText("");
                    itemMonthCount.setRightText("");
                } else {
                    boolean dateOneBigger = DateUtils.isDateOneBigger(itemStartTime.getRightText().toString().trim(), itemEndTime.getRightText().toString().trim());
                    if (dateOneBigger) {
                        toast("时间选择有误，请重新选择");
                        itemStartTime.setRightText("");
                        itemEndTime.setRightText("");
                        itemMonthCount.setRightText("");
                        return;
                    }
                    itemMonthCount.setRightText(monthNew + "个月");
                }
            }
        };
        // The custom layout supplies its own finish and cancel buttons. Finish must call
        // returnData() so the listener gets the date.
        pvTime = new TimePickerBuilder(this, listener)
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(v12 -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener((date) -> {
                    Log.i("pvTime", "onTimeSelectChanged");
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .build();

        // getDialog() is only non-null because isDialog(true) was set.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Full width at the bottom, so the picker looks like a bottom sheet.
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
     * 显示结束日期选择弹框
     */
    private void showEndTimeDialog() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(mYear, mMonth - 1, mDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 12, 31);
        // The same range logic as the start picker, triggered from the end side.
        OnTimeSelectListener listener = (date, v) -> {
            itemEndTime.setRightText(getTime(date));
            if (!TextUtils.isEmpty(itemStartTime.getRightText())) {
                // For example, start 2024-05 and end 2024-05 give 0 + 1 = 1 month.
                monthNew = DateUtils.getMonthDiff(itemStartTime.getRightText().toString().trim(), itemEndTime.getRightText().toString().trim()) + 1;
                if (monthNew < 1) {
                    itemEndTime.setRightText("");
                    itemMonthCount.setRightText("");
                } else {
                    boolean dateOneBigger = DateUtils.isDateOneBigger(itemStartTime.getRightText().toString().trim(), itemEndTime.getRightText().toString().trim());
                    if (dateOneBigger) {
                        toast("时间选择有误，请重新选择");
                        itemStartTime.setRightText("");
                        itemEndTime.setRightText("");
                        itemMonthCount.setRightText("");
                        return;
                    }
                    itemMonthCount.setRightText(monthNew + "个月");
                }
            }
        };
        pvTime = new TimePickerBuilder(this, listener)
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(v12 -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener((date) -> {
                    Log.i("pvTime", "onTimeSelectChanged");
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        Dialog mDialog = pvTime.getDialog();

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The month strings produced here are what DateUtils compares and what the request stores.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private void getBase(String value) {
        EasyHttp.get(this)
                .api(new BaseApi().setParam(value))
                .request(new HttpCallback<HttpData<SocialSecurityEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<SocialSecurityEntry> data) {
                        // An empty list means the city has no plans. The form is then locked and
                        // cleared.
                        List<SocialSecurityEntry.ShebaoBean> beanList = data.getData().getShebao();
                        if (beanList.size() > 0) {
                            setIsOperation(true);
                            // The first entry is the default plan. Its limits and code drive
                            // validation and calculation until another plan or city is chosen.
                            itemBase.setLeftText("缴纳基数(" + beanList.get(0).getMinBase() + "-" + beanList.get(0).getMaxBase() + ")");
                            itemNature.setRightText(beanList.get(0).getAlias());
                            natureEntries.clear();
                            shebaoBeans = beanList;
                            for (int i = 0; i < beanList.size(); i++) {
                                // The entry id is the list index, so selecting a dialog position
                                // maps straight back into natureEntries.
                                natureEntries.add(new NatureEntry("" + i, beanList.get(i).getAlias(),
                                        beanList.get(i).getMaxBase(), beanList.get(i).getMinBase()));
                            }
                            maxBase = beanList.get(0).getMaxBase();
                            minBase = beanList.get(0).getMinBase();
                            // sbCode is sent to BaseCalculationApi, so it must belong to the plan
                            // shown.
                            sbCode = beanList.get(0).getCode();
                        } else {
                            toast("该城市暂未开放,请重新选择缴纳城市");
                            setIsOperation(false);
                        }
                    }
                });
    }

    private void calculation() {
        EasyHttp.post(this)
                .api(new BaseCalculationApi().setSbParam(sbCode, edBase.getText().toString().trim()))
                .request(new HttpCallback<HttpData<Calculation>>(this) {

                    @Override
                    public void onSucceed(HttpData<Calculation> data) {
                        // Both fees are stored rounded to 2 decimals. The full fee object is also
                        // kept as JSON in osDetail.
                        entry.setEnterprise(BigDecimalUtils.round(data.getData().getShebao().getOrgFee(), 2));
                        entry.setPersonal(BigDecimalUtils.round(data.getData().getShebao().getEmpFee(), 2));
                        entry.setOsDetail(new Gson().toJson(data.getData().getShebao()));

                        Intent intent = new Intent(SocialSecurityActivity.this, CommitSocialSecurityOrderActivity.class);
                        // The whole request, fees included, is passed under the same key initView
                        // reads.
                        intent.putExtra("SocialSecurityPlaceOrder", entry);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 设置是否允许操作
     */
    private void setIsOperation(boolean value) {

        itemInsured.setClickable(value);
        itemNature.setClickable(value);
        itemType.setClickable(value);
        itemStartTime.setClickable(value);
        itemEndTime.setClickable(value);
        edBase.setEnabled(value);
        // The agreement checkbox is always unticked, so the user must agree again after any city
        // change.
        checkBox.setChecked(false);
        checkBox.setEnabled(value);
        // Locking also clears all entered values, so stale data cannot be submitted for an
        // unsupported city.
        if (!value) {
            itemNature.setRightText("");
            itemInsured.setRightText("");
            itemType.setRightText("");
            itemStartTime.setRightText("");
            itemEndTime.setRightText("");
            edBase.setText("");
            itemMonthCount.setRightText("");
            itemBase.setLeftText("缴纳基数");
            if (null != selectPeople) {
                selectPeople.clear();
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable escape as if it were unchecked. The return type
        // exists only so callers can write "throw rethrow$(...)".
        throw (T) thrown;
    }

    // -- <b>Do not edit!</b> This file is automatically generated by AspectJ!
    // -- It will be overwritten the next time you compile your project.

    public static class AjcClosure1 extends AroundClosure {
       public AjcClosure1(Object[] args) {
          super(args);
       }

       public Object run(Object[] args) {
          Object[] state = this.state;
          SocialSecurityActivity.onClick_aroundBody0((SocialSecurityActivity)state[0], (View)state[1], (JoinPoint)state[2]);
          return null;
       }
    }
}
