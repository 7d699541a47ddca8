/*
 * Lists candidate résumés for one position, with pull-to-refresh, paging and filters that arrive
 * over the global event bus. getData builds the request from page, position and the filter fields,
 * then either shows the empty state or fills the adapter, moving page forward and switching
 * load-more on or off. When an item is clicked, the code checks the login, then the account type,
 * then the certification status, then whether the basic data is filled in, and only then opens the
 * résumé with the item's uuid. The fragment registers on the event bus in initView and unregisters
 * in onDestroy. A filter event stores its fields and triggers a refresh that starts again from
 * page 1.
 */
package com.peltaren.home.fragment.recruit;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.AuthenticationResp;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.RecruitHomeAdapter;
import com.peltaren.home.api.JobCvFindAllApi;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.TalentSelectionWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:人才招聘首页
 */
public class RecruitHomeFragment extends TitleBarFragment implements StatusAction {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecruitHomeAdapter adapter;
    /**
     * Job position string from the arguments, sent with every request as the position filter.
     */
    private String position;
    /**
     * This and the filter fields below are set only by setOnTalentSelectionWrap. They stay null
     * until the first event and are sent as empty strings until then.
     */
    private String addressCode;
    private String workTime;
    private String education;
    private String active;
    private String latest;
    private String creditscore;
    private String jobName;
    private String postId;
    private int itCertifiedStatus;

    public static RecruitHomeFragment getInstance(String position, String jobName, String postId) {
        Bundle bundle = new Bundle();
        RecruitHomeFragment fragment = new RecruitHomeFragment();
        bundle.putString("position", position);
        bundle.putString("jobName", jobName);
        bundle.putString("postId", postId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    protected void initView() {
        position = getArguments().getString("position");
        jobName = getArguments().getString("jobName");
        postId = getArguments().getString("postId");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new RecruitHomeAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // onLoadMore uses the page value that the previous successful response already advanced.
        // onRefresh resets page to 1 so that the next response replaces the list instead of
        // appending to it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        // Here position is the clicked adapter index, which hides the String field of the same
        // name.
        adapter.setOnItemsClickListener(position -> {
            // If isStartLogin returns false, the click does nothing more.
            if (LoginSource.getInstance().isStartLogin()) {
                // Only account type "1" goes on to the certification check; every other type gets
                // the toast.
                if ("1".equals(AccountTypeSource.getInstance().getAccountType())) {
                    isItCertified(position);
                } else {
                    toast("当前登录身份为个人身份，无权查看");
                }
            }
        });
        // greenrobot EventBus throws if the same subscriber registers twice, so the isRegistered
        // check lets initView run again without failing.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * 描述:判断当前是否已经认证
     */
    private void isItCertified(int position) {
        // This is the first of two chained requests; the adapter index is carried through so the
        // second step can read the clicked row.
        EasyHttp.post(this)
                .api(new JobCompanyIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        itCertifiedStatus = data.getData();// 0-未认证 1-审核中 2-审核通过 3-审核失败
                        // default is listed first but still matches only values that no case
                        // covers, so status 0 or any unexpected value opens the not-certified
                        // dialog.
                        switch (itCertifiedStatus) {
                            default:
                                showNotCertifiedDialog();
                                break;
                            case 1:
                                ARouter.getInstance().build("/module_home/UnderReview")
                                        .navigation();
                                break;
                            case 2:
                                // Only an approved status (2) moves on to the basic-data check.
                                isBasicData(position);
                                break;
                            case 3:
                                // Uses the same route as status 1 and adds type 3 so that screen
                                // can tell a failed review from one still pending.
                                ARouter.getInstance().build("/module_home/UnderReview")
                                        .withInt("type", 3)
                                        .navigation();
                                break;
                        }
                    }
                });
    }

    /**
     * 判断基础资料是否已完善
     */
    private void isBasicData(int position){
        EasyHttp.post(this)
                .api(new JobCompanyBasicDataApi())
                .request(new HttpCallback<HttpData<AuthenticationResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationResp> data) {
                        // When isIsfillInThe is false, the dialog offers the edit screen.
                        // Otherwise the résumé opens using the cvUuid of the row at the stored
                        // index.
                        if (!data.getData().isIsfillInThe()) {
                            showBasicDataDialog();
                        } else {
                            ARouter
                                    .getInstance()
                                    .build("/module_home/JobWantedNewPerson")
                                    .withString("uuid",adapter.getData().get(position).getCvUuid())
                                    .navigation();
                        }
                    }
                });
    }

    /**
     * The dialog cannot be dismissed by touching outside or pressing back. Only the confirm
     * listener navigates, to the enterprise details editor.
     */
    private void showBasicDataDialog(){
        new MessageDialog.Builder(getContext())
                .setTitle("基础资料未完善")
                .setMessage("企业基础资料未完善，是否去完善？")
                .setConfirm("去完善")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> {
                    ARouter
                            .getInstance()
                            .build("/module_home/AddOrModifyEnterpriseDetails")
                            .navigation();
                }).show();
    }

    /**
     * 描述:显示企业为未认证时的dialog
     */
    private void showNotCertifiedDialog() {
        // Same dialog pattern as showBasicDataDialog, but confirming opens the enterprise
        // attestation screen.
        MessageDialog.Builder builder = new MessageDialog.Builder(getAttachActivity());
        builder.setTitle("企业未认证")
                .setMessage("企业未认证，是否去认证？")
                .setConfirm("去认证")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> {
                    ARouter
                            .getInstance()
                            .build("/module_home/EnterpriseAttestation")
                            .navigation();
                })
                .show();
    }

    /**
     * Example: with pages = 3, the first response (page 1) replaces the list, enables load-more
     * and sets page to 2. The response for page 3 appends and finds 3 >= 3, so it disables
     * load-more and leaves page at 3.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new JobCvFindAllApi()
                        .setParam(page)
                        .setPosition(position)
                        .setLatest(TextUtils.isEmpty(latest) ? "" : latest)
                        .setAddressCode(TextUtils.isEmpty(addressCode) ? "" : addressCode)
                        .setWorkTime(TextUtils.isEmpty(workTime) ? "" : workTime)
                        .setEducation(TextUtils.isEmpty(education) ? "" : education)
                        .setCreditscore(TextUtils.isEmpty(creditscore) ? "" : creditscore)
                        .setActive(TextUtils.isEmpty(active) ? "" : active))
                .request(new HttpCallback<HttpData<CommonBase<CvFindAllResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<CvFindAllResp>> data) {
                        // When total is 0, the empty status is shown and the adapter keeps
                        // whatever rows it had before.
                        if (data.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            if (page >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters the subscription made in initView, so the bus no longer delivers events
        // to a destroyed fragment.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the fields and autoRefresh are touched from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnTalentSelectionWrap(TalentSelectionWrap wrap) {
        addressCode = wrap.addressCode;
        workTime = wrap.workTime;
        education = wrap.education;
        active = wrap.active;
        latest = wrap.latest;
        creditscore = wrap.creditscore;
        // autoRefresh triggers onRefresh, which sets page to 1 and refetches using the newly
        // stored filters.
        refreshLayout.autoRefresh();
    }
}
