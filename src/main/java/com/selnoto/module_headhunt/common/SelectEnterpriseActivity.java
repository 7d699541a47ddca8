/*
 * Lets the user pick companies from a paged list and forward one CV (the cvUUid extra) to them.
 * getData loads pages into SelectEnterpriseAdapter, whose rows carry a select flag that row taps
 * or the select-all label change. On confirm, the selected rows' cid, uuid and rid values are
 * joined into three comma-separated strings and sent in one forward request. Each entry in that
 * response then starts a recipient lookup that ends in a chat message. The forward callback and
 * every lookup callback share pendingLookups, which decides when the activity finishes.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.OrderReceivingRecordEntry;
import com.selnoto.entry.response.SelectJobSeekersResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.SelectEnterpriseAdapter;
import com.selnoto.myapi.common.HeadhuntingorderReceivForwardApi;
import com.selnoto.myapi.common.HeadhuntingorderReceivListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HeadhuntingDataSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SelectEnterpriseActivity extends AppActivity implements StatusAction {
    /**
     * CV uuid read from the "cvUUid" extra that start puts in; it is sent unchanged as the forward
     * request's cvUuid.
     */
    private String cvUUid;

    /**
     * Entry point for this screen; the uuid passed here is the only way cvUUid gets a value.
     */
    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, SelectEnterpriseActivity.class);
        intent.putExtra("cvUUid", uuid);
        context.startActivity(intent);
    }
    private WrapRecyclerView recyclerView;
    private StatusLayout statusLayout;
    private SelectEnterpriseAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvAllSelect;
    private RelativeLayout ryCity;
    private TextView tvCity;
    private RelativeLayout rySort;
    private TextView tvSort;
    private ShapeButton btnConfirm;
    /**
     * Reused on every confirm: all three are cleared first and then filled in the same row order,
     * so the k-th id in each joined string comes from the same selected row.
     */
    private StringBuilder builder;
    private StringBuilder builderTask;
    private StringBuilder builderPost;
    /**
     * cid, oid and rid hold the joined strings from the latest confirm, with the trailing comma
     * removed.
     */
    private String cid;
    private String oid;
    private String rid;
    private String targetId;
    /**
     * Number of recipient lookups not yet ended; set in the forward success callback and counted
     * down in each lookup's onEnd.
     */
    private int pendingLookups;

    @Override
    protected int getLayoutId() {
        // Same layout as SelectJobSeekersActivity, so both screens use the same view ids.
        return R.layout.activity_select_job_seekers;
    }

    @Override
    protected void initView() {
        builder = new StringBuilder();
        builderTask = new StringBuilder();
        builderPost = new StringBuilder();
        cvUUid = getIntent().getStringExtra("cvUUid");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        // Only load-more is wired, so current is never reset to 1 here and each call fetches the
        // next page.
        refreshLayout.setOnLoadMoreListener(layout -> getData());
        statusLayout = findViewById(R.id.status_layout);
        adapter = new SelectEnterpriseAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Tapping a row flips only that row's flag and redraws the list; confirm later reads these
        // flags.
        adapter.setOnItemsChildClickListener(position -> {
            OrderReceivingRecordEntry orderReceivingRecordEntry = adapter.getData().get(position);
            if (orderReceivingRecordEntry.isSelect()) {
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
        setOnClickListener(btnConfirm, tvAllSelect);

    }


    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tvAllSelect) {
            String selectContent = tvAllSelect.getText().toString().trim();
            if (adapter != null) {
                // The label text decides the mode: "全选" sets the flag on every loaded row and
                // switches the label to "反选", and any other text clears every flag and restores
                // "全选". Rows that load-more brings in later keep their own flags.
                if ("全选".equals(selectContent)) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    tvAllSelect.setText("反选");
                    DrawableUtils.setDrawableLeft(getContext(), tvAllSelect, R.mipmap.icon_green_select);
                } else {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    tvAllSelect.setText("全选");
                    DrawableUtils.setDrawableLeft(getContext(), tvAllSelect, R.mipmap.icon_green_unselect);
                }
            } else {
                toast("暂无公司信息");
            }
        } else if (view == btnConfirm) {
            if (!TextUtils.isEmpty(cid)) {
                cid = "";
            }
            // Clearing first keeps ids from an earlier confirm out of this request.
            builder.setLength(0);
            builderTask.setLength(0);
            builderPost.setLength(0);
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    builder.append(adapter.getData().get(i).getCid()).append(",");
                    builderTask.append(adapter.getData().get(i).getUuid()).append(",");
                    builderPost.append(adapter.getData().get(i).getRid()).append(",");
                }
            }
            // Each selected row appends at least a comma, so an empty builder means no row was
            // selected.
            if (TextUtils.isEmpty(builder.toString())) {
                toast("请选择要转发的求职者");
                return;
            } else {
                // Drops the trailing comma. For example, selected cids 7 and 9 give "7,9," and
                // then "7,9".
                cid = builder.substring(0, builder.toString().length() - 1);
                oid = builderTask.substring(0, builderTask.toString().length() - 1);
                rid = builderPost.substring(0, builderPost.toString().length() - 1);
                // The forward request carries the joined id lists, the CV uuid from the intent and
                // the hid from HeadhuntingDataSource.
                EasyHttp.post(SelectEnterpriseActivity.this)
                        .api(new HeadhuntingorderReceivForwardApi()
                                .setCompanyId(cid)
                                .setCvUuid(cvUUid)
                                .setHid(HeadhuntingDataSource.getHeadhuntingId())
                                .setOid(oid)
                                .setRid(rid)
                        )
                        .request(new HttpCallback<HttpData<List<SelectJobSeekersResp>>>(SelectEnterpriseActivity.this) {
                            // Starts one recipient lookup and message per returned entry. The
                            // success screen opens at once; this activity finishes once every
                            // lookup has ended.
                            @Override
                            public void onSucceed(HttpData<List<SelectJobSeekersResp>> data) {
                                // Set before any lookup starts, so each onEnd counts down from the
                                // full total. For example, 3 entries give 3, and the third onEnd
                                // brings it to 0 and finishes.
                                pendingLookups = data.getData().size();
                                for (SelectJobSeekersResp selectJobSeekersResp : data.getData()) {
                                    sendForwardMessage(selectJobSeekersResp, selectJobSeekersResp.getCid());
                                }
                                startActivity(ForwardSuccessActivity.class);
                                // Covers an empty response, where no lookup runs and nothing else
                                // would finish the screen. Otherwise finishing is left to the
                                // lookups.
                                if (pendingLookups == 0) {
                                    finish();
                                }
                            }
                        });


            }

        }

    }


    /**
     * Looks up the recipient for companyId with the fixed argument "1". On success it stores the
     * returned uuid in targetId and sends one message built from entry.
     */
    private void sendForwardMessage(SelectJobSeekersResp entry, String companyId) {
        EasyHttp.post(SelectEnterpriseActivity.this)
                .api(new JobTokenSelectUserUuidApi()
                        .setParam(companyId, "1")
                )
                .request(new HttpCallback<HttpData<ImTokenResp>>(SelectEnterpriseActivity.this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp payload = data.getData();
                        // targetId is a single field shared by every lookup, and sendMsg reads it.
                        // When several responses arrive, each message goes to whichever uuid was
                        // stored last before its send.
                        targetId = payload.getUuid();
                        // userHead and hid both take the entry's headhunter uuid. companyId is the
                        // entry's own cid passed in by the caller, not the joined list.
                        Map<String, String> map = new HashMap<>();
                        map.put("name", entry.getName());
                        map.put("realName", entry.getRealName());
                        map.put("score", entry.getUserCreditscore());
                        map.put("userHead", entry.getHeadhuntersUuid());
                        map.put("companyId", companyId);
                        map.put("hid", entry.getHeadhuntersUuid());
                        map.put("rName", entry.getPositionOne());
                        map.put("cvUuid", entry.getCvUuid());
                        map.put("companyName", entry.getCompanyOne());
                        map.put("rid", entry.getRid());
                        // Three fields joined with "丨". For example, age 28, sex F and salary 10k
                        // give "28丨F丨10k".
                        map.put("userBase", entry.getAge() + "丨" + entry.getSex() + "丨" + entry.getSalary());
                        sendMsg(map);

                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // The countdown sits in onEnd rather than onSucceed, so the screen can
                        // finish even when a lookup does not succeed.
                        pendingLookups--;
                        if (pendingLookups == 0) {
                            finish();
                        }
                    }
                });
    }

    private void sendMsg(Map<String, String> map) {
        // Reads targetId when called, so the message goes to whatever uuid the field holds at that
        // moment.
        SendMessageManager.sendHeadhunterForwardsResume(map, targetId);
    }

    @Override
    protected void initData() {
        // Loads the first page once the view is set up.
        getData();
    }

    private void getData() {
        EasyHttp.post(SelectEnterpriseActivity.this)
                .api(new HeadhuntingorderReceivListApi()
                        .setCurrent(current)
                        .setType("")
                        .setUuid(HeadhuntingDataSource.getHeadhuntingId())
                ).request(new HttpCallback<HttpData<CommonBase<OrderReceivingRecordEntry>>>(SelectEnterpriseActivity.this) {

            @Override
            public void onSucceed(HttpData<CommonBase<OrderReceivingRecordEntry>> data) {
                // A response with no records shows the empty-state layout and hides confirm, so
                // nothing can be forwarded.
                if (data.getData().getRecords().size() == 0) {
                    showLayout(com.peltaren.common.R.mipmap.status_empty_ic, com.peltaren.common.R.string.status_layout_not_enterprise, null);
                    btnConfirm.setVisibility(View.GONE);
                } else {
                    showComplete();
                    btnConfirm.setVisibility(View.VISIBLE);
                    // Page 1 replaces the adapter's list and later pages append to it.
                    if (current == 1) {
                        adapter.setData(data.getData().getRecords());
                    } else {
                        adapter.addData(data.getData().getRecords());
                    }
                    // Load-more is turned off on the last page. For example, with 3 pages and
                    // current 3 it is disabled and current becomes 4.
                    if (current >= data.getData().getPages()) {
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
                // Both animations are stopped because either gesture may have started this
                // request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed load hides confirm, so no forward can start from a list that did not
                // load.
                btnConfirm.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // StatusAction's showLayout, showComplete and showEmpty draw into this layout.
        return statusLayout;
    }
}
