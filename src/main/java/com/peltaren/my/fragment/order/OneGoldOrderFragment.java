/*
 * Shows a paged, pull-to-refresh list of one-gold orders filtered by a type id, and routes item
 * taps to the detail, payment and purchase screens. initView wires the adapter callbacks and
 * refresh listener and registers on the global event bus, then initData fetches the first page.
 * getData either replaces or extends the adapter's data and advances the page counter that the
 * class inherits from its base class. A cancel goes through a confirmation dialog to escOrder,
 * whose success posts a code-200 OneGoldOrderWrap that this fragment itself receives, reloading
 * from page one; onDestroy undoes the bus registration.
 */
package com.peltaren.my.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.OneGoldOrderResp;
import com.selnoto.myapi.common.OrderSbGjjOrderListApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.onegold.OneGoldOrderListActivity;
import com.peltaren.my.adapter.OneGoldOrderListAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.OneGoldOrderWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneGoldOrderFragment extends AppFragment<OneGoldOrderListActivity> implements StatusAction {
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private OneGoldOrderListAdapter adapter;

    /**
     * Read from the "position" argument; it becomes the type filter in getData.
     */
    private int typeId;
    /**
     * A single request object reused by every pay click; each click overwrites its order number,
     * amount and end time before it is handed to the payment screen.
     */
    private SocialSecurityReq entry;

    /**
     * Stores typeId under the "position" key that initView reads back. Create the fragment through
     * this method, because initView calls getInt on getArguments() directly and a fragment built
     * without arguments would fail there.
     */
    public static OneGoldOrderFragment getInstance(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", typeId);
        OneGoldOrderFragment fragment = new OneGoldOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {

        entry = new SocialSecurityReq();
        typeId = getArguments().getInt("position");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new OneGoldOrderListAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OneGoldOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OneGoldOrderResp resp = adapter.getItem(position);
                // The detail screen receives the order number under the "uuid" key.
                ARouter.getInstance().build("/module_my/OneGoldOrderDetails").withString("uuid", resp.getOrderNumber()).navigation();
            }
            @Override
            public void onCancelClick(int position) {
                showEscOrderDialog(position);
            }

            @Override
            public void onPayClick(int position) {
                // Copies the tapped order's number, amount and end time into the shared entry,
                // which is then passed as a Serializable extra together with the literal 6.
                OneGoldOrderResp resp = adapter.getData().get(position);
                entry.setOrderNumber(resp.getOrderNumber());
                entry.setAllMoney(resp.getAmount());
                entry.setCountDownTime(resp.getEndTime());
                ARouter.getInstance().build("/module_home/PaymentOrder")
                        .withInt("commitSocialSecurityOrder", 6)
                        .withSerializable("SocialSecurityPlaceOrder", entry)
                        .navigation();
            }

            @Override
            public void onNoFeelingClick(int position) {
                Message message = new Message();
                message.arg1 = position;
            }

            @Override
            public void onPurchaseClick(int position) {
                OneGoldOrderResp resp = adapter.getData().get(position);
                ARouter.getInstance().build("/module_home/OneGoldForm")
                        .withString("orderNo", resp.getOrderNumber())
                        .navigation();
            }
        });
        //刷新控件状态处理
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment is needed here, because page was already advanced by the previous
                // successful fetch whenever more pages remain.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getData replace the adapter contents instead of appending
                // to them.
                page=1;
                getData();
            }
        });

        // The check avoids registering the same subscriber twice, which greenrobot EventBus
        // rejects with an exception.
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


    private void getData()
    {

        // A typeId of 0 sends an empty type rather than "0"; any other id, for example 3, is sent
        // as "3".
        String type=typeId==0?"":String.valueOf(typeId);
        EasyHttp.post(this)
                .api(new OrderSbGjjOrderListApi().setType(type).setCurrent(page).setSearch(""))
                .request(new HttpCallback<HttpData<CommonBase<OneGoldOrderResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<OneGoldOrderResp>> result) {

                        // The empty state is decided from the server's total count, and in that
                        // case the adapter is left untouched.
                        if (result.getData().getTotal() == 0) {
                            showEmpty(R.mipmap.status_empty_not_order_ic, R.string.string_not_order);
                        } else {
                            //先设置是完整界面
                            showComplete();
                            //根据当前页数显示数据
                            if (page == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // page only advances while pages remain. With pages = 3, page 1 loads
                            // and moves to 2, then page 2 moves to 3, and page 3 turns load-more
                            // off and stays at 3.
                            if (page >= result.getData().getPages()) {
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
                        // Both indicators are finished when the request ends, so whichever gesture
                        // started it stops spinning.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Reads an adapter position from arg1 and passes it straight to escOrder, with no confirmation
     * dialog.
     */
    private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                escOrder(msg.arg1);
            }
        };

    private void escOrder(int position)
    {
        // The tapped row's order number is sent together with the literal "6". position is read
        // again inside onSucceed, after the request returns.
        EasyHttp.post(this)
                .api(new CancelOrderApi().setParam(adapter.getData().get(position).getOrderNumber(), "6"))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // The row is marked "-1" and redrawn at once, before the reload triggered
                        // by the event below replaces the list.
                        adapter.getData().get(position).setStatus("-1");
                        adapter.notifyDataSetChanged();
                        toast(result.getMessage());
                        // The event reaches setOneGoldOrderWrap in this fragment and in any other
                        // fragment registered on the global bus.
                        EventBusManager.getInstance().getGlobalEventBus().post(OneGoldOrderWrap.getInstance(200));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus events from reaching a destroyed fragment and touching its
        // views.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }



    /**
     * 订单状态变化时重新加载列表
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOneGoldOrderWrap(OneGoldOrderWrap orderWrap)
    {
        // Only code 200 triggers a reload. MAIN thread mode keeps the adapter and refresh layout
        // on the UI thread.
        if(orderWrap.code==200)
        {

            page=1;
            getData();
        }
    }



    private void showEscOrderDialog(int position) {
        // Because the dialog is not cancelable, only its two buttons close it; confirming starts
        // the cancel request and then dismisses.
        new MessageDialog.Builder(getAttachActivity())
                .setTitle("取消订单")
                .setMessage("确认要取消社保公积金订单吗?")
                .setConfirm("确认")
                .setCancel("取消").setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        escOrder(position);
                        dialog.dismiss();
                    }
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
