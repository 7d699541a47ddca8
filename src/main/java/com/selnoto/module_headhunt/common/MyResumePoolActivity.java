/*
 * Shows the user's resume pool as three pages built from MyResumePoolFragment with types 1, 2 and
 * 3 ("未转发", "已转发" and "已入职"). Above the pages sit a sort tab row ("推荐" or "最新") and three filters:
 * city, job class and a screening dialog. Each handler updates only its own fields (sort,
 * cityCode, company, salary, workingTime, education). It then posts one MyResumePoolWrap holding
 * the full current set on the global event bus, so the newest post always carries every filter
 * chosen so far. City and job choices come back through onActivityResult, and screening choices
 * come back through the dialog callback.
 */
package com.selnoto.module_headhunt.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.RegionResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.dialog.MyResumePoolScreenDialog;
import com.selnoto.module_headhunt.fragment.common.MyResumePoolFragment;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.MyResumePoolWrap;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyResumePoolActivity extends AppActivity {
    private TabLayout tabLayout,tabLayoutChild;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    /**
     * Position of the selected sort tab: 0 for "推荐", 1 for "最新". It stays 0 until the user
     * switches tabs.
     */
    private int sort;
    /**
     * JSON returned by the screening dialog on its last confirm. It is handed back when the dialog
     * opens again, and it is null before the first use.
     */
    private String selectJson;
    /**
     * These filter values stay null until their picker returns. Going by the code, company holds
     * the chosen job classification's name.
     */
    public String company,salary,workingTime,education;
    /**
     * Regions from the last city pick. Only the first entry is read, to build cityCode.
     */
    private List<RegionResp> selectList = new ArrayList<>();
    /**
     * Stays null until a city is picked, so earlier posts send a null city.
     */
    private String cityCode;
    private TextView tvCity,tvScreen,tvJob;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_resume_pool;
    }


    @Override
    protected void initView() {
        tabLayoutChild = findViewById(R.id.tab_layout_child);
        tvCity = findViewById(R.id.tv_city);
        tvScreen = findViewById(R.id.tv_screen);
        tvJob = findViewById(R.id.tv_job);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // The fragment types 1, 2 and 3 follow the same order as the tab titles, because
        // setupWithViewPager takes the titles from this adapter.
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(MyResumePoolFragment.getInstance(1), "未转发");
        mPagerAdapter.addFragment(MyResumePoolFragment.getInstance(2), "已转发");
        mPagerAdapter.addFragment(MyResumePoolFragment.getInstance(3), "已入职");
        viewPager.setAdapter(mPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("推荐"));
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("最新"));

        setRightIcon(R.mipmap.icon_black_search);
        // The listener is added after both tabs exist, so the automatic selection of the first tab
        // posts nothing. Only a real switch reposts, and reselecting a tab does nothing.
        tabLayoutChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                sort = tab.getPosition();
                // Like the other posts, this one carries city, sort, company, salary, working time
                // and education.
                EventBusManager.getInstance().getGlobalEventBus().post(MyResumePoolWrap.getInstance(cityCode,sort,company,salary,workingTime,education));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clicks on the three filter labels all go to onClick.
        setOnClickListener(tvCity,tvJob,tvScreen);
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        startActivity(SearchResumePoolActivity.class);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == tvCity){
            // The chosen city returns in onActivityResult under request code 134.
            ScreeningCitiesActivity.startForResult(this);
        }else if (v == tvJob) {
            // Request code 120 must match the branch in onActivityResult that reads the
            // "jobClassify" extra.
            ARouter.getInstance().build("/module_home/jobClassIfy")
                    .navigation(this,120);
        }else if (v == tvScreen){
            showMyResumePoolScreenDialog();
        }
    }

    private void showMyResumePoolScreenDialog() {
        // The callback's data gives display names for salary, education and experience. Count is
        // the number of chosen options, and json replaces selectJson so the next opening restores
        // these choices.
        new MyResumePoolScreenDialog(selectJson, (data, json, count) -> {
            selectJson = json;
            salary = data.getSalaryName();
            education = data.getEducationName();
            workingTime = data.getExperienceName();
            EventBusManager.getInstance().getGlobalEventBus().post(MyResumePoolWrap.getInstance(cityCode,sort,company,salary,workingTime,education));
            // A count of 3 labels the filter "筛选·3", and a count of 0 returns it to plain "筛选".
            if (count > 0) {
                tvScreen.setText("筛选·" + count);
            } else {
                tvScreen.setText("筛选");
            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city result carries a SelectedCityReq under "selectedCity". Its head name becomes the
        // label text.
        if (requestCode == 134) {
            if (resultCode == RESULT_OK) {
                SelectedCityReq selectedCityReq = (SelectedCityReq) data.getSerializableExtra("selectedCity");
                tvCity.setText(selectedCityReq.getHead());

                // A child named "全部", or an empty child JSON, becomes one region with the head
                // code, named "所有区域" and flagged 1. Every other child keeps its own code and name
                // with flag 0.
                List<RegionResp> list = new ArrayList<>();
                if (!TextUtils.isEmpty(selectedCityReq.getChildJson())) {
                    List<Level3CityResp> levels = new Gson().fromJson(selectedCityReq.getChildJson(), new TypeToken<List<Level3CityResp>>() {
                    }.getType());
                    for (int i = 0; i < levels.size(); i++) {
                        if ("全部".equals(levels.get(i).getName())) {
                            list.add(new RegionResp(Integer.parseInt(selectedCityReq.getHeadCode()), selectedCityReq.getHeadCode(), "所有区域", 1));
                        } else {
                            list.add(new RegionResp(Integer.parseInt(levels.get(i).getCode()), levels.get(i).getCode(), levels.get(i).getName(), 0));
                        }
                    }
                } else {
                    list.add(new RegionResp(Integer.parseInt(selectedCityReq.getHeadCode()), selectedCityReq.getHeadCode(), "所有区域", 1));
                }
                // Replaces the earlier pick in place instead of adding to it.
                selectList.clear();
                selectList.addAll(list);

                // Only the first selected region builds the code, and endsWith() checks for a
                // trailing "0000" or "00". Examples: tid 440000 gives "440000". Tid 440300
                // gives "440000440300". Tid 440305 gives "440000440300440305".
                if (String.valueOf(selectList.get(0).getTid()).endsWith("0000")) {
                    cityCode = String.valueOf(selectList.get(0).getTid());
                } else if (String.valueOf(selectList.get(0).getTid()).endsWith("00")) {
                    String provinceCode = String.valueOf(selectList.get(0).getTid()).substring(0, 2) + "0000";
                    cityCode = provinceCode + selectList.get(0).getTid();
                } else {
                    String provinceCode = String.valueOf(selectList.get(0).getTid()).substring(0, 2) + "0000";
                    String cityLevelCode = String.valueOf(selectList.get(0).getTid()).substring(0, 4) + "00";
                    cityCode = provinceCode + cityLevelCode+selectList.get(0).getTid();
                }

                EventBusManager.getInstance().getGlobalEventBus().post(MyResumePoolWrap.getInstance(cityCode,sort,company,salary,workingTime,education));
            }
        }
        // The job class name becomes the label and also the company filter. City and screening
        // values stay as they were.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            JobClassifyResp resp = (JobClassifyResp) data.getSerializableExtra("jobClassify");
            tvJob.setText(resp.getName());

            company = resp.getName();
            EventBusManager.getInstance().getGlobalEventBus().post(MyResumePoolWrap.getInstance(cityCode,sort,company,salary,workingTime,education));
        }
    }
}
