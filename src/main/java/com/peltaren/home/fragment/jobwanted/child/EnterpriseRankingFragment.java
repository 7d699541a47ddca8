/*
 * Shows one enterprise leaderboard list. getInstance stores a position in the arguments, and
 * initView reads it back, attaches the adapter and passes the position to the adapter as its type.
 * initData then posts a leaderboard request using the inherited page and the same position as the
 * type, and replaces the adapter's rows with the returned records.
 */
package com.peltaren.home.fragment.jobwanted.child;

import android.os.Bundle;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.RankingEntry;
import com.selnoto.myapi.home.IndexLeaderboardApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.adapter.EnterpriseRankingAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * 描述:企业排行榜子界面
 */
public class EnterpriseRankingFragment extends TitleBarFragment {

    private WrapRecyclerView recyclerViewRanking;
    private EnterpriseRankingAdapter rankingAdapter;
    private int position;

    /**
     * The position travels in the arguments bundle, which Android restores when it recreates the
     * fragment. A plain field set here would be lost after recreation.
     */
    public static EnterpriseRankingFragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        EnterpriseRankingFragment fragment = new EnterpriseRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initView() {
        // getArguments() is null unless the fragment was built through getInstance, so creating it
        // any other way fails here.
        position = getArguments().getInt("position");
        recyclerViewRanking = findViewById(R.id.recycler_view_ranking);
        rankingAdapter = new EnterpriseRankingAdapter(getAttachActivity());
        recyclerViewRanking.setAdapter(rankingAdapter);
        rankingAdapter.setType(position);
    }

    @Override
    protected void initData() {
        getData();
    }


    private void getData() {
        EasyHttp.post(this)
                .api(new IndexLeaderboardApi().setCurrent(page).setType(position))
                .request(new HttpCallback<HttpData<CommonBase<RankingEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<RankingEntry>> data) {
                        // setData replaces the whole list. page is never changed in this class, so
                        // every call requests the same page.
                        rankingAdapter.setData(data.getData().getRecords());
                    }
                });
    }

}
