/*
 * Shows a two-column grid of files for one kind, which arrives in the launch intent and is also
 * used as the title, loaded page by page from StoreGoodsIndexListApi. The recommend/newest tabs,
 * the subcategory dialog and the integral sort toggle each change one filter field, reset current
 * to 1 and reload. Pull-to-refresh does the same, while load-more requests whatever page current
 * already points to. getData records the requested page, replaces the list on page 1 and appends
 * otherwise. It moves current forward only while more pages remain, and it stops both refresh
 * indicators when the request ends.
 */
package com.peltaren.module_shopping_mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreGoodsIndexListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.FileAdapter;
import com.peltaren.module_shopping_mall.dialog.ClassifySubclassDialog;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class TemplateClassifyActivity extends AppActivity implements StatusAction {
    
    private TabLayout tabLayoutChild;
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private ShapeTextView tvClassify;
    private FileAdapter fileAdapter;
    /**
     * 关键词
     */
    private String keyWords;
    private String id;
    /**
     * Sort value sent as time: tab 0 sets "2" and tab 1 sets "1". It stays null until a tab is
     * selected, and getData then sends "2".
     */
    private String times;
    /**
     * Cycles empty → "1" → "2" → empty on each tap of tvJf, and an empty value is sent as "".
     */
    private String integral;
    private TextView tvJf;
    private ImageView imgSmallUp;
    private ImageView imgSmallDown;
    /**
     * Empty or null means no subcategory filter, and it is sent as "".
     */
    private String subcategory;
    /**
     * Selection state returned by the dialog listener and passed back through setId each time the
     * dialog opens.
     */
    private String selectJson;
    /**
     * kinds becomes both the screen title and the kind filter of every request.
     */
    public static void start(Context context, String kinds, String id) {
        Intent intent = new Intent(context, TemplateClassifyActivity.class);
        intent.putExtra("kinds", kinds);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_classify;
    }
    
    @Override
    protected void initView() {
        keyWords = getIntent().getStringExtra("kinds");
        id = getIntent().getStringExtra("id");
        
        setTitle(keyWords);
        tabLayoutChild = findViewById(R.id.tab_layout_child);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        tvClassify = findViewById(R.id.tv_classify);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        fileAdapter = new FileAdapter(this);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemsClickListener(position ->
                FileDetailsActivity.start(getContext(), fileAdapter.getItem(position).getUuid()));
        // The loading state stays until the first response switches to the empty or complete
        // state.
        showLoading();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the page that current points to, which the last successful response set to
                // the following page.
                getData();
            }
            
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the response replace the adapter data instead of appending to it.
                current = 1;
                getData();
            }
        });
        
        //分类
        tvClassify.setOnClickListener(v -> new ClassifySubclassDialog.Builder(getContext())
                .setId(id, selectJson)
                .setListener((s, json) -> {
                    selectJson = json;
                    // Any label containing 全部 clears the filter, so the request carries an empty
                    // subcategory.
                    if (s.contains("全部")) {
                        tvClassify.setText("全部分类");
                        subcategory = "";
                    } else {
                        tvClassify.setText(s);
                        subcategory = s;
                    }
                    // A new filter must restart paging; otherwise the filtered results would be
                    // appended after the old ones.
                    current = 1;
                    getData();
                }).show());
        
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("推荐"));
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("最新"));
        tabLayoutChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Tab 0 sends "2", the same value getData uses while times is still empty.
                        times = "2";
                        break;
                    case 1:
                        times = "1";
                        break;
                    default:
                        break;
                }
                // autoRefresh triggers onRefresh, which resets current to 1 and calls getData.
                refreshLayout.autoRefresh();
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        });
        //积分
        tvJf = findViewById(R.id.tv_jf);
        imgSmallUp = findViewById(R.id.img_small_up);
        imgSmallDown = findViewById(R.id.img_small_down);
        // Each tap advances one step: empty selects ascending ("1", up arrow highlighted), "1"
        // selects descending ("2", down arrow), and "2" clears the sort and greys the label.
        tvJf.setOnClickListener(v -> {
            if (TextUtils.isEmpty(integral)) {
                integral = "1";
                imgSmallUp.setImageResource(R.mipmap.icon_small_new_up_select);
                imgSmallDown.setImageResource(R.mipmap.icon_small_new_down);
                
                tvJf.setTextColor(Color.parseColor("#0971fe"));
            } else if ("1".equals(integral)) {
                integral = "2";
                imgSmallUp.setImageResource(R.mipmap.icon_new_small_up);
                imgSmallDown.setImageResource(R.mipmap.icon_small_new_down_select);
                tvJf.setTextColor(Color.parseColor("#0971fe"));
            } else if ("2".equals(integral)) {
                integral = "";
                imgSmallUp.setImageResource(R.mipmap.icon_new_small_up);
                imgSmallDown.setImageResource(R.mipmap.icon_small_new_down);
                tvJf.setTextColor(Color.parseColor("#767985"));
            }
            current = 1;
            getData();
        });
    }
    
    @Override
    protected void initData() {
        getData();
    }
    
    private void getData() {
        // The page is captured at call time because current can be reset by another filter change
        // before this response arrives. The page-1 check and the next-page increment both use the
        // page that was actually requested.
        final int page = current;
        EasyHttp.post(this)
                .api(new StoreGoodsIndexListApi()
                        .setCurrent(page)
                        .setTime(TextUtils.isEmpty(times) ? "2" : times)
                        .setIntegral(TextUtils.isEmpty(integral) ? "" : integral)
                        .setSubcategory(!TextUtils.isEmpty(subcategory) ? subcategory : "")
                        .setKind(keyWords))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> data) {
                        // A total of 0 switches to the empty state without touching the adapter or
                        // the load-more flag.
                        if (data.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1) {
                                fileAdapter.setData(data.getData().getRecords());
                            } else {
                                fileAdapter.addData(data.getData().getRecords());
                            }
                            // Example: with pages = 3, a response for page 2 sets current to 3 and
                            // keeps load-more on. A response for page 3 turns load-more off and
                            // leaves current at 3.
                            if (page >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                current = page + 1;
                            }
                        }
                    }
                    
                    @Override
                    public void onEnd(Call call) {
                        // Both indicators are finished because this one callback serves both
                        // pull-to-refresh and load-more requests.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
    
    /**
     * StatusAction uses this layout for showLoading, showEmpty and showComplete.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
