/*
 * Shows job-seeker listings as tabbed pages, one page per job intention returned by the server,
 * and broadcasts the current filter set whenever the user changes it. getTransverseList builds the
 * tab titles and JobWantedHomeFragment pages once the request returns. The city picker result, the
 * screening dialog, the sort dialog and the time-order radio group each update the shared filter
 * fields and then post a PostScreenWrap carrying all eight of them on the global EventBus. The
 * activity registers with that bus in initView and unregisters in onDestroy. The add button checks
 * identity and real-name status, then chains two requests that store a resume id and open
 * JobIntentionActivity.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.IsResumeInitResp;
import com.selnoto.entry.response.JobIntentionResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.RegionResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.personal.FindInitializeApi;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.peltaren.base.BaseDialog;
import com.peltaren.base.BaseFragmentPagerAdapter;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.recruit.TransverseListApi;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.OnScreenConfirmListener;
import com.peltaren.home.R;
import com.peltaren.home.dialog.ScreenDialogFragment;
import com.peltaren.home.fragment.jobwanted.JobWantedHomeFragment;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.PostScreenWrap;
import com.peltaren.wrap.RefreshJobWantedWrap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 求职意向首页activity
 */
public class JobWantedHomeActivity extends AppActivity {

    /**
     * tvCity shows the chosen city's head name; tvSort turns accent-coloured while a non-default
     * sort is active.
     */
    private TextView tvCity,tvSort;
    private DslTabLayout tabFlowLayout;
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter mPagerAdapter;
    /**
     * mTitle and fragments are filled in parallel by getTransverseList, so index i of one matches
     * index i of the other.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    TextView tvScreen;
    private ImageView imgAdd,imgSearch;
    /**
     * City filter code built in onActivityResult from the picked region's tid; it stays empty
     * until a city is chosen.
     */
    String code = "";
    String education = "";
    String experience = "";
    String companyNature = "";
    String companyScale = "";
    String bounty = ""; //悬赏金 1低 2高
    String score = ""; //信用分 1低 2高
    /**
     * Index into the sort dialog's list. It starts at 0, so "不限" is checked first, and it is used
     * to re-check the last pick when the dialog reopens.
     */
    private int checkSortPosition;
    /**
     * Empty keeps the default order; radio_two sets it to "1".
     */
    String createSort = ""; //创建时间排序
    /**
     * Selection state JSON reported by the screening dialog's onSelected and handed back through
     * setData, so reopening the dialog shows the earlier choices; null before the first selection.
     */
    String selectJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_wanted_home;
    }

    @Override
    protected void initView() {
        tvCity = findViewById(R.id.tv_city);
        tvSort = findViewById(R.id.tv_sort);
        tvScreen = findViewById(R.id.tv_screen);
        tabFlowLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        imgAdd = findViewById(R.id.img_add);
        imgSearch = findViewById(R.id.img_search);
        // Clicks on all five views are routed to onClick below.
        setOnClickListener(tvCity,tvScreen,tvSort,imgAdd,imgSearch);
        // The isRegistered guard keeps a repeated initView from registering twice, which
        // greenrobot EventBus rejects with an exception.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this))
            EventBusManager.getInstance().getGlobalEventBus().register(this);

        // tabLayout is looked up with the same id as tabFlowLayout, so both fields refer to one
        // view.
        tabLayout= findViewById(R.id.tab_layout);
        radioGroup =  findViewById(R.id.radio_group);
        radioOne =  findViewById(R.id.radio_one);
        radioTwo =  findViewById(R.id.radio_two);

        // Each branch posts the complete filter set, not only createSort, so a subscriber always
        // receives every current filter value.
        radioGroup.setOnCheckedChangeListener((group, checkId) -> {
            if (checkId == R.id.radio_one){
                createSort = "";
                //筛选
                EventBusManager.getInstance().getGlobalEventBus().post(PostScreenWrap.getInstance
                        (code,education,experience,companyNature,companyScale,bounty,score,createSort));
            }else if (checkId == R.id.radio_two){
                createSort = "1";
                EventBusManager.getInstance().getGlobalEventBus().post(PostScreenWrap.getInstance
                        (code,education,experience,companyNature,companyScale,bounty,score,createSort));
            }
        });
    }

    @Override
    protected void initData() {
        // User data is refreshed only for a logged-in user; the add-button branch later reads the
        // cached user info for the real-name status.
        if (LoginSource.getInstance().isLogin())
            UserInfoSource.getInstance(getActivity()).getUserData();

        // The tabs and pager are built asynchronously, in the success callback of this request.
        getTransverseList();

    }

    /**
     * These fields are assigned in initView before the radio listener is attached.
     */
    private RadioGroup radioGroup;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private DslTabLayout tabLayout;

    @SingleClick
    @Override
    public void onClick(View view) {
        // Views are matched by reference against the fields set in initView.
        if (view == tvCity){
            //城市筛选页面
            ScreeningCitiesActivity.startForResult(JobWantedHomeActivity.this);
        }else if (view == tvScreen){
            ScreenDialogFragment screenDialogFragment = new ScreenDialogFragment(new OnScreenConfirmListener() {
                @Override
                public void onConfirm(AllScreenReq screenReq) {
                    //更新筛选结果
                    education = String.valueOf(screenReq.getEducationCode());
                    // "不限" and "全部" are the no-limit choices and become empty strings. For
                    // example, a nature name of "不限" leaves companyNature as "", while any other
                    // name is sent as it is.
                    companyNature = "不限".equals(screenReq.getNatureName()) ? "" : screenReq.getNatureName();
                    companyScale = "不限".equals(screenReq.getScaleName()) ? "" : screenReq.getScaleName();
                    experience = "全部".equals(screenReq.getExperienceName()) ? "" : screenReq.getExperienceName();

                    //筛选
                    EventBusManager.getInstance().getGlobalEventBus().post(PostScreenWrap.getInstance
                            (code,education,experience,companyNature,companyScale,bounty,score,createSort));

                }

                @Override
                public void onSelected(String jsonData, int selectCount) {
                    // onSelected only records the state and updates the label; the filter is
                    // posted only from onConfirm.
                    selectJson = jsonData;
                    if (selectCount == 0){
                        tvScreen.setText("筛选");
                    }else {
                        // For example, three chosen options make the label "筛选·3", and zero resets
                        // it to "筛选".
                        tvScreen.setText("筛选·" + selectCount);
                    }
                }
            });
            // The previous selection JSON is passed in before show, so the dialog can start from
            // the last state.
            screenDialogFragment.setData(selectJson);
            screenDialogFragment.show(getSupportFragmentManager(),"");
        }else if (view == tvSort){
            //排序
            showSortDialog();
        }else if (view == imgAdd){
            //添加求职意向
            if (LoginSource.getInstance().isStartLogin()){
                // Only login type "0" may add a job intention; every other stored value gets the
                // company-identity toast.
                String loginType = HawkUtil.getInstance().getSaveData("loginType");
                if ("0".equals(loginType)){
                    UserInfoResp userInfo = UserInfoSource.getInstance(JobWantedHomeActivity.this).getUserInfo();
                    // userRealname "3" continues to the resume requests, "2" shows the
                    // under-review toast, and any other value opens the real-name dialog.
                    if ("3".equals(userInfo.getUserRealname())){
                        findInitialize();
                    }else if ("2".equals(userInfo.getUserRealname())){
                        toast("实名信息审核中");
                    }else {
                        showRealNameDialog();
                    }
                }else {
                    toast("当前是企业身份,不能添加求职意向");
                }
            }
        }else if (view == imgSearch){
            startActivity(JobSearchActivity.class);
        }
    }

    /**
     * 查询简历初始化情况, 之后获取resumeId
     */
    private void findInitialize() {
        // getResumeId is started from this success callback, so the two requests always run in
        // sequence and the second never starts if this one fails.
        EasyHttp.post(JobWantedHomeActivity.this).api(new FindInitializeApi()).request(new HttpCallback<HttpData<IsResumeInitResp>>(JobWantedHomeActivity.this) {
            @Override
            public void onSucceed(HttpData<IsResumeInitResp> data) {
                IsResumeInitResp result = data.getData();
                getResumeId();
            }
        });
    }

    /**
     * 获取resumeId
     */
    private void getResumeId() {
        EasyHttp.post(JobWantedHomeActivity.this).api(new SelectHApi()).request(new HttpCallback<HttpData<String>>(JobWantedHomeActivity.this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // The resume id is saved under the "resumeId" key before JobIntentionActivity is
                // started in mode 1, and this activity then finishes.
                HawkUtil.getInstance().saveData("resumeId", data.getData());
                JobIntentionActivity.start(getContext(),1);
                finish();
            }
        });
    }

    /**
     * 使用MessageDialog 提示
     * title -> 标题
     * message -> 去添加 / 去完善
     */
    private void showResumeDialog(String title,String message) {
        // The message argument fills three places. For example, "添加" gives the text "在线简历未添加是否去添加"
        // and the button "去添加". Confirm opens MyOnlineResumeActivity without dismissing, and
        // cancel only dismisses.
        new MessageDialog.Builder(JobWantedHomeActivity.this)
                .setTitle(title)
                .setMessage("在线简历未" + message + "是否去" + message)
                .setConfirm("去" + message)
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        startActivity(MyOnlineResumeActivity.class);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 排序选择弹窗
     *
     * 0:不限
     * 1:悬赏金高到低
     * 2:悬赏金低到高
     * 3:信用分高到低
     * 4:信用分低到高
     */
    private void showSortDialog() {
        // The list is rebuilt on every open, so the selection flags must be reapplied from
        // checkSortPosition.
        List<NatureEntry> stringList = new ArrayList<>();
        stringList.add(new NatureEntry("0", "不限",true));
        stringList.add(new NatureEntry("1", "悬赏金从高到低",false));
        stringList.add(new NatureEntry("2", "悬赏金从低到高",false));
        stringList.add(new NatureEntry("3", "信用分从高到低",false));
        stringList.add(new NatureEntry("4", "信用分从低到高",false));

        // This loop overrides the hard-coded true on entry 0, leaving only the entry at
        // checkSortPosition checked.
        for (int i = 0; i < stringList.size(); i++) {
            if (i == checkSortPosition) {
                stringList.get(i).setSelect(true);
            } else {
                stringList.get(i).setSelect(false);
            }
        }

        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择排序规则")
                .setData(stringList)
                .setCancel(true)
                .setListener(position -> {
                    // Bounty and score are never both set: each case clears one of them. Per the
                    // field notes "1" is low and "2" is high, so "从高到低" maps to "2". For example,
                    // picking position 4 gives score "1" and bounty "".
                    checkSortPosition = position;
                    switch (stringList.get(position).getId()) {
                        case "1":
                            bounty = "2";
                            score = "";
                            tvSort.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                            break;
                        case "2":
                            bounty = "1";
                            score = "";
                            tvSort.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                            break;
                        case "3":
                            bounty = "";
                            score = "2";
                            tvSort.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                            break;
                        case "4":
                            bounty = "";
                            score = "1";
                            tvSort.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                            break;
                        case "0":
                            bounty = "";
                            score = "";
                            // The default choice restores the neutral grey label colour; every
                            // other choice uses colorAccent.
                            tvSort.setTextColor(Color.parseColor("#767985"));
                            break;
                    }
                    // The filter is posted after every pick, including "不限", so clearing the sort
                    // also refreshes subscribers.
                    EventBusManager.getInstance().getGlobalEventBus().post(PostScreenWrap.getInstance
                            (code,education,experience,companyNature,companyScale,bounty,score,createSort));
                }).show();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base class setting for the status bar font on this screen.
        return !super.isStatusBarDarkFont();
    }

    /**
     * 获取求职意向 - 获取横向数据
     */
    private void getTransverseList() {
        EasyHttp.post(JobWantedHomeActivity.this).api(new TransverseListApi()).request(new HttpCallback<HttpData<List<JobIntentionResp>>>(JobWantedHomeActivity.this) {
            @Override
            public void onSucceed(HttpData<List<JobIntentionResp>> data) {
                List<JobIntentionResp> result = data.getData();

                // A null or empty result still gives one "全部" tab, backed by a fragment with an
                // empty position code.
                if (result == null || result.size() < 1) {
                    mTitle.add("全部");
                    fragments.add(JobWantedHomeFragment.getInstance(""));
                } else {
                    // Each intention becomes a tab titled with its cvPosition and a fragment keyed
                    // by its positionCode.
                    for(int i = 0;i < result.size();i++) {
                        mTitle.add(result.get(i).getCvPosition());
                        fragments.add(JobWantedHomeFragment.getInstance(result.get(i).getPositionCode()));
                    }
                }

                String [] title = new String[mTitle.size()];
                //添加标题控件
                for (int i = 0; i < mTitle.size(); i++) {
                    // One inflated TextView is added per title, in the same order as the
                    // fragments, so tab i lines up with page i.
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_text_view, null);
                    textView.setText(mTitle.get(i));
                    tabFlowLayout.addView(textView);
                }
                // The adapter gets the fragments list and a title array sized to the tab count;
                // the labels users see come from the views added above.
                mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments,title);
                viewPager.setAdapter(mPagerAdapter);
                // Links the pager and the tab layout, so swiping pages and tapping tabs stay in
                // step.
                ViewPager1Delegate.Companion.install(viewPager, tabFlowLayout);
            }
        });
    }

    /**
     * Appends a "全部" title, sets the existing adapter on the pager again, and adds a view for
     * every title in mTitle before linking the pager and the tabs.
     */
    private void addDefault() {
        mTitle.add("全部");
        viewPager.setAdapter(mPagerAdapter);
        //添加标题控件
        for (int i = 0; i < mTitle.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_text_view, null);
            textView.setText(mTitle.get(i));
            tabFlowLayout.addView(textView);
        }
        ViewPager1Delegate.Companion.install(viewPager, tabFlowLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            //城市筛选页面返回
            case 134:
                if (resultCode == RESULT_OK){
                    //需要更新页面
                    SelectedCityReq selectedCityResp = (SelectedCityReq) data.getSerializableExtra("selectedCity");
                    //城市 名称
                    tvCity.setText(selectedCityResp.getHead());

                    //回调回来的数据
                    List<RegionResp> regionResps = new ArrayList<>();
                    // A non-empty child JSON means districts were picked at the third level; it is
                    // parsed into a list of Level3CityResp.
                    if(!TextUtils.isEmpty(selectedCityResp.getChildJson()))
                    {
                        //三级选择
                        List<Level3CityResp> list=new Gson().fromJson(selectedCityResp.getChildJson(),new TypeToken<List<Level3CityResp>>(){}.getType());
                        for(int i=0;i<list.size();i++){
                            // The "全部" district turns into a region with the head city's code,
                            // named "所有区域" and flagged 1; any other district keeps its own code
                            // and name, flagged 0.
                            if ("全部".equals(list.get(i).getName())){
                                RegionResp regionResp = new RegionResp(Integer.parseInt(selectedCityResp.getHeadCode()),
                                        selectedCityResp.getHeadCode(),"所有区域",1);
                                regionResps.add(regionResp);
                            }else {
                                RegionResp regionResp = new RegionResp(Integer.parseInt(list.get(i).getCode()),
                                        list.get(i).getCode(),list.get(i).getName(),0);
                                regionResps.add(regionResp);
                            }
                        }
                    }
                    else{
                        //二级选择
                        RegionResp regionResp = new RegionResp(Integer.parseInt(selectedCityResp.getHeadCode()),
                                selectedCityResp.getHeadCode(),"所有区域",1);
                        regionResps.add(regionResp);
                    }
                    // The branches concatenate the ancestor codes ahead of the selected code and
                    // go by the trailing zeros of the first region's tid. Tid 440000 ends in
                    // "0000" and is sent as it is. Tid 440300 ends in "00" and becomes
                    // "440000440300". Tid 440305 becomes "440000" + "440300" + "440305".
                    if (String.valueOf(regionResps.get(0).getTid()).endsWith("0000")) {
                        code = String.valueOf(regionResps.get(0).getTid());
                    } else if (String.valueOf(regionResps.get(0).getTid()).endsWith("00")) {
                        // The "0000" test runs first because every "0000" match also ends in
                        // "00". Swapping the two tests would send a province code with a
                        // duplicated prefix.
                        String level2 = String.valueOf(regionResps.get(0).getTid()).substring(0, 2) + "0000";
                        code = level2 + regionResps.get(0).getTid();
                    } else {
                        String level2 = String.valueOf(regionResps.get(0).getTid()).substring(0, 2) + "0000";
                        String level3 = String.valueOf(regionResps.get(0).getTid()).substring(0, 4) + "00";
                        code = level2 + level3 + regionResps.get(0).getTid();
                    }
                    //筛选
                    EventBusManager.getInstance().getGlobalEventBus().post(PostScreenWrap.getInstance
                            (code,education,experience,companyNature,companyScale,bounty,score,createSort));
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in initView, so the activity stops receiving events after
        // destruction.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this))
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
    }

    /**
     * Delivered on the main thread for each posted RefreshJobWantedWrap; the local code shadows
     * the city filter field, so the field keeps its value here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshJobWanted(RefreshJobWantedWrap wrap){
        int code = wrap.code;
    }
}
