/*
 * Lists an enterprise's job positions page by page in a pull-to-refresh list, keyed by the uuid of
 * the HeadhuntListResp passed in the arguments. initView reads that object and wires the adapter,
 * the row click and the refresh listeners. initData sends the first request; after that, a
 * pull-to-refresh resets the page counter to 1 before requesting, and a load-more reuses the
 * current counter. Each response either shows the empty state or replaces or extends the adapter
 * data, and then advances the counter while pages remain.
 */
package com.selnoto.module_headhunt.fragment.enterprise;

import android.os.Bundle;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.entry.response.HeadhuntingJobResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.PositionAdapter;
import com.selnoto.module_headhunt.common.PositionDetailsActivity;
import com.selnoto.myapi.headhunt.JobDescriptionApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EnterprisePositionFragment extends TitleBarFragment implements StatusAction{
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private PositionAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * Read from the arguments in initView; its uuid keys every request, and it is passed on to the
     * details screen.
     */
    private HeadhuntListResp resp;//列表回传数据

    /**
     * Stores resp under "headhuntList", which must match the key initView reads back.
     */
    public static EnterprisePositionFragment getInstance(HeadhuntListResp resp){
        EnterprisePositionFragment fragment=new EnterprisePositionFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("headhuntList",resp);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_position;
    }

    @Override
    protected void initView() {
        resp=(HeadhuntListResp) getArguments().getSerializable("headhuntList");
        recyclerView=findViewById(R.id.recyclerView);
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);

        adapter=new PositionAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Opens the details with the tapped item's uuid together with the full list object this
        // fragment was built from.
        adapter.setOnItemsClickListener(position -> {
            //部门招聘岗位信息ID
            PositionDetailsActivity.start(getContext(), adapter.getItem(position).getUuid(),resp);
        });
        // Load-more relies on the previous success having already advanced page, while refresh
        // sets page back to 1 so that the response replaces the list instead of appending.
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
    }

    @Override
    protected void initData() {
        List<String> list=new ArrayList<>();
        if(resp.getGoodIndustry().contains(",")){
            String[] arr=resp.getGoodIndustry().split(",");
            for (int i = 0; i < arr.length; i++) {
                list.add(arr[i]);
            }
        }else {
            list.add(resp.getGoodIndustry());
        }
        getData();
    }

    /**
     * Returns the layout found in initView, so it is null until initView has run.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
    private void getData(){//岗位简要描述列表
        // Requests page number page of the positions for resp's uuid.
        EasyHttp.post(this)
                .api(new JobDescriptionApi().setHid(resp.getUuid()).setCurrent(page))
                .request(new HttpCallback<HttpData<CommonBase<HeadhuntingJobResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<HeadhuntingJobResp>> data) {
                        // A total of zero shows the empty state and leaves the adapter, the
                        // counter and load-more unchanged.
                        if(data.getData().getTotal()==0){
                            showEmpty();
                        }else {
                            showComplete();
                            // Page 1 replaces the adapter data, and later pages append to it.
                            if (page == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // With pages = 3, loading pages 1 and 2 enables load-more and moves
                            // the counter to 2 and then 3; loading page 3 turns load-more off and
                            // the counter stays at 3 until a refresh.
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
}
