/*
 * Searches headhunting positions by keyword, with optional region and education filters, and pages
 * the results into a list. Typing text, tapping a history tag, picking a city, district or
 * education level, and pull-to-refresh each set the page counter current to 1 and call getData.
 * Load-more calls getData with current as the last successful reply advanced it. The fields
 * keywords, addressCode and educationCode hold the filter state that getData reads on every call,
 * and requestSeq makes only the newest request's reply count. On start, location fills the
 * district list selectList for the located city and sets addressCode; a city picked on the
 * screening screen rebuilds both.
 */
package com.selnoto.module_headhunt.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.entry.response.Level3CityResp;
import com.selnoto.entry.response.OrderReceivingRecordEntry;
import com.selnoto.entry.response.RegionResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.PositionListAdapter;
import com.selnoto.module_headhunt.widget.CustomerCityPopupView;
import com.selnoto.module_headhunt.widget.CustomerEducationPopupView;
import com.selnoto.myapi.headhunt.HeadhuntingorderReceivRecruitListApi;
import com.amap.api.location.AMapLocation;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.city.SelectCityApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.SearchHeadhuntHistorySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.LocationUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements StatusAction through getStatusLayout, so showEmpty and showComplete act on
 * statusLayout.
 */
public class SearchHeadhuntingPostActivity extends AppActivity implements StatusAction {
    private TextView tvCity;
    private ClearEditText edContent;
    private StatusLayout statusLayout;
    private LinearLayout ryScreen;
    private TextView tvEducation;//学历
    private TextView tvWorkingYears;//工作年限
    private TextView tvWorkingExperience;//工作经验
    private TextView tvRegion;//区域
    private View viewLine;


    private LinearLayout lyHistory;
    private TagFlowLayout tagFlowLayout;
    private SmartRefreshLayout refresh;
    private SwipeRecyclerView recyclerView;
    private TagAdapter tagAdapter;
    private String keywords;
    private ImageView imgClear;
    private PositionListAdapter adapter;


    /**
     * Districts offered by the region popup; when built for a known city its first entry is the
     * whole-city entry flagged 1. It is refilled in place with clear and addAll, so the list
     * object passed to the popup stays the same one.
     */
    private List<RegionResp> selectList = new ArrayList<>();
    private String selectTitle;
    private String educationName;
    private String educationCode;
    /**
     * Region filter sent by getData: the chosen code with its province code and, for a district,
     * its city code prefixed. Null until a location fix or a city or district choice sets it;
     * getData then sends an empty string.
     */
    private String addressCode;
    private CustomerCityPopupView popupView;
    private CustomerEducationPopupView popupViewEducation;
    /**
     * Bumped by each getData call; a reply is applied only if the number it captured still equals
     * this value, so a slower earlier search cannot overwrite a newer one.
     */
    private int requestSeq;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_headhuntlist_post;
    }

    @Override
    protected void initView() {
        tvCity = findViewById(R.id.tv_city);
        edContent = findViewById(R.id.ed_content);
        statusLayout = findViewById(R.id.status_layout);
        ryScreen = findViewById(R.id.ry_screen);
        tvEducation = findViewById(R.id.tv_education);
        tvWorkingYears = findViewById(R.id.tv_working_years);
        tvWorkingExperience = findViewById(R.id.tv_working_experience);
        viewLine = findViewById(R.id.view_line);
        lyHistory = findViewById(R.id.ly_history);
        tagFlowLayout = findViewById(R.id.tag_flow_layout);
        refresh = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        tvRegion = findViewById(R.id.tv_region);
        imgClear = findViewById(R.id.img_clear);

        adapter = new PositionListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Stored history keywords. With none the panel is hidden and tagAdapter stays null. The
        // list is cast to ArrayList<String>, so the source must return that type.
        List data = SearchHeadhuntHistorySource.getData();
        if (data.size() < 1) {
            lyHistory.setVisibility(View.GONE);
        } else {
            lyHistory.setVisibility(View.VISIBLE);
            tagAdapter = new TagAdapter<String>((ArrayList<String>) data) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView view = (TextView) LayoutInflater.from(SearchHeadhuntingPostActivity.this.getContext()).inflate(R.layout.item_textview_upload_tip, parent, false);
                    view.setText(s);
                    return view;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            // Setting the text fires onTextChanged below, which saves the keyword and searches
            // from page 1.
            tagFlowLayout.setmItemClickListener((position, obj) -> {
                keywords = (String) obj;
                edContent.setText(keywords);
                current = 1;
            });
        }

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change saves the whole current text to history and starts a new
                // search from page 1, so typing three characters sends three requests and only the
                // last reply is applied. Clearing the field empties the list without sending a
                // request.
                if (!TextUtils.isEmpty(s.toString())) {
                    keywords = s.toString();
                    SearchHeadhuntHistorySource.saveData(keywords);
                    current = 1;
                    getData();
                } else {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setOnClickListener(tvCity, tvEducation, tvWorkingYears, tvWorkingExperience, tvRegion, imgClear);

        LocationUtils.getInstance(this).init();//初始化定位


        // The details screen needs the item's hid and type wrapped in a HeadhuntListResp, plus its
        // rid.
        adapter.setOnItemsClickListener(position -> {
            HeadhuntListResp resp = new HeadhuntListResp();
            resp.setUuid(adapter.getItem(position).getHid());
            resp.setType(adapter.getItem(position).getType());
            PositionDetailsActivity.start(getContext(), adapter.getItem(position).getRid(), resp);
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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

    }

    @Override
    protected void initData() {
        location();
    }

    @Permissions({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    private void location() {
        LocationUtils.getInstance(this).start();
        LocationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                initAreaScreen(aMapLocation.getProvince(), aMapLocation.getCity());
                tvCity.setText(aMapLocation.getCity());
                String code = aMapLocation.getAdCode();
                // Example: adCode 320105 gives province 320000 and city 320100, so addressCode
                // becomes 320000320100320105. The adCode needs at least four characters for these
                // substrings.
                String provinceCode = code.substring(0, 2) + "0000";
                String cityLevelCode = code.substring(0, 4) + "00";
                addressCode = provinceCode + cityLevelCode + code;
            }

            @Override
            public void onError() {
                // Without a fix, the district list is loaded for a fixed province and city name,
                // while tvCity and addressCode keep their current values.
                initAreaScreen("北京市", "北京市");

            }
        });
    }

    /**
     * Fetches the whole province, city and district tree and keeps only the districts of the city
     * named dataCity inside the province named dataProvince. Names must match exactly. With no
     * match, or a matched city that has no districts, selectList ends up empty.
     */
    private void initAreaScreen(String dataProvince, String dataCity) {
        EasyHttp.post(SearchHeadhuntingPostActivity.this)
                .api(new SelectCityApi())
                .request(new HttpCallback<HttpData<List<Level3CityResp>>>(SearchHeadhuntingPostActivity.this) {
                    @Override
                    public void onSucceed(HttpData<List<Level3CityResp>> result) {
                        List<Level3CityResp> level2City = result.getData();
                        List<RegionResp> regionList = new ArrayList<>();
                        for (int i = 0; i < level2City.size(); i++) {
                            //筛选本地区域信息
                            if (dataProvince.equals(level2City.get(i).getName())) {
                                List<Level3CityResp> level3City = level2City.get(i).getChildren();
                                for (int j = 0; j < level3City.size(); j++) {
                                    if (dataCity.equals(level3City.get(j).getName())) {
                                        List<Level3CityResp> level4City = level3City.get(j).getChildren();
                                        for (int k = 0; k < level4City.size(); k++) {
                                            // An "all areas" entry that uses the city code is
                                            // listed before the first district. Code strings must be
                                            // numeric for Integer.parseInt to succeed.
                                            if (k == 0) {
                                                regionList.add(new RegionResp(Integer.parseInt(level3City.get(j).getCode()), level3City.get(j).getCode(), "所有区域", 1));
                                            }
                                            regionList.add(new RegionResp(Integer.parseInt(level4City.get(k).getCode()), level4City.get(k).getCode(), level4City.get(k).getName(), 0));
                                        }
                                    }
                                }
                            }
                        }
                        // The list is replaced only on success; a failed request leaves the
                        // previous districts in place.
                        selectList.clear();
                        selectList.addAll(regionList);
                    }
                });
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        finish();
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tvCity) {
            // The picked city comes back through onActivityResult.
            ScreeningCitiesActivity.startForResult(this);
        } else if (view == tvRegion) {
            showCityPopupWindow();
        } else if (view == tvEducation) {
            showEducationPopupWindow();
        } else if (view == tvWorkingYears) {

        } else if (view == tvWorkingExperience) {

        } else if (view == imgClear) {
            // Removes the stored keywords and hides the panel; the tags already built stay in
            // tagFlowLayout but are not visible.
            SearchHeadhuntHistorySource.removeInfo();
            lyHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地区调用
        if (requestCode == 134 && resultCode == RESULT_OK) {
            // The chosen city arrives as a serialized SelectedCityReq. Its child districts, if
            // any, arrive as a JSON string that Gson parses into Level3CityResp items.
            SelectedCityReq city = (SelectedCityReq) data.getSerializableExtra("selectedCity");
            tvCity.setText(city.getHead());

            List<RegionResp> regionList = new ArrayList<>();
            if (!TextUtils.isEmpty(city.getChildJson())) {
                List<Level3CityResp> level3City = new Gson().fromJson(city.getChildJson(), new TypeToken<List<Level3CityResp>>() {
                }.getType());
                for (int j = 0; j < level3City.size(); j++) {
                    // A child named 全部 becomes the whole-city entry, using the head code with flag
                    // 1, at its own position in the list. Every other child becomes a district
                    // entry with flag 0.
                    if ("全部".equals(level3City.get(j).getName())) {
                        regionList.add(new RegionResp(Integer.parseInt(city.getHeadCode()), city.getHeadCode(), "所有区域", 1));
                    } else {
                        regionList.add(new RegionResp(Integer.parseInt(level3City.get(j).getCode()), level3City.get(j).getCode(), level3City.get(j).getName(), 0));
                    }

                }
            } else {
                // With no children, the list holds only the whole-city entry built from the head
                // code.
                regionList.add(new RegionResp(Integer.parseInt(city.getHeadCode()), city.getHeadCode(), "所有区域", 1));
            }
            // The level check below reads selectList.get(0), so a non-empty child JSON must parse
            // to at least one item.
            selectList.clear();
            selectList.addAll(regionList);
            // The trailing zero digits decide the level. A code ending in "0000" is used as is.
            // A code ending in "00" is treated as a city and gets its province prefixed.
            // Otherwise the code is treated as a district and gets both its province and city
            // prefixed. Example: 320100 becomes 320000320100.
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
            // A city change restarts the search from page 1 with the new addressCode; the label in
            // tvRegion is left unchanged.
            current = 1;
            getData();
        }

    }

    private void showCityPopupWindow() {
        // The current region label goes to the popup together with selectList.
        selectTitle = tvRegion.getText().toString().trim();
        popupView = (CustomerCityPopupView) new XPopup.Builder(getContext())
                .atView(viewLine)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }
                })
                .asCustom(new CustomerCityPopupView(getContext(), selectTitle, selectList)).show();

        popupView.setOnItemsClickListener((position) -> {
            current = 1;
            // position is an index into selectList, not an id.
            RegionResp regionResp = selectList.get(position);
            tvRegion.setText(regionResp.getName());
            // The level is decided by the trailing zero digits of the code of the chosen item.
            if (String.valueOf(regionResp.getCode()).endsWith("0000")) {
                addressCode = String.valueOf(regionResp.getCode());
            } else if (String.valueOf(regionResp.getCode()).endsWith("00")) {
                String provinceCode = String.valueOf(regionResp.getCode()).substring(0, 2) + "0000";
                addressCode = provinceCode + regionResp.getCode();
            } else {
                String provinceCode = String.valueOf(regionResp.getCode()).substring(0, 2) + "0000";
                String cityLevelCode = String.valueOf(regionResp.getCode()).substring(0, 4) + "00";
                addressCode = provinceCode + cityLevelCode + regionResp.getCode();
            }
            // current was reset to 1 above, so the reply replaces the list instead of appending to
            // it.
            getData();
        });
    }

    /**
     * Opens the education popup below viewLine with the current label. Confirming stores the
     * dictionary id as educationCode, shows the name and searches from page 1.
     */
    private void showEducationPopupWindow() {
        educationName = tvEducation.getText().toString().trim();
        popupViewEducation = (CustomerEducationPopupView) new XPopup.Builder(getContext())
                .atView(viewLine)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // The reference is dropped on dismiss, so popupViewEducation is non-null
                        // only while the popup is open.
                        if (popupViewEducation != null) {
                            popupViewEducation = null;
                        }
                    }
                })
                .asCustom(new CustomerEducationPopupView(getContext(), educationName)).show();

        popupViewEducation.setOnConfirmClickListener((ryDictionaryResp) -> {
            current = 1;
            educationCode = String.valueOf(ryDictionaryResp.getId());
            tvEducation.setText(ryDictionaryResp.getName());
            getData();
        });
    }


    //根据条件获取企业订单接收任务
    private void getData() {
        // Sends one page of the search with the current filters. A null addressCode or
        // educationCode is sent as an empty string, the work code is always empty, and keywords
        // and current are sent as they are.
        final int seq = ++requestSeq;
        EasyHttp.post(SearchHeadhuntingPostActivity.this)
                .api(new HeadhuntingorderReceivRecruitListApi()
                        .setRegion(TextUtils.isEmpty(addressCode) ? "" : addressCode)
                        .setWorkCode("")
                        .setEducation(!TextUtils.isEmpty(educationCode) ? educationCode : "")
                        .setContent(keywords)
                        .setCurrent(current))
                .request(new HttpCallback<HttpData<CommonBase<OrderReceivingRecordEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<OrderReceivingRecordEntry>> result) {
                        // Only the reply to the latest request is applied.
                        if (seq != requestSeq) {
                            return;
                        }
                        // A successful reply to the latest request hides the search history panel.
                        lyHistory.setVisibility(View.GONE);
                        // An empty page shows the empty state and leaves the adapter contents,
                        // current and the load-more switch as they were.
                        if (result.getData().getRecords().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            ryScreen.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and later pages append to it, so every path
                            // that starts a new search must set current to 1 before calling
                            // getData.
                            if (current == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // Load-more stays on only while pages remain. With 3 pages, the reply
                            // to page 3 turns load-more off.
                            if (current >= result.getData().getPages()) {
                                refresh.setEnableLoadMore(false);
                            } else {
                                refresh.setEnableLoadMore(true);
                            }
                            // current advances only after a successful non-empty reply, so a
                            // failed load-more asks for the same page again.
                            current++;
                        }

                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Runs after success, failure or an ignored stale reply, so the refresh
                        // and load-more spinners stop in each case.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }


    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
