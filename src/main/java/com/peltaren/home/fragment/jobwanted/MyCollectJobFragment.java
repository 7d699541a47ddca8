/*
 * Shows the user's saved job posts as a paged list with pull-to-refresh, load-more and a
 * right-swipe action per row. initView wires the views, adapter and listeners, and initData makes
 * the first request. Each getData call posts the inherited page counter, then replaces the rows
 * when the page is 1 and appends them otherwise. It then advances the counter or turns off
 * load-more, and ends both refresh animations when the request finishes. A tapped row opens the
 * job post details screen for that row's recruit id.
 */
package com.peltaren.home.fragment.jobwanted;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MyCollectJobResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.JobPostDetailsActivity;
import com.peltaren.home.adapter.MyJobWantedCollectAdapter;
import com.peltaren.home.api.SelectCollectJobApi;
import com.peltaren.widget.utils.SizeUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

public class MyCollectJobFragment extends AppFragment implements StatusAction {

    public static MyCollectJobFragment getInstance(){
        return new MyCollectJobFragment();
    }

    private MyJobWantedCollectAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    private SwipeRecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    protected void initView() {
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        // The menu creator is set before setAdapter, because SwipeRecyclerView rejects a menu
        // creator once its adapter is wrapped.
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        adapter=new MyJobWantedCollectAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // The row is read from the adapter's data list by position, and its recruit id is passed
        // with the value 0 to the details screen.
        adapter.setOnItemsClickListener(position -> {
            MyCollectJobResp myCollectJobResp = adapter.getData().get(position);
            JobPostDetailsActivity.start(getAttachActivity(),myCollectJobResp.getRecruitId(),0);
        });

        // One listener handles both gestures. Refresh sets page to 1 so the response replaces the
        // list, while load-more reuses the page the last success advanced to.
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

        adapter.setOnItemsClickListener(position -> {
            MyCollectJobResp myCollectJobResp = adapter.getData().get(position);
            JobPostDetailsActivity.start(getAttachActivity(),myCollectJobResp.getRecruitId(),0);
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.post(this).api(new SelectCollectJobApi().setParam(page))
                .request(new HttpCallback<HttpData<CommonBase<MyCollectJobResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MyCollectJobResp>> data) {
                        // An empty total switches to the empty state without clearing existing
                        // rows or changing load-more.
                        if (data.getData().getTotal()==0){
                            showEmpty();
                        }else {
                            showComplete();
                            if (page==1){
                                adapter.setData(data.getData().getRecords());
                            }else {
                                adapter.addData(data.getData().getRecords());
                            }

                            // When the last page has been reached, load-more is switched off and
                            // page is not advanced. For example, with pages = 2, the second
                            // response disables it and leaves page at 2.
                            if (page>=data.getData().getPages()){
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                refreshLayout.setEnableLoadMore(true);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        super.onEnd(call);
                        // Both animations are finished on every completion, so whichever gesture
                        // started the request stops spinning even on failure.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private StatusLayout statusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
    private SwipeMenuCreator mSwipeMenuCreator=(leftMenu, rightMenu, position) -> {
        // 88 dp is converted to pixels for the swipe button width, and the button fills the row
        // height.
        int menuWidth = SizeUtils.dip2pxs(getAttachActivity(), 88);
        SwipeMenuItem cancelItem = new SwipeMenuItem(getActivity())
                .setBackgroundColor(Color.parseColor("#FF564D"))
                .setText("取消收藏")
                .setTextColor(Color.WHITE)
                .setWidth(menuWidth)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(cancelItem);
    };

    private OnItemMenuClickListener mItemMenuClickListener=(menuBridge, position) -> {
        int direction = menuBridge.getDirection();

        int menuPosition = menuBridge.getPosition();
    };
}
