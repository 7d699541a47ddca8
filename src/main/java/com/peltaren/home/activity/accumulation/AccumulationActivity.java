/*
 * Builds a SocialSecurityReq order from a form with city, insured people, household type, insured
 * type, month range, payment ratio and base, then prices it and opens
 * AccumulationCommitOrderActivity with the result. The order arrives prefilled under
 * "SocialSecurityPlaceOrder" or is created empty. An injected orderNo reloads city and type from
 * an existing order instead. Choosing a city calls getBase, whose reply sets the ratio choices,
 * the base limits and gjjCode, and enables or resets the form. Clicks pass through
 * SingleClickAspect into onClickBody, which validates the form and leads to confirmData and then
 * calculation.
 */
package com.peltaren.home.activity.accumulation;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.AccumulationFundResp;
import com.selnoto.entry.response.InsuredResp;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.peltaren.home.R;
import com.peltaren.home.activity.city.SelectCityActivity;
import com.peltaren.home.activity.personnel.PersonnelActivity;
import com.peltaren.home.api.AccumulationOrderDetailsApi;
import com.peltaren.home.api.BaseApi;
import com.peltaren.home.api.BaseCalculationApi;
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
import com.peltaren.base.BaseDialog;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 公积金下单
 */
public class AccumulationActivity extends AppActivity {
    private static Annotation singleClickAnnotation;
    /**
     * Static join point describing onClick. initJoinPoints builds it from the static initializer,
     * so it exists before any click can arrive.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private CheckBox checkBox;
    private AppCompatButton btnNext;
    private SettingBar itemCity, itemInsured, itemNature, itemType, itemBase,itemMonthCount, itemStartTime, itemEndTime, itemProportion;
    private EditText edBase;
    private TextView tvDjXy;
    /**
     * The order being built. It is read from the intent in initView or created empty there, filled
     * by confirmData, and handed to the next screen under the same extra key.
     */
    private SocialSecurityReq entry;
    /**
     * Every fund alias from every group in the getBase reply, each tagged with its group index as
     * id. removeDuplicate trims this same list in place.
     */
    List<NatureEntry> natureEntries = new ArrayList<>();
    /**
     * Choices shown by showProportionDialog. A dialog index points into this deduplicated list,
     * not into the raw gongjijin lists.
     */
    List<NatureEntry> natureEntriesNew = new ArrayList<>();
    private String gjjCode;
    /**
     * Last successful getBase reply, kept so applyProportion can find the group a chosen ratio
     * came from.
     */
    private SocialSecurityEntry baseData;
    /**
     * The picker on screen now. The finish and cancel buttons of its custom layout act on this
     * field, so each show method assigns it before those buttons exist.
     */
    private TimePickerView pvTime;
    /**
     * Inclusive base limits as text, taken from the chosen fund entry. They stay null until
     * getBase or applyProportion sets them.
     */
    private String minBase, maxBase;
    private List<InsuredResp> selectPeople;
    /**
     * mYear, mMonth and mDay hold the earliest month both pickers offer, with mMonth counted from
     * 1. They are set only when a type is chosen or an order is loaded, which is why the start
     * time needs a type first. monthNew is the inclusive month count written to the order.
     */
    private int mYear, mMonth, mDay,monthNew;
    private CityResp childCity;
    /**
     * City id that confirmData writes to the order. While it is null, the id already in entry is
     * kept.
     */
    private String cityId;
    /**
     * Filled by the ARouter injector from the "orderNo" extra. A non-empty value makes initData
     * reload that order.
     */
    String orderNo;
    /**
     * The text is 24 characters long, and its two bracketed titles occupy indices 5–13 and 15–23.
     * The span ranges in initView depend on these positions, so changing this text means moving
     * those ranges too.
     */
    private String agreementText = "阅读并同意《公积金缴纳协议》和《公积金补缴协议》";

    static {
        initJoinPoints();
    }

    // 为 onClick 创建切面连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("AccumulationActivity.java", AccumulationActivity.class);
        // Describes public void onClick(View) so SingleClickAspect receives a join point carrying
        // the real method signature.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.accumulation.AccumulationActivity",
                        "android.view.View", "view", "", "void"), 221);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accumulation;
    }

    @Override
    protected void initView() {
        // calculation passes the completed order on under this same extra key.
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");
        btnNext = findViewById(R.id.btn_next);
        itemCity = findViewById(R.id.item_city);
        itemInsured = findViewById(R.id.item_insured);
        itemNature = findViewById(R.id.item_nature);
        itemType = findViewById(R.id.item_type);
        itemMonthCount = findViewById(R.id.item_month_count);
        itemStartTime = findViewById(R.id.item_start_time);
        itemEndTime = findViewById(R.id.item_end_time);
        itemProportion = findViewById(R.id.item_proportion);
        tvDjXy = findViewById(R.id.tv_dj_xy);
        itemBase = findViewById(R.id.item_base);
        edBase = findViewById(R.id.ed_base);
        checkBox = findViewById(R.id.check);
        setOnClickListener(btnNext, itemCity, itemInsured, itemNature, itemType, itemProportion, itemStartTime, itemEndTime,itemMonthCount, tvDjXy);
        InputTextManager.with(this)
                .addView(itemCity.getRightView())
                .addView(edBase)
                .setMain(btnNext)
                .build();
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(agreementText);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_TWO);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are marked by colour only, because the underline is turned off here.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_SIX);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // A transparent highlight stops a tapped link from showing a coloured background.
        tvDjXy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Span ends are exclusive. So 5 to 14 covers the first bracketed title and 15 to 24 the
        // second, leaving the joining character at 14 plain.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 5, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span1, 5, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span2, 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The movement method lets the ClickableSpans inside the checkbox label receive taps.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox.setText(spannable);

        // For a prefilled order, the base limits and ratio list are requested again for its city
        // code.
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
        // With no orderNo, the form stays as initView left it.
        if (!TextUtils.isEmpty(orderNo)) {
            getOrder();
        }
    }

    private void getOrder() {
        EasyHttp.post(this)
                .api(new AccumulationOrderDetailsApi().setParam(orderNo))
                .request(new HttpCallback<HttpData<AccumulationFundResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AccumulationFundResp> data) {
                        AccumulationFundResp accumulationFundResp = data.getData();
                        // getBase takes the city's value field, as in onActivityResult, so the
                        // city is first looked up by id and name.
                        getCityDetails(accumulationFundResp.getInsuredCityid(), accumulationFundResp.getInsuredCity());
                        itemCity.setRightText(accumulationFundResp.getInsuredCity());
                        itemType.setRightText(accumulationFundResp.getInsuredType());

                        // Sets the earliest pickable month: the first of January this year for 补缴,
                        // and today for any other type. This matches showInsuredTypeDialog. The
                        // start and end rows are not filled here.
                        if ("补缴".equals(itemType.getRightText())) {
                            mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                            mMonth = 1;
                            mDay = 1;
                        } else {
                            mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                            mMonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                            mDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
                        }
                        cityId = accumulationFundResp.getInsuredCityid();
                    }
                });
    }

    private void getCityDetails(String cityId, String cityName) {
        EasyHttp.post(this)
                .api(new CityDetailsApi().setParam(cityId, cityName))
                .request(new HttpCallback<HttpData<CityResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CityResp> data) {
                        CityResp cityResp = data.getData();
                        // The city's value is what BaseApi receives as its city code.
                        getBase(cityResp.getValue());
                    }
                });
    }

    static final void onClickBody(AccumulationActivity activity, View view, JoinPoint point) {
        // The checks run in this order and stop at the first failure, each showing its own toast.
        if (view == activity.btnNext) {
            if (TextUtils.isEmpty(activity.itemCity.getRightText().toString().trim())) {
                activity.toast("请选择参保城市");
                return;
            }
            if (TextUtils.isEmpty(activity.itemInsured.getRightText().toString().trim())) {
                activity.toast("请选择参保人");
                return;
            }
            if (TextUtils.isEmpty(activity.itemType.getRightText().toString().trim())) {
                activity.toast("请选择参保类型");
                return;
            }
            if (TextUtils.isEmpty(activity.itemStartTime.getRightText().toString().trim())) {
                activity.toast("请选择开始时间");
                return;
            }
            // The month count is set only once both ends are picked and the end is not before the
            // start. So this check catches an end time that is missing or was rejected.
            if (TextUtils.isEmpty(activity.itemMonthCount.getRightText().toString().trim())) {
                activity.toast("请选择结束时间");
                return;
            }

            if (TextUtils.isEmpty(activity.edBase.getText().toString().trim())) {
                activity.toast("请输入缴纳基数");
                return;
            }
            // A base that is not a number is refused, and the limits are only set after getBase
            // succeeds. The base must lie within [minBase, maxBase], both rounded to 2 decimals
            // and inclusive.
            String base = activity.edBase.getText().toString().trim();
            try {
                Double.parseDouble(base);
            } catch (NumberFormatException e) {
                activity.toast("请输入缴纳基数");
                return;
            }
            // Example: if minBase rounds to "2000.00", a typed "1999.5" is refused while "2000"
            // passes; maxBase works the same way from above.
            if (Double.parseDouble(base) < Double.parseDouble(BigDecimalUtils.round(activity.minBase, 2))) {
                activity.toast("最低缴纳基数为:" + BigDecimalUtils.round(activity.minBase, 2) + ",请重新输入");
                return;
            }
            if (Double.parseDouble(base) > Double.parseDouble(BigDecimalUtils.round(activity.maxBase, 2))) {
                activity.toast("最高缴纳基数为:" + BigDecimalUtils.round(activity.maxBase, 2) + ",请重新输入");
                return;
            }
            if (!activity.checkBox.isChecked()) {
                activity.toast("请阅读并勾选同意《公积金缴纳协议》和《公积金补缴协议》");
                return;
            }

            // Only 新参 goes straight to pricing. Any other type, such as 补缴, first needs the
            // late-fee notice confirmed through LateFeeNoticeListener.
            if ("新参".equals(activity.itemType.getRightText().toString().trim())) {
                activity.confirmData();

            } else {
                MessageDialog.Builder dialog = new MessageDialog.Builder(activity);
                dialog.setTitle("温馨提示");
                dialog.setMessage("社保补缴需缴纳滞纳金，滞纳金根据缴纳地政策收取，因各地政策不同，补缴后会有客服联系您确认滞纳金金额");
                dialog.setConfirm("确认");
                dialog.setCancel("取消");
                dialog.setCancelable(false);
                dialog.setListener(new LateFeeNoticeListener(activity));
                dialog.show();
            }

        } else if (view == activity.itemCity) {
            //选择城市
            activity.startActivityForResult(new Intent(activity, SelectCityActivity.class), 101);
        } else if (view == activity.itemInsured) {
            Intent intent = new Intent(activity, PersonnelActivity.class);
            // The current selection is sent so the people picker can start from it. The returned
            // list replaces it, and the row shows the count, e.g. "3人" for three people.
            intent.putExtra("insured_people", (Serializable) activity.selectPeople);
            activity.startActivityForResult(intent, (resultCode, data) -> {
                //获取受保人
                if (resultCode == RESULT_OK) {
                    activity.selectPeople = (List<InsuredResp>) data.getSerializableExtra("insured_people");
                    activity.itemInsured.setRightText(activity.selectPeople.size()+"人");
                }
            });
        } else if (view == activity.itemNature) {
            //户口性质
            activity.showNatureDialog();
        } else if (view == activity.itemType) {
            //参保类型
            activity.showInsuredTypeDialog();
        } else if (view == activity.itemProportion) {
            //缴纳比例
            if (TextUtils.isEmpty(activity.itemCity.getRightText().toString().trim())) {
                activity.toast("请选择参保城市");
                return;
            }
            activity.showProportionDialog();
        } else if (view == activity.itemStartTime) {
            //开始时间
            if (TextUtils.isEmpty(activity.itemType.getRightText().toString().trim())) {
                activity.toast("请选择参保类型");
                return;
            }
            activity.showStartTimeDialog();
        } else if (view == activity.itemEndTime) {
            //结束时间
            if (TextUtils.isEmpty(activity.itemStartTime.getRightText())) {
                activity.toast("请选择开始时间");
                return;
            }
            activity.showEndTimeDialog();
        }
    }

    /**
     * {@link View.OnClickListener}
     *
     * @param view
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // 通过 SingleClickAspect 执行点击逻辑，防止重复点击
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The closure carries onClickBody. The aspect runs it by calling proceed on this join
            // point.
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // The annotation is looked up by reflection only while the static cache is empty.
            if (annotation == null) {
                annotation = AccumulationActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave onClick without a throws clause.
            // The throw keyword only tells the compiler this path ends, since rethrow never
            // returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Reached after onClickBody's validation, or after the late-fee notice is confirmed. It copies
     * the form into entry and then prices it.
     */
    final void confirmData() {
        if (cityId != null) {
            entry.setCityId(cityId);
        }
        entry.setCity(itemCity.getRightText().toString().trim());
        entry.setBase(edBase.getText().toString().trim());
        entry.setPeopleList(selectPeople);
        entry.setNatureType(itemNature.getRightText().toString().trim());
        entry.setInsuredType(itemType.getRightText().toString().trim());
        entry.setStartTime(itemStartTime.getRightText().toString().trim());
        entry.setEndTime(itemEndTime.getRightText().toString().trim());
        // monthNew comes from the last time pick, e.g. 3 is stored as "3".
        entry.setMonthCount(monthNew+"");
        // gjjCode is either the default from getBase or the one set by the last ratio choice in
        // applyProportion.
        entry.setGjjCode(gjjCode);
        entry.setProportion(itemProportion.getRightText().toString().trim());
        calculation();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker uses 101. data is read directly, so a RESULT_OK reply must carry a
        // "selectCity" extra.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            childCity = (CityResp) data.getSerializableExtra("selectCity");
            itemCity.setRightText(childCity.getName());
            cityId = childCity.getId();
            // A new city reloads the limits and ratios. If that city has no fund data,
            // setIsOperation(false) clears everything except the city row.
            getBase(childCity.getValue());
        }
    }


    /**
     * Fixed two-option list. Only the chosen name is kept, and confirmData later copies it as
     * natureType.
     */
    private void showNatureDialog() {
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("1", "农村户口"));
        list.add(new NatureEntry("2", "城镇户口"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择户口性质")
                .setData(list)
                .setCancel(true)
                .setListener(index -> {
                    itemNature.setRightText(list.get(index).getName());
                }).show();
    }

    private void showInsuredTypeDialog() {
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("1", "新参"));
        list.add(new NatureEntry("2", "补缴"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择参保类型")
                .setData(list)
                .setCancel(true)
                .setListener(index -> {
                    // Index 0 is 新参 and 1 is 补缴, following the list order. Both cases clear start,
                    // end and count, so a range picked under the old lower bound is not kept.
                    switch (index) {
                        case 0:
                            mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                            mMonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                            mDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
                            itemStartTime.setRightText("");
                            itemEndTime.setRightText("");
                            itemMonthCount.setRightText("");
                            break;
                        case 1:
                            mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                            mMonth = 1;
                            mDay = 1;
                            itemStartTime.setRightText("");
                            itemEndTime.setRightText("");
                            itemMonthCount.setRightText("");
                            break;
                    }
                    itemType.setRightText(list.get(index).getName());

                }).show();
    }


    private void showStartTimeDialog() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so mMonth is decremented; an mMonth of 1 gives January.
        startDate.set(mYear, mMonth-1, mDay);
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December in Calendar's zero-based months.
        endDate.set(2031, 11, 31);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            itemStartTime.setRightText(getTime(date));
            String startTime = itemStartTime.getRightText().toString().trim(); //开始时间
            if (!TextUtils.isEmpty(itemEndTime.getRightText())) {
                String endTime = itemEndTime.getRightText().toString().trim();//结束时间
                // The count is inclusive: a month difference of 2 gives 3 months. getMonthDiff
                // receives the two yyyy-MM strings produced by getTime.
                monthNew = DateUtils.getMonthDiff(startTime, endTime)+1;
                // An end before the start clears both the end and the count, so btnNext's count
                // check fails until a valid end is picked. monthNew keeps the non-positive value
                // until then.
                if (monthNew < 1) {
                        itemEndTime.setRightText("");
                        itemMonthCount.setRightText("");
                } else {
                    itemMonthCount.setRightText(monthNew+"个月");

                }
            }
        })
                .setLayoutRes(R.layout.view_custom_pick_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(v1 -> {
                            // returnData passes the wheels' current date to the select listener
                            // above, and then the picker closes. The cancel button only closes it.
                            pvTime.returnData();
                            pvTime.dismiss();
                        });
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(v12 -> pvTime.dismiss());
                    }
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view1 -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.f)
                .isAlphaGradient(true)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // A full-width container aligned to the bottom makes the picker sit at the foot of the
            // screen.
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
        Calendar startDate = Calendar.getInstance();
        // The lower bound matches the start picker's, not the picked start. The listener below
        // rejects an end that falls before the start.
        startDate.set(mYear, mMonth-1, mDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            itemEndTime.setRightText(getTime(date));
            if (!TextUtils.isEmpty(itemStartTime.getRightText())) {
                String startTime = itemStartTime.getRightText().toString().trim(); //开始时间
                String endTime = itemEndTime.getRightText().toString().trim();//结束时间
                // Same inclusive count as in showStartTimeDialog.
                monthNew = DateUtils.getMonthDiff(startTime, endTime)+1;
                if (monthNew < 1) {
                    itemEndTime.setRightText("");
                    itemMonthCount.setRightText("");
                } else {
                    itemMonthCount.setRightText(monthNew+"个月");

                }
            }
        })
                .setLayoutRes(R.layout.view_custom_pick_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(v1 -> {
                            pvTime.returnData();
                            pvTime.dismiss();
                        });
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(v12 -> pvTime.dismiss());
                    }
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view1 -> Log.i("pvTime", "onCancelClickListener"))
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.f)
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

    private void showProportionDialog() {
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择缴纳比例")
                .setData(natureEntriesNew)
                .setCancel(true)
                .setListener(index -> {
                    // On the next reply, getBase reuses this index as a position in the first
                    // group's fund list. It falls back to 0 when the index is out of range.
                    this.entry.setScalePosition(index);
                    itemProportion.setRightText(natureEntriesNew.get(index).getName());
                    this.entry.setSbCode(natureEntriesNew.get(index).getCode());
                    applyProportion(natureEntriesNew.get(index));
                }).show();
    }

    private void applyProportion(NatureEntry natureEntry) {
        // id holds the group index as text, set in getBase. removeDuplicate keeps the earliest
        // entry for each alias, so this is the lowest group carrying the alias.
        int group = Integer.parseInt(natureEntry.getId());
        for (SocialSecurityEntry.ShebaoBean.GongjijinBean bean : baseData.getShebao().get(group).getGongjijin()) {
            // The first matching alias wins. With no match, the previous limits and gjjCode stay.
            if (natureEntry.getName().equals(bean.getAlias())) {
                minBase = bean.getMinBase();
                maxBase = bean.getMaxBase();
                gjjCode = bean.getCode();
                itemBase.setLeftText("缴纳基数(" + minBase + "-" + maxBase + ")");
                return;
            }
        }
    }

    /**
     * 格式化时间（yyyy-MM）
     */
    private String getTime(Date date) {
        // yyyy-MM is the form shown in the time rows and compared by getMonthDiff.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getBase(String cityCode) {
        EasyHttp.get(this)
                .api(new BaseApi().setParam(cityCode))
                .request(new HttpCallback<HttpData<SocialSecurityEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityEntry> data) {
                        // The city counts as open only when the reply has at least one group and
                        // the first group has at least one fund entry. Otherwise the form is
                        // disabled and reset.
                        if (data.getData().getShebao().size() > 0) {
                            if (data.getData().getShebao().get(0).getGongjijin().size() > 0) {
                                setIsOperation(true);
                                List<SocialSecurityEntry.ShebaoBean.GongjijinBean> gongjijinList = data.getData().getShebao().get(0).getGongjijin();
                                // A previous ratio choice is kept when it fits the list. For
                                // example, a saved position of 3 with only two entries falls back
                                // to 0.
                                int position = entry.getScalePosition() < gongjijinList.size() ? entry.getScalePosition() : 0;
                                entry.setScalePosition(position);
                                SocialSecurityEntry.ShebaoBean.GongjijinBean gongjijinBean = gongjijinList.get(position);
                                itemProportion.setRightText(gongjijinBean.getAlias());
                                minBase = gongjijinBean.getMinBase();
                                maxBase = gongjijinBean.getMaxBase();
                                gjjCode = gongjijinBean.getCode();
                                // Kept for applyProportion. The default limits above come from the
                                // first group only.
                                baseData = data.getData();
                                // Both lists are emptied so ratios from an earlier city do not
                                // remain.
                                natureEntries.clear();
                                natureEntriesNew.clear();
                                // The ratio choices collect fund aliases from every group. Each
                                // entry's id is its group index as text, and duplicate aliases
                                // are then dropped.
                                for (int i = 0; i < data.getData().getShebao().size(); i++) {
                                    for (int j = 0; j < data.getData().getShebao().get(i).getGongjijin().size(); j++) {
                                        natureEntries.add(new NatureEntry(i + "", data.getData().getShebao().get(i).getGongjijin().get(j).getAlias()));
                                    }
                                }
                                // removeDuplicate edits natureEntries in place and returns it, so
                                // both lists end up with the same deduplicated entries.
                                natureEntriesNew.addAll(removeDuplicate(natureEntries));
                                itemBase.setLeftText("缴纳基数(" + minBase + "-" + maxBase + ")");

                            } else {
                                toast("该城市暂未开放，请重新选择");
                                setIsOperation(false);
                            }
                        } else {
                            toast("该城市暂未开放，请重新选择");
                            setIsOperation(false);
                        }
                    }
                });
    }

    /**
     * Posts gjjCode and the typed base. The reply's fund fees are rounded to two decimals into
     * entry before the confirm screen opens.
     */
    private void calculation(){
        EasyHttp.post(this)
                .api(new BaseCalculationApi().setGjjParams(gjjCode,edBase.getText().toString().trim()))
                .request(new HttpCallback<HttpData<Calculation>>(this) {
                    @Override
                    public void onSucceed(HttpData<Calculation> data) {
                        entry.setEnterprise(BigDecimalUtils.round(data.getData().getGongjijin().getOrgFee(),2));
                        entry.setPersonal(BigDecimalUtils.round(data.getData().getGongjijin().getEmpFee(),2));
                        Gson gson = new Gson();
                        // The full fund breakdown from the reply is kept as JSON in osDetail.
                        String json = gson.toJson(data.getData().getGongjijin());
                        entry.setOsDetail(json);
                        Intent intent = new Intent(AccumulationActivity.this,AccumulationCommitOrderActivity.class);
                        // This is the same key initView reads, so the next screen receives the
                        // complete order.
                        intent.putExtra("SocialSecurityPlaceOrder",entry);
                        startActivity(intent);
                    }
                });
    }

    //去除重复数据
    public static List<NatureEntry> removeDuplicate(List<NatureEntry> list) {
        // Keeps the first occurrence of each name. j walks backward, so a removal never shifts an
        // index still to be checked. Example: A,B,A,C,B; i=0 drops the A at index 2, giving
        // A,B,C,B; then i=1 drops the B at index 3, giving A,B,C. The argument itself is changed
        // and returned, and an empty or one-element list comes back unchanged.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getName().equals(list.get(i).getName())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * true enables the fields that depend on a city. false also clears them and unchecks the
     * agreement, leaving only the city row. selectPeople is emptied in place rather than replaced.
     */
    private void setIsOperation(boolean flag) {
        itemInsured.setClickable(flag);
        itemStartTime.setClickable(flag);
        itemEndTime.setClickable(flag);
        itemNature.setClickable(flag);
        itemType.setClickable(flag);
        edBase.setEnabled(flag);
        checkBox.setEnabled(flag);
        itemProportion.setClickable(flag);
        if (!flag) {
            checkBox.setChecked(false);
            itemNature.setRightText("");
            itemInsured.setRightText("");
            itemType.setRightText("");
            itemStartTime.setRightText("");
            itemEndTime.setRightText("");
            itemBase.setLeftText("缴纳基数");
            edBase.setText("");
            itemMonthCount.setRightText("");
            itemProportion.setRightText("");
            if (selectPeople != null) {
                selectPeople.clear();
            }
        }
    }

    // 不经声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Handles the late-fee notice. Confirm continues to confirmData and closes the dialog; cancel
     * only closes it and leaves the form unchanged.
     */
    static class LateFeeNoticeListener implements MessageDialog.OnListener {
      final AccumulationActivity activity;

      LateFeeNoticeListener(AccumulationActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onConfirm(BaseDialog dialog) {
        activity.confirmData();
        dialog.dismiss();
      }

      @Override
      public void onCancel(BaseDialog dialog) {
        dialog.dismiss();
      }
    }

    /**
     * Carries onClick's arguments to the aspect and calls onClickBody when run.
     */
    public static class AjcClosure1 extends AroundClosure {
      public AjcClosure1(Object[] args) {
        super(args);
      }

      @Override
      public Object run(Object[] args) {
        // run reads the array given to the constructor, not its args parameter, and unpacks it in
        // the order onClick packed it.
        Object[] state = this.state;
        AccumulationActivity.onClickBody((AccumulationActivity) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
      }
    }
}
