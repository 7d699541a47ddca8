/*
 * Lists order records for one status, chosen by the position argument, in a paged, refreshable
 * list. initView reads the argument, wires the views and listeners and registers on the global
 * event bus; initData then fetches, so getData depends on that order. The page counter is shared
 * by getData and the refresh and load-more callbacks. Row taps open either the payment route or
 * the details route, and a MakeUpWrap event with code 200 triggers another fetch.
 */
package com.peltaren.my.activity.order.make.child;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MakeUpChildResp;
import com.selnoto.myapi.my.MakeUpChildApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.my.adapter.MakeUpChildAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.MakeUpWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 补退款 子(已补缴，未补缴)
 */
public class MakeUpChildFragment extends AppFragment implements StatusAction {

    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private MakeUpChildAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * Status filter from the arguments, sent as the second request parameter; inside the click
     * callbacks below, the parameter named position shadows it and means the tapped row index.
     */
    private int position;

    public static MakeUpChildFragment getInstance(int position) {
        MakeUpChildFragment fragment = new MakeUpChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    @Override
    protected void initView() {
        // The fragment must be built through getInstance; otherwise getArguments() returns null
        // and this line throws.
        position = getArguments().getInt("position");
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new MakeUpChildAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);

        showLoading();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page so the response replaces the list instead
                // of appending to it. Load more keeps the page value that the last successful
                // response already advanced.
                page = 1;
                getData();
            }
        });

        adapter.setOnItemClickListener(new MakeUpChildAdapter.OnItemClickListener() {
            @Override
            public void onPayClick(int position) {
                SocialSecurityReq req = new SocialSecurityReq();
                req.setOrderNumber(adapter.getData().get(position).getReplenishOrderNumber());
                req.setAllMoney(adapter.getData().get(position).getAmount());
                req.setCountDownTime("");
                ARouter.getInstance()
                        .build("/module_home/PaymentOrder")
                        .withInt("commitSocialSecurityOrder", 4)
                        .withSerializable("SocialSecurityPlaceOrder", req)
                        .navigation();
                // finish() runs right after navigation is started, so the payment screen is
                // launched before this screen closes.
                finish();
            }

            @Override
            public void onClick(int position) {
                ARouter.getInstance().build("/module_my/MakeUpDetails")
                        .withInt("orderStatus", 1)
                        .withString("uuid", adapter.getData().get(position).getReplenishOrderNumber())
                        .withString("orderNumber", adapter.getData().get(position).getOriginalOrderNumber())
                        .withString("state", adapter.getData().get(position).getState())
                        .navigation();
            }
        });
        // The check comes first because the event bus throws if the same subscriber is registered
        // twice, which could happen if initView runs again.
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

    private void getData() {
        // Posts the current page and status filter; the response decides whether the list is
        // replaced, extended or shown as empty, and whether load more stays enabled.
        EasyHttp.post(this)
                .api(new MakeUpChildApi().setParam(page, position))
                .request(new HttpCallback<HttpData<CommonBase<MakeUpChildResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MakeUpChildResp>> data) {
                        if (data.getData().getRecords().size() < 1) {
                            showEmpty(R.mipmap.status_empty_not_order_ic, R.string.string_not_order);
                        } else {
                            showComplete();
                            if (page == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // Example with 3 pages: the first load sets the data and page becomes
                            // 2, the next load appends and page becomes 3, and the third load
                            // appends and disables load more with page left at 3.
                            if (page >= data.getData().getPages()) {
                                // 已是最后一页，关闭加载更多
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
                        // Both indicators are finished because the same request serves
                        // pull-to-refresh, load more and the initial load.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 支付回调接受 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnMakeUpWrap(MakeUpWrap makeUpWrap) {
        // Only events with code 200 reload, and the reload uses whatever page value is current
        // instead of resetting it.
        if (makeUpWrap.code == 200) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the global bus from holding a reference to this fragment and
        // delivering events to it after it is destroyed.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }
}
