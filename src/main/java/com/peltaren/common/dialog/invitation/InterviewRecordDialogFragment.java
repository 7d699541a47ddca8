/*
 * Shows the company's history records as a paged list inside a dialog fragment, with
 * pull-to-refresh and load-more. initView binds the list, the refresh layout, the status layout
 * and the title bar, and only the right title button dismisses the dialog. initData wires the
 * refresh callbacks and starts the first load. getData posts the company id with the page and size
 * fields, then either replaces or appends the adapter rows. After each non-empty result it enables
 * load-more only while pages remain, and advances the shared page counter.
 */
package com.peltaren.common.dialog.invitation;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.common.R;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.InterviewRecordAdapter;
import com.peltaren.common.api.recruit.JobCompanyCvHistoricalRecordApi;
import com.peltaren.common.base.CustomerDialogFragment;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

/**
 * getStatusLayout supplies statusLayout to the StatusAction methods showEmpty and showComplete
 * that getData calls.
 */
public class InterviewRecordDialogFragment extends CustomerDialogFragment implements StatusAction{

    private TitleBar titleBar;
    private SwipeRecyclerView recyclerView;
    private InterviewRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_interview_record;
    }

    @Override
    protected void initView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refresh);
        statusLayout = view.findViewById(R.id.status_layout);
        adapter = new InterviewRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        titleBar = view.findViewById(R.id.title);
        // Left and title taps do nothing; only the right button closes the dialog.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting page to 1 makes the next successful response replace the adapter data
                // instead of appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more reuses the current page value, which the previous non-empty success
                // already advanced.
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // The host Context is cast to both LifecycleOwner and OnHttpListener, so the hosting
        // context must implement both interfaces, or a ClassCastException is thrown.
        EasyHttp.post((LifecycleOwner) getContext())
                .api(new JobCompanyCvHistoricalRecordApi().setParam(CompanySource.getCompanyId(),page,size))
                .request(new HttpCallback<HttpData<CommonBase<JobRecruitDetailsResp>>>((OnHttpListener) getContext()) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<JobRecruitDetailsResp>> data) {
                        // An empty record list switches to the empty state, and leaves page and
                        // the load-more flag unchanged.
                        if (data.getData().getRecords().size() == 0){
                            showEmpty();
                        }else {
                            showComplete();
                            if (page == 1){
                                adapter.setData(data.getData().getRecords());
                            }else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // For example, with getPages() equal to 3, loading page 2 keeps
                            // load-more enabled, while loading page 3 disables it.
                            if (page >= data.getData().getPages()){
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // The counter advances only after non-empty data, so the next
                            // load-more requests the following page.
                            page++;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
