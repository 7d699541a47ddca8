/*
 * Shows the user's saved companies as a paged list with pull-to-refresh and load-more, and opens a
 * company's details when a row is tapped. initView wires the views, adapter and listeners and
 * shows the loading state. initData then makes the first request. Each getData call posts the
 * inherited page counter and either replaces or appends the adapter's rows. It then advances the
 * counter or turns off load-more, and stops both refresh animations when the request ends.
 */
package com.peltaren.home.fragment.jobwanted;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.JobPositionResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.CompanyDetailsActivity;
import com.peltaren.home.adapter.MyCollectCompanyAdapter;
import com.peltaren.home.api.SearchCollectionApi;
import com.peltaren.widget.utils.SizeUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

@SuppressLint("NonConstantResourceId")
public class MyCollectCompanyFragment extends AppFragment implements StatusAction {

    public static MyCollectCompanyFragment getInstance(){
        return new MyCollectCompanyFragment();
    }


    private MyCollectCompanyAdapter adapter;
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
        // SwipeRecyclerView needs a layout manager before it can lay out rows; this one stacks
        // them vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        // Both swipe hooks are set before setAdapter, because SwipeRecyclerView refuses a menu
        // creator once its adapter has been wrapped.
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        adapter=new MyCollectCompanyAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Resetting page to 1 makes the next response replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getData();
        });
        // Load-more sends the current page unchanged, because the previous successful response
        // already advanced it.
        refreshLayout.setOnLoadMoreListener(layout -> getData());
        // The loading state stays until the first response calls showEmpty or showComplete.
        showLoading();

        adapter.setOnItemsClickListener((position)->{
            JobPositionResp item = adapter.getItem(position);
            // The tapped row's company user id identifies which company the details screen opens.
            CompanyDetailsActivity.start(getAttachActivity(), item.getCompanyUserid());
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {

        EasyHttp.post(this)
                .api(new SearchCollectionApi()
                .setParam(page)).request(new HttpCallback<HttpData<CommonBase<JobPositionResp>>>(this) {
            @Override
            public void onSucceed(HttpData<CommonBase<JobPositionResp>> data) {
                // A zero total shows the empty state and returns early, leaving the adapter's old
                // rows and the load-more flag as they were.
                if (data.getData().getTotal() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                    if (page == 1) {
                        adapter.setData(data.getData().getRecords());
                    } else {
                        adapter.addData(data.getData().getRecords());
                    }
                    // With pages = 3, the first response moves page to 2 and the second moves it
                    // to 3. The third response then disables load-more and leaves page at 3 until
                    // a refresh resets it.
                    if (page >= data.getData().getPages()) {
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
                // Both calls run whichever gesture started the request, so neither spinner is left
                // running after success or failure.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });


    }


    /**
     * StatusAction reaches this layout through getStatusLayout when the loading, empty or complete
     * state is shown.
     */
    private StatusLayout statusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Builds one right-side swipe action for every row, labelled "取消收藏" on a red-tinted
     * background.
     */
    private SwipeMenuCreator mSwipeMenuCreator=(leftMenu, rightMenu, position) -> {
        // The width is 88 dp converted to pixels for the attached activity, and the height fills
        // the row.
        int menuWidth = SizeUtils.dip2pxs(getAttachActivity(), 88);
        SwipeMenuItem cancelitem=new SwipeMenuItem(getActivity())
                .setBackgroundColor(Color.parseColor("#FF564D"))
                .setText("取消收藏")
                .setTextColor(Color.WHITE)
                .setWidth(menuWidth)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT );
        rightMenu.addMenuItem(cancelitem);
    };

    private OnItemMenuClickListener mItemMenuClickListener=(menuBridge, position) -> {
        int direction = menuBridge.getDirection();

        int menuIndex = menuBridge.getPosition();
    };
}
