/*
 * Lists one tab of insured orders, fetched page by page through InsuredOrderListApi and shown by
 * InsuredOrderListAdapter inside a pull-to-refresh layout with a status view. initView wires the
 * row actions, refresh and load-more, and EventBus registration, and initData sends the first
 * request. The inherited page counter is shared by getData, the refresh listener and the event
 * subscriber. Refresh and a 200 InsuredOrderWrap reset it to 1 so the response replaces the list,
 * and each response with pages left moves it forward. Cancels are sent with the literal "3" and
 * then broadcast as an InsuredOrderWrap, which this fragment also receives.
 */
package com.peltaren.my.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.InsuredOrderResp;
import com.selnoto.myapi.my.InsuredOrderListApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.insured.InsuredOrderListActivity;
import com.peltaren.my.adapter.InsuredOrderListAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.InsuredOrderWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsuredOrderListFragment extends AppFragment<InsuredOrderListActivity> implements StatusAction {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private InsuredOrderListAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * One request object is reused by every pay click and overwritten before it is passed as a
     * Serializable extra.
     */
    private SocialSecurityReq entry;
    /**
     * Position 0 sends an empty type filter, and any other position is sent as its decimal string.
     */
    private int typeId;

    /**
     * Keeps the position in the fragment arguments, which Android restores along with the
     * fragment, so that initView can read it.
     */
    public static InsuredOrderListFragment getInstance(int position) {
        InsuredOrderListFragment fragment = new InsuredOrderListFragment();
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
        // Requires the arguments set by getInstance, because getArguments returns null without
        // them.
        typeId = getArguments().getInt("position");
        entry = new SocialSecurityReq();

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new InsuredOrderListAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new InsuredOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InsuredOrderResp data = adapter.getItem(position);
                ARouter.getInstance().build("/module_my/insuredOrderDetails").withString("uuid",data.getOrderNumber()).navigation();
            }

            @Override
            public void onCancelClick(int position) {
                showEscOrderDialog(position);
            }

            @Override
            public void onPayClick(int position) {
                InsuredOrderResp data = adapter.getData().get(position);
                entry.setOrderNumber(data.getOrderNumber());
                // The amount comes from getMoney, whereas the housing-fund list reads
                // getOrderMoney.
                entry.setAllMoney(data.getMoney());
                entry.setCountDownTime(data.getEndTime());
                // Sends 3 under commitSocialSecurityOrder, while the housing-fund list sends 2 to
                // the same route.
                ARouter.getInstance().build("/module_home/PaymentOrder")
                        .withInt("commitSocialSecurityOrder",3)
                        .withSerializable("SocialSecurityPlaceOrder", entry).navigation();
            }

            @Override
            public void onNoFeelingClick(int position) {
                // Puts the position in arg1 and calls handleMessage directly rather than sending
                // the message. As a result, escOrder runs synchronously on the calling thread and
                // skips the confirmation dialog.
                Message message = new Message();
                message.obj = position;
                message.arg1 = position;
                handler.handleMessage(message);
            }

            @Override
            public void onPurchaseClick(int position) {
                InsuredOrderResp data = adapter.getData().get(position);
                ARouter.getInstance().build("/module_home/Insured").withString("orderNo",data.getOrderNumber()).navigation();

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page, which the last successful response has
                // already moved forward. Refresh resets page to 1 first, so its response replaces
                // the list.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        // The isRegistered check stops a repeated initView from registering twice. onDestroy
        // removes the registration.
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
     * The no-argument constructor ties this handler to the looper of the thread that constructs
     * the fragment. Its only caller invokes handleMessage directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only arg1 is read, and it must be a valid adapter position.
            escOrder(msg.arg1);
        }
    };
    /**
     * 取消订单
     */
    private void showEscOrderDialog(int position) {
        // The dialog is non-cancelable, so only its two buttons close it, and only confirm reaches
        // escOrder.
        new MessageDialog.Builder(getAttachActivity())
                .setTitle("取消订单")
                .setMessage("确认要取消雇主责任险订单吗?")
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

    private void escOrder(int position) {
        EasyHttp.post(this)
                .api(new CancelOrderApi().setParam(adapter.getData().get(position).getOrderNumber(), "3"))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Marks the row "-1" and redraws straight away, before the event-driven
                        // reload replaces the list.
                        adapter.getData().get(position).setOrderStatus("-1");
                        adapter.notifyDataSetChanged();
                        toast(data.getMessage());
                        // Every registered InsuredOrderWrap subscriber receives this event,
                        // including this fragment, which reloads from page 1 when the code is 200.
                        EventBusManager.getInstance().getGlobalEventBus().post(InsuredOrderWrap.getInstance(data.getCode()));
                    }
                });
    }

    private void getData(){
        String type = "";
        if (typeId!= 0) {
            type = String.valueOf(typeId);
        }
        EasyHttp.post(this)
                .api(new InsuredOrderListApi().setParam(page).setType(type))
                .request(new HttpCallback<HttpData<CommonBase<InsuredOrderResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<InsuredOrderResp>> data) {
                        // A zero total switches to the empty view and leaves the adapter, page and
                        // load-more state unchanged.
                        if (data.getData().getTotal() == 0) {
                            showEmpty(R.mipmap.status_empty_not_order_ic, R.string.string_not_order);
                        } else {
                            showComplete();
                            // Reads page when the response arrives, not when the request was sent,
                            // so the choice between replace and append follows whatever page holds
                            // at that moment.
                            if (page == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // For example, with 2 pages, the page 1 response enables load-more and
                            // moves page to 2. The page 2 response disables load-more and leaves
                            // page at 2.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView, so events stop reaching the destroyed
        // fragment.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

    /**
     * A code of 200 reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setInsuredOrderWrap(InsuredOrderWrap orderWrap) {
        if (orderWrap.code == 200) {
            page = 1;
            getData();
        }
    }
    
}
