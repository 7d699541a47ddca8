/*
 * Lists headhunting entries page by page, filtered by sort tab, position code and industry code,
 * and sends the user to detail pages or to the headhunter and cooperation-task flows. Each
 * onResume asks for company certification and then headhunter status, stores both in fields and
 * relabels the bottom buttons. startJump later reads those fields, so a click before the replies
 * arrive sees 0 for both. Refresh, tab changes and filter changes all reset the shared page
 * counter current to 1 before getData, while load-more reuses the value that the previous reply
 * advanced. Activity results for codes 120 and 125 are forwarded on the global event bus.
 */
package com.selnoto.module_headhunt.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.CityChoiceSelectReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.HeadhuntListAdapter;
import com.selnoto.module_headhunt.enterprise.EnterpriseHeadCooperationActivity;
import com.selnoto.module_headhunt.enterprise.EnterpriseHeadhuntDetailsActivity;
import com.selnoto.module_headhunt.personal.PersonalHeadhuntDetailsActivity;
import com.selnoto.myapi.enterprise.HeadhuntingCertificationListApi;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.selnoto.myapi.headhunt.HeadhuntingCertificationIsOpenApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.CityChoiceActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.HeadhuntingDialogFragment;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.HeadhunterWrap;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;

public class HeadhuntListActivity extends AppActivity implements StatusAction {

    private TabLayout tabLayoutChild;
    private TextView tvCity, tvScreen, tvSort;
    private WrapRecyclerView recyclerView;
    private HeadhuntListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private ShapeButton btnSendTask;

    private StatusLayout statusLayout;

    private ShapeButton tvCwLt;

    /**
     * True when the extra become-headhunter button started the jump and false for the main button;
     * startJump reads it only when authentication is 2.
     */
    private boolean jumpAsHeadhunter;

    /**
     * Index of the selected tab, 0 for 推荐 and 1 for 最新, passed unchanged to the list API as the
     * sort value.
     */
    private int sort;
    /**
     * Codes chosen in HeadhuntingDialogFragment; getData sends null or empty values as an empty
     * string.
     */
    private String positionCode;
    private String industryCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headhunt_list;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts whatever the base activity chooses for the status bar font.
        return !super.isStatusBarDarkFont();
    }

    @Override
    protected void initView() {
        tabLayoutChild = findViewById(R.id.tab_layout_child);
        tvCity = findViewById(R.id.tv_city);
        tvScreen = findViewById(R.id.tv_screen);
        tvSort = findViewById(R.id.tv_sort);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        btnSendTask = findViewById(R.id.btn_send_task);
        statusLayout = findViewById(R.id.status_layout);
        tvCwLt = findViewById(R.id.tv_cw_lt);
        adapter = new HeadhuntListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Entries whose type is "1" open the enterprise detail page; any other type, including
        // null, opens the personal one.
        adapter.setOnItemsClickListener(position -> {
            HeadhuntListResp headhuntListResp = adapter.getData().get(position);
            if ("1".equals(headhuntListResp.getType())) {
                EnterpriseHeadhuntDetailsActivity.start(getContext(),headhuntListResp);
            }else {
                PersonalHeadhuntDetailsActivity.start(getContext(),headhuntListResp);
            }
        });
        // Sets starting labels from the cached login type; isHeadhunting overwrites these views
        // once the server replies.
        String loginType = HawkUtil.getInstance().getSaveData("loginType");
        if ("1".equals(loginType)){
            tvCwLt.setVisibility(View.VISIBLE);
            btnSendTask.setText("发布猎头合作任务");
        }else {
            tvCwLt.setVisibility(View.GONE);
            btnSendTask.setText("成为猎头");
        }
        setOnClickListener(btnSendTask, tvScreen, tvCity,tvCwLt);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1, and getData replaces the list whenever
                // current is 1.
                current = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for whatever page current already points to, because the previous
                // successful reply advanced it.
                getData();
            }
        });
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("推荐"));
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("最新"));
        tabLayoutChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // autoRefresh runs onRefresh, so switching tabs reloads from page 1 with the new
                // sort.
                sort = tab.getPosition();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getTitleBar().setRightIcon(R.mipmap.icon_white_search);
    }

    /**
     * 标题栏右按钮单击事件
     *
     * @param view 按钮对象
     */
    @SingleClick
    @Override
    public void onRightClick(View view) {
        // 跳转到搜索界面
        startActivity(SearchHeadhuntListActivity.class);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == btnSendTask) {
            jumpAsHeadhunter = false;
            startJump();
        }else if (v == tvScreen){
            // The callback replaces both codes, even with empty values, and then reloads from page
            // 1.
            HeadhuntingDialogFragment headhuntingDialogFragment = new HeadhuntingDialogFragment((positionCode, industryCode) -> {
                this.positionCode = positionCode;
                this.industryCode = industryCode;
                refreshLayout.autoRefresh();
                // The label counts the non-empty codes; for example, a position code with an empty
                // industry code gives 筛选·1.
                if (!TextUtils.isEmpty(this.positionCode) && !TextUtils.isEmpty(this.industryCode)){
                    tvScreen.setText("筛选·2");
                }else if (TextUtils.isEmpty(this.positionCode) && TextUtils.isEmpty(this.industryCode)){
                    tvScreen.setText("筛选");
                }else {
                    tvScreen.setText("筛选·1");
                }
            });
            headhuntingDialogFragment.show(getSupportFragmentManager(),"");
        }else if (v == tvCity){
            CityChoiceActivity.startForResult(this);
        }else if (v == tvCwLt){
            jumpAsHeadhunter = true;
            startJump();
        }
    }


    /**
     * Only a real-name value of "3" continues; "2" shows a toast and anything else shows the
     * real-name dialog. For login type "1" the company certification value picks the route: 1 is
     * under review, 2 is the task or headhunter flow, 3 is under review with type 3, and anything
     * else gives the not-certified dialog. Other login types go straight to the headhunter flow.
     */
    private void startJump(){
        String loginType = HawkUtil.getInstance().getSaveData("loginType");
        UserInfoResp userInfoResp = UserInfoSource.getInstance(this).getUserInfo();
        if ("3".equals(userInfoResp.getUserRealname())){
            if ("1".equals(loginType)){
                switch (authentication){
                    case 1:
                        ARouter.getInstance().build("/module_home/UnderReview").navigation();
                        break;
                    case 2:
                        // With state 2 the extra button always goes through the headhunter flow;
                        // for the main button the cooperation-task label opens task publishing, any
                        // other label goes through the headhunter flow.
                        if (!jumpAsHeadhunter && "发布猎头合作任务".equals(btnSendTask.getText().toString().trim()))
                            startActivity(EnterpriseHeadCooperationActivity.class);
                        else {
                            enterHeadhunter();
                        }
                        break;
                    case 3:
                        ARouter.getInstance().build("/module_home/UnderReview")
                                .withInt("type",3)
                                .navigation();
                        break;
                    default:
                        showNotCertifiedDialog();
                }
            }else {
                enterHeadhunter();
            }
        }else if ("2".equals(userInfoResp.getUserRealname())){
            toast("实名信息审核中");
        }else {
            showRealNameDialog();
        }
    }


    @Override
    protected void initData() {
        getData();
    }



    /**
     * Builds the list request from the current sort, filter codes and page; type and content are
     * sent empty.
     */
    private void getData() {
        AccountTypeSource.getInstance().getAccountType();
        EasyHttp.post(this)
                .api(new HeadhuntingCertificationListApi()
                        .setSort(sort)
                        .setType("")
                        .setPositionCode(TextUtils.isEmpty(positionCode) ? "" : positionCode)
                        .setIndustryCode(TextUtils.isEmpty(industryCode) ? "" : industryCode)
                        .setContent("")
                        .setParam(current))
                .request(new HttpCallback<HttpData<CommonBase<HeadhuntListResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<HeadhuntListResp>> result) {
                        // A total of 0 only switches to the empty state and leaves the adapter and
                        // the load-more setting as they were.
                        if (result.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Page 1 replaces the adapter contents and later pages append to them.
                            if (current == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // current holds the next page to fetch. With 3 pages, page 1 loads and
                            // current becomes 2, page 2 makes it 3, and page 3 turns off load-more
                            // and leaves current at 3 until the next refresh.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (124 == requestCode && RESULT_OK == resultCode) {
            CityChoiceSelectReq cityChoiceSelectReq = (CityChoiceSelectReq) data.getSerializableExtra("selectCity");
        }
        // The job classification and the industry list arrive as serializable extras and are sent
        // again as JSON on the global event bus, tagged 0 for the classification and 1 for the
        // industry list.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            JobClassifyResp jobClassifyResp = (JobClassifyResp) data.getSerializableExtra("jobClassify");
            EventBusManager.getInstance().getGlobalEventBus().post(HeadhunterWrap.getInstance(new Gson().toJson(jobClassifyResp),0));
        }
        if (requestCode == 125 && resultCode == RESULT_OK) {
            List industryClassifyList = (List) data.getSerializableExtra("industryClassifyList");
            EventBusManager.getInstance().getGlobalEventBus().post(HeadhunterWrap.getInstance(new Gson().toJson(industryClassifyList),1));
        }
    }

    /**
     * Company certification state from JobCompanyIsOpenApi; it stays 0 until the first reply,
     * which startJump treats as not certified.
     */
    private int authentication;


    /**
     * Headhunter status from HeadhuntingCertificationIsOpenApi, used by enterHeadhunter; it is 0
     * before the first reply, which routes to the guide page.
     */
    private int isHeadhunting;
    private void isHeadhunting(){
        EasyHttp.post(this)
                .api(new HeadhuntingCertificationIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        int i = data.getData();
                        isHeadhunting = i;
                        String loginType = HawkUtil.getInstance().getSaveData("loginType");
                        // Statuses 0 and 1 show the become-headhunter label for login type "0",
                        // and the task label plus the extra button otherwise. Status 2 hides the
                        // main button for login type "0" and always hides the extra button. Other
                        // values leave the views unchanged.
                        switch (i){
                            case 0:
                            case 1:
                                if ("0".equals(loginType)){
                                    btnSendTask.setText("成为猎头");
                                    tvCwLt.setVisibility(View.GONE);
                                }else {
                                    btnSendTask.setText("发布猎头合作任务");
                                    tvCwLt.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                if ("0".equals(loginType)){
                                    btnSendTask.setVisibility(View.GONE);
                                }else {
                                    btnSendTask.setVisibility(View.VISIBLE);
                                    btnSendTask.setText("发布猎头合作任务");
                                }
                                tvCwLt.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
    }

    private void enterHeadhunter(){
        // Values outside 0 to 3 match no case, so the click does nothing.
        switch (isHeadhunting){
            case 0:
                ARouter.getInstance().build("/module_headhunt/guide").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/module_headhunt/InformationSubmitted").navigation();
                break;
            case 2:
                startActivity(EnterpriseHeadCooperationActivity.class);
                break;
            case 3:
                ARouter.getInstance().build("/module_headhunt/InformationSubmitted")
                        .withInt("status",3)
                        .navigation();
                break;
        }
    }

    /**
     * The two requests are chained: the headhunter status request starts only after this one
     * succeeds, so a failure here leaves both fields at their earlier values.
     */
    private void isItCertified() {
        EasyHttp.post(this)
                .api(new JobCompanyIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {

                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        authentication = data.getData();
                        isHeadhunting();
                    }
                });
    }

    /**
     * The prompt can't be cancelled by tapping outside it; confirming opens the enterprise
     * certification route.
     */
    private void showNotCertifiedDialog() {
        new MessageDialog.Builder(this)
                .setTitle("企业未认证")
                .setMessage("企业未认证，是否去认证？")
                .setConfirm("去认证")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation())
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any page opened by startJump refreshes both
        // statuses and the button labels.
        isItCertified();
    }
}
