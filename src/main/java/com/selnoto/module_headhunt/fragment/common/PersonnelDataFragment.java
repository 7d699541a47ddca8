/*
 * Shows a paged, pull-to-refresh list of forwarded personnel records for one uuid, filtered by a
 * type string. A refresh resets the page counter and load more continues from it, and both go
 * through getData. getData posts type, uuid and page to HeadhuntingorderReceivForwardListApi, then
 * replaces or extends the adapter and advances the counter. The status layout starts in the
 * loading state and switches to empty or content once each response arrives.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.PersonalDataAdapter;
import com.selnoto.myapi.common.HeadhuntingorderReceivForwardListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * 人员资料
 */
public class PersonnelDataFragment extends TitleBarFragment implements StatusAction {
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private PersonalDataAdapter adapter;
    private TabLayout tabLayout;
    private String uuid;
    /**
     * Request filter. It starts as "1", and the tab listener is the only code that sets it, again
     * to "1".
     */
    private String type="1";

    public static PersonnelDataFragment getInstance(int position, String uuid){
        PersonnelDataFragment fragment=new PersonnelDataFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        bundle.putString("uuid",uuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personnel_data;
    }

    @Override
    protected void initView() {
        // Read through getBundle rather than getArguments.
        uuid=getBundle().getString("uuid");
        recyclerView=findViewById(R.id.recyclerView);
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);
        tabLayout=findViewById(R.id.tab_layout);
        adapter=new PersonalDataAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener(position -> {

        });
        // Loading stays visible until the first response calls showEmpty or showComplete.
        showLoading();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                getData();
            }
        });
        // The only tab, at index 0. Adding the first tab to an empty TabLayout selects it before
        // the listener below is attached, so that selection triggers no refresh; initData does the
        // first load instead.
        tabLayout.addTab(tabLayout.newTab().setText("已转发"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {//已转发
                    // The filter is set before autoRefresh so that the reload from page 1 uses it.
                    type="1";
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // Loads directly without the refresh animation; by now initView has set uuid and shown the
        // loading state.
        getData();
    }

    /**
     * On an empty page, shows the empty state and leaves the adapter, load-more flag and counter
     * unchanged. Otherwise page 1 replaces the list and later pages append. Example with 2 pages:
     * page 1 sets the data, 1 < 2 keeps load more on and the counter becomes 2; the next load
     * appends, 2 >= 2 turns load more off and the counter becomes 3.
     */
    private void getData(){
        EasyHttp.post(this)
                .api(new HeadhuntingorderReceivForwardListApi()
                        .setType(type)
                        .setUuid(uuid)
                        .setCurrent(page))
                .request(new HttpCallback<HttpData<CommonBase<CvFindAllResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<CvFindAllResp>> data) {
                        if(data.getData().getRecords().size()==0){
                            showEmpty();
                        }else {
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
                        // Runs when the request ends, whether it succeeded or failed, and stops
                        // both indicators so that whichever gesture started the request finishes.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
