/*
 * Lists job postings for one company and one tab in a paged, pull-to-refresh list, and lets the
 * user open, share, change the status of, or delete each posting. getInstance stores the tab index
 * in the fragment arguments, and every query sends it along with the company id and the page
 * counter. After the server confirms a status change or a delete, the fragment posts a
 * PositionManagerWrap with code 200 on the global EventBus. Every registered instance, this one
 * included, receives that event, resets to page 1 and reloads. Registration happens in initView
 * and is undone in onDestroy.
 */
package com.peltaren.my.fragment.interview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.myapi.my.JobRecruitChangeStatusStatusApi;
import com.selnoto.myapi.my.JobRecruitDeleteApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.recruit.QueryJobRecruitApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.OnItemInterviewClickListener;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.my.activity.recruit.InterviewActivity;
import com.peltaren.my.activity.recruit.InterviewNewDetailsActivity;
import com.peltaren.my.adapter.InterviewAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.PositionManagerWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterviewFragment extends TitleBarFragment<InterviewActivity> implements StatusAction {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows that every click callback reads and that the query callback replaces or
     * extends.
     */
    private InterviewAdapter adapter;
    /**
     * The tab index is read from the arguments in initView and sent as the third parameter of
     * QueryJobRecruitApi, so each instance queries its own slice.
     */
    private int position;
    private StatusLayout statusLayout; // 状态视图

    /**
     * Instances should be created through this method, because initView reads the position from
     * these arguments.
     */
    public static InterviewFragment getInstance(int position) {
        InterviewFragment f = new InterviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview;
    }

    @Override
    protected void initView() {
        position = getArguments().getInt("position");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new InterviewAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Every callback finds its row in adapter.getData() using the position it is given.
        adapter.setOnItemsClickListener(new OnItemInterviewClickListener() {
            @Override
            public void onClick(int position) {
                InterviewNewDetailsActivity.start(getContext(), adapter.getData().get(position).getUuid());
            }

            @Override
            public void onAddCount(int position) {

            }

            @Override
            public void onShowQrCode(int position) {
                // The whole item is passed as a Serializable extra to the QR code route.
                ARouter.getInstance().build("/module_my/ShowQrCode").withSerializable("interview", adapter.getData().get(position)).navigation();
            }

            @Override
            public void onRefresh(int position) {
                JobRecruitDetailsResp item = adapter.getItem(position);
                // The action depends on the state string. For "1", the user is asked to confirm,
                // then "2" is sent. For "2", "1" is sent at once with no dialog. For "4", the user
                // is asked to confirm, then "3" is sent. For "3" or any other value, nothing
                // happens.
                switch (adapter.getData().get(position).getState()) {
                    case "1":
                        // 职位下线，1变为2
                        new MessageDialog.Builder(getAttachActivity())
                                .setTitle("职位下线")
                                // 确定按钮文本
                                .setConfirm("确认")
                                .setCancel("取消")
                                // 点击阴影是否可以取消
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // The uuid is read when the user confirms, not when the
                                        // dialog opens.
                                        modifyJobStatus("2", adapter.getData().get(position).getUuid());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setMessage("确认要下线职位吗?")
                                .show();
                        break;
                    case "2":
                        // 重新上线职位，2变为1，并发送猎头邀请
                        modifyJobStatus("1", adapter.getData().get(position).getUuid());
                        // The invitation is sent only when the item has a non-empty hid. It goes
                        // out right after the status request is issued, without waiting for that
                        // request's result.
                        if (!TextUtils.isEmpty(item.getHid())) {
                            Map<String, String> map = new HashMap<>();
                            map.put("post", item.getWorkName());
                            map.put("postId", item.getRid());
                            map.put("peopleCount", item.getInterviewT());
                            map.put("hid", item.getHid());//猎头hid
                            map.put("companyId", item.getConpanyId());
                            map.put("companyName", item.getCompanyName());
                            sendMsg(map);
                        }
                        break;
                    case "3":
                        break;
                    case "4":
                        // 审核未通过，  4变为3
                        new MessageDialog.Builder(getAttachActivity())
                                .setTitle("重新提交")
                                .setConfirm("确认")
                                .setCancel("取消")
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        modifyJobStatus("3", adapter.getData().get(position).getUuid());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).setMessage("确认要重新提交职位审核吗?").show();
                        break;
                }
            }

            @Override
            public void onDel(int position) {
                // 删除职位：询问弹窗，确认后调删除接口
                new MessageDialog.Builder(getAttachActivity())
                        .setTitle("删除职位")
                        // 确定按钮文本
                        .setConfirm("确认")
                        .setCancel("取消")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                removeJob(adapter.getData().get(position).getUuid());
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setMessage("确认要删除职位吗?")
                        .show();
            }
        });
        // The loading state is shown before the first query. The query callback later replaces it
        // with the empty or the complete view.
        showLoading();
        // Load-more requests whatever page the counter holds, and onSucceed has already advanced
        // that counter. Refresh resets it to 1 first, so the response replaces the list instead of
        // being appended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryJobRecruit();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                queryJobRecruit();
            }
        });

        // The isRegistered check means a repeated initView does not register twice, which EventBus
        // would reject.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }

    }

    @Override
    protected void initData() {
        // The first load uses the current page counter together with the company id and the tab
        // position.
        queryJobRecruit();
    }

    private void queryJobRecruit() {
        EasyHttp.post(this)
                .api(new QueryJobRecruitApi().setParam(CompanySource.getCompanyId(), page, position))
                .request(new HttpCallback<HttpData<CommonBase<JobRecruitDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<JobRecruitDetailsResp>> data) {
                        // An empty page switches to the empty view even when earlier pages are
                        // already shown. It leaves the page counter and the load-more flag
                        // unchanged.
                        if (data.getData().getRecords().size() < 1) {
                            //空状态
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1)
                                adapter.setData(data.getData().getRecords());
                            else
                                adapter.addData(data.getData().getRecords());
                            // Example with pages = 3. A page-1 response sets the data, enables
                            // load-more and moves page to 2. Page 2 appends and moves page to 3.
                            // Page 3 appends and disables load-more, leaving page at 3.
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
     * Sends the new state code s for the posting with this uuid. On success it shows the server
     * message and broadcasts code 200, so every subscribed list reloads from page 1.
     */
    private void modifyJobStatus(String s, String uuid) {
        EasyHttp.post(this)
                .api(new JobRecruitChangeStatusStatusApi().setParam(s, uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        EventBusManager.getInstance().getGlobalEventBus().post(PositionManagerWrap.getInstance(200));
                    }
                });

    }

    /**
     * Deletes the posting. Unlike modifyJobStatus, it shows no toast and only broadcasts the
     * reload event.
     */
    private void removeJob(String uuid) {
        EasyHttp.post(this)
                .api(new JobRecruitDeleteApi().setParam(uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        EventBusManager.getInstance().getGlobalEventBus().post(PositionManagerWrap.getInstance(200));
                    }
                });
    }

    /**
     * Runs on the main thread because it reaches the adapter. It resets page to 1 and reloads
     * from the first page, so the response replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnPositionManagerWrap(PositionManagerWrap wrap) {
        // Events with any other code are ignored.
        if (wrap.code == 200) {
            page = 1;
            queryJobRecruit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in initView. The isRegistered check avoids an error if
        // this instance was never registered.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this))
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
    }


    /**
     * First requests an IM token record, then passes the uuid from its response, together with the
     * map, to SendMessageManager. If the request fails, onSucceed does not run, so no invitation
     * is sent from here.
     */
    private void sendMsg(Map<String, String> map) {
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi().setParam("", ""))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        SendMessageManager.sendHeadhuntingInvitation(map, data.getData().getUuid());
                    }
                });
    }

}
