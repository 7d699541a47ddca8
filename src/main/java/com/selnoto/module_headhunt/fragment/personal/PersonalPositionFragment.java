/*
 * Lists a person's job positions page by page in a pull-to-refresh list, keyed by the uuid of the
 * HeadhuntListResp passed in the arguments. initView reads that object, wires the adapter, the row
 * click and the refresh listeners, and sets the title bar's right icon; initData sends the first
 * request. A pull-to-refresh resets the page counter to 1 before requesting, and a load-more
 * reuses it. Each response shows the empty state or replaces or appends adapter data, and advances
 * the counter only while more pages remain.
 */
package com.selnoto.module_headhunt.fragment.personal;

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

import okhttp3.Call;

public class PersonalPositionFragment extends TitleBarFragment implements StatusAction {
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private PositionAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * Read from the arguments in initView; its uuid keys every request, and the whole object goes
     * to the details screen.
     */
    private HeadhuntListResp resp;//列表回传数据

    /**
     * Stores resp under "headhuntList", which initView reads back with the same key.
     */
    public static PersonalPositionFragment getInstance(HeadhuntListResp resp){
        PersonalPositionFragment fragment=new PersonalPositionFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("headhuntList",resp);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_position;
    }

    @Override
    protected void initView() {
        resp=(HeadhuntListResp) getArguments().getSerializable("headhuntList");
        recyclerView=findViewById(R.id.recyclerView);
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);

        adapter=new PositionAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Opens the details with the tapped item's uuid plus the list object this fragment was
        // created with.
        adapter.setOnItemsClickListener(position -> {
            //部门招聘岗位信息ID
            PositionDetailsActivity.start(getContext(), adapter.getItem(position).getUuid(),resp);
        });

        setRightIcon(R.mipmap.icon_collect_unselect);
        // Refresh sets page to 1 so the response replaces the list; load-more uses the counter the
        // previous success already advanced.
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

        // Sends the first request; later requests come only from the refresh listener.
        getData();
    }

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
                            // The first page replaces the data, and later pages append to it.
                            if (page == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // With pages = 2, page 1 enables load-more and moves the counter to 2;
                            // page 2 disables load-more and leaves the counter at 2.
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
