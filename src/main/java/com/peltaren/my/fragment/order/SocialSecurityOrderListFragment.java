/*
 * Shows a paged, pull-to-refresh list of social security orders filtered by a type id, and sends
 * taps to the detail, payment and purchase screens. initView sets up the list, adapter callbacks
 * and refresh listener, registers on the global event bus and shows a loading state, then initData
 * fetches the first page. getData fills or extends the adapter using the page counter inherited
 * from the base class. A cancel, whether it comes from the confirmation dialog or from the
 * no-feeling button, ends in escOrder, whose success posts a code-200 SocialSecurityOrderWrap that
 * triggers an auto-refresh here.
 */
package com.peltaren.my.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.SocialSecurityOrderResp;
import com.selnoto.myapi.my.SocialSecurityOrderListApi;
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
import com.peltaren.my.adapter.SocialSecurityOrderListAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.SocialSecurityOrderWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialSecurityOrderListFragment extends AppFragment<SocialSecurityOrderListActivity>
    implements StatusAction{
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private SocialSecurityOrderListAdapter adapter;
    private int typeId;
    /**
     * Reused by every pay click, and overwritten with the tapped order's fields each time.
     */
    private SocialSecurityReq entry;


    /**
     * Stores typeId under "position" for initView to read back; a fragment built without these
     * arguments would fail in initView.
     */
    public static SocialSecurityOrderListFragment getInstance(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", typeId);
        SocialSecurityOrderListFragment fragment = new SocialSecurityOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        typeId = getArguments().getInt("position");
        entry = new SocialSecurityReq();
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        // Gives the list a vertical linear layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new SocialSecurityOrderListAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SocialSecurityOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen gets the literal orderStatus 1 and the order number as "uuid".
                ARouter.getInstance().build("/module_my/socialSecurityOrderDetails")
                        .withInt("orderStatus",1)
                        .withString("uuid",adapter.getData().get(position).getOrderNumber())
                        .navigation();
            }

            @Override
            public void onCancelClick(int position) {
                showEscOrderDialog(position);

            }

            @Override
            public void onPayClick(int position) {
                // The amount comes from getOrderMoney here; the value is passed on with the
                // literal 1.
                SocialSecurityOrderResp resp = adapter.getData().get(position);
                entry.setOrderNumber(resp.getOrderNumber());
                entry.setAllMoney(resp.getOrderMoney());
                entry.setCountDownTime(resp.getEndTime());

                ARouter.getInstance().build("/module_home/PaymentOrder")
                        .withInt("commitSocialSecurityOrder", 1)
                        .withSerializable("SocialSecurityPlaceOrder", entry)
                        .navigation();
            }

            @Override
            public void onNoFeelingClick(int position) {
                Message message = new Message();
                message.arg1 = position;
                // Calling handleMessage directly runs escOrder synchronously on the current thread
                // instead of queuing the message. The cancel is therefore sent at once, without
                // the confirmation dialog that onCancelClick shows.
                handler.handleMessage(message);
            }

            @Override
            public void onPurchaseClick(int position) {
                SocialSecurityOrderResp resp = adapter.getData().get(position);
                ARouter.getInstance().build("/module_home/SocialSecurity")
                        .withString("orderNo", resp.getOrderNumber())
                        .navigation();
            }

        });
        //刷新控件状态处理
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Relies on page having already been advanced by the last successful getData.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next result replace the list rather than append to it.
                page=1;
                getData();
            }
        });

        // The check prevents a double registration, which EventBus rejects with an exception.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
        // The loading state stays up until getData's success handler switches to showComplete or
        // showEmpty.
        showLoading();
    }

    @Override
    protected void initData() {
        getData();
    }

    private void showEscOrderDialog(int position) {
        // Not cancelable, so only its buttons close it; confirming dismisses first and then sends
        // the cancel.
        new MessageDialog.Builder(getAttachActivity())
                .setTitle("取消订单")
                .setMessage("确认要取消社保订单吗?")
                .setConfirm("确认")
                .setCancel("取消").setCancelable(false)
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
                }).show();
    }




    private void escOrder(int position)
    {
        EasyHttp.post(this)
                .api(new CancelOrderApi().setParam(adapter.getData().get(position).getOrderNumber(), "1"))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // The row is marked "-1" locally so it redraws right away, before the
                        // auto-refresh reloads the list.
                        adapter.getData().get(position).setOrderPayStatus("-1");
                        adapter.notifyDataSetChanged();
                        toast(result.getMessage());
                        // Delivered to setSocialSecurityOrderWrap in this fragment and in any
                        // other registered subscriber.
                        EventBusManager.getInstance().getGlobalEventBus().post(SocialSecurityOrderWrap.getInstance(200));
                    }
                });
    }

    private void getData()
    {
        // typeId 0 is sent as an empty type; other ids are sent as their decimal text, for example
        // 2 becomes "2".
        String type=typeId==0?"":String.valueOf(typeId);
        EasyHttp.post(this)
                .api(new SocialSecurityOrderListApi().setParam(page).setType(type))
                .request(new HttpCallback<HttpData<CommonBase<SocialSecurityOrderResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<SocialSecurityOrderResp>> result) {

                        // The empty state is decided from the size of this response's records
                        // rather than from a total count.
                        if (result.getData().getRecords().size() == 0) {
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
                            // page advances after every non-empty result, even the last one. With
                            // pages = 2, page 1 loads and becomes 2, then page 2 turns load-more
                            // off and page becomes 3.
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
                        // Stops both indicators when the request ends, whichever gesture started
                        // it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    //消息订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSocialSecurityOrderWrap(SocialSecurityOrderWrap wrap) {
        // autoRefresh runs the onRefresh listener above, which resets page to 1 before fetching.
        if (wrap.code == 200) {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Treats arg1 as an adapter position and cancels that order; onNoFeelingClick invokes it
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            escOrder(msg.arg1);
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that later bus events no longer reach this destroyed fragment's views.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

}
