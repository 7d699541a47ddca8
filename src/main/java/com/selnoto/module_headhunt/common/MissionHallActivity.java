/*
 * Task hall listing headhunting orders, with filters for job class, city, recency tab and bounty
 * sort. Each filter change stores its value in a field and calls autoRefresh; that triggers
 * onRefresh, which resets current to 1 and calls getData with all four filters. Load-more reuses
 * the same filters with the advanced page. The city code comes from the device location at start
 * and can be replaced by the city picker result. Grabbing an order posts a receive request, and on
 * success looks up the company's IM user and sends it a text message naming the position.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.MissionHallResp;
import com.selnoto.entry.response.RegionResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.MissionHallAdapter;
import com.selnoto.myapi.common.HeadhuntingOrderSelectApi;
import com.selnoto.myapi.common.HeadhuntingorderReceivAddApi;
import com.amap.api.location.AMapLocation;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.LocationUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MissionHallActivity extends AppActivity implements StatusAction {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MissionHallAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * Sent as hid when an order is grabbed.
     */
    private String headhuntingId;
    private TextView tvXsJ;
    private RelativeLayout ryCity;
    private TextView tvCity;
    private RelativeLayout rySort;
    private TextView tvSort;
    private TabLayout tabLayoutChild;
    private TextView tvJobName;

    /**
     * In getData, a null or empty jobsCode or cityCode is sent as "", and a null or empty
     * createSort or bountySort is sent as "0".
     */
    private String jobsCode;
    private String createSort;
    private String cityCode;
    /**
     * Each tap on tvXsJ toggles this between "0" and "1".
     */
    private String bountySort = "0";

    public static void start(Context context, String headhuntingId) {
        Intent intent = new Intent(context, MissionHallActivity.class);
        intent.putExtra("headhuntingId", headhuntingId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission_hall;
    }

    @Override
    protected void initView() {
        headhuntingId = getIntent().getStringExtra("headhuntingId");

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        tvXsJ = findViewById(R.id.tv_xs_j);
        ryCity = findViewById(R.id.ry_city);
        tvCity = findViewById(R.id.tv_city);
        rySort = findViewById(R.id.ry_sort);
        tvSort = findViewById(R.id.tv_sort);
        tabLayoutChild = findViewById(R.id.tab_layout_child);
        tvJobName = findViewById(R.id.tv_job_name);

        adapter = new MissionHallAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemsClickListener(position -> {
            // Opens position details by the tapped item's uuid.
            PositionDetailsActivity.start(this, adapter.getItem(position).getUuid());
        });

        // Refresh resets current to 1; load-more relies on the previous success having already
        // advanced current.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                getData();
            }
        });
        adapter.setOnItemGrabOrdersListener(position -> {
            MissionHallResp item = adapter.getItem(position);
            // The company's uuid goes as cid, headhuntingId as hid and the order's uuid as rid;
            // workName is used only in the follow-up message.
            grabOrders(item.getConpanyMap().getUuid(),headhuntingId,item.getUuid(),item.getWorkName());
        });

        // The tabs are added before the listener is registered, so selecting the first tab fires
        // no callback. createSort therefore stays null until a tab is picked, and getData sends
        // "0" in the meantime.
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("推荐"));
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("最新"));

        tabLayoutChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position becomes the sort value: "推荐" is "0" and "最新" is "1".
                createSort = String.valueOf(tab.getPosition());
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Initialised here so that location() in initData can start it.
        LocationUtils.getInstance(this).init();
        setOnClickListener(tvCity, tvJobName, tvXsJ);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tvCity) {
            // The picked city comes back in onActivityResult under request code 134.
            ScreeningCitiesActivity.startForResult(this);
        } else if (view == tvJobName) {
            ARouter.getInstance().build("/module_home/jobClassIfy")
                    .navigation(this, 120);
        } else if (view == tvXsJ) {
            // Any value other than "0", null included, becomes "0".
            if ("0".equals(bountySort)) {
                bountySort = "1";
            } else {
                bountySort = "0";
            }
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        // The location callback only sets tvCity and cityCode and does not reload. A location that
        // arrives after this first getData is therefore used from the next refresh or load-more
        // on.
        location();
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new HeadhuntingOrderSelectApi()
                        .setParam(current)
                        .setJobsCode(TextUtils.isEmpty(jobsCode) ? "" : jobsCode)
                        .setCreateSort(TextUtils.isEmpty(createSort) ? "0" : createSort)
                        .setCityCode(!TextUtils.isEmpty(cityCode) ? cityCode : "")
                        .setBountySort(!TextUtils.isEmpty(bountySort) ? bountySort : "0")
                )
                .request(new HttpCallback<HttpData<CommonBase<MissionHallResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MissionHallResp>> result) {
                        // Same paging rules as the refresh listener: page 1 replaces the data,
                        // later pages append, and a total of 0 shows the empty state.
                        if (result.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (current == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // Example: with 4 pages and current 2, load-more stays on and current
                            // becomes 3; at current 4, load-more is turned off.
                            if (current >= result.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                current++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // This runs after success or failure, so both indicators stop either way.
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

    /**
     * 抢单
     */
    private void grabOrders(String cid,String hid,String rid,String workName) {
        // The message below is sent only after the grab request succeeds.
        EasyHttp.post(this)
                .api(new HeadhuntingorderReceivAddApi()
                        .setCid(cid)
                        .setHid(hid)
                        .setRid(rid)
                )
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        toast("抢单成功");
                        // Tab characters set workName apart where it appears twice in the text.
                        String msg = "我在猎头任务大厅，抢到了贵公司\t\t" + workName + "\t\t职位的任务需求，尽快会给公司推荐\t\t" + workName + "\t\t相关人才";
                        sendMsg(cid, msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city-picker branch reads the "selectedCity" extra and rebuilds selectList from it.
        if (requestCode == 134 && resultCode == RESULT_OK) {
            SelectedCityReq selectedCityReq = (SelectedCityReq) data.getSerializableExtra("selectedCity");
            tvCity.setText(selectedCityReq.getHead());
            List<RegionResp> headhuntRegionList = new ArrayList<>();
            // The child JSON holds level-3 areas. An area named "全部" becomes an all-areas entry
            // that uses the head code with flag 1, and each other area keeps its own code with
            // flag 0. With no child JSON, a single all-areas entry is added.
            if (!TextUtils.isEmpty(selectedCityReq.getChildJson())) {
                List<Level3CityResp> list = new Gson().fromJson(selectedCityReq.getChildJson(), new TypeToken<List<Level3CityResp>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    if ("全部".equals(list.get(i).getName())) {
                        // Integer.parseInt throws NumberFormatException if a code is not numeric.
                        headhuntRegionList.add(new RegionResp(Integer.parseInt(selectedCityReq.getHeadCode()), selectedCityReq.getHeadCode(), "所有区域", 1));
                    } else {
                        headhuntRegionList.add(new RegionResp(Integer.parseInt(list.get(i).getCode()), list.get(i).getCode(), list.get(i).getName(), 0));
                    }
                }
            } else {
                headhuntRegionList.add(new RegionResp(Integer.parseInt(selectedCityReq.getHeadCode()), selectedCityReq.getHeadCode(), "所有区域", 1));
            }
            // The whole selection is replaced on each pick rather than merged.
            selectList.clear();
            selectList.addAll(headhuntRegionList);

            // Only the first selected region builds cityCode. The province, city and area codes
            // are concatenated, e.g. tid 330106 gives "330000" + "330100" + "330106". A tid
            // ending in "0000" is sent alone, and one ending in "00" gets only the province
            // prefix.
            if (String.valueOf(selectList.get(0).getTid()).endsWith("0000")) {
                cityCode = String.valueOf(selectList.get(0).getTid());
            } else if (String.valueOf(selectList.get(0).getTid()).endsWith("00")) {
                String head = String.valueOf(selectList.get(0).getTid()).substring(0, 2) + "0000";
                cityCode = head + selectList.get(0).getTid();
            } else {
                String head = String.valueOf(selectList.get(0).getTid()).substring(0, 2) + "0000";
                String c = String.valueOf(selectList.get(0).getTid()).substring(0, 4) + "00";
                String area = String.valueOf(selectList.get(0).getTid());
                cityCode = head + c + area;
            }
            // Reloads from page 1 with the new cityCode.
            refreshLayout.autoRefresh();
        }
        if (requestCode == 120 && resultCode == RESULT_OK) {
            // The job-class branch sets both the label and jobsCode from the returned
            // JobClassifyResp.
            JobClassifyResp jobClassifyResp = (JobClassifyResp) data.getSerializableExtra("jobClassify");
            tvJobName.setText(jobClassifyResp.getName());
            jobsCode = jobClassifyResp.getCode();
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 发送消息
     */
    private void sendMsg(String uuid, String content) {
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi().setParam(uuid, "1"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp resp = data.getData();
                        SendMessageManager.sendTextMsg(content, resp.getUuid());
                    }
                });
    }

    /**
     * Declares the fine and coarse location permissions this method needs.
     */
    @Permissions({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    private void location() {
        LocationUtils.getInstance(this).start();
        LocationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                tvCity.setText(aMapLocation.getCity());
                String adCode = aMapLocation.getAdCode();
                // Builds cityCode in the same format as the picker branch; for example, adCode
                // 330106 gives "330000" + "330100" + "330106".
                String head = adCode.substring(0, 2) + "0000";
                String c = adCode.substring(0, 4) + "00";
                cityCode = head + c + adCode;
            }

            @Override
            public void onError() {
                // A failed fix clears cityCode, so getData sends "" as the city code.
                cityCode = "";
            }
        });
    }

    /**
     * 选中区域的 RegionResp 集合
     */
    private List<RegionResp> selectList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client together with the activity.
        LocationUtils.getInstance(this).destroyLocation();
    }

}
