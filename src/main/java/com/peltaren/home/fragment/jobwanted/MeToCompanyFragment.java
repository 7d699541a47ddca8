/*
 * Lists the user's evaluations of companies, filtered by a two-option state toggle and loaded one
 * page at a time. The radio group sets state to 1 or 2 and reloads from page 1. Pull-to-refresh
 * reloads the current state from page 1, and load-more fetches the next page. getData captures the
 * page at request time and sets the counter from that value on success. Each resume triggers an
 * automatic refresh, and tapping a row opens either the evaluation form or the details screen,
 * depending on the entry's state.
 */
package com.peltaren.home.fragment.jobwanted;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MeToCompanyEntry;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.PersonalEvaluationActivity;
import com.peltaren.common.activity.PersonalEvaluationDetailsActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.MeToCompanyAdapter;
import com.peltaren.home.api.HighInterviewPersonalSelectApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MeToCompanyFragment extends AppFragment implements StatusAction{

    private RadioGroup radioGroup;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private MeToCompanyAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Sent as the state filter. It starts at 2, the value the toggle listener uses for radio_two.
     */
    private int state = 2;

    public static MeToCompanyFragment getInstance() {
        return new MeToCompanyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void initView() {
        radioGroup = findViewById(R.id.radio_group);
        radioOne = findViewById(R.id.radio_one);
        radioTwo = findViewById(R.id.radio_two);

        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MeToCompanyAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        setOnClickListener(radioOne,radioTwo);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        // Both branches reset page to 1 so that the first page for the new state replaces the list
        // instead of being appended to the old one.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.radio_two){
                state = 2;
                page = 1;
                getData();
            }else if(checkedId == R.id.radio_one){
                state = 1;
                page = 1;
                getData();
            }
        });

        // Entries with state "1" open the evaluation form with their id, and entries with state
        // "2" open the details screen; a tap on any other state does nothing.
        adapter.setOnItemsClickListener(position -> {
            MeToCompanyEntry entry = adapter.getData().get(position);
            if("1".equals(entry.getState())){
                PersonalEvaluationActivity.start(getAttachActivity(),String.valueOf(entry.getId()),entry);
            }else if("2".equals(entry.getState())){
                PersonalEvaluationDetailsActivity.start(getAttachActivity(),entry);
            }
        });

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // The page is captured before the request, so the success handler works from the page that
        // was actually requested even if the counter changes meanwhile, for example when a state
        // switch resets it.
        final int requestPage = page;
        EasyHttp.post(this)
                .api(new HighInterviewPersonalSelectApi().setParam(state,requestPage))
                .request(new HttpCallback<HttpData<CommonBase<MeToCompanyEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MeToCompanyEntry>> data) {
                        // Empty is decided by the number of records in this response, not by a
                        // total, so an empty later page also shows the empty state.
                        if(data.getData().getRecords().size() == 0){
                            showEmpty();
                        }else{
                            showComplete();
                            if(requestPage == 1){
                                adapter.setData(data.getData().getRecords());
                            }else{
                                adapter.addData(data.getData().getRecords());
                            }
                            if(requestPage >= data.getData().getPages()){
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // Set on every non-empty success, the last page included: with 2
                            // pages, requesting page 2 turns load-more off and leaves page at 3.
                            page = requestPage + 1;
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

    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }
}
