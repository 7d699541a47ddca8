/*
 * Shows a filtered, paged list of job postings for one position code. Every load goes through
 * queryJobRecruit, which sends the position code, the inherited page counter and eight filter
 * strings. The filters start empty and are replaced by PostScreenWrap events from the global
 * EventBus, after which an automatic refresh reloads from page 1. The fragment registers for those
 * events in initView and unregisters in onDestroy. Page 1 replaces the adapter data, later pages
 * are appended, and the counter advances only while more pages remain.
 */
package com.peltaren.home.fragment.jobwanted;

import android.os.Bundle;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.JobPostDetailsActivity;
import com.peltaren.home.adapter.JobWantedHomeAdapter;
import com.peltaren.home.api.JobRecruitRetrieveApi;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.PostScreenWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobWantedHomeFragment extends AppFragment implements StatusAction {

    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;

    private JobWantedHomeAdapter adapter;
    /**
     * Read from the arguments in initView and sent with every request as the work code.
     */
    private String positionCode;

    /**
     * Filter values sent with every request; each stays an empty string until an event sets it.
     */
    private String code = "";
    private String education = "";
    private String experience = "";
    private String companyNature = "";
    private String companyScale = "";
    private String bounty = "";
    private String score = "";
    private String createSort = "";

    public static JobWantedHomeFragment getInstance(String positionCode) {
        JobWantedHomeFragment fragment = new JobWantedHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("positionCode", positionCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_wanted_home;
    }

    @Override
    protected void initView() {
        positionCode = getArguments().getString("positionCode");

        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new JobWantedHomeAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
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

        // A row opens the post details only when LoginSource's isStartLogin returns true;
        // otherwise the tap does nothing here.
        adapter.setOnItemsClickListener(position -> {

            if(LoginSource.getInstance().isStartLogin()){
                JobRecruitRetrieveResp item = adapter.getItem(position);
                JobPostDetailsActivity.start(getAttachActivity(),item.getUuid(),0);
            }

        });

        // EventBus throws if the same subscriber registers twice, so this check lets initView run
        // again without failing.
        if(!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)){
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
    }


    @Override
    protected void initData() {
        queryJobRecruit();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void queryJobRecruit() {

        // The api object is built fresh on each call, so the request carries the current filter
        // fields and page.
        EasyHttp.post(this)
                .api(new JobRecruitRetrieveApi().setWorkCode(positionCode).setParam(page)
                        .setCode(code)
                        .setEducation(education)
                        .setCompanyNature(companyNature)
                        .setExperience(experience)
                        .setCompanyScale(companyScale)
                        .setCreateSort(createSort)
                        .setBounty(bounty)
                        .setScore(score)
                )
                .request(new HttpCallback<HttpData<CommonBase<JobRecruitRetrieveResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<JobRecruitRetrieveResp>> data) {
                        if(data.getData().getTotal() == 0){
                            showEmpty();
                        }else{
                            showComplete();
                            if(page == 1){
                                adapter.setData(data.getData().getRecords());
                            }else{
                                adapter.addData(data.getData().getRecords());
                            }
                            // With 5 pages, load-more stays on while page climbs to 5. The
                            // response for page 5 turns load-more off without incrementing the
                            // counter.
                            if(page >= data.getData().getPages()){
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                                page++;
                            }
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

    /**
     * Delivered on the main thread, so the refresh layout can be driven directly. The filters are
     * copied first so that the refresh uses them. autoRefresh leads to onRefresh, which resets
     * page to 1 before querying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnPostScreenWrap(PostScreenWrap wrap){

        code = wrap.code;
        education = wrap.education;
        companyNature = wrap.companyNature;
        companyScale = wrap.companyScale;
        experience = wrap.experience;
        bounty = wrap.bounty;
        score = wrap.score;
        createSort = wrap.createSort;

        refreshLayout.autoRefresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)){
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }
}
