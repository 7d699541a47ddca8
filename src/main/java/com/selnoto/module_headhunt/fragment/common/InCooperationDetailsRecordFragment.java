/*
 * Lists records for an order entry under two tabs and lets the user send an interview invitation
 * from a row. initData fires two independent requests. getDetails stores the account's own id from
 * the certification details, and getData loads a page of records for the selected tab type.
 * Switching tabs changes the type and calls autoRefresh, whose refresh listener resets the page to
 * 1 and refetches, so the list is replaced rather than appended. The invitation click combines the
 * row's resume id, the entry's uuid and name, and the stored id, and sends them through an ARouter
 * route.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.CooperationChildRecordResp;
import com.selnoto.entry.response.HeadhuntingDetailsResp;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.InCooperationDetailsRecordAdapter;
import com.selnoto.myapi.common.HeadhuntingorderReceivRecordApi;
import com.selnoto.myapi.enterprise.CertificationDetailsApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.Call;

public class InCooperationDetailsRecordFragment extends TitleBarFragment implements StatusAction {
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private InCooperationDetailsRecordAdapter adapter;
    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private MissedOrdersEntry entry;
    /**
     * Request type kept as a string and parsed to an int in getData. The first tab sets "1" and
     * the second sets "2", and the fragment starts on the first.
     */
    private String type = "1";
    /**
     * Filled asynchronously by getDetails and null until that request succeeds, including for any
     * invitation sent before then.
     */
    private String headhuntingId;

    public static InCooperationDetailsRecordFragment getInstance(int position, MissedOrdersEntry entry) {
        InCooperationDetailsRecordFragment fragment = new InCooperationDetailsRecordFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("entry", entry);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_cooperation_details_record;
    }


    @Override
    protected void initView() {
        entry = (MissedOrdersEntry) getArguments().getSerializable("entry");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new InCooperationDetailsRecordAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Only refresh is wired here; resetting page to 1 makes the next response replace the
        // list.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getData();
        });
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("已转发"));
        tabLayout.addTab(tabLayout.newTab().setText("已面试"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets the type before calling autoRefresh, so the refresh callback
                // fetches with the new type. Reselecting the current tab does nothing.
                switch (tab.getPosition()){
                    case 0:
                        type = "1";
                        refreshLayout.autoRefresh();
                        break;
                    case 1:
                        type = "2";
                        refreshLayout.autoRefresh();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapter.setOnSendInterviewInvitationListener(position -> {
            CooperationChildRecordResp data = adapter.getItem(position);
            // Navigates by route path, passing the row's resume id alongside the order entry's
            // uuid and name and the stored headhuntingId.
            ARouter.getInstance().build("/module_home/InterviewInvitation")
                    .withString("uuid", String.valueOf(data.getCvUuid()))
                    .withString("postId", entry.getUuid())
                    .withString("name", entry.getWorkName())
                    .withString("hid", headhuntingId)
                    .withInt("isAreYouActive",3).navigation();

        });
    }



    @Override
    protected void initData() {
        getDetails();
        getData();
    }

    private void getData() {
        // Integer.parseInt would throw on a non-numeric type; only "1" and "2" are ever assigned
        // in this class.
        EasyHttp.post(this)
                .api(new HeadhuntingorderReceivRecordApi().setCurrent(page).setType(Integer.parseInt(type)))
                .request(new HttpCallback<HttpData<CommonBase<CooperationChildRecordResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<CooperationChildRecordResp>> result) {
                        // Emptiness is judged by the size of this page's records, not the total,
                        // so an empty later page also switches to the empty state while the
                        // earlier items stay in the adapter.
                        if (result.getData().getRecords().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            if (page >= result.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // The counter advances after every non-empty page, including the last.
                            // For example, with 2 pages, fetching page 2 turns load-more off and
                            // leaves page at 3 until a refresh resets it.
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

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }



    private void getDetails() {
        // The stored account type must be numeric, because parseInt throws otherwise; its value is
        // sent as the parameter of the certification details request.
        String accountType = AccountTypeSource.getInstance().getAccountType();
        EasyHttp.post(this)
                .api(new CertificationDetailsApi().setParam(Integer.parseInt(accountType)))
                .request(new HttpCallback<HttpData<HeadhuntingDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<HeadhuntingDetailsResp> result) {
                        HeadhuntingDetailsResp returnData = result.getData();
                        // Only the uuid is kept; a failed request leaves headhuntingId unchanged.
                        headhuntingId = returnData.getUuid();
                    }
                });
    }

}
