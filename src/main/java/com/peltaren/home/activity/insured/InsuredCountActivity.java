/*
 * Collects the inputs for an insurance price estimate (occupation, insured amount, head count, and
 * a start and end month) into a SocialSecurityReq, then opens InsuredCountResultActivity with it.
 * The amount options are loaded once when the screen starts. Choosing an occupation resets the
 * amount choice. Choosing an amount, returned from InsuredAmountActivity, stores its id and
 * triggers a unit price request keyed by occupation code and amount id. Both month pickers
 * recompute an inclusive month count whenever both ends are set, and the confirm button checks
 * each row in screen order before starting the next screen.
 */
package com.peltaren.home.activity.insured;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.UnitPriceResp;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.entry.InsuredAmountResp;
import com.peltaren.common.helper.InputTextHelper;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.home.R;
import com.peltaren.home.api.GetInsuredPriceApi;
import com.peltaren.home.api.InsuredAmountApi;
import com.peltaren.home.dialog.OccupationDialog;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class InsuredCountActivity extends AppActivity {

    private SettingBar itemOne;
    private SettingBar itemTwo;
    private SettingBar itemThree;
    private SettingBar itemFour;
    private SettingBar itemFive;
    private ClearEditText edCount;
    private AppCompatButton btnConfirm;

    /**
     * Amount options loaded by getInsuredAmount; null until that request succeeds. When no earlier
     * selection JSON exists, this list is serialized as the input to InsuredAmountActivity.
     */
    private List<InsuredAmountResp> amountRespList;
    /**
     * Id of the last amount returned from InsuredAmountActivity, passed back to it on the next
     * launch; cleared when the occupation changes.
     */
    private String classify;
    /**
     * Selected amount id, sent together with code to the unit price API.
     */
    private String insuredId;
    /**
     * Occupation code from OccupationDialog; it is the other key of the unit price request.
     */
    private String code;
    /**
     * JSON returned by InsuredAmountActivity and reused as its input on the next launch instead of
     * the raw list. It is emptied when a new occupation is chosen, so the fresh list is used
     * again.
     */
    private String selectInsuredAmountJson;
    /**
     * Request built up across the dialogs and callbacks and handed to the result screen; created
     * in initView so every later handler can write to it.
     */
    private SocialSecurityReq entry;

    //当前年份
    private int mYear;
    //当前月份
    private int mMonth;
    //当前日
    private int mDay;
    //月数
    private int monthNew;
    /**
     * Holds the picker most recently built by either month dialog; the custom finish and cancel
     * buttons reach it through this field.
     */
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_count;
    }

    @Override
    protected void initView() {
        entry = new SocialSecurityReq();
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        itemThree = findViewById(R.id.item_three);
        itemFour = findViewById(R.id.item_four);
        itemFive = findViewById(R.id.item_five);
        edCount = findViewById(R.id.ed_content);
        btnConfirm = findViewById(R.id.btn_confirm);
        setOnClickListener(itemOne, itemTwo, itemThree, itemFour, itemFive, btnConfirm);

        // Today's year, month and day are read once here and used as the earliest selectable month
        // in both pickers, so a screen left open past midnight keeps the earlier date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        mYear = Integer.parseInt(format.format(new Date()));
        format = new SimpleDateFormat("MM");
        mMonth = Integer.parseInt(format.format(new Date()));
        format = new SimpleDateFormat("dd");
        mDay = Integer.parseInt(format.format(new Date()));

        InputTextHelper
                .with(this)
                .addView(edCount)
                .setMain(btnConfirm);
    }

    @Override
    protected void initData() {
        getInsuredAmount();
    }

    @Override
    public void onClick(View view) {
        if (view == itemOne) {
            // An occupation must be chosen before the amount chooser opens. The occupation dialog
            // is what sets the engineering value, which is parsed as an int and passed on.
            if (TextUtils.isEmpty(itemTwo.getRightText().toString().trim())) {
                toast("请选择职业");
                return;
            }
            String json = TextUtils.isEmpty(selectInsuredAmountJson) ? new Gson().toJson(amountRespList) : selectInsuredAmountJson;
            // JSON from the last selection takes precedence over the fresh list, so the chooser
            // reopens with its earlier state. If neither is set, Gson serializes the null list as
            // the string null.
            InsuredAmountActivity.startForResult(this, Integer.parseInt(entry.getEngineering()), classify, json);
        } else if (view == itemTwo) {
            showProgrammeDialog();
        } else if (view == itemThree) {
            //暂无操作
        } else if (view == itemFour) {
            showStartTimeDialog();
        } else if (view == itemFive) {
            showEndTimeDialog();
        } else if (view == btnConfirm) {
            // Checks run in screen order (occupation, amount, count, start, end) and stop at the
            // first empty one, toasting that field's hint. Unit price, category and month count
            // are not checked here; they come from the asynchronous price request and the pickers.
            if (TextUtils.isEmpty(itemTwo.getRightText().toString().trim())) {
                toast(itemTwo.getRightView().getHint());
                return;
            }
            if (TextUtils.isEmpty(itemOne.getRightText().toString().trim())) {
                toast(itemOne.getRightView().getHint());
                return;
            }
            if (TextUtils.isEmpty(edCount.getText().toString().trim())) {
                toast(edCount.getHint());
                return;
            }
            if (TextUtils.isEmpty(itemFour.getRightText().toString().trim())) {
                toast(itemFour.getRightView().getHint());
                return;
            }
            if (TextUtils.isEmpty(itemFive.getRightText().toString().trim())) {
                toast(itemFive.getRightView().getHint());
                return;
            }
            // Only the count and dates are copied now; the occupation, amount and price fields
            // were written into entry when they were chosen.
            entry.setPeopleCount(edCount.getText().toString().trim());
            entry.setStartTime(itemFour.getRightText().toString().trim());
            entry.setEndTime(itemFive.getRightText().toString().trim());
            Intent intent = new Intent(this, InsuredCountResultActivity.class);
            intent.putExtra("entry", entry);
            startActivity(intent);
        }
    }

    private void showProgrammeDialog() {
        new OccupationDialog.Builder(this)
                .setListener(resp -> {
                    // A new occupation invalidates the amount choice, so the amount row, the
                    // cached selection JSON and classify are cleared and an amount must be picked
                    // again.
                    selectInsuredAmountJson = "";
                    itemOne.setRightText("");
                    itemTwo.setRightText(resp.getName());
                    code = resp.getCode();
                    entry.setOccupation(resp.getName());
                    entry.setOccupationCode(resp.getCode());
                    entry.setEngineering(resp.getEngineering());
                    classify = "";
                })
                .show();

    }

    /**
     * Needs both code and insuredId. entry is updated only in onSucceed, where the response's
     * price and category are stored for the result screen.
     */
    private void getUnitPrice() {
        EasyHttp.post(this)
                .api(new GetInsuredPriceApi().setParam(code, insuredId))
                .request(new HttpCallback<HttpData<UnitPriceResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<UnitPriceResp> result) {
                        UnitPriceResp resp = result.getData();
                        entry.setUnitPrice(resp.getPrice());
                        entry.setCategory(resp.getCategory());
                    }
                });
    }

    /**
     * Called once from initData; until it returns, amountRespList stays null.
     */
    private void getInsuredAmount() {
        EasyHttp.post(this)
                .api(new InsuredAmountApi())
                .request(new HttpCallback<HttpData<List<InsuredAmountResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<InsuredAmountResp>> result) {
                        amountRespList = result.getData();
                    }
                });
    }

    private void showInsuredAmountDialog() {

        // options1 is the index into amountRespList picked in the first column. The selection sets
        // the same entry fields as the activity result path and then requests the unit price.
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            InsuredAmountResp insuredAmountResp = amountRespList.get(options1);
            entry.setAmountResp(new Gson().toJson(insuredAmountResp));
            itemOne.setRightText(amountRespList.get(options1).getItemViewText());
            insuredId = insuredAmountResp.getId();
            entry.setInsuredAmountId(insuredId);
            entry.setInsuredAmount(insuredAmountResp.getWorkdeath());
            getUnitPrice();
        })
                .setTitleText("请选择保额")
                .setLineSpacingMultiplier(2.8f)
                .setSubmitText("确定")
                .setSelectOptions(0)
                .build();
        pvOptions.setPicker(amountRespList);
        pvOptions.setSelectOptions(1, 1);
        pvOptions.show();
    }

    private void showStartTimeDialog() {
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Both month pickers use today as the lower bound and a fixed last month as the upper
        // bound, with only the year and month wheels enabled; Calendar months are zero-based,
        // hence mMonth - 1.
        startDate.set(mYear, mMonth - 1, mDay);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);
        // After a start month is picked, the count is recomputed only if an end month is already
        // shown; getMonthDiff plus one counts both ends, so a difference of 2 gives 3 months. A
        // count below 1 clears only the end month, and an end before the start clears both with a
        // toast. Otherwise the count is stored on entry.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            itemFour.setRightText(getTime(date));
            if (!TextUtils.isEmpty(itemFive.getRightText())) {
                monthNew = DateUtils.getMonthDiff(itemFour.getRightText().toString().trim(), itemFive.getRightText().toString().trim()) + 1;
                if (monthNew < 1) {
                    itemFive.setRightText("");
                } else if (DateUtils.isDateOneBigger(itemFour.getRightText().toString().trim(), itemFive.getRightText().toString().trim())) {
                    toast("时间选择有误，请重新选择");
                    itemFour.setRightText("");
                    itemFive.setRightText("");
                    return;
                } else {
                    entry.setMonthCount(String.valueOf(monthNew));
                }
            }
        }).setLayoutRes(R.layout.view_custom_pick_time, v -> {
            // The custom layout supplies its own buttons: finish calls returnData, which delivers
            // the current wheel value to the select callback above, and then dismisses the picker.
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            tvFinish.setOnClickListener(v1 -> {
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
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .build();
        // With isDialog(true) the picker sits in a Dialog. Its container is stretched to full
        // width at the bottom, and the window gets a slide animation, bottom gravity and a 0.3
        // dim; these changes are skipped when no dialog exists.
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

    /**
     * Same as showStartTimeDialog, except that the pick fills the end row, the recount requires a
     * start month, and no title, cancel or submit colors are set.
     */
    private void showEndTimeDialog() {
        //起始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(mYear, mMonth - 1, mDay);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            itemFive.setRightText(getTime(date));
            if (!TextUtils.isEmpty(itemFour.getRightText())) {
                monthNew = DateUtils.getMonthDiff(itemFour.getRightText().toString().trim(), itemFive.getRightText().toString().trim()) + 1;
                if (monthNew < 1) {
                    itemFive.setRightText("");
                } else if (DateUtils.isDateOneBigger(itemFour.getRightText().toString().trim(), itemFive.getRightText().toString().trim())) {
                    toast("时间选择有误，请重新选择");
                    itemFour.setRightText("");
                    itemFive.setRightText("");
                    return;
                } else {
                    entry.setMonthCount(String.valueOf(monthNew));
                }
            }
        }).setLayoutRes(R.layout.view_custom_pick_time, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            tvFinish.setOnClickListener(v1 -> {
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

    /**
     * Formats a picked date as year and month; this string is shown in the rows, compared through
     * DateUtils, and stored on entry as the start or end time.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM");
        return formater.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the amount chooser's result is handled, with request code 139 and RESULT_OK. data
        // is expected to be non-null and to carry the chosen amount plus the JSON to reuse next
        // time.
        if (139 == requestCode && resultCode == Activity.RESULT_OK) {
            InsuredAmountResp insuredAmountResp = (InsuredAmountResp) data.getSerializableExtra("insuredAmount");
            entry.setAmountResp(new Gson().toJson(insuredAmountResp));
            // classify and insuredId both take the chosen amount's id: classify goes back to the
            // chooser, and insuredId goes to the price request.
            classify = insuredAmountResp.getId();
            selectInsuredAmountJson = data.getStringExtra("json");
            itemOne.setRightText(insuredAmountResp.getItemViewText());
            insuredId = insuredAmountResp.getId();
            entry.setInsuredAmountId(insuredId);
            entry.setInsuredAmount(insuredAmountResp.getWorkdeath());
            getUnitPrice();
        }
    }

}
