/*
 * Shows a paged list of entries from HighInterviewPersonalSelectEnterpriseApi, with
 * pull-to-refresh and load-more. getData posts the current page number. On success it replaces the
 * list for page 1 or appends otherwise, turns load-more on or off by comparing the page with the
 * total page count, and advances the page. Refresh resets the page to 1 before fetching, while
 * load-more fetches whatever page is current. getStatusLayout supplies the layout that showEmpty
 * and showComplete switch.
 */
package com.peltaren.home.fragment.jobwanted;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MeToCompanyEntry;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.activity.recruit.UserEvaluationActivity;
import com.peltaren.home.adapter.CompanyToMeAdapter;
import com.peltaren.home.api.HighInterviewPersonalSelectEnterpriseApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;

public class CompanyToMeFragment extends AppFragment implements StatusAction {

    private WrapRecyclerView recyclerView;
    private RadioButton radioOne,radioTwo;
    private RadioGroup radioGroup;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private CompanyToMeAdapter adapter;

    public static CompanyToMeFragment getInstance(){
        return new CompanyToMeFragment();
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
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        adapter = new CompanyToMeAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // This screen reuses the evaluation layout, so the layout's filter radio group is hidden.
        radioGroup.setVisibility(View.GONE);
        // Every row opens UserEvaluationActivity; the tapped position is not passed on.
        adapter.setOnItemsClickListener(position -> { startActivity(UserEvaluationActivity.class);});
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next successful response replace the adapter data
                // instead of appending to it.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new HighInterviewPersonalSelectEnterpriseApi().setParam(page))
                .request(new HttpCallback<HttpData<CommonBase<MeToCompanyEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MeToCompanyEntry>> result) {
                        List<MeToCompanyEntry> listData = result.getData().getRecords();
                        // An empty page shows the empty state. The page counter and the load-more
                        // switch are left unchanged.
                        if(listData.size() == 0){
                            showEmpty();
                        }else {
                            showComplete();
                            if (page == 1){
                                adapter.setData(listData);
                            }else {
                                adapter.addData(listData);
                            }
                            // Example: with 3 pages in total, pages 1 and 2 keep load-more
                            // enabled, and page 3 disables it, since 3 >= 3.
                            if (page >= result.getData().getPages()){
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // The counter advances only after non-empty data, so the next
                            // load-more asks for the following page.
                            page++;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd runs after success or failure, so both the refresh and the
                        // load-more indicators always stop here.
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
