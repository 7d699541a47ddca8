/*
 * Shows the recruiting home screen, where each of the company's posted positions becomes a tab
 * with its own RecruitHomeFragment, plus filter controls for city, screening, sort order and a
 * recommended/latest switch. Filter state lives in the string fields addressCode, workTime,
 * education, active, latest and creditscore. Whenever any control changes one of them, all six are
 * posted together as a TalentSelectionWrap on the global event bus, so listeners always receive
 * the full current filter rather than a delta. The add button checks login type, real-name status
 * and a company status fetched on each resume before it routes to position publishing.
 */
package com.peltaren.home.activity.recruit;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.AuthenticationResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.RegionResp;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.activity.resume.PreliminaryScreenActivity;
import com.peltaren.home.api.JobRecruitSelectCompanySApi;
import com.peltaren.home.fragment.recruit.RecruitHomeFragment;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.TalentSelectionWrap;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * description :  招聘首页
 */
public class RecruitHomeActivity extends AppActivity {

    /**
     * Top tab strip, filled in getDataTitle or addDefault with one inflated TextView per page
     * title and bound to viewPager through ViewPager1Delegate.
     */
    private DslTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView imgSearch;
    private ImageView imgAdd;
    private TextView tvScreen;
    private TextView tvSort;
    private TextView tvCity;
    /**
     * Created in initView before any network call, so getDataTitle and addDefault can add
     * fragments to it when the response arrives.
     */
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    /**
     * Page titles kept in the same order as the fragments added to mPagerAdapter, so tab view i
     * matches page i.
     */
    private List<String> mTitle = new ArrayList<>();
    /**
     * Screening selection returned by PreliminaryScreenActivity and handed back to it on the next
     * open, so the screen can restore earlier choices.
     */
    private String selectJson;
    private TabLayout tabLayoutChild;
    /**
     * Holds the same view as tvSort (both are looked up with R.id.tv_sort); click handling
     * compares against this field, while label updates go through tvSort.
     */
    private TextView tv_sort;

    private int isDefault = 0;
    /**
     * Empty until a city is picked; afterwards it holds the concatenated province/city/region code
     * built in onActivityResult.
     */
    private String addressCode = "";
    private String workTime = "";
    private String education = "";
    private String active = "";
    /**
     * Set to "desc" by the second child tab and cleared by the first, then sent as part of every
     * filter event.
     */
    private String latest = "";
    /**
     * Empty for no credit-score ordering, otherwise the id "1" or "2" of the entry picked in
     * showSortDialog.
     */
    private String creditscore = "";

    /**
     * Status from JobCompanyIsOpenApi. It stays 0 until that request succeeds, and 0 falls into
     * the default branch in onClick, which shows the not-certified dialog.
     */
    private int itCertifiedStatus;

    /**
     * Index of the last sort choice, used to pre-select that row the next time the sort dialog
     * opens.
     */
    private int checkSortPosition;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_home;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        imgSearch = findViewById(R.id.img_search);
        imgAdd = findViewById(R.id.img_add);
        tvScreen = findViewById(R.id.tv_screen);
        tv_sort = findViewById(R.id.tv_sort);
        tvCity = findViewById(R.id.tv_city);
        tvSort = findViewById(R.id.tv_sort);
        setOnClickListener(imgSearch, imgAdd, tvScreen, tv_sort, tvCity);

        tabLayoutChild = findViewById(R.id.tab_layout_child);
        // Tab 0 and tab 1 map to cases 0 and 1 in the listener below, which set latest to "" or
        // "desc".
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("推荐"));
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("最新"));
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        tabLayoutChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs resets the credit-score sort label and value, so this tab
                // ordering and credit-score ordering are never sent together from here.
                switch (tab.getPosition()) {
                    case 0:
                        latest = "";
                        creditscore = "";
                        tvSort.setTextColor(Color.parseColor("#767985"));
                        tvSort.setText("排序");
                        EventBusManager.getInstance().getGlobalEventBus().post(TalentSelectionWrap.getInstance(addressCode, workTime, education, active, latest,creditscore));
                        break;
                    case 1:
                        latest = "desc";
                        creditscore = "";
                        tvSort.setTextColor(Color.parseColor("#767985"));
                        tvSort.setText("排序");
                        EventBusManager.getInstance().getGlobalEventBus().post(TalentSelectionWrap.getInstance(addressCode, workTime, education, active, latest,creditscore));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        getDataTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is refetched on every resume, so returning from certification screens updates
        // itCertifiedStatus before the add button is used again; it is fetched only for logged-in
        // users whose saved loginType is "1".
        if(LoginSource.getInstance().isLogin()&&"1".equals((String) HawkUtil.getInstance().getSaveData("loginType"))){
            isItCertified();
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == imgSearch) {
            startActivity(TalentSearchActivity.class);
        } else if (v == imgAdd) {
            // isStartLogin gates the whole branch; if it returns false nothing here runs.
            if(LoginSource.getInstance().isStartLogin()){
                String loginType = HawkUtil.getInstance().getSaveData("loginType");
                // A missing or "0" loginType is rejected before any further checks.
                if(TextUtils.isEmpty(loginType)||loginType.equals("0")){
                    toast("当前身份不是企业身份，无法发布岗位");
                }else {
                    // Only a real-name value of "3" passes; any other value shows the real-name
                    // dialog and stops here.
                    if(!"3".equals(UserInfoSource.getInstance(getContext()).getUserInfo().getUserRealname())){
                        showRealNameDialog();
                        return;
                    }
                    // Status 1 opens the under-review route, 3 opens it with type 3, 2 moves on to
                    // the basic-data check, and any other value shows the not-certified dialog.
                    switch (itCertifiedStatus){
                        default:
                            showNotCertifiedDialog();
                            break;
                        case 1:
                            ARouter.getInstance().build("/module_home/UnderReview").navigation();
                            break;
                        case 2:
                            isBasicData();
                            break;
                        case 3:
                            ARouter.getInstance().build("/module_home/UnderReview").withInt("type",3).navigation();
                            break;
                    }
                }
            }
        } else if (v == tvScreen) {
            PreliminaryScreenActivity.startForResult(this, selectJson);
        } else if (v == tv_sort) {
            showSortDialog();
        } else if (v == tvCity) {
            ScreeningCitiesActivity.startForResult(this);
        }
    }

    private void showBasicDataDialog() {
        new MessageDialog.Builder(this).setTitle("基础资料未完善")
                .setMessage("企业基础资料未完善，是否去完善？")
                .setConfirm("去完善").setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> ARouter.getInstance()
                        .build("/module_home/AddOrModifyEnterpriseDetails")
                        .navigation()).show();
    }
    //未认证弹窗
    private void showNotCertifiedDialog() {
        new MessageDialog.Builder(this).setTitle("企业未认证")
                .setMessage("企业未认证，是否去认证？")
                .setConfirm("去认证").setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> ARouter.getInstance()
                        .build("/module_home/EnterpriseAttestation")
                        .navigation()).show();
    }

    private void showSortDialog() {
        // Entry ids "0", "1" and "2" line up with dialog positions 0 to 2, so
        // list.get(position).getId() below yields the value sent as creditscore.
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("0", "不限", true));
        list.add(new NatureEntry("1", "信用分从高到低", false));
        list.add(new NatureEntry("2", "信用分从低到高", false));
        // Overrides the hard-coded flags above so the row at checkSortPosition is the only one
        // shown as selected.
        for (int i = 0; i < list.size(); i++) {
            if (i == checkSortPosition) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        new NatureDialog.Builder<>(getContext()).setTitle("请选择排序规则")
                .setData(list)
                .setCancel(true)
                .setListener(position -> {
                    checkSortPosition = position;
                    // For example, picking position 2 sets creditscore to "2" and the label to
                    // "排序·1" in the accent color; position 0 clears creditscore and restores the
                    // grey "排序" label.
                    switch (position) {
                        case 0:
                            creditscore = "";
                            tvSort.setTextColor(Color.parseColor("#767985"));
                            tvSort.setText("排序");
                            break;
                        case 1:
                            tvSort.setText("排序·1");
                            tvSort.setTextColor(getResources().getColor(R.color.colorAccent));
                            creditscore = list.get(position).getId();
                            break;
                        case 2:
                            tvSort.setText("排序·1");
                            tvSort.setTextColor(getResources().getColor(R.color.colorAccent));
                            creditscore = list.get(position).getId();
                            break;
                    }
                    // The event goes out for every choice, including 0, so listeners also see a
                    // reset.
                    EventBusManager.getInstance().getGlobalEventBus().post(TalentSelectionWrap.getInstance(addressCode, workTime, education, active, latest, creditscore));
                })
                .show();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }

    /**
     * Loads the company's posted positions and builds one page per position; the tab views are
     * added only after the adapter is set, and the delegate that links pager and tabs is installed
     * in both the empty and non-empty cases.
     */
    private void getDataTitle() {
        EasyHttp.post(this)
                .api(new JobRecruitSelectCompanySApi()
                        .setParam(CompanySource.getCompanyId()))
                .request(new HttpCallback<HttpData<List<JobRecruitDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<JobRecruitDetailsResp>> result) {
                        List<JobRecruitDetailsResp> data = result.getData();
                        // An empty list falls back to a single "全部" page whose fragment gets empty
                        // code, name and uuid.
                        if (data.size() < 1) {
                            addDefault();
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                mTitle.add(data.get(i).getWorkName());
                                // Each fragment receives the position's work code, name and uuid;
                                // the name is also used as its page title.
                                mPagerAdapter.addFragment(RecruitHomeFragment.getInstance(data.get(i).getWorkCode(),data.get(i).getWorkName(),data.get(i).getUuid()), data.get(i).getWorkName());
                            }
                            viewPager.setAdapter(mPagerAdapter);
                            for (int i = 0; i < mTitle.size(); i++) {
                                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_text_view, null);
                                tv.setText(mTitle.get(i));
                                tabLayout.addView(tv);
                            }
                        }
                        ViewPager1Delegate.Companion.install(viewPager, tabLayout);
                    }
                });
    }

    /**
     * Adds a single "全部" tab and page when the company has no positions; it relies on getDataTitle
     * to install the tab delegate afterwards.
     */
    private void addDefault() {
        mTitle.add("全部");
        mPagerAdapter.addFragment(RecruitHomeFragment.getInstance("","",""), "全部");
        viewPager.setAdapter(mPagerAdapter);
        for (int i = 0; i < mTitle.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_text_view, null);
            tv.setText(mTitle.get(i));
            tabLayout.addView(tv);
        }
    }

    private void isItCertified() {
        EasyHttp.post(this)
                .api(new JobCompanyIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> result) {
                        itCertifiedStatus = result.getData();
                    }
                });
    }

    /**
     * Called only for certification status 2. When isIsfillInThe is false it offers the completion
     * dialog; otherwise it opens SendPosition with type 0 and closes this screen, so the user does
     * not return here from publishing.
     */
    private void isBasicData() {
        EasyHttp.post(this)
                .api(new JobCompanyBasicDataApi())
                .request(new HttpCallback<HttpData<AuthenticationResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationResp> result) {
                        if (!result.getData().isIsfillInThe()) {
                            showBasicDataDialog();
                        } else {
                            ARouter.getInstance()
                                    .build("/module_home/SendPosition")
                                    .withInt("type",0).navigation();
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 134 carries the picked city as a SelectedCityReq under "selectedCity"; its head
        // text becomes the city label.
        if (requestCode == 134 && resultCode == RESULT_OK) {
            SelectedCityReq result = (SelectedCityReq) data.getSerializableExtra("selectedCity");
            tvCity.setText(result.getHead());
            List<RegionResp> allPositionList = new ArrayList<>();
            // With a child list, each entry becomes a RegionResp; an entry named "全部" is replaced
            // by a whole-area entry built from the head code. Without a child list, only the
            // whole-area entry is added.
            if (!TextUtils.isEmpty(result.getChildJson())) {
                List<Level3CityResp> allCity = new Gson().fromJson(
                        result.getChildJson(), new TypeToken<List<Level3CityResp>>() {
                        }.getType());
                for (int j = 0; j < allCity.size(); j++) {
                    if ("全部".equals(allCity.get(j).getName())) {
                        RegionResp allCountry = new RegionResp(
                                Integer.parseInt(result.getHeadCode()),
                                result.getHeadCode(),"所有区域",1);
                        allPositionList.add(allCountry);
                    } else {
                        RegionResp city = new RegionResp(
                                Integer.parseInt(allCity.get(j).getCode()),
                                allCity.get(j).getCode(),allCity.get(j).getName(),0);
                        allPositionList.add(city);
                    }
                }
            } else {
                RegionResp allCountry = new RegionResp(
                        Integer.parseInt(result.getHeadCode()),
                        result.getHeadCode(),"所有区域",1);
                allPositionList.add(allCountry);
            }
            // Prefix the region id with its province and city level codes
            if(String.valueOf(allPositionList.get(0).getTid()).endsWith("0000")){
                addressCode = String.valueOf(allPositionList.get(0).getTid());
            }else if(String.valueOf(allPositionList.get(0).getTid()).endsWith("00")){
                String provinceCode = String.valueOf(allPositionList.get(0).getTid()).substring(0, 2)+"0000";
                addressCode = provinceCode+allPositionList.get(0).getTid();
            }else {
                String provinceCode = String.valueOf(allPositionList.get(0).getTid()).substring(0, 2)+"0000";
                String cityCode = String.valueOf(allPositionList.get(0).getTid()).substring(0, 4)+"00";
                addressCode = provinceCode+cityCode+allPositionList.get(0).getTid();
            }
            EventBusManager.getInstance().getGlobalEventBus().post(TalentSelectionWrap.getInstance(addressCode, workTime, education, active, latest, creditscore));
        }
        // Request 133 returns the screening result: the experience and education codes become
        // workTime and education as strings, and selectCount is shown on the label, with no count
        // when it is 0.
        if (requestCode == 133 && resultCode == RESULT_OK) {
            selectJson = data.getStringExtra("selectJson");
            AllScreenReq allScreenReq = (AllScreenReq) data.getSerializableExtra("allScreen");
            workTime = String.valueOf(allScreenReq.getExperienceCode());
            education = String.valueOf(allScreenReq.getEducationCode());
            int selectCount = data.getIntExtra("selectCount", 0);
            if (selectCount == 0) {
                tvScreen.setText("筛选");
            } else {
                tvScreen.setText("筛选·" + selectCount);
            }
            EventBusManager.getInstance().getGlobalEventBus().post(TalentSelectionWrap.getInstance(addressCode, workTime, education, active, latest, creditscore));
        }
    }
}
