/*
 * Shows a filterable, paged resume pool for one category and opens a screen that depends on the
 * category when a row is tapped. The fragment subscribes to the global event bus in initView and
 * unsubscribes in onDestroy. Each filter event overwrites the stored sort and filter fields and
 * calls autoRefresh. Refresh resets the page to 1 and load-more keeps it; both call getDetails,
 * which posts the filters, category and page and then replaces or appends the list data. Filters
 * stay in place across pages, so load-more uses the same criteria as the refresh that started the
 * list.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.MyResumePoolRecordAdapter;
import com.selnoto.module_headhunt.common.ResumeForwardedActivity;
import com.selnoto.module_headhunt.common.ResumeNotForwardedActivity;
import com.selnoto.myapi.common.HeadhuntingResumeListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.MyResumePoolWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的简历池
 */
public class MyResumePoolFragment extends TitleBarFragment implements StatusAction {
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private MyResumePoolRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Category from the arguments; it is sent with each request and decides which screen a tap
     * opens.
     */
    private int positionFather;
    private CvFindAllResp resp;
    /**
     * Stays at the int default of 0 until the first filter event arrives.
     */
    private int sort;
    private String cityCode, company, salary, workingTime, education;



    public static MyResumePoolFragment getInstance(int position) {
        MyResumePoolFragment fragment = new MyResumePoolFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview;
    }


    @Override
    protected void initView() {
        // The check keeps a recreated view from registering the same subscriber twice, which the
        // event bus would reject with an exception.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
        positionFather = getArguments().getInt("position");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new MyResumePoolRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener(position -> {
            resp = adapter.getItem(position);
            // Category 1 opens the not-forwarded screen with only the row's uuid. Categories 2 and
            // 3 open the forwarded screen with the whole row, and any other value does nothing.
            switch (positionFather) {
                case 1:
                    ResumeNotForwardedActivity.start(getContext(), adapter.getData().get(position).getUuid(), String.valueOf(positionFather));
                    break;
                case 2:
                case 3:
                    ResumeForwardedActivity.start(getContext(), resp, String.valueOf(positionFather));
                    break;
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDetails();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getDetails();
            }
        });
    }



    @Override
    protected void initData() {
        getDetails();
    }

    private void getDetails() {
        // Null or empty filters are sent as an empty string. For company, salary, working time and
        // education, the catch-all labels are sent as an empty string too, while the city code is
        // only checked for emptiness.
        EasyHttp.post(this)
                .api(new HeadhuntingResumeListApi()
                        .setSort(sort)
                        .setCityCode(TextUtils.isEmpty(cityCode) ? "" : cityCode)
                        .setCompany(TextUtils.isEmpty(company) || "全部".equals(company) ? "" : company)
                        .setSalary(TextUtils.isEmpty(salary) || "不限".equals(salary) ? "" : salary)
                        .setWorkingTime(TextUtils.isEmpty(workingTime) || "全部".equals(workingTime) ? "" : workingTime)
                        .setEducation(TextUtils.isEmpty(education) || "全部".equals(education) ? "" : education)
                        .setParam(positionFather, page))
                .request(new HttpCallback<HttpData<CommonBase<CvFindAllResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<CvFindAllResp>> result) {
                        // An empty page shows the empty state but keeps the items already
                        // displayed and leaves the counter unchanged.
                        if (result.getData().getRecords().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // Example: with 4 pages, fetching page 4 turns load-more off and still
                            // moves the counter to 5; the next refresh starts again from 1.
                            if (page >= result.getData().getPages()) {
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
     * Delivered on the main thread, so it can touch refreshLayout directly. autoRefresh fires the
     * refresh listener, which resets page to 1 and fetches with the new filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnMyResumePoolWrap(MyResumePoolWrap wrap) {
        sort = wrap.sort;
        cityCode = wrap.cityCode;
        company = wrap.company;
        salary = wrap.salary;
        workingTime = wrap.workingTime;
        education = wrap.education;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
