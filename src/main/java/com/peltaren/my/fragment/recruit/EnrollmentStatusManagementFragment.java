/*
 * Shows one tab of an enterprise's records from ResignListApi as a paged, pull-to-refresh list.
 * getInstance packs a tab index and the enterprise into the arguments. initView unpacks them,
 * wires the adapter and the refresh listener, and shows the loading state. Loading is driven only
 * by onFragmentResume: its autoRefresh fires onRefresh, which resets the inherited page to 1 and
 * calls getData, while load-more calls getData with the advanced page. Tapping an item opens
 * either a leaving-certificate screen or a details screen, depending on the item's state.
 */
package com.peltaren.my.fragment.recruit;

import android.os.Bundle;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.EnterpriseDataResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.PersonDeliveryResp;
import com.selnoto.myapi.remuse.ResignListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.activity.recruit.EnrollmentStatusDetailsActivity;
import com.peltaren.my.activity.recruit.LeavingCertificateActivity;
import com.peltaren.my.adapter.EnrollmentStatusManagementAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import okhttp3.Call;

public class EnrollmentStatusManagementFragment extends TitleBarFragment implements StatusAction {

    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    /**
     * Tab index from the arguments, sent as the request type.
     */
    private int position;
    private SmartRefreshLayout refreshLayout;
    private EnrollmentStatusManagementAdapter adapter;
    /**
     * Enterprise passed in the arguments. Its uuid, name and logo are copied into the fields
     * below, and the whole object is forwarded to the details screen.
     */
    private EnterpriseDataResp resp;
    private String companyName;
    private String companyLogo;
    //公司编号
    private String enterpriseId;

    /**
     * The enterprise is stored as a Serializable, so EnterpriseDataResp must be serializable.
     * initView reads it back and calls getUuid on it, so a null resp fails there.
     */
    public static EnrollmentStatusManagementFragment getInstance(int position, EnterpriseDataResp resp) {
        EnrollmentStatusManagementFragment fragment = new EnrollmentStatusManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("entry", resp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enrollment_status_management;
    }

    @Override
    protected void initView() {
        this.position = getArguments().getInt("position");
        resp = (EnterpriseDataResp) getArguments().getSerializable("entry");
        enterpriseId = resp.getUuid();
        companyName = resp.getCompanyName();
        companyLogo = resp.getLogo();
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new EnrollmentStatusManagementAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        showLoading();
        // The lambda parameter shadows the position field, and the local resp below shadows the
        // resp field. this.resp still means the fragment's field, because a lambda has no this of
        // its own.
        adapter.setOnItemStatusListener(position -> {
            PersonDeliveryResp resp = adapter.getItem(position);
            // State "-2" goes to the leaving certificate; any other state, including null, goes to
            // the details screen.
            if ("-2".equals(resp.getState())) {
                LeavingCertificateActivity.start(getContext(), enterpriseId, resp.getCvUuid(), resp.getRecruitUuid());
            } else {
                // The resume snapshot is stored as JSON; the user id comes from its first entry
                Gson gson = new Gson();
                ArrayList<GroupMyOnlineResumeEntry> list = gson.fromJson(adapter.getItem(position).getSnapshot(), new TypeToken<ArrayList<GroupMyOnlineResumeEntry>>() {
                }.getType());
                // Needs a snapshot with at least one entry whose cvContent has at least one
                // element, otherwise get(0) throws. A null snapshot makes fromJson return null, so
                // the call fails.
                String uuid = String.valueOf(list.get(0).getCvContent().get(0).getUserId());
                EnrollmentStatusDetailsActivity.start(getContext(), enterpriseId, adapter.getItem(position).getCvUuid(), uuid, resp.getRecruitUuid(), this.resp);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that onSucceed replaces the list instead of
                // appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Posts the current page for this enterprise and tab. Example with 3 pages: page 1 replaces
     * the data, enables load-more and moves page to 2; page 3 appends, and since 3 >= 3 it
     * disables load-more and moves page to 4.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new ResignListApi()
                        .setEnterpriseId(enterpriseId)
                        .setCurrent(page)
                        .setType(position))
                .request(new HttpCallback<HttpData<CommonBase<PersonDeliveryResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<PersonDeliveryResp>> data) {
                        // An empty page shows the empty state and leaves both page and the
                        // load-more setting as they were.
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
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                });
    }


    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // Reloads from page 1 on every resume, including the first, because initData loads
        // nothing.
        refreshLayout.autoRefresh();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    protected void initData() {

    }

}
