/*
 * Shows a job seeker's position list as ViewPager pages of PersonalPostListFragment under a
 * DslTabLayout strip, with a second tab row for recommended or latest, a city filter and a sort
 * filter. The activity never loads the list itself. Each filter change posts a wrapper on the
 * global EventBus for its subscribers: PersonalPostListWrap carries recommend and sort, and
 * CityWrap carries a composed city code. The fields recommend, sort, cityCode and
 * checkSortPosition keep the current filter state between callbacks. The city pick goes to
 * ScreeningCitiesActivity and comes back through onActivityResult under request code 134.
 */
package com.selnoto.module_headhunt.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.JobIntentionResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.RegionResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.common.SearchHeadhuntingPostActivity;
import com.selnoto.module_headhunt.fragment.personal.PersonalPostListFragment;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.recruit.TransverseListApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.CityWrap;
import com.peltaren.wrap.PersonalPostListWrap;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职者 职位列表
 */
public class PersonalPostListActivity extends AppActivity {
    /**
     * Top strip of inflated TextViews, one per entry in mTitleList; ViewPager1Delegate ties it to
     * viewPager, so titles must be added in the same order as the pager's fragments.
     */
    private DslTabLayout tabLayout;
    //标题列表
    private List<String> mTitleList = new ArrayList<>();
    //page的适配器
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private ImageView imgSearch;
    private RelativeLayout ryCity;
    private TextView tvCity;
    private RelativeLayout rySort;//排序
    private TextView tvSort;
    private ViewPager viewPager;
    /**
     * Material TabLayout with exactly two tabs, whose positions 0 and 1 map to recommend values ""
     * and "1".
     */
    private TabLayout tabChildLayout;
    private String recommend;//空为推荐 1最新
    /**
     * Sort value sent with PersonalPostListWrap: "" for no limit, "1" or "2" for the two bounty
     * orders; it stays null until the sort dialog is first used.
     */
    private String sort;
    /**
     * Filled only in onActivityResult by joining the ancestor codes of the picked area, and
     * replaced on every pick.
     */
    private String cityCode;//城市区号
    /**
     * Index of the last chosen sort option. It starts at 0, matching the "不限" option, and decides
     * which option the dialog shows as ticked.
     */
    private int checkSortPosition;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_post_list;
    }

    @Override
    protected void initView() {
        // The views are looked up before addDefault runs, because addDefault sets the adapter on
        // viewPager and adds children to tabLayout.
        tabLayout = findViewById(R.id.tab_layout);
        imgSearch = findViewById(R.id.img_search);
        ryCity = findViewById(R.id.ry_city);
        tvCity = findViewById(R.id.tv_city);
        rySort = findViewById(R.id.ry_sort);
        tvSort = findViewById(R.id.tv_sort);
        viewPager = findViewById(R.id.viewPager);
        tabChildLayout = findViewById(R.id.tab_child_layout);
        mPagerAdapter = new FragmentPagerAdapter(this);
        //集合填充数据
        addDefault();
        setOnClickListener(imgSearch, ryCity, rySort);
        // Tab order matters: the listener below turns position 0 into recommend "" and position 1
        // into "1".
        tabChildLayout.addTab(tabChildLayout.newTab().setText("推荐"));
        tabChildLayout.addTab(tabChildLayout.newTab().setText("最新"));

        // The listener is added after the tabs, so the automatic selection of the first tab posts
        // no event; only later selections refresh the list.
        tabChildLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        recommend = "";
                        break;
                    case 1:
                        recommend = "1";
                        break;
                }
                //刷新职位列表
                EventBusManager.getInstance().getGlobalEventBus().post(PersonalPostListWrap.getInstance(recommend, sort));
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
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Matches by identity against the three views registered with setOnClickListener in
        // initView.
        if (v == imgSearch) {
            startActivity(SearchHeadhuntingPostActivity.class);
        } else if (v == ryCity) {
            ScreeningCitiesActivity.startForResult(PersonalPostListActivity.this);
        } else if (v == rySort) {
            showSortDialog();
        }
    }


    @Override
    protected boolean isStatusBarDarkFont() {
        // Flips the base class's status-bar font choice for this screen.
        return !super.isStatusBarDarkFont();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result from the city screen under request code 134; data and its
        // "selectedCity" extra are read without a null check.
        if (requestCode == 134 && resultCode == RESULT_OK) {//城市列表
            SelectedCityReq city = (SelectedCityReq) data.getSerializableExtra("selectedCity");
            tvCity.setText(city.getHead());
            // Each district becomes a RegionResp. The "全部" entry and the no-children case both
            // become the city's own head code labelled "所有区域" with flag 1. Integer.parseInt throws
            // if any code is not a decimal integer.
            List<RegionResp> cityList = new ArrayList<>();
            if (!TextUtils.isEmpty(city.getChildJson())) {
                Gson gson = new Gson();
                List<Level3CityResp> dataList = gson.fromJson(city.getChildJson(), new TypeToken<List<Level3CityResp>>() {

                }.getType());
                for (int i = 0; i < dataList.size(); i++) {
                    if ("全部".equals(dataList.get(i).getName())) {
                        cityList.add(new RegionResp(Integer.parseInt(city.getHeadCode()), city.getHeadCode(), "所有区域", 1));
                    } else {
                        cityList.add(new RegionResp(Integer.parseInt(dataList.get(i).getCode()), dataList.get(i).getCode(), dataList.get(i).getName(), 0));
                    }

                }
            } else {
                cityList.add(new RegionResp(Integer.parseInt(city.getHeadCode()), city.getHeadCode(), "所有区域", 1));
            }
            // Only the first entry of cityList decides the filter code. A code ending in "0000"
            // (e.g. 110000) is used as is, so nothing but codes ending in "0000" take that branch.
            if (!String.valueOf(cityList.get(0).getTid()).endsWith("0000")) {//二级区域
                // A code ending in "00" but not "0000" gets its two-digit prefix plus "0000" in
                // front, e.g. 110100 gives "110000110100".
                if ((String.valueOf(cityList.get(0).getTid())).endsWith("00")) {//三级区域
                    String codeOne = String.valueOf(cityList.get(0).getTid()).substring(0, 2) + "0000";
                    cityCode = codeOne + cityList.get(0).getTid();
                } else {//根据三级 全部 区域 筛选
                    // Here the code ends in neither "0000" nor "00", so both ancestors go in
                    // front: for example 110105 gives "110000" + "110100" + "110105" =
                    // "110000110100110105".
                    String codeOne = String.valueOf(cityList.get(0).getTid()).substring(0, 2) + "0000";
                    String codeTwo = String.valueOf(cityList.get(0).getTid()).substring(0, 4) + "00";
                    cityCode = codeOne + codeTwo + cityList.get(0).getTid();
                }
            } else {
                // A code such as 110000 is used unchanged as "110000".
                cityCode = String.valueOf(cityList.get(0).getTid());
            }
            //刷新职位列表
            EventBusManager.getInstance().getGlobalEventBus().post(CityWrap.getInstance(cityCode));
        }
    }

    //--------------------------------API接口--------------------
    private void getTransverseList() {
        // Requests TransverseListApi. On success it appends one page per JobIntentionResp, titled
        // by cvPosition and filtered by positionCode. A null or empty list gives a single "全部"
        // page with an empty code. Titles and fragments go into the existing mTitleList and
        // mPagerAdapter, and then the adapter and tab views are set again.
        EasyHttp.post(this)
                .api(new TransverseListApi())
                .request(new HttpCallback<HttpData<List<JobIntentionResp>>>(PersonalPostListActivity.this) {
                    @Override
                    public void onSucceed(HttpData<List<JobIntentionResp>> result) {
                        List<JobIntentionResp> data = result.getData();
                        if (data != null && data.size() >= 1) {
                            for (int i = 0; i < data.size(); i++) {
                                mTitleList.add(data.get(i).getCvPosition());
                                mPagerAdapter.addFragment(PersonalPostListFragment.getInstance(data.get(i).getPositionCode()));
                            }
                        } else {//没有職位
                            mTitleList.add("全部");
                            mPagerAdapter.addFragment(PersonalPostListFragment.getInstance(""));
                        }
                        viewPager.setAdapter(mPagerAdapter);
                        for (int i = 0; i < mTitleList.size(); i++) {
                            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_text_view, null);
                            textView.setText(mTitleList.get(i));
                            tabLayout.addView(textView);
                        }
                        // The tab views are added before install, so the delegate links each pager
                        // page to the matching title view.
                        ViewPager1Delegate.Companion.install(viewPager, tabLayout);
                    }
                });
    }

    //添加职位选择条目
    private void addDefault() {
        // Builds a new adapter with one "全部" page whose fragment gets an empty position code. This
        // matches the no-positions fallback in getTransverseList.
        mPagerAdapter = new FragmentPagerAdapter(this);
        mTitleList.add("全部");
        mPagerAdapter.addFragment(PersonalPostListFragment.getInstance(""));
        viewPager.setAdapter(mPagerAdapter);
        for (int i = 0; i < mTitleList.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_text_view, null);
            textView.setText(mTitleList.get(i));
            tabLayout.addView(textView);
        }
        ViewPager1Delegate.Companion.install(viewPager, tabLayout);
    }

    private void getCooperativeTask() {
    }

    private void showSortDialog() {
        // The options are rebuilt on each open. Their ids "0" to "2" follow list order, so a
        // dialog position equals the index used for sort.
        List<NatureEntry> data = new ArrayList<>();
        data.add(new NatureEntry("0", "不限", true));
        data.add(new NatureEntry("1", "悬赏金从高到低", false));
        data.add(new NatureEntry("2", "悬赏金从低到高", false));
        // Overrides the hard-coded select flags, so only the entry at checkSortPosition is shown
        // as ticked.
        for (int i = 0; i < data.size(); i++) {
            if (i == checkSortPosition) {
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择排序规则")
                .setData(data)
                .setCancel(true)
                .setListener((position) -> {
                    // Picking a sort sets recommend back to "" before posting, whichever tab of
                    // tabChildLayout is selected.
                    recommend = "";
                    checkSortPosition = position;
                    // Positions 0, 1 and 2 give sort "", "1" and "2"; any other position leaves
                    // the previous sort in place.
                    switch (position) {
                        case 0:
                            sort = "";
                            break;
                        case 1:
                            sort = "1";
                            break;
                        case 2:
                            sort = "2";
                            break;
                    }
                    //刷新职位列表
                    EventBusManager.getInstance().getGlobalEventBus().post(PersonalPostListWrap.getInstance(recommend, sort));
                })
                .show();

    }
}
