/*
 * Shows one tab of the current company's career-management records as a paged, pull-to-refresh
 * list and sends item actions to other screens. The list request combines the tab index from
 * getInstance's arguments, the company id from CompanySource, and the inherited page and size.
 * initData loads once directly; after that, the refresh listener resets page to 1 and load-more
 * advances it. Besides opening details, an item can fetch its offer to show the certificate, fetch
 * its job to show a QR code, or open the evaluation screen, each keyed by the item's cuuid and
 * juuid.
 */
package com.peltaren.my.fragment.recruit;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.entry.response.OfferResp;
import com.selnoto.myapi.enterprise.JobInvitationSelectEntryApi;
import com.selnoto.myapi.my.CareerManagementListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.UploadInformationActivity;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.activity.recruit.EntryDetailsActivity;
import com.peltaren.my.activity.recruit.EntryManagerActivity;
import com.peltaren.my.adapter.EntryManagerAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class EntryManagerFragment extends TitleBarFragment<EntryManagerActivity> implements StatusAction {

    private WrapRecyclerView recyclerView;
    private StatusLayout statusLayout;
    /**
     * Tab index from the arguments, passed to CareerManagementListApi.
     */
    private int position;
    private EntryManagerAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    public static EntryManagerFragment getInstance(int position) {
        EntryManagerFragment fragment = new EntryManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    protected void initView() {
        // Arguments are set only by getInstance; a fragment created any other way has none, and
        // this line throws.
        position = getArguments().getInt("position");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EntryManagerAdapter(getContext());
        recyclerView.setAdapter(adapter);
        showLoading();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Click positions index adapter.getData(), so they refer to the list as currently loaded.
        // The lambda parameter shadows the position field.
        adapter.setOnItemsClickListener(position -> {
            JobRecruitDetailsResp resp = adapter.getData().get(position);
            EntryDetailsActivity.start(getContext(), resp.getId(), resp.getCuuid(), resp.getJuuid());
        });
        adapter.setOnEntryDataClickListener(new EntryManagerAdapter.OnEntryDataClickListener() {
            @Override
            public void onEntryData(int position) {
                JobRecruitDetailsResp resp = adapter.getData().get(position);
                lookEntryData(resp.getCuuid(), resp.getJuuid());
            }

            @Override
            public void showQrCode(int position) {
                JobRecruitDetailsResp resp = adapter.getData().get(position);
                getPositionDetails(resp.getJuuid());

            }

            @Override
            public void onToEvaluate(int position) {
                JobRecruitDetailsResp resp = adapter.getData().get(position);
                ARouter.getInstance().build("/module_home/UserEvaluation")
                        .withString("resumeId", resp.getCuuid())
                        .withString("positionId", resp.getJuuid())
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses whatever page the base class starts with; later loads go through the
        // refresh listener.
        getData();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Page 1 replaces the list and later pages append. Load-more is disabled once page reaches the
     * total page count, and then page advances. Example with 2 pages: after page 1, load-more
     * stays on and page becomes 2; after page 2, load-more turns off and page becomes 3. An empty
     * page shows the empty state without advancing page.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new CareerManagementListApi()
                        .setParam(CompanySource.getCompanyId(), position, page, size))
                .request(new HttpCallback<HttpData<CommonBase<JobRecruitDetailsResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<JobRecruitDetailsResp>> data) {
                        if (data.getData().getRecords().size() == 0) {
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
                            }
                            page++;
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

    /**
     * Looks up the offer for a resume and job pair, then opens UploadInformationActivity with its
     * certificate and the constant 1. A null data field would throw on getCertificate.
     */
    private void lookEntryData(String cuuid, String juuid) {
        EasyHttp.post(this)
                .api(new JobInvitationSelectEntryApi()
                        .setCvUuid(cuuid)
                        .setRecruitUuid(juuid))
                .request(new HttpCallback<HttpData<OfferResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<OfferResp> data) {
                        OfferResp offerResp = data.getData();
                        UploadInformationActivity.start(getContext(), offerResp.getCertificate(), 1);
                    }
                });
    }

    /**
     * Loads the job by juuid and routes to the QR screen, passing the job as a Serializable extra
     * with classify set to 1.
     */
    private void getPositionDetails(String juuid) {
        EasyHttp.post(this)
                .api(new InterviewNewDetailsApi().setParam(juuid))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> data) {
                        // Switches the status layout to its content state before routing away.
                        showComplete();
                        JobRecruitDetailsResp interview = data.getData();
                        ARouter.getInstance()
                                .build("/module_my/ShowQrCode")
                                .withSerializable("interview", interview)
                                .withInt("classify", 1)
                                .navigation();

                    }
                });
    }


}
