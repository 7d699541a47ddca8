/*
 * Runs a keyword search over job posts or companies and lists the results in one recycler view,
 * with paging. Typing, switching tabs, confirming or resetting filters, and picking a city each
 * reset the page counter `current` and call queryJobRecruit. Each request sends the text from the
 * search box, the region code and the filter fields, and `type` chooses which adapter gets the
 * results. The region code comes from the device location at start-up and is replaced when a city
 * is picked. Filter fields are plain strings in which "" means no filter, and initScreen resets
 * them all to that.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.RegionResp;
import com.amap.api.location.AMapLocation;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.LocationUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.JobWantedHomeAdapter;
import com.peltaren.home.adapter.SearchCompanyAdapter;
import com.peltaren.home.api.JobRecruitRetrieveApi;
import com.peltaren.home.dialog.PersonalSearchDialog;
import com.peltaren.widget.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class JobSearchActivity extends AppActivity implements StatusAction {
    TextView tvCity;
    private ClearEditText edContent;
    private RadioGroup radioGroup;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    /**
     * Last non-empty search text; it stays null until the user types, and clearing the box does
     * not reset it.
     */
    private String keyWordStart;
    private TextView tvScreen;
    private TextView tvAddress;
    private SwipeRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private JobWantedHomeAdapter adapterOne;
    private SearchCompanyAdapter adapterTwo;
    private StatusLayout statusLayout;

    String education;//学历要求
    String experience;//工作经验
    String companyNature;//公司性质
    String companyScale;//公司规模
    String salary;//薪资范围
    private RelativeLayout ryScreen;

    /**
     * Region code sent with every query; it stays null until the location callback or a city pick
     * sets it, and location errors fall back to "110000".
     */
    String code;//地区编码
    /**
     * "1" is the job tab and "2" the company tab; it is passed through Integer.parseInt to the
     * dialog, so it must stay numeric.
     */
    private String type="1";
    /**
     * The per-tab selection count shown as "筛选·n" on the filter button, and the dialog state as
     * JSON, which is handed back to the dialog so it reopens with the earlier choices.
     */
    int selectOneCount;
    int selectTwoCount;
    String selectJsonOne;
    String selectJsonTwo;
    private String sendTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_search;
    }

    @Override
    protected void initView() {
        tvCity = findViewById(R.id.tv_city);
        edContent = findViewById(R.id.ed_content);
        radioGroup = findViewById(R.id.radio_group);
        radioOne = findViewById(R.id.radio_one);
        radioTwo = findViewById(R.id.radio_two);
        tvScreen = findViewById(R.id.tv_screen);
        tvAddress = findViewById(R.id.tv_address);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        ryScreen = findViewById(R.id.ry_screen);

        // The job adapter is attached at once, so the list has an adapter before any tab change;
        // no query runs here, and the first results come from typing or switching tabs.
        adapterOne = new JobWantedHomeAdapter(getContext());
        recyclerView.setAdapter(adapterOne);
        adapterOne.setOnItemsClickListener(position ->{
            if(LoginSource.getInstance().isStartLogin()){
               JobPostDetailsActivity.start(this,adapterOne.getItem(position).getUuid(),0);
            }
        });
        // Switching tabs first clears all filter fields, so one tab's filters never leak into the
        // other tab's query. The tab's selection count and dialog selection are cleared with them,
        // so the button and the dialog show the filters that are sent.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_one) {
                initScreen();
                selectOneCount = 0;
                selectJsonOne = "";
                type = "1";
                tvAddress.setVisibility(View.VISIBLE);
                person();
                tvScreen.setText("筛选");

            } else if (checkedId == R.id.radio_two) {
                initScreen();
                selectTwoCount = 0;
                selectJsonTwo = "";
                type = "2";
                tvAddress.setVisibility(View.GONE);
                company();
                tvScreen.setText("筛选");

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more relies on queryJobRecruit having already moved current past the last
                // page it loaded.
                queryJobRecruit();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                queryJobRecruit();
            }
        });
        // initScreen runs before any query can fire, so every filter field is "" and not null when
        // first sent.
        LocationUtils.getInstance(this).init();
        initScreen();
        location();
        // Clicks on these two views are routed to onClick.
        setOnClickListener(tvScreen,tvCity);

    }

    /**
     * Shows the job tab: it reuses or creates the job adapter, attaches it and loads page 1 with
     * the current filters.
     */
    private void person() {
        if (adapterOne == null) {
            adapterOne = new JobWantedHomeAdapter(getContext());
        }
        recyclerView.setAdapter(adapterOne);
        // This replaces the listener set in initView, with the same login check.
        adapterOne.setOnItemsClickListener(position -> {
            if(LoginSource.getInstance().isStartLogin()){
                JobPostDetailsActivity.start(this,adapterOne.getItem(position).getUuid(),0);
            }
        });

        current = 1;
        queryJobRecruit();
    }
    /**
     * Shows the company tab. The body and the "job" child click both open the company details
     * screen for the item's company id, with 0 and 1 as the second argument.
     */
    private void company() {
        if (adapterTwo == null) {
            adapterTwo = new SearchCompanyAdapter(getContext());
        }
        recyclerView.setAdapter(adapterTwo);
        adapterTwo.setOnItemsClickListener(position ->{

        });
        adapterTwo.setOnItemChildClickListener(new SearchCompanyAdapter.OnItemChildClickListener() {
            @Override
            public void onChild(int position) {
                JobRecruitRetrieveResp item = adapterTwo.getItem(position);
                CompanyDetailsActivity.start(getContext(),item.getCuuid(),0);
            }

            @Override
            public void onJob(int position) {
                JobRecruitRetrieveResp item = adapterTwo.getItem(position);
                CompanyDetailsActivity.start(getContext(),item.getCuuid(),1);
            }
        });
        current = 1;
        queryJobRecruit();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The filter dialog is built from a fresh group list on every click, and the saved JSON
        // for that tab restores what was selected before.
        if(view==tvScreen){
            if ("1".equals(type)) {
                new PersonalSearchDialog.Builder(this)
                        .setData(getPositionList(),selectJsonOne)
                        .setType(Integer.parseInt(type))
                        .setListener(new PersonalSearchDialog.Builder.OnConfirmListener() {
                            @Override
                            public void onConfirm(AllScreenReq resp) {
                                //确定
                                companyNature = "不限".equals(resp.getNatureName()) ? "" : resp.getNatureName();
                                companyScale = "不限".equals(resp.getScaleName()) ? "" : resp.getScaleName();
                                education = "全部".equals(resp.getEducationName()) ? "" : String.valueOf(resp.getEducationCode());
                                experience = "全部".equals(resp.getExperienceName()) ? "" : resp.getExperienceName();
                                sendTime = "全部".equals(resp.getSendTimeName()) ? "" : String.valueOf(resp.getSendTimeCode());
                                salary = "不限".equals(resp.getSalaryName()) ? "" : String.valueOf(resp.getSalaryName());//salary也可能是空字符串
                                // The job tab queries directly here, without going through
                                // onRefresh, so current is reset to 1 first.
                                current = 1;
                                queryJobRecruit();
                            }

                            @Override
                            public void onSelect(String selectJson,int count) {
                                // onSelect only records the pending selection and updates the
                                // button; nothing is queried until confirm or reset.
                                selectJsonOne = selectJson;
                                selectOneCount = count;
                                tvScreen.setText("筛选·"+selectOneCount);
                            }

                            @Override
                            public void onReset(int count) {
                                selectOneCount = 0;
                                selectJsonOne = "";
                                tvScreen.setText("筛选");
                                initScreen();
                                current = 1;
                                queryJobRecruit();
                            }
                        })
                        .show();

            } else {
                //公司
                new PersonalSearchDialog.Builder(this)
                        .setType(Integer.parseInt(type))
                        .setData(getCompanyList(),selectJsonTwo )
                        .setListener(new PersonalSearchDialog.Builder.OnConfirmListener() {
                            @Override
                            public void onConfirm(AllScreenReq resp) {
                                // The company tab sets only nature and scale. autoRefresh goes
                                // through the refresh listener, which resets current to 1 before
                                // querying.
                                companyNature = "不限".equals(resp.getNatureName()) ? "" : resp.getNatureName();
                                companyScale = "不限".equals(resp.getScaleName()) ? "" : resp.getScaleName();
                                refreshLayout.autoRefresh();
                            }

                            @Override
                            public void onSelect(String selectJson,int count) {
                                selectJsonTwo = selectJson;
                                selectTwoCount = count;
                                tvScreen.setText("筛选·"+selectTwoCount);
                            }

                            @Override
                            public void onReset(int count) {
                                selectJsonTwo = "";
                                selectTwoCount = count;
                                tvScreen.setText("筛选");
                                initScreen();
                                refreshLayout.autoRefresh();
                            }
                        })
                        .show();
            }

        }else if(view==tvCity){
            // The city picker opens only when the search box holds non-blank text; otherwise a
            // toast asks for input.
            if(TextUtils.isEmpty(edContent.getText().toString().trim())){
                toast("请输入搜索内容");
            }else {
                ScreeningCitiesActivity.startForResult(this);
            }
        }
    }


    @Override
    public void onRightClick(View v) {
        // The right title action closes the screen.
        finish();
    }

    @Override
    protected void initData() {
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke that leaves text in the box starts a page-1 query and shows the
                // filter bar. The bar is never hidden again. Clearing the box empties both
                // adapters without querying.
                if (!TextUtils.isEmpty(s.toString())) {
                    keyWordStart = s.toString();
                    ryScreen.setVisibility(View.VISIBLE);
                    current = 1;
                    queryJobRecruit();
                } else {
                    if (adapterOne != null) {
                        adapterOne.clearData();
                    }
                    if (adapterTwo != null) {
                        adapterTwo.clearData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    /**
     * Builds the two company filter groups, nature and scale, with "不限" preselected in each; the
     * same lists reappear at the end of getPositionList.
     */
    private ArrayList<GroupAllScreenResp> getCompanyList() {
        ArrayList<GroupAllScreenResp> groups = new ArrayList<>();
        ArrayList<ChildAllScreenResp> build = new ArrayList<>();
        build.add(new ChildAllScreenResp(0, "不限",true));
        build.add(new ChildAllScreenResp(1, "国企",false));
        build.add(new ChildAllScreenResp(2, "外企",false));
        build.add(new ChildAllScreenResp(3, "合资",false));
        build.add(new ChildAllScreenResp(4, "民营",false));
        build.add(new ChildAllScreenResp(5, "上市公司",false));
        build.add(new ChildAllScreenResp(6, "股份制企业",false));
        build.add(new ChildAllScreenResp(7, "事业单位",false));
        build.add(new ChildAllScreenResp(8, "其它",false));
        groups.add(new GroupAllScreenResp("公司性质", 0, build));
        ArrayList<ChildAllScreenResp> build1 = new ArrayList<>();
        build1.add(new ChildAllScreenResp(0, "不限",true));
        build1.add(new ChildAllScreenResp(1, "20人以下",false));
        build1.add(new ChildAllScreenResp(2, "20-99人",false));
        build1.add(new ChildAllScreenResp(3, "100-299人",false));
        build1.add(new ChildAllScreenResp(4, "300-499人",false));
        build1.add(new ChildAllScreenResp(5, "500-999人",false));
        build1.add(new ChildAllScreenResp(6, "1000-9999人",false));
        build1.add(new ChildAllScreenResp(7, "10000人以上",false));
        groups.add(new GroupAllScreenResp("公司规模", 0, build1));


        return groups;
    }


    /**
     * 定位权限
     */
    @Permissions({"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"})
    private void location() {
        //开启定位
        LocationUtils.getInstance(this).start();
        LocationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                // The adcode is expanded to province + city + district, taking the first two and
                // first four digits padded with zeros. For example, 440305 gives
                // "440000440300440305", the same form onActivityResult builds.
                tvCity.setText(location.getCity());
                String areacode = location.getAdCode();//地区编码
                String sprovince = areacode.substring(0, 2) + "0000";
                String scity = areacode.substring(0, 4) + "00";
                code = sprovince + scity + areacode;
            }

            @Override
            public void onError() {
                // On a location failure the code becomes "110000", and the city label keeps its
                // earlier text.
                code = "110000";

            }
        });
    }

    /**
     * Builds the six job filter groups in this order: salary, education, send time, experience,
     * company nature and company scale. The first item of each group is its "no filter" entry and
     * starts selected.
     */
    private ArrayList<GroupAllScreenResp> getPositionList() {
        ArrayList<GroupAllScreenResp> groups = new ArrayList<>();
        ArrayList<ChildAllScreenResp> build = new ArrayList<>();
        build.add(new ChildAllScreenResp(0, "不限",true));
        build.add(new ChildAllScreenResp(1, "4千以下",false));
        build.add(new ChildAllScreenResp(2, "4千-6千",false));
        build.add(new ChildAllScreenResp(3, "6千-8千",false));
        build.add(new ChildAllScreenResp(4, "8千-1万",false));
        build.add(new ChildAllScreenResp(5, "1万-1.5万",false));
        build.add(new ChildAllScreenResp(6, "1.5万-2.5万",false));
        build.add(new ChildAllScreenResp(7, "2.5万-3.5万",false));
        build.add(new ChildAllScreenResp(8, "3.5万-5万",false));
        build.add(new ChildAllScreenResp(8, "5万以上",false));
        groups.add(new GroupAllScreenResp("薪资范围", 0, build));
        ArrayList<ChildAllScreenResp> build1 = new ArrayList<>();
        build1.add(new ChildAllScreenResp(0, "全部",true));
        build1.add(new ChildAllScreenResp(1, "初中及以下",false));
        build1.add(new ChildAllScreenResp(2, "中专/中技",false));
        build1.add(new ChildAllScreenResp(3, "高中",false));
        build1.add(new ChildAllScreenResp(4, "大专",false));
        build1.add(new ChildAllScreenResp(5, "本科",false));
        build1.add(new ChildAllScreenResp(6, "硕士",false));
        build1.add(new ChildAllScreenResp(7, "MBA/EMBA",false));
        build1.add(new ChildAllScreenResp(8, "博士",false));
        groups.add(new GroupAllScreenResp("学历要求", 0, build1));
        ArrayList<ChildAllScreenResp> build2 = new ArrayList<>();
        build2.add(new ChildAllScreenResp(0, "全部",true));
        // In the send-time group "全部" and "今天" share code 0. onConfirm tells them apart by name,
        // so "今天" sends "0" while "全部" sends "".
        build2.add(new ChildAllScreenResp(0, "今天",false));
        build2.add(new ChildAllScreenResp(3, "最近三天",false));
        build2.add(new ChildAllScreenResp(7, "最近一周",false));
        build2.add(new ChildAllScreenResp(30, "最近一月",false));
        groups.add(new GroupAllScreenResp("发布时间", 0, build2));
        ArrayList<ChildAllScreenResp> build3 = new ArrayList<>();
        build3.add(new ChildAllScreenResp(0, "全部",true));
        build3.add(new ChildAllScreenResp(1, "经验不限",false));
        build3.add(new ChildAllScreenResp(2, "1年以下",false));
        build3.add(new ChildAllScreenResp(3, "1-3年",false));
        build3.add(new ChildAllScreenResp(4, "3-5年",false));
        build3.add(new ChildAllScreenResp(5, "5-10年",false));
        build3.add(new ChildAllScreenResp(6, "10年以上",false));
        groups.add(new GroupAllScreenResp("工作经验", 0, build3));


        ArrayList<ChildAllScreenResp> build5 = new ArrayList<>();
        build5.add(new ChildAllScreenResp(0, "不限",true));
        build5.add(new ChildAllScreenResp(1, "国企",false));
        build5.add(new ChildAllScreenResp(2, "外企",false));
        build5.add(new ChildAllScreenResp(3, "合资",false));
        build5.add(new ChildAllScreenResp(4, "民营",false));
        build5.add(new ChildAllScreenResp(5, "上市公司",false));
        build5.add(new ChildAllScreenResp(6, "股份制企业",false));
        build5.add(new ChildAllScreenResp(7, "事业单位",false));
        build5.add(new ChildAllScreenResp(8, "其它",false));
        groups.add(new GroupAllScreenResp("公司性质", 0, build5));
        ArrayList<ChildAllScreenResp> build6 = new ArrayList<>();
        build6.add(new ChildAllScreenResp(0, "不限",true));
        build6.add(new ChildAllScreenResp(1, "20人以下",false));
        build6.add(new ChildAllScreenResp(2, "20-99人",false));
        build6.add(new ChildAllScreenResp(3, "100-299人",false));
        build6.add(new ChildAllScreenResp(4, "300-499人",false));
        build6.add(new ChildAllScreenResp(5, "500-999人",false));
        build6.add(new ChildAllScreenResp(6, "1000-9999人",false));
        build6.add(new ChildAllScreenResp(7, "10000人以上",false));
        groups.add(new GroupAllScreenResp("公司规模", 0, build6));
        return groups;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
    /**
     * Resets every filter field to "", which means no filter in the request. It is called at
     * start-up, on tab switch and on reset, so stale values never carry into a new query.
     */
    final void initScreen(){
        education = "";
        experience="";
        companyNature = "";
        companyScale = "";
        bounty = "";
        score ="";
        sendTime="";
        salary="";
    }
    private String bounty;//是否悬赏更多
    private String score;//是否积分更多
    /**
     * 获取全部
     */
    final void queryJobRecruit() {
        // The requested page is captured because current can be changed by another query before
        // this response arrives. Paging decisions use the page this request asked for.
        final int page = current;
        // Every call posts all filters with the keyword, the region code and the tab type; empty
        // strings stand for no filter.
        EasyHttp.post(this).api(new JobRecruitRetrieveApi()
                .setParam(current)
                .setCode(code)
                .setEducation(education)
                .setCompanyNature(companyNature)
                .setExperience(experience)
                .setCompanyScale(companyScale)
                .setBounty(bounty)
                .setSearchContent(keyWordStart)
                .setTime(sendTime)
                .setSalary(salary)
                .setType(type)
                .setScore(score)
        ).request(new HttpCallback<HttpData<CommonBase<JobRecruitRetrieveResp>>>(this) {

            @Override
            public void onSucceed(HttpData<CommonBase<JobRecruitRetrieveResp>> result) {
                // A total of 0 switches the status layout to its empty view and leaves the
                // adapters untouched, so earlier rows stay in them.
                if(result.getData().getTotal()==0){
                    showEmpty();
                }else {
                    showComplete();
                    // Page 1 replaces the current tab's rows and later pages append. The tab is
                    // read from type at response time.
                    if (page == 1) {
                        if ("1".equals(type)) {
                            adapterOne.setData(result.getData().getRecords());
                        } else {
                            adapterTwo.setData(result.getData().getRecords());
                        }

                    } else {
                        if ("1".equals(type)) {
                            adapterOne.addData(result.getData().getRecords());
                        } else {
                            adapterTwo.addData(result.getData().getRecords());
                        }
                    }
                    // Load-more is turned off once the last page has arrived, for example page 3
                    // of 3. Otherwise current moves to page + 1, so the next load-more asks for
                    // the following page. A failed request leaves current as it was.
                    if (page >= result.getData().getPages()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        current = page + 1;
                    }
                }

            }
            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Runs after success or failure, so both indicators always stop.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 134 with RESULT_OK is handled; any other result is ignored.
        if(requestCode==134&&resultCode==RESULT_OK){

            // The picker returns a serialized selection that holds a head name and code plus an
            // optional JSON array of level-3 entries.
            SelectedCityReq reqCity = (SelectedCityReq) data.getSerializableExtra("selectedCity");
            tvCity.setText(reqCity.getHead());

            List<RegionResp> picker = new ArrayList<>();
            // Each child becomes a RegionResp. A "全部" child maps to the head code labelled "所有区域"
            // with flag 1, and every other child keeps its own code with flag 0. With no child
            // JSON, only the head entry is added, so the picker is never empty. Every code goes
            // through Integer.parseInt and must be numeric.
            if(!TextUtils.isEmpty(reqCity.getChildJson())){
                List<Level3CityResp> child = new Gson().fromJson(reqCity.getChildJson(), new TypeToken<List<Level3CityResp>>() {}.getType());
                for (int i = 0; i < child.size(); i++) {
                    if("全部".equals(child.get(i).getName())){
                        RegionResp province = new RegionResp(Integer.parseInt(reqCity.getHeadCode()), reqCity.getHeadCode(), "所有区域",1);
                        picker.add(province);
                    }else {
                        RegionResp city = new RegionResp(Integer.parseInt(child.get(i).getCode()), child.get(i).getCode(),
                                child.get(i).getName(),0);
                        picker.add(city);
                    }
                }
            }else {
                RegionResp province = new RegionResp(Integer.parseInt(reqCity.getHeadCode()), reqCity.getHeadCode(), "所有区域",1);
                picker.add(province);
            }

            // The code is derived from the first picked entry only, by the trailing zeros in its
            // numeric form. A tid ending in "0000" is used as is. A tid ending in "00" gets its
            // province prefix, so 440300 gives "440000440300". Any other tid gets province + city
            // + itself, so 440305 gives "440000440300440305".
            if(String.valueOf(picker.get(0).getTid()).endsWith("0000")){
                code = String.valueOf(picker.get(0).getTid());
            }else if(String.valueOf(picker.get(0).getTid()).endsWith("00")){
                String sprovince = String.valueOf(picker.get(0).getTid()).substring(0, 2) + "0000";
                code = sprovince + picker.get(0).getTid();
            }else {
                String sprovince = String.valueOf(picker.get(0).getTid()).substring(0, 2) + "0000";
                String scity = String.valueOf(picker.get(0).getTid()).substring(0, 4) + "00";
                code = sprovince + scity + picker.get(0).getTid();
            }
            //切换城市之后关键字查询
            current = 1;
            queryJobRecruit();
        }

    }
}
