/*
 * Shows a paged list of recruitment records for the work code given in the arguments, filtered by
 * region, recommend and sort values that arrive as global EventBus events. initView registers this
 * fragment on the global bus, and onDestroy unregisters it. A CityWrap event sets the region, and
 * a PersonalPostListWrap event sets recommend and sort; each then calls autoRefresh, which runs
 * the refresh listener, so the list reloads from page 1. Every request also sends the account type
 * as an integer, plus empty education and content filters. Tapping a row builds a HeadhuntListResp
 * from that record and opens its details.
 */
package com.selnoto.module_headhunt.fragment.personal;

import android.os.Bundle;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.entry.response.OrderReceivingRecordEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.PositionListAdapter;
import com.selnoto.module_headhunt.common.PositionDetailsActivity;
import com.selnoto.myapi.headhunt.HeadhuntingorderReceivRecruitListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.CityWrap;
import com.peltaren.wrap.PersonalPostListWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalPostListFragment extends TitleBarFragment implements StatusAction {
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private PositionListAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * Read from the arguments in initView and sent unchanged with every request.
     */
    private String workCode;
    /**
     * Null until the first CityWrap event sets it to that event's code.
     */
    private String region;//城市
    /**
     * Both are empty strings until a PersonalPostListWrap event replaces them.
     */
    private String recommend="",sort="";

    /**
     * Stores the work code under "workCode", the key initView reads back.
     */
    public static PersonalPostListFragment getInstance(String workCode) {
        PersonalPostListFragment fragment = new PersonalPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("workCode", workCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_post;
    }

    @Override
    protected void initView() {
        workCode = getArguments().getString("workCode");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);


        adapter = new PositionListAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener(position -> {
            // Only the uuid and type are filled, taken from the record's hid and type; the
            // record's rid identifies the position to open.
            HeadhuntListResp resp = new HeadhuntListResp();
            resp.setUuid(adapter.getItem(position).getHid());
            resp.setType(adapter.getItem(position).getType());
            PositionDetailsActivity.start(getAttachActivity(), adapter.getItem(position).getRid(), resp);
        });
        // Refresh sets page to 1 so the response replaces the list; load-more uses the counter as
        // the last success left it.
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
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice, for example if initView runs again on this instance.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {//岗位记录
        // The stored account type must be a numeric string, or Integer.parseInt throws
        // NumberFormatException before any request is sent.
        String accountType=AccountTypeSource.getInstance().getAccountType();
        EasyHttp.post(this)
                .api(new HeadhuntingorderReceivRecruitListApi()
                        .setRegion(region)
                        .setWorkCode(workCode)
                        .setType(Integer.parseInt(accountType))
                        .setEducation("")
                        .setContent("")
                        .setRecommend(recommend)
                        .setSort(sort)
                        .setCurrent(page))
                .request(new HttpCallback<HttpData<CommonBase<OrderReceivingRecordEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<OrderReceivingRecordEntry>> data) {
                        // Emptiness is judged from the records of this page, not from a total
                        // count.
                        if (data.getData().getRecords().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Page 1 replaces the adapter data, and later pages append to it.
                            if (page == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // Load-more stays enabled only while page is below the page count.
                            if (page >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // Advances after every non-empty page, including the last. With pages
                            // = 2, loading page 2 disables load-more and leaves page at 3, and
                            // only a refresh sets it back to 1.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the handler touches the refresh layout; autoRefresh
     * goes through onRefresh, so page resets to 1 before the request uses the new region.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnCityWrap(CityWrap wrap) {
        region = wrap.code;
        refreshLayout.autoRefresh();
    }
    /**
     * Follows the same flow as the city event; the event's recommend and sort values overwrite the
     * previous ones, even when they are null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnPersonalPostListWrap(PersonalPostListWrap wrap) {
        recommend= wrap.recommend;
        sort = wrap.sort;
        refreshLayout.autoRefresh();
    }
}
