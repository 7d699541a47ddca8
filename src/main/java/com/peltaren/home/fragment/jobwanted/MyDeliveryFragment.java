/*
 * Lists the user's job applications for one status tab. The fragment's argument picks which status
 * filter is sent with each paged request. initView reads the tab index and wires the list, refresh
 * and tap handling, and initData makes the first request. Each getRecord call maps the tab to a
 * type string, posts it with the inherited page counter, and then replaces or appends rows. A
 * tapped row opens one of three screens depending on that application's state.
 */
package com.peltaren.home.fragment.jobwanted;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.PersonDeliveryResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.PersonalInviteAnInterviewActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.JobPostDetailsActivity;
import com.peltaren.home.adapter.MyDeliveryAdapter;
import com.peltaren.home.api.PersonalDeliveryRecordApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

@SuppressLint("NonConstantResourceId")
public class MyDeliveryFragment extends AppFragment implements StatusAction {


    /**
     * The tab index is stored in the arguments, and initView reads it back. A fragment built
     * without this factory has no arguments and fails in initView.
     */
    public static MyDeliveryFragment getInstance(int position){

        MyDeliveryFragment fragment = new MyDeliveryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MyDeliveryAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }
    private int position;
    private String type;
    @Override
    protected void initView() {
        // The tab index is fixed for this fragment's lifetime, so every request sends the same
        // type.
        position=getArguments().getInt("position");
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);
        recyclerView=findViewById(R.id.recyclerView);
        adapter=new MyDeliveryAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Refresh resets page to 1 so the response replaces the rows, while load-more reuses the
        // page advanced by the last success.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getRecord();
            }
        });


        showLoading();

        // Inside this lambda, position is the tapped row, not the tab index field.
        adapter.setOnItemsClickListener((position)->{
            PersonDeliveryResp item = adapter.getItem(position);
            String state = item.getState();
            // State "1" opens the job post details with the recruit uuid and flag 1. State "2"
            // opens the interview screen by item id. Every other state, including null, goes
            // through the router path with the uuid and raw state.
            if ("1".equals(state)){
                openJobDetails(item);
            }else if ("2".equals(state)){
//                邀请面试
                PersonalInviteAnInterviewActivity.start(getAttachActivity(),item.getId());
            }else {
                ARouter.getInstance().build("/module_my/PersonInviteIn")
                        .withString("uuid", item.getRecruitUuid())
                        .withString("status", item.getState()).navigation();
            }
        });
    }

    private void openJobDetails(PersonDeliveryResp item) {
        JobPostDetailsActivity.start(getAttachActivity(),item.getRecruitUuid(),1);
    }

    @Override
    protected void initData() {
        getRecord();

    }
    /*请求我的投递记录*/

    private void getRecord() {

        // Tab 0 sends an empty type and tab 2 sends "4,5,8". An index outside 0 to 3 leaves type
        // at its previous value, which is null before any match.
        if (position==0){
            type="";
        }else if (position==1){
            type="2";
        }else if (position==2){
            type="4,5,8";
        }else if (position==3){
            type="9";
        }

        EasyHttp.post(this).api(new PersonalDeliveryRecordApi().setParam(page)
                .setType(type)).request(new HttpCallback<HttpData<CommonBase<PersonDeliveryResp>>>(this) {
            @Override
            public void onSucceed(HttpData<CommonBase<PersonDeliveryResp>> data) {
                // A zero total shows the empty state and keeps any rows already in the adapter.
                if (data.getData().getTotal()==0){
                    showEmpty();
                }else {
                    showComplete();
                    if (page==1){
                        adapter.setData(data.getData().getRecords());
                    }else {
                        adapter.addData(data.getData().getRecords());
                    }

                    // With pages = 1, the first response disables load-more and page stays at 1.
                    // Otherwise page is advanced for the next load-more.
                    if (page>=data.getData().getPages()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        page++;
                    }
                }

            }

            @Override
            public void onEnd(@NonNull Call call) {
                super.onEnd(call);
                // Both animations are ended after every request, success or failure, whichever one
                // was running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private StatusLayout statusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
