/*
 * Bottom-anchored, non-cancelable dialog fragment that lets the user pick a job position and hand
 * it to a confirm callback. Tapping the selection row opens a separate position screen, whose
 * choice comes back as a SelectPositionWrap event on the global EventBus. The event's JSON is
 * parsed into resp and shown in tvJobName. The confirm button passes resp on only once such an
 * event has arrived, so the chained setters for job name and listener should be called before the
 * view is built.
 */
package com.peltaren.common.dialog.invitation;

import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.base.AppDialogFragment;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.SelectPositionWrap;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPositionDialogFragment extends AppDialogFragment {
    private RelativeLayout rySelectPosition;
    private AppCompatButton btnConfirm;
    private TitleBar title;
    private TextView tvJobName;
    /**
     * Copied into tvJobName once in initView, so calling setJobName after the view exists does not
     * change the shown text.
     */
    private String jobName;
    /**
     * Stays null until a position event is received, and confirm is blocked while it is null.
     */
    private JobRecruitDetailsResp resp;
    private OnConfirmListener onConfirmListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_position;
    }

    public SelectPositionDialogFragment setJobName(String jobName) {
        this.jobName = jobName;
        return this;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        rySelectPosition = findViewById(R.id.ry_select_position);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvJobName = findViewById(R.id.tv_job_name);
        tvJobName.setText(jobName);
        rySelectPosition.setOnClickListener(view -> {
            // Opens the position screen through ARouter with request code 136 on the host
            // activity; the chosen position reaches this dialog through the EventBus subscriber
            // below rather than an activity result.
            ARouter.getInstance().build("/module_home/SelectPosition").navigation(getActivity(), 136);
        });
        btnConfirm.setOnClickListener(view -> {
            // When no position has been chosen yet, a toast is shown and the dialog stays open.
            if (resp == null) {
                ToastUtils.show("请选择邀请面试的职位");
            } else {
                onConfirmListener.onConfirm(resp);
                dismiss();

            }
        });

        // The guard avoids a second registration of the same subscriber, which EventBus rejects;
        // onDestroy undoes the registration.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean setBackgroundDimEnabled() {
        return true;
    }

    public SelectPositionDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int animations() {
        return BaseDialog.ANIM_BOTTOM;
    }


    /**
     * Delivered on the main thread so the TextView can be updated directly; each event replaces
     * any earlier choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnSelectPositionWrap(SelectPositionWrap wrap) {
        resp = new Gson().fromJson(wrap.json, JobRecruitDetailsResp.class);
        tvJobName.setText(resp.getWorkName());
    }

    public SelectPositionDialogFragment setBtnConfirm(AppCompatButton btnConfirm) {
        this.btnConfirm = btnConfirm;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm(JobRecruitDetailsResp resp);
    }
}
