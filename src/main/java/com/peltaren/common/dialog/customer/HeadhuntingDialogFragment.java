/*
 * Lets the user pick a job category and one or more industries on screens opened through ARouter,
 * and reports the chosen codes to a listener. The choices arrive as HeadhunterWrap events on the
 * global EventBus. initView registers the fragment on the bus and wires the buttons;
 * setHeadhunterWrap fills the labels and stores positionCode and industryCode. onClick either
 * confirms, which needs at least one code, resets both codes to empty strings, or opens a picker;
 * onDestroy unregisters from the bus. With the no-argument constructor the listener stays null, so
 * confirm and reset only dismiss.
 */
package com.peltaren.common.dialog.customer;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.IndustryClassifyResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.peltaren.common.R;
import com.peltaren.common.base.CustomerDialogFragment;
import com.peltaren.common.utils.ScreenUtils;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.HeadhunterWrap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadhuntingDialogFragment extends CustomerDialogFragment implements View.OnClickListener {
    private TextView tvSelectJob, tvSelectIndustry;
    private ShapeTextView tvConfirm, tvReset;
    private OnConfirmClickListener onConfirmClickListener;
    private TitleBar title;
    private String positionCode, industryCode;

    public HeadhuntingDialogFragment() {
    }

    public HeadhuntingDialogFragment(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_headhunting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice, for example when initView runs again.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
        tvSelectJob = view.findViewById(R.id.tv_select_job);
        tvSelectIndustry = view.findViewById(R.id.tv_select_industry);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        title = view.findViewById(R.id.title);
        tvReset = view.findViewById(R.id.tv_reset);
        tvConfirm.setOnClickListener(this);
        tvSelectJob.setOnClickListener(this);
        tvSelectIndustry.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {

            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            @Override
            public void onRightClick(View titleBar) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            // Null and "" both count as empty for TextUtils.isEmpty, so confirm is refused until
            // setHeadhunterWrap has stored at least one code.
            if (TextUtils.isEmpty(positionCode) && TextUtils.isEmpty(industryCode)) {
                ToastUtils.show("至少选择一项");
                return;
            }
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onJob(positionCode, industryCode);
            }
            dismiss();
        } else if (v == tvSelectJob) {
            // Opens the job picker with request code 120. In this class, selections are read only
            // in setHeadhunterWrap.
            ARouter.getInstance().build("/module_home/jobClassIfy").navigation(getActivity(), 120);
        } else if (v == tvSelectIndustry) {
            ARouter.getInstance().build("/module_home/IndustryClassify").navigation(getActivity(), 125);
        } else if (v == tvReset) {
            // Reset clears both codes and reports two empty strings. A listener can tell this
            // apart from a confirm, because confirm never passes both values empty.
            positionCode = "";
            industryCode = "";
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onJob("", "");
            }
            dismiss();
        }
    }

    public interface OnConfirmClickListener {
        void onJob(String position, String industry);
    }

    @Override
    protected int getHeight() {
        // The height is fixed at 326dp and converted to pixels for the current screen density.
        return ScreenUtils.dip2px(getContext(), 326f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering events to a
        // destroyed fragment.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setHeadhunterWrap(HeadhunterWrap headhunterWrap) {
        // Type 0 carries one JobClassifyResp as a JSON object, and type 1 carries a JSON array of
        // IndustryClassifyResp. Any other type is ignored.
        if (headhunterWrap.type == 0) {
            Gson gson = new Gson();
            JobClassifyResp jobClassifyResp = gson.fromJson(headhunterWrap.json, JobClassifyResp.class);
            tvSelectJob.setText(jobClassifyResp.getName());
            positionCode = jobClassifyResp.getCode();
        } else if (headhunterWrap.type == 1) {
            Gson gson = new Gson();
            List<IndustryClassifyResp> industryClassifyResp = gson.fromJson(headhunterWrap.json, new TypeToken<List<IndustryClassifyResp>>() {
            }.getType());
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder stringBuilderCode = new StringBuilder();
            // Names and ids are each joined with a trailing comma, which the substring calls
            // strip. For example, ids 3 and 7 build "3,7,", and industryCode becomes "3,7".
            for (int i = 0; i < industryClassifyResp.size(); i++) {
                stringBuilder.append(industryClassifyResp.get(i).getName()).append(",");
                stringBuilderCode.append(industryClassifyResp.get(i).getId()).append(",");
            }
            tvSelectIndustry.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
            industryCode = stringBuilderCode.substring(0, stringBuilderCode.length() - 1);
        }
    }
}
