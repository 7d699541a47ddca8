/*
 * Lets the user select CVs from a paged list that can be filtered by city, and forward them to one
 * company order given by the start extras. getDetails loads pages into SelectJobSeekersAdapter,
 * whose rows carry select flags set by taps or by the select-all label. A city picked in
 * ScreeningCitiesActivity becomes cityCode in onActivityResult, which restarts paging from page
 * one. commit sends the joined selected CV uuids in one forward request, and on success sends a
 * chat message per returned entry to targetId, which loadTargetId fetches while the view is set
 * up.
 */
package com.selnoto.module_headhunt.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.RegionResp;
import com.selnoto.entry.response.SelectJobSeekersResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.SelectJobSeekersAdapter;
import com.selnoto.myapi.common.HeadhuntingResumeListApi;
import com.selnoto.myapi.common.HeadhuntingorderReceivForwardApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SelectJobSeekersActivity extends AppActivity implements StatusAction {
    /**
     * Comma-joined uuids of the CVs selected at the latest commit; it is cleared when the city
     * changes.
     */
    private String cvUuid;
    private String hid;
    private String companyId;
    private String oid;
    private String rid;

    /**
     * Packs the order's hid, company id, order uuid and rid as extras; initView reads them back
     * under the same keys.
     */
    public static void start(Context context, String creatorUUid, String cid, String orderUuid, String rid) {
        Intent intent = new Intent(context, SelectJobSeekersActivity.class);
        intent.putExtra("hid", creatorUUid);
        intent.putExtra("companyId", cid);
        intent.putExtra("oid", orderUuid);
        intent.putExtra("rid", rid);

        context.startActivity(intent);
    }

    private WrapRecyclerView recyclerView;
    private StatusLayout statusLayout;
    private SelectJobSeekersAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvAllSelect;
    private RelativeLayout ryCity;
    private TextView tvCity;
    private RelativeLayout rySort;
    private TextView tvSort;
    private ShapeButton btnConfirm;
    private StringBuilder builder;
    /**
     * List filters sent by getDetails; empty strings stand in for unset text filters.
     */
    private int sort;
    private String cityCode;
    private String salary;
    private String education;
    private String company;
    private String workingTime;
    /**
     * Regions from the last city pick. Only its first entry is used, to derive cityCode.
     */
    private List<RegionResp> selectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_job_seekers;
    }


    @Override
    protected void initView() {
        builder = new StringBuilder();
        hid = getIntent().getStringExtra("hid");
        companyId = getIntent().getStringExtra("companyId");
        oid = getIntent().getStringExtra("oid");
        rid = getIntent().getStringExtra("rid");

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        // Refresh resets the page before reloading, so the response replaces the list instead of
        // appending to it.
        refreshLayout.setOnRefreshListener(layout -> {
            current = 1;
            getDetails();
        });
        // Load-more keeps the current page number, which the last successful load already
        // advanced.
        refreshLayout.setOnLoadMoreListener(layout -> getDetails());
        statusLayout = findViewById(R.id.status_layout);
        adapter = new SelectJobSeekersAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemsChildClickListener(position -> {
            CvFindAllResp cvFindAllResp = adapter.getData().get(position);
            if (cvFindAllResp.isSelect()) {
                adapter.getData().get(position).setSelect(false);
            } else {
                adapter.getData().get(position).setSelect(true);
            }
            adapter.notifyDataSetChanged();

        });

        tvAllSelect = findViewById(R.id.tv_all_select);
        ryCity = findViewById(R.id.ry_city);
        tvCity = findViewById(R.id.tv_city);
        rySort = findViewById(R.id.ry_sort);
        tvSort = findViewById(R.id.tv_sort);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Only these three views get click handling; the sort row and city label have no listener
        // here.
        setOnClickListener(btnConfirm, tvAllSelect, ryCity);


        // Fetches the message recipient for companyId early, so targetId is usually set before
        // confirm. If the lookup has not returned yet, sendMsg passes null.
        loadTargetId();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tvAllSelect) {
            String selectContent = tvAllSelect.getText().toString().trim();
            // The label text decides the mode: "全选" selects every loaded row and switches to "反选",
            // and any other text clears every row and restores "全选".
            if ("全选".equals(selectContent)) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(true);
                }
                adapter.notifyDataSetChanged();
                tvAllSelect.setText("反选");
                DrawableUtils.setDrawableLeft(getContext(),tvAllSelect,R.mipmap.icon_green_select);

            } else {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                tvAllSelect.setText("全选");
                DrawableUtils.setDrawableLeft(getContext(),tvAllSelect,R.mipmap.icon_green_unselect);

            }


        } else if (view == btnConfirm) {
            commit();
        } else if (view == ryCity) {
            // Opens the city picker; its result comes back through onActivityResult.
            ScreeningCitiesActivity.startForResult(SelectJobSeekersActivity.this);
        }


    }

    @Override
    protected void initData() {
        getDetails();
    }

    /**
     * Recipient uuid for every forward message. It is written only by loadTargetId's success
     * callback and read by sendMsg.
     */
    private String targetId;

    /**
     * Each text filter is sent as "" when null or empty; the page number comes from current.
     */
    private void getDetails() {
        EasyHttp.post(SelectJobSeekersActivity.this)
                .api(new HeadhuntingResumeListApi()
                        .setCompany(TextUtils.isEmpty(company)?"":company)
                        .setSalary(TextUtils.isEmpty(salary)?"":salary)
                        .setWorkingTime(TextUtils.isEmpty(salary)?"":salary)
                        .setEducation(TextUtils.isEmpty(education)?"":education)
                        .setSort(sort)
                        .setCityCode(TextUtils.isEmpty(cityCode)?"":cityCode)

                        .setParam(0, current)
                )
                .request(new HttpCallback<HttpData<CommonBase<CvFindAllResp>>>(SelectJobSeekersActivity.this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<CvFindAllResp>> entryHttpData) {
                       // An empty result shows the empty state and leaves the adapter's previous
                       // rows in place.
                       if (entryHttpData.getData().getRecords().size() == 0){
                           showEmpty();

                       }else {
                           showComplete();
                           // Page 1 replaces the list and later pages append to it.
                           if (current == 1) {
                               adapter.setData(entryHttpData.getData().getRecords());
                           } else {
                               adapter.addData(entryHttpData.getData().getRecords());
                           }
                           // For example, with 2 pages, loading page 2 turns load-more off and
                           // current becomes 3.
                           if (current >= entryHttpData.getData().getPages()) {
                               refreshLayout.setEnableLoadMore(false);
                           } else {
                               refreshLayout.setEnableLoadMore(true);
                           }
                           current++;
                       }

                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both are stopped because this request may come from either a refresh or
                        // a load-more.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }


    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    /**
     * Collects the selected rows and sends one forward request with the order data from the
     * intent.
     */
    private void commit() {
        if (!TextUtils.isEmpty(cvUuid)) {
            cvUuid = "";
        }
        builder.setLength(0);

        // The flags come from row taps and the select-all label. A row that is not loaded is never
        // included.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isSelect()) {
                builder.append(adapter.getData().get(i).getCvUuid()).append(",");
            }
        }
        // Each selected row adds at least a comma, so an empty builder means nothing is selected.
        if (TextUtils.isEmpty(builder.toString())) {
            toast("请选择要转发的求职者");
            return;
        }

        // Removes the trailing comma. For example, "a,b," becomes "a,b".
        cvUuid = builder.substring(0, builder.toString().length() - 1);


        // companyId, hid, oid and rid all come from the intent, so every forward targets the same
        // order.
        EasyHttp.post(SelectJobSeekersActivity.this)
                .api(new HeadhuntingorderReceivForwardApi()
                        .setCompanyId(companyId)
                        .setCvUuid(cvUuid)
                        .setHid(hid)
                        .setOid(oid)
                        .setRid(rid))
                .request(new HttpCallback<HttpData<List<SelectJobSeekersResp>>>(SelectJobSeekersActivity.this) {
                    @Override
                    public void onSucceed(HttpData<List<SelectJobSeekersResp>> data) {
                        // Sends one message per returned entry. Each message carries the full
                        // joined cvUuid string and the intent's rid and hid rather than per-entry
                        // values, and all of them go to the single targetId.
                        for (SelectJobSeekersResp selectJobSeekersResp : data.getData()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("name", selectJobSeekersResp.getName());
                            map.put("realName", selectJobSeekersResp.getRealName());
                            map.put("score", selectJobSeekersResp.getUserCreditscore());
                            map.put("userHead", selectJobSeekersResp.getHeadhuntersUuid());
                            map.put("companyId", companyId);
                            map.put("hid",hid);
                            map.put("rName", selectJobSeekersResp.getPositionOne());
                            map.put("cvUuid", cvUuid);
                            map.put("companyName", selectJobSeekersResp.getCompanyOne());
                            map.put("rid", rid);
                            map.put("userBase", selectJobSeekersResp.getAge() + "丨" + selectJobSeekersResp.getSex() + "丨" + selectJobSeekersResp.getSalary());
                            sendMsg(map);
                        }


                        // The screen finishes right after the messages are handed off, since no
                        // further request is pending here.
                        startActivity(ForwardSuccessActivity.class);
                        finish();
                    }
                });
    }


    /**
     * Passes the map with the targetId current at call time, which may still be null.
     */
    private void sendMsg(Map<String, String> map) {
        SendMessageManager.sendHeadhunterForwardsResume(map, targetId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 134 that came back with RESULT_OK are handled.
        if (requestCode == 134) {
            if (resultCode == Activity.RESULT_OK) {
                // Expects a non-null intent holding a SelectedCityReq under "selectedCity".
                SelectedCityReq selectedCity = (SelectedCityReq) data.getSerializableExtra("selectedCity");
                tvCity.setText(selectedCity.getHead());

                List<RegionResp> list = new ArrayList<>();
                // When child JSON is present, it is parsed as a list of Level3CityResp and each
                // item becomes one region.
                if (!TextUtils.isEmpty(selectedCity.getChildJson())) {
                    List<Level3CityResp> level3List = new Gson().fromJson(selectedCity.getChildJson(), new TypeToken<List<Level3CityResp>>() { }.getType());

                    for (int i = 0; i < level3List.size(); i++) {
                        String cityName = level3List.get(i).getName();

                        // An item named "全部" is replaced by a region built from the head code,
                        // labelled "所有区域", with 1 as its last argument. Every other item keeps its
                        // own code and name, with 0.
                        if ("全部".equals(cityName)) {
                            // Integer.parseInt needs a numeric code, or it throws
                            // NumberFormatException.
                            list.add(new RegionResp(Integer.parseInt(selectedCity.getHeadCode()), selectedCity.getHeadCode(), "所有区域", 1));
                        } else {
                            list.add(new RegionResp(Integer.parseInt(level3List.get(i).getCode()), level3List.get(i).getCode(), level3List.get(i).getName(), 0));
                        }
                    }
                } else {
                    // Without child JSON, the list holds a single head-code region.
                    list.add(new RegionResp(Integer.parseInt(selectedCity.getHeadCode()), selectedCity.getHeadCode(), "所有区域", 1));
                }
                selectList = list;

                //根据第一个区域的编码确定城市编码
                if (String.valueOf(selectList.get(0).getTid()).endsWith("0000")) {
                    // A tid ending in "0000" is used alone, so 110000 gives "110000". This test
                    // must come before the "00" test because such a tid also ends in "00".
                    cityCode = String.valueOf(selectList.get(0).getTid());
                } else if (String.valueOf(selectList.get(0).getTid()).endsWith("00")) {
                    // For a tid ending in "00", the first two digits plus "0000" are prepended to
                    // the full tid. For example, 110100 becomes "110000110100". In the last branch
                    // the province and city prefixes are both prepended to the full tid.
                    String provinceCode = String.valueOf(selectList.get(0).getTid()).substring(0, 2) + "0000";
                    cityCode = provinceCode + selectList.get(0).getTid();
                } else {
                    // For example, a tid of 110105 gives "110000" + "110100" + "110105", which is
                    // "110000110100110105".
                    String provinceCode = String.valueOf(selectList.get(0).getTid()).substring(0, 2) + "0000";
                    String cityLevelCode = String.valueOf(selectList.get(0).getTid()).substring(0, 4) + "00";
                    cityCode = provinceCode + cityLevelCode + selectList.get(0).getTid();
                }
                tvCity.setText(selectedCity.getHead());
                // autoRefresh runs the refresh listener, which sets current to 1 again and calls
                // getDetails with the new cityCode.
                current = 1;
                refreshLayout.autoRefresh();
                // Drops the joined uuids of the previous selection; commit rebuilds both from the
                // row flags anyway.
                cvUuid = "";
                builder.setLength(0);


            }
        }

    }

    /**
     * Called once from initView. It requests the recipient for the intent's companyId with the
     * fixed argument "1", and only a successful response writes targetId.
     */
    private void loadTargetId() {
        EasyHttp.post(SelectJobSeekersActivity.this)
                .api(new JobTokenSelectUserUuidApi()
                        .setParam(companyId, "1")
                )
                .request(new HttpCallback<HttpData<ImTokenResp>>(SelectJobSeekersActivity.this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp payload = data.getData();
                        targetId = payload.getUuid();
                    }
                });
    }
}
