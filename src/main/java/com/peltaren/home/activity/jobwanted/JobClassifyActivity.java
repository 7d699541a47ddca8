/*
 * Lets the user choose a job position from a two-level classification, with an optional keyword
 * search. Categories are listed on one side, and the positions under the selected category appear
 * in a two-column grouped grid. Non-empty search text swaps the category panel for a result list.
 * The type field picks the mode: with 1, taps add up to three chips and the Save title returns
 * them; with any other value, the first tapped position is returned at once. A grid pick also
 * returns the grid and category data as JSON, and passing these into startForResult makes getData
 * rebuild the view from them instead of fetching.
 */
package com.peltaren.home.activity.jobwanted;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.response.JobClassifyResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.GroupJobClassifyAdapter;
import com.peltaren.home.adapter.JobClassifyAdapter;
import com.peltaren.home.adapter.JobClassifySelectAdapter;
import com.peltaren.home.adapter.JobSearchAdapter;
import com.peltaren.home.api.JobClassificationsSelectlevel3SearchApi;
import com.peltaren.home.api.JobClassifyApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobClassifyActivity extends AppActivity implements
        StatusAction {
    @Autowired
    int type;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private WrapRecyclerView recyclerViewTwo;
    private JobClassifyAdapter adapter;
    private GroupJobClassifyAdapter classifyAdapter;
    private JobClassifySelectAdapter selectAdapter;
    /**
     * JSON snapshots of the grid groups and the category list, taken on a single grid pick.
     * getData restores from them when selectSingleJson is non-empty.
     */
    private String selectMenuJson, selectSingleJson;//选择了岗位json
    private RelativeLayout rySearch;
    private ClearEditText tvSearch;
    private View view;
    private RecyclerView recyclerViewSelectJob;//选择的参与职位
    /**
     * Number of chips in the multi-select row. It is checked before every add to hold the cap at
     * three.
     */
    private int count = 0;
    private View viewLine;
    private SmartRefreshLayout refresh;
    private LinearLayout lyList ;
    private RecyclerView recyclerViewSearch ;
    private LinearLayout ly_list;
    private RecyclerView recyclerView_search;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_classify;
    }

    /**
     * Both launchers use request code 120.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, JobClassifyActivity.class), 120);
    }

    public static void startForResult(Activity activity, String selectSingleJson, String selectMenuJson) {
        Intent intent = new Intent(activity, JobClassifyActivity.class);
        intent.putExtra("selectSingleJson", selectSingleJson);
        intent.putExtra("selectMenuJson", selectMenuJson);
        activity.startActivityForResult(intent, 120);
    }

    @Override
    protected void initView() {
        selectSingleJson = getIntent().getStringExtra("selectSingleJson");
        selectMenuJson = getIntent().getStringExtra("selectMenuJson");
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewTwo = findViewById(R.id.recycler_view_two);
        rySearch = findViewById(R.id.ry_search);
        tvSearch = findViewById(R.id.tv_search);
        view=findViewById(R.id.view_line);
        recyclerViewSelectJob=findViewById(R.id.recycler_view_select_job);
        viewLine=findViewById(R.id.view_line);
        refresh = findViewById(R.id.refresh);
        lyList = findViewById(R.id.ly_list);
        recyclerViewSearch = findViewById(R.id.recyclerView_search);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobClassifyAdapter(this);
        recyclerView.setAdapter(adapter);
        showLoading();

        // selectAdapter is created only in this branch. The code below that uses it is guarded by
        // type==1 or reached from the Save title, which only this branch sets.
        if (type==1){
            setRightTitle("保存");
            getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
            recyclerViewSelectJob.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewSelectJob.setLayoutManager(manager);
            selectAdapter = new JobClassifySelectAdapter(getContext());
            recyclerViewSelectJob.setAdapter(selectAdapter);
            selectAdapter.setOnItemsClickListener(position -> {
                JobClassifyResp removed = selectAdapter.getData().remove(position);
                selectAdapter.notifyDataSetChanged();
                // The removed chip's own job is unselected in the grid.
                removed.setSelect(false);
                classifyAdapter.notifyDataSetChanged();
                count--;
            });
        }

        classifyAdapter = new GroupJobClassifyAdapter(getContext());
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(JobClassifyActivity.this, 2, classifyAdapter);
        recyclerViewTwo.setAdapter(classifyAdapter);
        recyclerViewTwo.setLayoutManager(gridLayoutManager);
        // Single choice among categories: the tapped index gets the flag, all others lose it, and
        // the grid is reloaded with that category's children. For example, tapping index 2 of 5
        // leaves only index 2 flagged.
        adapter.setOnItemClickListener(position -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    adapter.getData().get(i).setSelect(true);
                    classifyAdapter.setData(adapter.getData().get(position).getChildren());
                } else {
                    adapter.getData().get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

        classifyAdapter.setOnChildClickListener((adapter1, holder, groupPosition, childPosition) -> {
            if (type==1){
                // In multi-select, a count of 0 to 2 lets the tap add a chip, so a fourth tap only
                // shows a toast.
                if (count > 2) {
                    toast("最多可选择3个擅长职位");
                }else {
                    selectAdapter.addItem(classifyAdapter.getData().get(groupPosition).getChildren().get(childPosition));
                    count++;
                }
            }else {
                // Clears the flag on every position in every group except the tapped one, so
                // exactly one child is flagged when the grid is serialized below.
                for (int i = 0; i < classifyAdapter.getData().size(); i++) {
                    if (i == groupPosition) {
                        for (int j = 0; j < classifyAdapter.getData().get(i).getChildren().size(); j++) {
                            if (j == childPosition) {
                                classifyAdapter.getData().get(i).getChildren().get(j).setSelect(true);
                            } else {
                                classifyAdapter.getData().get(i).getChildren().get(j).setSelect(false);
                            }
                        }
                    } else {
                        List<JobClassifyResp> respList = classifyAdapter.getData().get(i).getChildren();
                        for (int j = 0; j < respList.size(); j++) {
                            respList.get(j).setSelect(false);
                        }
                    }
                }
                classifyAdapter.notifyDataSetChanged();

                // Serialized after the flags are set, so a later launch with these strings shows
                // the same category and highlighted position without a network call.
                selectSingleJson = new Gson().toJson(classifyAdapter.getData());
                selectMenuJson = new Gson().toJson(adapter.getData());
                Intent intent = new Intent();
                intent.putExtra("jobClassify", (Serializable) classifyAdapter.getData().get(groupPosition).getChildren().get(childPosition));
                intent.putExtra("selectSingleJson", selectSingleJson);
                intent.putExtra("selectMenuJson", selectMenuJson);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change starts a new search with the full text. Clearing the box
                // hides the results, shows the category panel again and reloads it through
                // getData, which prefers the JSON passed at launch over a fetch.
                if (!TextUtils.isEmpty(s.toString())) {
                    keyWordStart = s.toString();
                    search();
                    searchAdapter.setKeyWord(keyWordStart);
                } else {
                    recyclerView_search.setVisibility(View.GONE);
                    ly_list.setVisibility(View.VISIBLE);
                    getData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // These views are looked up after the watcher is attached. The watcher only reaches them
        // once the text changes, after initView has finished.
        ly_list = findViewById(R.id.ly_list);
        recyclerView_search=findViewById(R.id.recyclerView_search);
        searchAdapter=new JobSearchAdapter(this);
        recyclerView_search.setAdapter(searchAdapter);
        // Search taps follow the same rules as grid taps: capped chips in multi-select, immediate
        // return otherwise. This return carries no JSON snapshots.
        searchAdapter.setOnItemsClickListener(position -> {
            if (type==1){
                if (count > 2) {
                    toast("最多可选择3个职位");
                }else {
                    selectAdapter.addItem(searchAdapter.getData().get(position));
                    count++;
                }
            }else {
                Intent intent = new Intent();
                intent.putExtra("jobClassify", (Serializable) searchAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("jobClassify", (Serializable) selectAdapter.getData());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        getData();
    }


    @Nullable
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void getData() {
        // Restore path: both JSON strings are parsed and fed to the grid and category adapters,
        // and no request is made. It relies on selectMenuJson accompanying selectSingleJson, as a
        // single grid pick returns them together.
        if (!TextUtils.isEmpty(selectSingleJson)) {
            showComplete();
            List<JobClassifyResp> singleList = new Gson().fromJson(selectSingleJson, new TypeToken<ArrayList<JobClassifyResp>>() {
            }.getType());
            classifyAdapter.setData((ArrayList<JobClassifyResp>) singleList);
            List<JobClassifyResp> list = new Gson().fromJson(selectMenuJson, new TypeToken<ArrayList<JobClassifyResp>>() {
            }.getType());
            adapter.setData(list);
            return;
        }

        EasyHttp.get(this)
                .api(new JobClassifyApi())
                .request(new HttpCallback<HttpData<List<JobClassifyResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<JobClassifyResp>> result) {
                        // For fresh data, only the first category is flagged and the grid shows
                        // its children, so the two panels start out matching.
                        for (int i = 0; i < result.getData().size(); i++) {
                            if (i == 0) {
                                result.getData().get(i).setSelect(true);
                            } else {
                                result.getData().get(i).setSelect(false);
                            }
                        }
                        adapter.setData(result.getData());
                        showComplete();
                        classifyAdapter.setData(result.getData().get(0).getChildren());
                    }

                });
    }

    /**
     * Last non-empty text typed into the search box, sent as the search parameter.
     */
    private String keyWordStart;
    private JobSearchAdapter searchAdapter; //搜索结果
    private void search() {
        EasyHttp.post(this)
                .api(new JobClassificationsSelectlevel3SearchApi()
                        .setParam(keyWordStart))
                .request(new HttpCallback<HttpData<List<JobClassifyResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<JobClassifyResp>> result) {
                        // An empty result leaves the visible panel unchanged, so an earlier result
                        // list or the category panel stays on screen.
                        if (result.getData().size()>0){
                            ly_list.setVisibility(View.GONE);
                            recyclerView_search.setVisibility(View.VISIBLE);
                            searchAdapter.setData(result.getData());
                        }
                    }

                });
    }
}
