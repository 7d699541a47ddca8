/*
 * Searches candidate CVs by keyword plus optional filters and pages the results into a refreshable
 * list. Typing, pull-to-refresh, load-more, the region tab and the results from the screening,
 * city and job-classification screens all update shared filter fields and the page counter, then
 * call search. search posts every filter to JobCvProductSearchApi. On start, the device location
 * seeds the city label, addressCode and the region tab through the city-tree request in
 * initAreaScreen. onClick and location each build a join point and hand a closure over their real
 * body to SingleClickAspect or PermissionsAspect.
 */
package com.peltaren.home.activity.recruit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.RegionResp;
import com.amap.api.location.AMapLocation;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.PermissionsAspect;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.city.SelectCityApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.LocationUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.JobClassifyActivity;
import com.peltaren.home.adapter.RecruitHomeAdapter;
import com.peltaren.home.api.JobCvProductSearchApi;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.samluys.filtertab.FilterInfoBean;
import com.samluys.filtertab.FilterResultBean;
import com.samluys.filtertab.FilterTabView;
import com.samluys.filtertab.listener.OnSelectResultListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 人才搜索
 */
public class TalentSearchActivity extends AppActivity implements OnSelectResultListener, StatusAction {
    //切面所用注解缓存
    private static Annotation onClickAnnotation;
    /**
     * Filled by reflection on the first location() call and reused afterwards, in the same way
     * onClickAnnotation is.
     */
    private static Annotation locationAnnotation;
    /**
     * Static join point descriptions, built once in the static initializer and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart locationStaticPart;

    private TagFlowLayout tagFlowLayout;
    private TextView tvAllScreen;
    private FilterTabView filterTabView;//地址过滤
    TextView tvCity;
    private ClearEditText edContent;
    private LinearLayout lyHistory;
    private TagAdapter adapter;
    private SwipeRecyclerView recyclerView;
    private RecruitHomeAdapter recruitHomeAdapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RelativeLayout ryScreen;
    private RelativeLayout ryEntry;
    private TextView tvEntry;
    /**
     * Region entries for the filter tab. The list is always cleared and refilled rather than
     * reassigned.
     */
    private List<RegionResp> selectList = new ArrayList<>();
    /**
     * Last result from the screening page. It is passed back to AllScreenActivity together with
     * selectJson whenever that page is opened again.
     */
    private AllScreenReq req;
    /**
     * Region code sent with every search, built by joining province, city-level and own codes as
     * shown in onSelectResult.
     */
    String addressCode;
    private String value;//搜索内容
    private String selectJson;
    /**
     * Filter fields default to empty strings. industryCode, cityCode and text start as null, and
     * search sends all of these as empty values.
     */
    private String minAge = "";
    private String maxAge = "";
    private String sex = "";//性别
    private String workTime = "";//工作时长
    private String educationStatus = "";//学历要求
    private String salary = "";//薪资
    private String active = "";//活跃度
    private String industryCode;//行业
    private String cityCode;//城市
    private String text;//职位分类

    static {
        // Runs once when the class loads, so both static parts exist before any onClick or
        // location call.
        initJoinPoints();
    }

    /**
     * 创建onClick和location的切点描述
     */
    private static void initJoinPoints() {
        // Each static part records the method signature the aspect sees through the join point.
        Factory factory = new Factory("TalentSearchActivity.java", TalentSearchActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.recruit.TalentSearchActivity",
                        "android.view.View", "view", "", "void"), 197);
        locationStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "location", "com.peltaren.home.activity.recruit.TalentSearchActivity", "", "",
                        "", "void"), 405);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_search;
    }

    @Override
    public void onRightClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        tagFlowLayout = findViewById(R.id.tag_flow_layout);
        tvAllScreen = findViewById(R.id.tv_all_screen);
        filterTabView = findViewById(R.id.ftb_filter);
        tvCity = findViewById(R.id.tv_city);
        ryScreen = findViewById(R.id.ry_screen);
        edContent = findViewById(R.id.ed_content);
        lyHistory = findViewById(R.id.ly_history);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        ryEntry = findViewById(R.id.ry_entry);
        tvEntry = findViewById(R.id.tv_entry);
        // Starts the filter tab empty; getRegion adds the region tab once city data arrives.
        filterTabView.removeViews();

        List<String> postionList = new ArrayList<>();
        postionList.add("前端开发");
        postionList.add("Java");
        postionList.add("UE设计师");
        postionList.add("UI设计师");
        // Four fixed suggestion tags; no click handling is attached to them here.
        adapter = new TagAdapter<String>(postionList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(TalentSearchActivity.this).inflate(R.layout.item_talent_search, parent, false);
                tv.setText(s);
                return tv;
            }
        };

        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.refreshTags();
        // Taps on these three views are handled by onClick.
        setOnClickListener(tvAllScreen, tvCity, ryEntry);

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty edit restarts at page 1 and searches immediately, so each
                // keystroke sends a request. Clearing the box empties the list and hides the
                // screening bar instead of searching.
                if (!TextUtils.isEmpty(s.toString())) {
                    value = s.toString();
                    current = 1;
                    search();
                } else {
                    if (recruitHomeAdapter != null) {
                        recruitHomeAdapter.clearData();
                        ryScreen.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recruitHomeAdapter = new RecruitHomeAdapter(this);
        recyclerView.setAdapter(recruitHomeAdapter);
        // LocationUtils is initialised before location() starts it. showLoading keeps the status
        // layout busy until getRegion or a search result switches it to complete or empty.
        LocationUtils.getInstance(this).init();
        location();
        showLoading();

        //上拉,下拉
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses current as the last successful page left it, so it fetches the
                // next page.
                search();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1, which makes search replace the rows rather than append
                // them.
                current = 1;
                search();
            }
        });

        recruitHomeAdapter.setOnItemsClickListener(position -> {
            // Only the item's CV uuid is passed to the detail route.
            CvFindAllResp item = recruitHomeAdapter.getItem(position);
            //跳转到新版人才详情
            ARouter.getInstance().build("/module_home/JobWantedNewPerson")
                    .withString("uuid", item.getCvUuid())
                    .navigation();
        });
    }

    /**
     * Real click body, reached only when SingleClickAspect proceeds. Views other than the three
     * compared here are ignored.
     */
    static final void onClick_aroundBody0(TalentSearchActivity activity, View view, JoinPoint joinPoint) {
        if (view == activity.tvAllScreen) {
            //全部筛选
            AllScreenActivity.startForResult(activity, activity.req, activity.selectJson);
        } else if (view == activity.tvCity) {
            //选择城市
            ScreeningCitiesActivity.startForResult(activity);
        } else if (view == activity.ryEntry) {
            //职位分类
            JobClassifyActivity.startForResult(activity);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // This activity is passed as both this and target, plus the clicked view, matching the
            // single View argument in the static part.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The state array order (activity, view, joinPoint) must match the order
            // AjcClosure1 reads it in.
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            // The reflective lookup happens once; the annotation is then cached in the static
            // field for all later clicks.
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = TalentSearchActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            // The aspect decides whether to call proceed, which runs AjcClosure1 and so
            // onClick_aroundBody0. If it does not proceed, the click does nothing.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked exceptions from the reflection or the aspect pass through unchanged via
            // rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * 根据selectList设置区域筛选
     */
    private void getRegion() {
        if (filterTabView != null) {
            filterTabView.removeViews();
        }
        // Rebuilds the single region tab from the current selectList and registers this activity
        // for its selections. showComplete ends the loading state started in initView.
        FilterInfoBean filterInfoBeanArea = new FilterInfoBean("所在区域", 2, selectList);
        filterTabView.addFilterItem(filterInfoBeanArea.getTabName(), filterInfoBeanArea.getFilterData(), filterInfoBeanArea.getPopupType(), 0);
        filterTabView.setOnSelectResultListener(this);
        showComplete();
    }

    @Override
    public void onSelectResult(FilterResultBean result) {
        // The selected id is expanded into a chained code by its trailing zeros. For example,
        // 110000 stays 110000, and 110100 becomes "110000" + "110100". 110105 becomes "110000" +
        // "110100" + "110105" joined into one string.
        if (String.valueOf(result.getItemId()).endsWith("0000")) {
            addressCode = String.valueOf(result.getItemId());
        } else if (String.valueOf(result.getItemId()).endsWith("00")) {
            String provinceCode = String.valueOf(result.getItemId()).substring(0, 2) + "0000";
            addressCode = provinceCode + result.getItemId();
        } else {
            String provinceCode = String.valueOf(result.getItemId()).substring(0, 2) + "0000";
            String cityLevelCode = String.valueOf(result.getItemId()).substring(0, 4) + "00";
            addressCode = provinceCode + cityLevelCode + result.getItemId();
        }
        // A new region always restarts at page 1.
        current = 1;
        search();
    }

    @Override
    public void onSelectResultList(List<FilterResultBean> result) {

    }


    /**
     * 搜索
     */
    private void search() {
        // value is re-read from the box here, so any value a caller set beforehand is replaced by
        // the trimmed text.
        value = edContent.getText().toString().trim();
        // With no keyword nothing is requested. Both indicators are stopped here because the
        // request callback never runs.
        if (TextUtils.isEmpty(value)) {
            toast("请输入搜索内容");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        // Every filter is sent, with empty or null ones as empty strings. A maxAge of exactly "41"
        // is sent as "9999", and any other maxAge goes unchanged.
        EasyHttp.post(this)
                .api(new JobCvProductSearchApi()
                        .setCurrent(current)
                        .setValue(value).setSex(TextUtils.isEmpty(sex) ? "" : sex)
                        .setEducation(TextUtils.isEmpty(educationStatus) ? "" : educationStatus)
                        .setCity(TextUtils.isEmpty(cityCode) ? "" : cityCode)
                        .setMinAge(TextUtils.isEmpty(minAge) ? "" : minAge).setMaxAge(TextUtils.isEmpty(maxAge) ? "" : "41".equals(maxAge) ? "9999" : maxAge)
                        .setWorkTime(TextUtils.isEmpty(workTime) ? "" : workTime)
                        .setSalary(TextUtils.isEmpty(salary) ? "" : salary)
                        .setActive(TextUtils.isEmpty(active) ? "" : active)
                        .setIndustryCode(TextUtils.isEmpty(industryCode) ? "" : industryCode)
                        .setAddressCode(TextUtils.isEmpty(addressCode) ? "" : addressCode)
                        .setText(TextUtils.isEmpty(text) ? "" : text)
                )
                .request(new HttpCallback<HttpData<CommonBase<CvFindAllResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<CvFindAllResp>> data) {
                        // A total of 0 shows the empty state, and the adapter and page counter are
                        // not changed. The screening bar is shown only if the box still holds
                        // text.
                        if (data.getData().getTotal() == 0) {
                            showEmpty();
                            if (!TextUtils.isEmpty(edContent.getText().toString().trim())) {
                                ryScreen.setVisibility(View.VISIBLE);
                            } else {
                                ryScreen.setVisibility(View.GONE);
                            }
                        } else {
                            showComplete();
                            ryScreen.setVisibility(View.VISIBLE);
                            // Page 1 replaces the rows; later pages append to them.
                            if (current == 1) {
                                recruitHomeAdapter.setData(data.getData().getRecords());
                            } else {
                                recruitHomeAdapter.addData(data.getData().getRecords());
                            }
                            // Paging example with 3 pages. Page 1 enables load-more and advances
                            // current to 2, and page 2 advances it to 3. Page 3 then disables
                            // load-more and leaves current at 3.
                            if (current >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                current++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Stops both the refresh and load-more indicators once the request ends.
                        super.onEnd(call);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screening result: the extras are copied into the filter fields as strings. autoRefresh
        // then triggers onRefresh, which resets to page 1 and searches.
        if (requestCode == 133 && resultCode == RESULT_OK) {
            selectJson = data.getStringExtra("selectJson");
            req = (AllScreenReq) data.getSerializableExtra("allScreen");
            //性别
            sex = String.valueOf(req.getSexCode());
            //年龄
            minAge = String.valueOf(req.getMinAge());
            maxAge = String.valueOf(req.getMaxAge());
            workTime = String.valueOf(req.getExperienceCode());
            educationStatus = String.valueOf(req.getEducationCode());
            //薪资
            salary = String.valueOf(req.getSalaryName());
            //活跃度
            active = String.valueOf(req.getActiveDateCode());
            //行业
            industryCode = req.getIndustryCode();
            //城市
            cityCode = req.getCityCode();
            refreshLayout.autoRefresh();
        }

        // City result: the region list is rebuilt from the selected city's children. The child
        // named "全部" becomes an entry that uses the head code with flag 1. With no children, only
        // that entry is added.
        if (requestCode == 134 && resultCode == RESULT_OK) {
            SelectedCityReq selectedCity = (SelectedCityReq) data.getSerializableExtra("selectedCity");
            tvCity.setText(selectedCity.getHead());
            List<RegionResp> list = new ArrayList<>();
            if (!TextUtils.isEmpty(selectedCity.getChildJson())) {
                List<Level3CityResp> level3CityResps = new Gson().fromJson(selectedCity.getChildJson(), new TypeToken<List<Level3CityResp>>() {
                }.getType());
                for (int i = 0; i < level3CityResps.size(); i++) {
                    if ("全部".equals(level3CityResps.get(i).getName())) {
                        list.add(new RegionResp(Integer.parseInt(selectedCity.getHeadCode()), selectedCity.getHeadCode(), "所有区域", 1));
                    } else {
                        list.add(new RegionResp(Integer.parseInt(level3CityResps.get(i).getCode()), level3CityResps.get(i).getCode(), level3CityResps.get(i).getName(), 0));
                    }
                }
            } else {
                list.add(new RegionResp(Integer.parseInt(selectedCity.getHeadCode()), selectedCity.getHeadCode(), "所有区域", 1));
            }
            // Cleared and refilled instead of reassigned, so the same list object is kept.
            selectList.clear();
            selectList.addAll(list);

            // addressCode comes from the first entry by the same trailing-zero rules as
            // onSelectResult, so a new city searches with that entry straight away.
            getRegion();
            if (String.valueOf(selectList.get(0).getTid()).endsWith("0000")) {
                addressCode = String.valueOf(selectList.get(0).getTid());
            } else if (String.valueOf(selectList.get(0).getTid()).endsWith("00")) {
                String provinceCode = String.valueOf(selectList.get(0).getTid()).substring(0, 2) + "0000";
                addressCode = provinceCode + selectList.get(0).getTid();
            } else {
                String provinceCode = String.valueOf(selectList.get(0).getTid()).substring(0, 2) + "0000";
                String cityLevelCode = String.valueOf(selectList.get(0).getTid()).substring(0, 4) + "00";
                addressCode = provinceCode + cityLevelCode + selectList.get(0).getTid();
            }
            current = 1;
            search();
        }

        // Job-classification result: the code becomes the text filter, and the name is shown on
        // the entry view.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            JobClassifyResp resp = (JobClassifyResp) data.getSerializableExtra("jobClassify");
            text = resp.getCode();
            tvEntry.setText(resp.getName());
            current = 1;
            search();
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout that this class's showLoading, showComplete and showEmpty calls act
        // on.
        return statusLayout;
    }

    /**
     * 定位
     */
    @Permissions({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    private void location() {
        try {
            // The join point carries no arguments, matching the empty signature of location.
            JoinPoint joinPoint = Factory.makeJP(locationStaticPart, this, this);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            // The state array order (activity, joinPoint) must match the order
            // AjcClosure3 reads it in.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure3(state).linkClosureAndJoinPoint(69648);
            // Cached after the first reflective lookup, as in onClick.
            Annotation annotation = locationAnnotation;
            if (annotation == null) {
                annotation = TalentSearchActivity.class.getDeclaredMethod("location").getAnnotation(Permissions.class);
                locationAnnotation = annotation;
            }
            // PermissionsAspect runs location_aroundBody2 through AjcClosure3 only if it calls
            // proceed.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void location_aroundBody2(TalentSearchActivity activity, JoinPoint joinPoint) {
        // Starts location updates and registers the listener through a static setter. The listener
        // holds the activity until onDestroy calls destroyLocation.
        LocationUtils.getInstance(activity).start();
        LocationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {

            @Override
            public void onLocation(AMapLocation location) {
                // On a fix, region data loads for the reported province and city. addressCode
                // always takes the three-part form, e.g. adCode 110105 gives "110000" + "110100" +
                // "110105". No search is started here.
                activity.initAreaScreen(location.getProvince(), location.getCity());
                activity.tvCity.setText(location.getCity());
                String adCode = location.getAdCode();
                String provinceCode = adCode.substring(0, 2) + "0000";
                String cityLevelCode = adCode.substring(0, 4) + "00";
                activity.addressCode = provinceCode + cityLevelCode + adCode;
            }

            @Override
            public void onError() {
                // On failure, the region tab is built for fixed province and city names. The city
                // label and addressCode keep their previous values.
                activity.initAreaScreen("北京市", "北京市");
            }
        });
    }

    /**
     * 地址筛选区域
     *
     * @param provinceStr 省
     * @param cityStr     市
     */
    final void initAreaScreen(String provinceStr, String cityStr) {
        //请求城市数据
        EasyHttp.post(this)
                .api(new SelectCityApi())
                .request(new HttpCallback<HttpData<List<Level3CityResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<Level3CityResp>> data) {
                        // Walks the whole province tree, matching province and then city by exact
                        // name. If nothing matches, the list stays empty and getRegion still runs
                        // with it.
                        List<Level3CityResp> province = data.getData();
                        List<RegionResp> list = new ArrayList<>();
                        for (int i = 0; i < province.size(); i++) {
                            if (provinceStr.equals(province.get(i).getName())) {
                                List<Level3CityResp> city = province.get(i).getChildren();
                                for (int cityIndex = 0; cityIndex < city.size(); cityIndex++) {
                                    if (cityStr.equals(city.get(cityIndex).getName())) {
                                        List<Level3CityResp> region = city.get(cityIndex).getChildren();
                                        for (int regionIndex = 0; regionIndex < region.size(); regionIndex++) {
                                            // The first district slot is replaced by an entry
                                            // carrying the city's own code with flag 1, so the
                                            // district at index 0 is not listed itself.
                                            if (regionIndex == 0) {
                                                list.add(new RegionResp(Integer.parseInt(city.get(cityIndex).getCode()), city.get(cityIndex).getCode(), "所有区域", 1));
                                            } else
                                                list.add(new RegionResp(Integer.parseInt(region.get(regionIndex).getCode()), region.get(regionIndex).getCode(), region.get(regionIndex).getName(), 0));
                                        }
                                    }
                                }
                            }
                        }

                        // Replaces selectList in place, as in onActivityResult.
                        selectList.clear();
                        selectList.addAll(list);
                        getRegion();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client started in location_aroundBody2.
        LocationUtils.getInstance(this).destroyLocation();
    }

    @Override
    protected void initData() {

    }

    /**
     * 以非受检方式重新抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable be thrown without being declared. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    /**
     * Around-advice closure for onClick. run ignores its argument and unpacks the state array
     * given at construction.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            TalentSearchActivity.onClick_aroundBody0((TalentSearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Around-advice closure for location, which unpacks its two-element state array the same way.
     */
    public static class AjcClosure3 extends AroundClosure {
        public AjcClosure3(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            TalentSearchActivity.location_aroundBody2((TalentSearchActivity) state[0], (JoinPoint) state[1]);
            return null;
        }
    }
}
