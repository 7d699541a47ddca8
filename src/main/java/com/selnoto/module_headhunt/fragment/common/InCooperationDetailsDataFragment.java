/*
 * Shows the cooperation entries attached to one order entry in a paged list that loads more on
 * demand. getInstance stores the entry as a Serializable argument. initView restores it and binds
 * the views, and both initData and the load-more gesture call getData. getData requests the
 * current page for the entry's uuid and fills or extends the adapter from the cooperate section of
 * the response.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;
import android.widget.TextView;

import com.selnoto.entry.response.InCooperationDetailsResp;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.CooperativeHeadhuntingChildAdapter;
import com.selnoto.myapi.common.HeadhuntingorderReceivCooperateApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.Call;

public class InCooperationDetailsDataFragment extends TitleBarFragment implements StatusAction {

    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private CooperativeHeadhuntingChildAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvJobName, tvSalary, tvAddress, tvExperience, tvEducation;
    /**
     * Restored from the arguments in initView; getData reads its uuid, so initView has to run
     * before any fetch.
     */
    private MissedOrdersEntry entry;




    public static InCooperationDetailsDataFragment getInstance(int position,MissedOrdersEntry entry) {
        InCooperationDetailsDataFragment fragment = new InCooperationDetailsDataFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("entry", entry);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_cooperation_details_data;
    }


    @Override
    protected void initView() {
        entry = (MissedOrdersEntry) getArguments().getSerializable("entry");

        tvJobName = findViewById(R.id.tv_job_name);
        tvSalary = findViewById(R.id.tv_salary);
        tvAddress = findViewById(R.id.tv_address);
        tvExperience = findViewById(R.id.tv_experience);
        tvEducation = findViewById(R.id.tv_education);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new CooperativeHeadhuntingChildAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Only load-more is wired here; no refresh listener is set, so this fragment's code only
        // ever moves the page counter forward.
        refreshLayout.setOnLoadMoreListener(layout -> getData());
    }



    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new HeadhuntingorderReceivCooperateApi().setCurrent(page).setRid(entry.getUuid()))
                .request(new HttpCallback<HttpData<InCooperationDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<InCooperationDetailsResp> result) {
                        InCooperationDetailsResp data = result.getData();
                        // A total below 1 shows the empty state without touching the adapter or
                        // the page counter.
                        if (data.getCooperate().getTotal() < 1) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Page 1 replaces the list, and any later page appends to it.
                            if (page == 1) {
                                adapter.setData(data.getCooperate().getRecords());
                            } else {
                                adapter.addData(data.getCooperate().getRecords());
                            }
                            // The page number is compared with the cooperate section's total.
                            // While the page is smaller, load-more stays on and the counter
                            // advances. For example, page 1 with a total of 5 moves on to page 2.
                            if (page >= data.getCooperate().getTotal()) {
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
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                });

    }


    @Override
    public StatusLayout getStatusLayout() {
        return null;
    }
}
