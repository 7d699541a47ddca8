/*
 * Shows a paged, pull-to-refresh list of order-receiving records for one hid and one type, and
 * opens a task-details screen when a record is tapped. A refresh resets the page counter to 1 and
 * calls getData, which posts the filters and page to HeadhuntingorderReceivListApi. The response
 * either replaces or extends the adapter and advances the counter. The list reloads on every
 * resume, and also whenever an OrderReceivingRecordWrap event arrives on the global event bus,
 * which first updates the latest and aReward filters. The bus registration made in initView is
 * undone in onDestroy.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.OrderReceivingRecordEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.OrderReceivingRecordAdapter;
import com.selnoto.module_headhunt.common.OtherTaskDetailsActivity;
import com.selnoto.module_headhunt.common.UntreatedTaskDetailsActivity;
import com.selnoto.myapi.common.HeadhuntingorderReceivListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.OrderReceivingRecordWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 接单记录
 */
public class OrderReceivingRecordFragment extends TitleBarFragment implements StatusAction {
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private OrderReceivingRecordAdapter adapter;
    /**
     * Tab index read from the arguments; getData sends it as the request type, so 2 becomes "2".
     */
    private int position;
    /**
     * Filters sent with every request. They start empty and only setOrderReceivingRecord replaces
     * them, so they persist across refreshes and later pages.
     */
    private String latest = "";
    private String aReward = "";
    /**
     * Read from the "uuid" argument; sent as the request uuid and passed to both detail screens.
     */
    private String hid;

    /**
     * Stores position and uuid in the arguments, which initView reads back; a fragment built any
     * other way has null arguments and initView would throw.
     */
    public static OrderReceivingRecordFragment getInstance(int position, String uuid) {
        OrderReceivingRecordFragment fragment = new OrderReceivingRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("uuid", uuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receiving_record;
    }

    @Override
    protected void initView() {
        position = getArguments().getInt("position");
        hid = getArguments().getString("uuid");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new OrderReceivingRecordAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Here position is the tapped item index and shadows the field. Only states 1 and 2 open a
        // screen; a record in any other state ignores the tap.
        adapter.setOnItemsClickListener(position -> {
            OrderReceivingRecordEntry orderReceivingRecordEntry = adapter.getItem(position);
            switch (orderReceivingRecordEntry.getState()) {
                case 1://未处理
                    UntreatedTaskDetailsActivity.start(getAttachActivity(), orderReceivingRecordEntry.getRid(), hid, orderReceivingRecordEntry.getUuid(),
                            orderReceivingRecordEntry.getLimitTime());
                    break;
                case 2://待处理
                    OtherTaskDetailsActivity.start(getAttachActivity(), orderReceivingRecordEntry.getRid(), hid, orderReceivingRecordEntry.getUuid(),
                            orderReceivingRecordEntry.getLimitTime());
                    break;
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the counter makes onSucceed replace the list instead of appending to
                // it.
                page = 1;
                getData();
            }
        });

        // The check stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Requests the current page with the current filters. An empty page shows the empty state and
     * leaves the adapter, load-more flag and counter as they were. Otherwise page 1 replaces the
     * list and later pages append, and load more stays enabled until the page reaches the server's
     * page count. Example with 3 pages: page 1 loads, load more stays on and the counter becomes
     * 2; page 3 appends, 3 >= 3 turns load more off and the counter becomes 4.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new HeadhuntingorderReceivListApi()
                        .setCurrent(page)
                        .setLatest(latest)
                        .setaReward(aReward)
                        .setType(String.valueOf(position))
                        .setUuid(hid))
                .request(new HttpCallback<HttpData<CommonBase<OrderReceivingRecordEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<OrderReceivingRecordEntry>> data) {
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
                        // Runs when the request ends, whether it succeeded or failed, so the
                        // indicator of whichever gesture started it stops spinning.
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
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // autoRefresh fires onRefresh, so every resume, the first one included, reloads from page
        // 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. The filters are stored
     * before the refresh so that the reload from page 1 uses them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOrderReceivingRecord(OrderReceivingRecordWrap wrap) {
        latest=wrap.latest;
        aReward=wrap.aReward;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops holding this fragment once it
        // is destroyed.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }
}
