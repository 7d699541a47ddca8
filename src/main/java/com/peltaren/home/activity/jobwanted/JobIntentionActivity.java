/*
 * Shows the user's job-intention list with a job-search status, and lets the user change that
 * status or add and open intentions. initView wires the views, shows the loading state and fetches
 * a resume id into HawkUtil storage under "resumeId". initData then loads the intention list and
 * the current status, and onResume reloads the list each time the page comes to the front. The
 * list size drives the "(n/3)" label and hides the add button once three or more entries exist.
 * Picking a status in the dialog sets the label at once and sends the new code to the server.
 */
package com.peltaren.home.activity.jobwanted;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.JobIntentionResp;
import com.selnoto.entry.response.JobSearchStatusResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.JobIntentionTwoAdapter;
import com.peltaren.home.api.JobModifyItApi;
import com.peltaren.home.api.JobSelectInApi;
import com.peltaren.home.api.JobSelectListInApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职意向页面
 */
@SuppressLint("NonConstantResourceId")
public class JobIntentionActivity extends AppActivity implements StatusAction {
    private AppCompatButton btnCommit;
    /**
     * Read from the "type" extra in initView, defaulting to 0 when absent; only the value 1
     * changes what back navigation does.
     */
    public int type;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private JobIntentionTwoAdapter adapter;
    private RelativeLayout ryWorkState;
    private TextView tvCount, tvStatus;

    /**
     * Opens this page. A type of 1 makes back and the title-bar back open JobWantedHomeActivity
     * before closing.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, JobIntentionActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_intention;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        ryWorkState = findViewById(R.id.ry_work_state);
        tvStatus = findViewById(R.id.tv_status);
        tvCount = findViewById(R.id.tv_count);
        //设置智能刷新不可用
        refreshLayout.setEnableRefresh(false);
        //设置不能进行上拉刷新
        refreshLayout.setEnableLoadMore(false);
        // Turns off nested scrolling for the list, so it does not dispatch nested scroll events to
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobIntentionTwoAdapter(this);
        recyclerView.setAdapter(adapter);
        btnCommit = findViewById(R.id.btn_commit);
        setOnClickListener(btnCommit, ryWorkState);
        // The loading view stays up until queryListJobExpectation's response replaces it with the
        // empty or content view.
        showLoading();

        // Looks up the tapped item by position in the adapter's current data and passes 1 and that
        // item's uuid to JobExpectationActivity.
        adapter.setOnItemsClickListener((position) -> {
            JobExpectationActivity.start(getContext(), 1, adapter.getData().get(position).getUuid());
        });
        getResumeId();
    }

    /**
     * 获取简历id
     */
    private void getResumeId(){
        // The returned string is stored under the "resumeId" key; nothing else in this class reads
        // it back.
        EasyHttp.post(this)
                .api(new SelectHApi())
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        HawkUtil.getInstance().saveData("resumeId",result.getData());
                    }
                });
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        // The add button opens JobExpectationActivity with no extras, while the work-state row
        // opens the status picker.
        if (view == btnCommit) {
            startActivity(JobExpectationActivity.class);
        } else if (view == ryWorkState) {
            showOnTheJobStateDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Both exit paths share this rule: with type 1, JobWantedHomeActivity is started before
        // this page finishes, otherwise the page just finishes.
        if (type == 1) {
            startActivity(JobWantedHomeActivity.class);
        }
        finish();
    }

    @Override
    public void onLeftClick(View view) {
        if (type == 1) {
            startActivity(JobWantedHomeActivity.class);
        }
        finish();
    }

    /**
     * 显示求职状态选择框
     */
    private void showOnTheJobStateDialog() {
        // The ids "1" to "4" are the status codes sent to the server and matched again in
        // queryJobSearchStatus, so each label must stay the same in all three places.
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("1", "离职-随时到岗"));
        list.add(new NatureEntry("2", "在职-月内到岗"));
        list.add(new NatureEntry("3", "在职-考虑机会"));
        list.add(new NatureEntry("4", "在职-暂不考虑"));
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择求职状态")
                .setData(list)
                .setCancel(true)
                .setListener(position -> {
                    // An id outside "1" to "4" matches no case and leaves the label as it was.
                    switch (list.get(position).getId()) {
                        case "1":
                            tvStatus.setText("离职-随时到岗");
                            break;
                        case "2":
                            tvStatus.setText("在职-月内到岗");
                            break;
                        case "3":
                            tvStatus.setText("在职-考虑机会");
                            break;
                        case "4":
                            tvStatus.setText("在职-暂不考虑");
                            break;
                    }
                    // Parses the chosen id to an int, e.g. "3" becomes 3. The label is set above
                    // before the server answers.
                    modifyJobSearchStatus(Integer.valueOf(list.get(position).getId()));
                })
                .show();
    }

    /**
     * 查询求职状态
     */
    private void queryJobSearchStatus() {
        EasyHttp.post(this)
                .api(new JobSelectInApi())
                .request(new HttpCallback<HttpData<JobSearchStatusResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<JobSearchStatusResp> result) {
                        JobSearchStatusResp resp = result.getData();
                        if (resp != null) {
                            // A code outside "1" to "4" matches no case, so the label keeps the
                            // text it already shows.
                            switch (resp.getCvStatus()) {
                                case "1":
                                    tvStatus.setText("离职-随时到岗");
                                    break;
                                case "2":
                                    tvStatus.setText("在职-月内到岗");
                                    break;
                                case "3":
                                    tvStatus.setText("在职-考虑机会");
                                    break;
                                case "4":
                                    tvStatus.setText("在职-暂不考虑");
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * 修改求职状态
     */
    private void modifyJobSearchStatus(int status) {
        EasyHttp.post(this)
                .api(new JobModifyItApi().setParam(status))
                .request(new HttpCallback<HttpData<String>>(this) {

                    // Nothing is done on success because the dialog listener has already updated
                    // the label.
                    @Override
                    public void onSucceed(HttpData<String> result) {

                    }
                });
    }

    @Override
    protected void initData() {
        // Starts the list and status requests one after the other without waiting; each callback
        // updates its own views, so they may finish in either order.
        queryListJobExpectation();
        queryJobSearchStatus();
    }

    /**
     * 查询求职意向列表
     */
    private void queryListJobExpectation() {
        EasyHttp.post(this)
                .api(new JobSelectListInApi())
                .request(new HttpCallback<HttpData<List<JobIntentionResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<JobIntentionResp>> result) {
                        // An empty list shows the empty view and "(0/3)" and leaves the button's
                        // visibility unchanged.
                        if (result.getData().size() < 1) {
                            showEmpty();
                            tvCount.setText("(0/3)");
                        } else {
                            showComplete();
                            adapter.setData(result.getData());
                            // For example, two entries show "(2/3)" and keep the add button
                            // visible; three entries show "(3/3)".
                            tvCount.setText("("+result.getData().size()+"/3)");
                            // A size above 2 means at least three intentions, so the add button is
                            // hidden; two or fewer show it.
                            if (result.getData().size() > 2) {
                                btnCommit.setVisibility(View.GONE);
                            } else {
                                btnCommit.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // StatusAction's showLoading, showEmpty and showComplete act on this layout.
        return statusLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list whenever the page returns to the front, e.g. after adding or editing an
        // intention in JobExpectationActivity.
        queryListJobExpectation();
    }
}
