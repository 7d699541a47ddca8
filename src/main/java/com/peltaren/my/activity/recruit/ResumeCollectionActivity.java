/*
 * Shows a company's paged list of collected resumes with pull-to-refresh and load-more. Each page
 * comes from JobCvCompanySearchResumeApi. Swiping an item reveals a single right-side menu entry
 * that removes the resume from the collection and then refreshes the list. The page counter
 * current drives paging. Refresh sets it back to 1, and each non-empty response advances it. The
 * company uuid needed for removal arrives separately through getCompanyDetails and is stored in
 * companyId. Tapping an item opens the resume's detail route by its cv uuid.
 */
package com.peltaren.my.activity.recruit;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.CollectJobResp;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.selnoto.myapi.my.JobCvCompanySearchResumeApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.recruit.JobCvCompanyDeleteResumeApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.adapter.ResumeCollectionAdapter;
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

public class ResumeCollectionActivity extends AppActivity implements StatusAction {

    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private ResumeCollectionAdapter adapter;
    private String companyId;
    /**
     * Set on the first onResume so that only later returns to the screen trigger a refresh;
     * initData already loads the first page.
     */
    private boolean resumedOnce;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_collection;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        adapter = new ResumeCollectionAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses current as it was left by the last successful page, so no
                // increment is needed here.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getData replace the adapter contents instead of appending
                // to them.
                current = 1;
                getData();
            }
        });

        adapter.setOnItemsClickListener(position -> {
            CollectJobResp item = adapter.getItem(position);
            ARouter.getInstance().build("/module_home/JobWantedNewPerson")
                    .withString("uuid", item.getCvUuid())
                    .navigation();
        });
    }

    @Override
    protected void initData() {
        getCompanyDetails();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume happens right after initData has started loading, so refreshing then
        // would request page 1 twice. Later resumes run the refresh listener, which reloads from
        // page 1.
        if (resumedOnce) {
            refreshLayout.autoRefresh();
        }
        resumedOnce = true;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Requests page current for the company id held by CompanySource, not the companyId field. The
     * response fills or extends the adapter and sets whether more pages can be loaded.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new JobCvCompanySearchResumeApi()
                        .setParam(CompanySource.getCompanyId(), current))
                .request(new HttpCallback<HttpData<CommonBase<CollectJobResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<CollectJobResp>> data) {
                        // An empty page shows the empty status and leaves current unchanged.
                        if (data.getData().getRecords().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Page 1 replaces the list; any later page is appended after the rows
                            // already shown.
                            if (current == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // For example, with pages = 3, loading page 3 disables load-more and
                            // current becomes 4. Loading page 2 keeps load-more enabled and moves
                            // on to 3.
                            if (current >= data.getData().getPages())
                                refreshLayout.setEnableLoadMore(false);
                            else
                                refreshLayout.setEnableLoadMore(true);
                            current++;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both finishers are called on every request end, success or failure, so
                        // whichever indicator started is stopped.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Sends the stored companyId together with the item's cv uuid. companyId holds a value only
     * after getCompanyDetails has succeeded. A successful removal triggers a refresh, which
     * reloads from page 1.
     */
    private void escCollect(String cvUuid) {
        EasyHttp.post(this)
                .api(new JobCvCompanyDeleteResumeApi()
                        .setParam(companyId, cvUuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        refreshLayout.autoRefresh();
                    }
                });
    }

    /*
     *获取企业详情
     */
    private void getCompanyDetails() {
        EasyHttp.post(this)
                .api(new EnterpriseDataQueryApi())
                .request(new HttpCallback<HttpData<CompanyDataDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CompanyDataDetailsResp> data) {
                        // Stores the company uuid that escCollect sends when removing a collected
                        // resume.
                        companyId = data.getData().getUuid();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });

    }

    /**
     * Every row gets the same right-side item: 88 converted by SizeUtils.dip2pxs for its width,
     * full row height, and a text label. It is index 0 in the right menu.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = SizeUtils.dip2pxs(ResumeCollectionActivity.this, 88);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackgroundColor(Color.parseColor("#FF564D"))
                .setText("取消收藏")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。

    };

    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, adapterPosition) -> {
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

        // Only the right menu's first item maps to removal; any other direction or index does
        // nothing. adapterPosition indexes straight into the adapter's data list.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
            escCollect(adapter.getData().get(adapterPosition).getCvUuid());
        }
    };


}
