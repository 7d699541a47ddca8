/*
 * Lists interview invitations for the current resume under one tab, loading pages on refresh and
 * load-more. The tab index comes from the fragment arguments and is sent with the page, the
 * inherited page size and the stored resume id. initData starts nothing. Instead, every onResume
 * calls autoRefresh, whose refresh callback resets page to 1 and calls getData. The list is
 * therefore reloaded from the first page each time the fragment returns to the foreground. Tapping
 * a row opens the interview screen for that invitation's id.
 */
package com.peltaren.home.fragment.jobwanted;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MyInterviewInvitationResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.PersonalInviteAnInterviewActivity;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.ResumeSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.MyInterviewInvitationAdapter;
import com.peltaren.home.api.JobCompanyCvInterviewInvitationApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

@SuppressLint("NonConstantResourceId")
public class MyInterviewInvitationFragment extends TitleBarFragment implements StatusAction {


    /**
     * The tab index stored here is read back in initView, so instances must be created through
     * this factory.
     */
    public static MyInterviewInvitationFragment getInstance(int position){
        Bundle bundle = new Bundle();
        MyInterviewInvitationFragment fragment = new MyInterviewInvitationFragment();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);

        return fragment;
    }

    private MyInterviewInvitationAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }
    private int position;
    @Override
    protected void initView() {
        position=getArguments().getInt("position");
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter=new MyInterviewInvitationAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // The loading state holds until the first response, which arrives after onResume's
        // autoRefresh.
        showLoading();
        adapter.setOnItemsClickListener((position)->{
            MyInterviewInvitationResp item = adapter.getItem(position);
            PersonalInviteAnInterviewActivity.start(getAttachActivity(),item.getId());

        });


        // Refresh sets page to 1 so the response replaces the rows, while load-more sends the page
        // already advanced by the last success.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getData();
            }
        });
    }


    private StatusLayout statusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    protected void initData() {

    }

    private void getData() {
        // The resume id is read on each request, so a change in ResumeSource affects the next
        // refresh or load-more.
        String resumeId = ResumeSource.getInstance().getResumeId();
        EasyHttp.post(this).api(new JobCompanyCvInterviewInvitationApi().setParam(page,size,resumeId,position))
                .request(new HttpCallback<HttpData<CommonBase<MyInterviewInvitationResp>>>(this) {
            @Override
            public void onSucceed(HttpData<CommonBase<MyInterviewInvitationResp>> data) {
                // Emptiness is judged by this response's record list rather than by the total
                // count.
                if (data.getData().getRecords().size()==0){
                    showEmpty();
                }else {
                    showComplete();
                    if (page==1){
                        adapter.setData(data.getData().getRecords());
                    }else {
                        adapter.addData(data.getData().getRecords());
                    }
                    // Reaching the last page disables load-more, but page is incremented in every
                    // non-empty case. For example, with pages = 1, page becomes 2 after the first
                    // response, and only a refresh brings it back to 1.
                    if (page>=data.getData().getPages()){
                        refreshLayout.setEnableLoadMore(false);
                    }else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    page++;
                }
            }

            @Override
            public void onEnd(@NonNull Call call) {
                super.onEnd(call);
                // Both animations are finished after any outcome, so the autoRefresh spinner also
                // stops on failure.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh drives the refresh callback, so this relies on refreshLayout having been
        // assigned in initView before the fragment resumes.
        refreshLayout.autoRefresh();
    }
}
