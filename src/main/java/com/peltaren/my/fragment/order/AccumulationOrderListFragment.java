/*
 * Lists one tab of housing-fund orders, fetched page by page through GetPageOrderHfApi and shown
 * by AccumulationOrderListAdapter inside a pull-to-refresh layout with a status view. initView
 * wires the row actions, refresh and load-more, and EventBus registration. The first request comes
 * from initData, and an entering fragment animation can send another. getData works with the
 * inherited page counter: refresh and a 200 cancel event reset page to 1 so the response replaces
 * the list, while load-more appends and moves page forward. Cancelling posts an
 * AccumulationOrderWrap on the global bus, and this fragment also receives it and reloads.
 */
package com.peltaren.my.fragment.order;

import android.os.Bundle;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.AccumulationFundResp;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.myapi.my.GetPageOrderHfApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.socialsecurity.SocialSecurityOrderListActivity;
import com.peltaren.my.adapter.AccumulationOrderListAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.AccumulationOrderWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccumulationOrderListFragment extends AppFragment<SocialSecurityOrderListActivity> implements StatusAction {

    /**
     * Guards onCreateAnimation so an entering transition fetches at most once. The flag is cleared
     * again by an exit transition, by onPause, or by an enter that finds it already set.
     */
    private boolean isGetData = false;

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AccumulationOrderListAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * One request object is reused by every pay click. Its order number, amount and countdown are
     * overwritten each time before it is passed on as a Serializable extra.
     */
    private SocialSecurityReq entry;
    /**
     * Holds the tab position from the arguments. A position of 0 sends an empty type filter, and
     * any other value is sent as its decimal string, for example 2 becomes "2".
     */
    private int typeId;

    /**
     * Stores the position in the fragment arguments, which Android restores along with the
     * fragment, so initView can read it back into typeId.
     */
    public static AccumulationOrderListFragment getInstance(int position) {
        AccumulationOrderListFragment fragment = new AccumulationOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        // Requires the arguments set by getInstance, because getArguments returns null for a
        // fragment created without them.
        typeId = getArguments().getInt("position");
        entry = new SocialSecurityReq();

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new AccumulationOrderListAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AccumulationOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AccumulationFundResp data = adapter.getItem(position);
                ARouter.getInstance().build("/module_my/accumulationOrderDetails").withString("uuid",data.getOrderNumber()).navigation();
            }

            @Override
            public void onCancelClick(int position) {
                // Cancel goes through the confirmation dialog, and only its confirm button reaches
                // escOrder.
                showEscOrderDialog(position);
            }

            @Override
            public void onPayClick(int position) {
                AccumulationFundResp data = adapter.getData().get(position);
                entry.setOrderNumber(data.getOrderNumber());
                entry.setAllMoney(data.getOrderMoney());
                entry.setCountDownTime(data.getEndTime());
                // Sends 2 under commitSocialSecurityOrder together with the filled request. The
                // insured list sends 3 to the same route.
                ARouter.getInstance().build("/module_home/PaymentOrder")
                        .withInt("commitSocialSecurityOrder",2)
                        .withSerializable("SocialSecurityPlaceOrder", entry).navigation();
            }

            @Override
            public void onNoFeelingClick(int position) {
                // Cancels immediately and skips the confirmation dialog that onCancelClick shows.
                escOrder(position);
            }

            @Override
            public void onPurchaseClick(int position) {
                AccumulationFundResp data = adapter.getData().get(position);
                ARouter.getInstance().build("/module_home/Accumulation").withString("orderNo",data.getOrderNumber()).navigation();

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page, which the last successful response has
                // already moved forward.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        // The isRegistered check stops a repeated initView from registering this instance twice.
        // onDestroy removes the registration.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
        // The loading view stays up until a successful response calls showEmpty or showComplete.
        showLoading();
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * 取消订单
     */
    private void showEscOrderDialog(int position) {
        new MessageDialog.Builder(getAttachActivity())
                .setTitle("取消订单")
                .setMessage("确认要取消社保订单吗?")
                // 确定按钮文本
                .setConfirm("确认")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        escOrder(position);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Sends the row's order number with the literal "2". The position must still index the
     * adapter's list both when the request is built and when the response arrives.
     */
    private void escOrder(int position) {
        EasyHttp.post(this)
                .api(new CancelOrderApi().setParam(adapter.getData().get(position).getOrderNumber(), "2"))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Marks the row "-1" and redraws straight away, before the reload
                        // triggered by the posted event replaces the list.
                        adapter.getData().get(position).setOrderPayStatus("-1");
                        adapter.notifyDataSetChanged();
                        toast(data.getMessage());
                        // Every registered AccumulationOrderWrap subscriber receives this event,
                        // including this fragment, which reloads from page 1 when the code is 200.
                        EventBusManager.getInstance().getGlobalEventBus().post(AccumulationOrderWrap.getInstance(data.getCode()));
                    }
                });
    }

    private void getData(){
        // Captured before sending, so the callback chooses between replace and append, and picks
        // the next page, from the page actually requested, even if a refresh resets page while the
        // request is in flight.
        final int requestPage = page;
        String type = "";
        if (typeId!= 0) {
            type = String.valueOf(typeId);
        }
        EasyHttp.post(this)
                .api(new GetPageOrderHfApi().setParam(page).setType(type))
                .request(new HttpCallback<HttpData<CommonBase<AccumulationFundResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<AccumulationFundResp>> data) {
                        // A zero total switches to the empty view and leaves the adapter, page and
                        // load-more state unchanged.
                        if (data.getData().getTotal() == 0) {
                            showEmpty(R.mipmap.status_empty_not_order_ic, R.string.string_not_order);
                        } else {
                            showComplete();
                            if (requestPage == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // For example, with 3 pages, the response for page 1 enables load-more
                            // and sets page to 2. The response for page 3 disables load-more and
                            // leaves page at 3.
                            if (requestPage >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                page = requestPage + 1;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Stops both indicators, since the callback cannot tell whether a refresh
                        // or a load-more started the request.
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

    /**
     * Any housing-fund cancel with code 200 triggers a reload; page is reset to 1 first so the
     * list is replaced rather than appended to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAccumulationOrderWrap(AccumulationOrderWrap orderWrap) {
        if (orderWrap.code == 200) {
            page = 1;
            getData();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only an enter with the flag clear fetches and sets the flag. An exit, or a second enter
        // with the flag already set, clears it without fetching.
        if (enter && !isGetData) {
            isGetData = true;
            getData();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }

    @Override
    public void onResume() {
        // The flag is set before super.onResume, so an onCreateAnimation enter that runs while it
        // is still set takes the else branch and clears it instead of fetching.
        if (!isGetData) {
            isGetData = true;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView, so events stop reaching the destroyed
        // fragment.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }
    
}
