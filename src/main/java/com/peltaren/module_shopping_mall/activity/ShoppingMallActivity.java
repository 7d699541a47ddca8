/*
 * Builds the store home page: a category menu, a paged two-column file list, a banner and a search
 * entry. initData starts three independent requests, whose callbacks fill the menu adapter, the
 * file adapter and the banner. The file list pages through the current counter: pull-to-refresh
 * resets it to 1, and load-more keeps using it. A scroll listener fades in a header background as
 * the page scrolls. Tapping a category, a file or the search field opens TemplateClassifyActivity,
 * FileDetailsActivity or FileSearchActivity.
 */
package com.peltaren.module_shopping_mall.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.FileClassifyReq;
import com.selnoto.entry.response.BannerResp;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.common.BannerApi;
import com.selnoto.myapi.shopmail.StoreCategoryListBigCategoryApi;
import com.selnoto.myapi.shopmail.StoreGoodsIndexListApi;
import com.peltaren.common.adapter.BannerImageAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DensityUtil;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.file.FileSearchActivity;
import com.peltaren.module_shopping_mall.adapter.FileAdapter;
import com.peltaren.module_shopping_mall.adapter.ShoppingMallMenuAdapter;
import com.peltaren.widget.view.TranslucentScrollView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import okhttp3.Call;

public class ShoppingMallActivity extends AppActivity implements TranslucentScrollView.OnScrollChangedListener {

    private RecyclerView readerViewMenu;
    private RecyclerView readerView;
    private SmartRefreshLayout refresh;
    private View viewBg;
    private TranslucentScrollView scrollView;
    private TextView tvSearch;
    private Banner banner;
    private ShoppingMallMenuAdapter menuAdapter;
    private FileAdapter fileAdapter;

    private TextView edContent;
    private TitleBar title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_mall;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        readerViewMenu = findViewById(R.id.reader_view_menu);
        readerView = findViewById(R.id.reader_view);
        refresh = findViewById(R.id.refresh);
        readerViewMenu.setLayoutManager(new GridLayoutManager(this, 5));
        menuAdapter = new ShoppingMallMenuAdapter(this);
        readerViewMenu.setAdapter(menuAdapter);

        readerView.setLayoutManager(new GridLayoutManager(this, 2));
        fileAdapter = new FileAdapter(this);
        readerView.setAdapter(fileAdapter);
        viewBg = findViewById(R.id.view_bg);

        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangedListener(this);
        // The header sizes must be set before any scroll event, because onScrollChanged divides by
        // their difference.
        initMeasure();

        menuAdapter.setOnItemsClickListener(position ->
                TemplateClassifyActivity.start(getContext(),
                        menuAdapter.getItem(position).getName(),
                        menuAdapter.getItem(position).getId()));
        fileAdapter.setOnItemsClickListener(position ->
                FileDetailsActivity.start(getContext(), fileAdapter.getItem(position).getUuid()));

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the response replaces the adapter data instead of
                // adding to it. Load-more reuses whatever page getData last advanced current to.
                current = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // tvSearch and edContent are looked up by the same id, so both refer to one view.
        tvSearch = findViewById(R.id.ed_content);
        tvSearch.setOnClickListener(v -> startActivity(FileSearchActivity.class));

        edContent = findViewById(R.id.ed_content);
        banner = findViewById(R.id.banner);
    }

    @Override
    protected void initData() {
        setMenu();
        getData();
        getBanner();
    }


    private void setMenu() {
        // The casts need the context to be both a LifecycleOwner and an OnHttpListener, or they
        // throw ClassCastException.
        EasyHttp.post((LifecycleOwner) getContext())
                .api(new StoreCategoryListBigCategoryApi())
                .request(new HttpCallback<HttpData<List<FileClassifyReq>>>((OnHttpListener) getContext()) {
                    @Override
                    public void onSucceed(HttpData<List<FileClassifyReq>> result) {
                        List<FileClassifyReq> data = result.getData();
                        menuAdapter.setData(data);
                    }
                });
    }

    private String keyWords;

    private float headerHeight;
    private float minHeaderHeight;

    private void initMeasure() {
        // The fade spans the distance between 300dp in pixels and the default action bar height.
        headerHeight = DensityUtil.dip2px(this, 300.0f);
        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }

    // Fades the header background from transparent to white as the page scrolls
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        float scrollY = scrollView.getScrollY();
        // With headerHeight 900 and minHeaderHeight 150 the range is 750. scrollY 0 gives 1 - 1 =
        // 0, so alpha is 0. scrollY 375 gives 1 - 0.5 = 0.5, so alpha is 127. Any scrollY of 750
        // or more clamps the ratio to 0, which gives 1 and alpha 255.
        float pencent = 1.0f - Math.max((headerHeight - minHeaderHeight - scrollY) / (headerHeight - minHeaderHeight), 0.0f);
        viewBg.setBackgroundColor(Color.argb((int) (pencent * 255), 0xff, 0xff, 0xff));
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new StoreGoodsIndexListApi()
                        .setCurrent(current)
                        .setKind(keyWords))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> result) {
                        // A total of 0 changes nothing: the adapter keeps its old rows, and
                        // load-more keeps its previous enabled state.
                        if (result.getData().getTotal() != 0) {
                            if (current == 1) {
                                fileAdapter.setData(result.getData().getRecords());
                            } else {
                                fileAdapter.addData(result.getData().getRecords());
                            }
                            // current only advances after a page arrives and more pages remain, so
                            // it names the next page to fetch. With 3 pages, after page 3 loads,
                            // current stays 3 and load-more is switched off.
                            if (current >= result.getData().getPages()) {
                                refresh.setEnableLoadMore(false);
                            } else {
                                refresh.setEnableLoadMore(true);
                                current++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd runs after success or failure, so both the refresh and the
                        // load-more indicators stop either way.
                        super.onEnd(call);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }


    private void getBanner() {
        EasyHttp.post(this)
                .api(new BannerApi())
                .request(new HttpCallback<HttpData<List<BannerResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<BannerResp>> result) {
                        // Each response builds a new banner adapter instead of updating the
                        // existing one.
                        banner.setAdapter(new BannerImageAdapter(result.getData()));
                        banner.setIndicator(new CircleIndicator(getActivity()));
                    }
                });
    }
}
