/*
 * Shows a filter screen for recruitment search: five single-choice option groups in a three-column
 * grouped grid, an age range slider, and pickers for expected location and industry, all gathered
 * into an AllScreenReq. The caller starts it with startForResult, passing the current AllScreenReq
 * and the JSON of the option groups. initView restores the request, and initData either builds the
 * default groups or parses the JSON so earlier choices reappear. Confirm copies each group's
 * selected option into the request by group index, serializes the groups back to JSON and returns
 * both under the same extra keys. Clear resets everything to defaults and returns at once, and the
 * location and industry pickers report back through onActivityResult.
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selnoto.entry.request.CityChoiceSelectReq;
import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.selnoto.entry.response.IndustryClassifyResp;
import com.peltaren.common.activity.CityChoiceActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.IndustryClassifyActivity;
import com.peltaren.home.adapter.GroupAllScreenAdapter;
import com.peltaren.widget.layout.SettingBar;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.guyj.BidirectionalSeekBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class AllScreenActivity extends AppActivity {

    /**
     * Cached SingleClick annotation of onClick; it is looked up by reflection on the first click
     * and reused after that.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    private SwipeRecyclerView recyclerView;
    private TextView tvRange, tv_confirm, tvClear;
    private BidirectionalSeekBar seekBar;
    private SettingBar itemExpectedLocation, itemIndustry;
    private GroupAllScreenAdapter adapter;
    /**
     * JSON of the option groups with their selection flags; an empty or null value makes initData
     * build the defaults instead.
     */
    private String selectJson;
    /**
     * Filter being edited; it starts as the caller's request or a fresh one, and the slider, the
     * pickers and confirm overwrite its fields.
     */
    AllScreenReq req;

    static {
        // Runs at class load, so ajc$tjp_0 is set before any onClick can build a join point from
        // it.
        ajc$preClinit();
    }

    // Join point description used by the SingleClick aspect around onClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("AllScreenActivity.java", AllScreenActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.recruit.AllScreenActivity",
                        "android.view.View", "view", "", "void"), 281);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_screen;
    }

    /**
     * The result comes back under request code 133 with extras allScreen and selectJson, the same
     * keys read in initView, so a caller can pass a previous result straight back in to reopen the
     * screen with its choices.
     */
    public static void startForResult(Activity activity, AllScreenReq screenReq, String selectJson) {
        Intent intent = new Intent(activity, AllScreenActivity.class);
        intent.putExtra("selectJson", selectJson);
        intent.putExtra("allScreen", screenReq);
        activity.startActivityForResult(intent, 133);
    }

    @Override
    protected void initView() {
        selectJson = getIntent().getStringExtra("selectJson");
        // A missing extra gives a fresh request, so later code never has to check req for null.
        req = (AllScreenReq) getIntent().getSerializableExtra("allScreen");
        if (req == null) {
            req = new AllScreenReq();
        }
        recyclerView = findViewById(R.id.recyclerView);
        tv_confirm = findViewById(R.id.tv_confirm);
        itemExpectedLocation = findViewById(R.id.item_expected_location);
        itemIndustry = findViewById(R.id.item_industry);
        seekBar = findViewById(R.id.bSeekBar1);
        tvRange = findViewById(R.id.tv_age_range);
        adapter = new GroupAllScreenAdapter(this);
        recyclerView.setAdapter(adapter);
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(this, 3, adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
            @Override
            public void onHeadClick(int groupPosition) {

            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {

                // Single choice within a group: the tapped child is marked and all its siblings
                // cleared, e.g. tapping child 3 of the salary group leaves only index 3 selected.
                // The change lives in the adapter's data, which confirm later reads.
                ArrayList<ChildAllScreenResp> childList = adapter.getData().get(groupPosition).getArrayList();
                for (int i = 0; i < childList.size(); i++) {
                    if (i == childPosition) {
                        childList.get(i).setSelect(true);
                    } else {
                        childList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataChanged();
            }
        });
        setOnClickListener(tv_confirm, itemExpectedLocation,itemIndustry);
        tvClear = findViewById(R.id.tv_clear);

        // Zero for both bounds means no age filter and shows the unrestricted label; otherwise
        // bounds such as 20 and 35 show as 20~35.
        if (req.getMinAge() == 0 && req.getMaxAge() == 0) {
            tvRange.setText("不限");
        } else {
            tvRange.setText(req.getMinAge() + "~" + req.getMaxAge());
        }
        seekBar.setOnSeekBarChangeListener((minValue, maxValue) -> {
            // Values above 40 are open-ended: a drag to 22 and 45 shows 22~40+ and stores maxAge
            // as 999 rather than 45.
            if (maxValue > 40) {
                tvRange.setText(minValue + "~40+");
                req.setMinAge(minValue);
                req.setMaxAge(999);
            } else {
                tvRange.setText(minValue + "~" + maxValue);
                req.setMinAge(minValue);
                req.setMaxAge(maxValue);
            }
        });
        // Clear drops the choices and the location and industry picked so far: a fresh request and
        // default groups are built, then the same collection as confirm runs, so the returned
        // request carries id 0 and its name for every group and the returned JSON is the default
        // groups.
        tvClear.setOnClickListener(view -> {
            selectJson = "";
            req = new AllScreenReq();
            init();
            for (int i = 0; i < adapter.getData().size(); i++) {
                for (int j = 0; j < adapter.getData().get(i).getArrayList().size(); j++) {
                    boolean isSelect = adapter.getData().get(i).getArrayList().get(j).isSelect();
                    int id = adapter.getData().get(i).getArrayList().get(j).getId();
                    String name = adapter.getData().get(i).getArrayList().get(j).getName();
                    if (isSelect) {
                        // The group index picks the request field, so the group order built in
                        // init must stay sex, experience, education, salary, active date.
                        switch (i) {
                            case 0:
                                req.setSexCode(id);
                                req.setSexName(name);
                                break;
                            case 1:
                                req.setExperienceCode(id);
                                req.setExperienceName(name);
                                break;
                            case 2:
                                req.setEducationCode(id);
                                req.setEducationName(name);
                                break;
                            case 3:
                                req.setSalaryCode(id);
                                req.setSalaryName(name);
                                break;
                            case 4:
                                req.setActiveDateCode(id);
                                req.setActiveDateName(name);
                                break;
                        }
                    }
                }
            }
            String jsonStr = new Gson().toJson(adapter.getData());
            Intent intent = new Intent();
            intent.putExtra("allScreen", req);
            intent.putExtra("selectJson", jsonStr);
            setResult(RESULT_OK, intent);
            finish();
        });
    }


    @Override
    protected void initData() {
        // Relies on initView having stored selectJson. Non-empty JSON is parsed as a list of
        // GroupAllScreenResp through a TypeToken, which keeps the generic element type, and fully
        // replaces the defaults.
        if (TextUtils.isEmpty(selectJson)) {
            init();
        } else {
            Type listType = new TypeToken<ArrayList<GroupAllScreenResp>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<GroupAllScreenResp> resps = gson.fromJson(selectJson, listType);
            adapter.setData(resps);
        }
    }

    /**
     * Builds the five default groups, each with its first child (id 0) preselected. The child ids
     * become the codes written into the request, e.g. picking the fourth salary option gives
     * salary code 3.
     */
    private void init() {
        ArrayList<GroupAllScreenResp> datas = new ArrayList<>();
        ArrayList<ChildAllScreenResp> resps = new ArrayList<>();
        resps.add(new ChildAllScreenResp());
        ArrayList<ChildAllScreenResp> arrayList1 = new ArrayList<>();
        arrayList1.add(new ChildAllScreenResp(0, "不限", true));
        arrayList1.add(new ChildAllScreenResp(1, "男", false));
        arrayList1.add(new ChildAllScreenResp(2, "女", false));
        datas.add(new GroupAllScreenResp("性别", 0, arrayList1));
        ArrayList<ChildAllScreenResp> arrayList2 = new ArrayList<>();
        arrayList2.add(new ChildAllScreenResp(0, "全部", true));
        arrayList2.add(new ChildAllScreenResp(1, "经验不限", false));
        arrayList2.add(new ChildAllScreenResp(2, "1年以下", false));
        arrayList2.add(new ChildAllScreenResp(3, "1-3年", false));
        arrayList2.add(new ChildAllScreenResp(4, "3-5年", false));
        arrayList2.add(new ChildAllScreenResp(5, "5-10年", false));
        arrayList2.add(new ChildAllScreenResp(6, "10年以上", false));
        datas.add(new GroupAllScreenResp("经验要求", 0, arrayList2));
        ArrayList<ChildAllScreenResp> arrayList3 = new ArrayList<>();
        arrayList3.add(new ChildAllScreenResp(0, "全部", true));
        arrayList3.add(new ChildAllScreenResp(1, "初中及以下", false));
        arrayList3.add(new ChildAllScreenResp(2, "中专/中技", false));
        arrayList3.add(new ChildAllScreenResp(3, "高中", false));
        arrayList3.add(new ChildAllScreenResp(4, "大专", false));
        arrayList3.add(new ChildAllScreenResp(5, "本科", false));
        arrayList3.add(new ChildAllScreenResp(6, "硕士", false));
        arrayList3.add(new ChildAllScreenResp(7, "MBA/EMBA", false));
        arrayList3.add(new ChildAllScreenResp(8, "博士", false));
        datas.add(new GroupAllScreenResp("学历要求", 0, arrayList3));
        ArrayList<ChildAllScreenResp> arrayList4 = new ArrayList<>();
        arrayList4.add(new ChildAllScreenResp(0, "全部", true));
        arrayList4.add(new ChildAllScreenResp(1, "1千以下", false));
        arrayList4.add(new ChildAllScreenResp(2, "1千-2千", false));
        arrayList4.add(new ChildAllScreenResp(3, "2千-4千", false));
        arrayList4.add(new ChildAllScreenResp(4, "4千-6千", false));
        arrayList4.add(new ChildAllScreenResp(5, "6千-8千", false));
        arrayList4.add(new ChildAllScreenResp(6, "8千-1万", false));
        arrayList4.add(new ChildAllScreenResp(7, "1万-1.5万", false));
        arrayList4.add(new ChildAllScreenResp(8, "1.5万-2.5万", false));
        arrayList4.add(new ChildAllScreenResp(9, "2.5万-3.5万", false));
        arrayList4.add(new ChildAllScreenResp(10, "3.5万-5万", false));
        arrayList4.add(new ChildAllScreenResp(11, "5万-7万", false));
        arrayList4.add(new ChildAllScreenResp(12, "7万-10万", false));
        arrayList4.add(new ChildAllScreenResp(13, "10万以上", false));
        datas.add(new GroupAllScreenResp("薪资待遇", 0, arrayList4));
        ArrayList<ChildAllScreenResp> arrayList5 = new ArrayList<>();
        arrayList5.add(new ChildAllScreenResp(0, "不限", true));
        arrayList5.add(new ChildAllScreenResp(1, "最近3天", false));
        arrayList5.add(new ChildAllScreenResp(2, "最近1周", false));
        arrayList5.add(new ChildAllScreenResp(3, "最近2周", false));
        arrayList5.add(new ChildAllScreenResp(4, "最近1个月", false));
        arrayList5.add(new ChildAllScreenResp(5, "最近2个月", false));
        arrayList5.add(new ChildAllScreenResp(6, "最近3个月", false));
        arrayList5.add(new ChildAllScreenResp(7, "最近6个月", false));
        arrayList5.add(new ChildAllScreenResp(8, "最近1年", false));
        datas.add(new GroupAllScreenResp("活跃日期", 0, arrayList5));
        adapter.setData(datas);
    }

    // Body of onClick, run through the SingleClick aspect
    static final void onClick_aroundBody0(AllScreenActivity activity, View view, JoinPoint point) {
        // Confirm walks every child of every group and, for each selected one, copies its id and
        // name into the request field that matches the group index.
        if (view == activity.tv_confirm) {
            for (int i = 0; i < activity.adapter.getData().size(); i++) {
                for (int j = 0; j < activity.adapter.getData().get(i).getArrayList().size(); j++) {
                    boolean isSelect = activity.adapter.getData().get(i).getArrayList().get(j).isSelect();
                    int id = activity.adapter.getData().get(i).getArrayList().get(j).getId();
                    String name = activity.adapter.getData().get(i).getArrayList().get(j).getName();
                    if (isSelect) {
                        switch (i) {
                            case 0:
                                activity.req.setSexCode(id);
                                activity.req.setSexName(name);
                                break;
                            case 1:
                                activity.req.setExperienceCode(id);
                                activity.req.setExperienceName(name);
                                break;
                            case 2:
                                activity.req.setEducationCode(id);
                                activity.req.setEducationName(name);
                                break;
                            case 3:
                                activity.req.setSalaryCode(id);
                                activity.req.setSalaryName(name);
                                break;
                            case 4:
                                activity.req.setActiveDateCode(id);
                                activity.req.setActiveDateName(name);
                                break;
                        }
                    }
                }
            }
            // The whole group list, selection flags included, is sent back as JSON so the next
            // launch can restore it.
            String jsonStr = new Gson().toJson(activity.adapter.getData());
            Intent intent = new Intent();
            intent.putExtra("allScreen", activity.req);
            intent.putExtra("selectJson", jsonStr);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } else if (view == activity.itemExpectedLocation) {
            // Both pickers report back through onActivityResult, which updates the row text and
            // the request.
            CityChoiceActivity.startForResult(activity);
        }else if (view == activity.itemIndustry) {
            IndustryClassifyActivity.startForResult(activity);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Packs this call into a join point and hands it to SingleClickAspect; the body in
            // onClick_aroundBody0 runs only if the aspect proceeds with the closure.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the indexes AjcClosure1.run reads: activity, then view, then
            // join point.
            Object[] state = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The reflective lookup happens once; after that the static cache is reused.
            if (annotation == null) {
                annotation = AllScreenActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged.
            throw rethrow$(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 124 with RESULT_OK carries a CityChoiceSelectReq under selectCity. The row
        // shows city·area, and the request's city code is the province, city and area codes
        // combined with +.
        if (124 == requestCode && resultCode == RESULT_OK) {
            CityChoiceSelectReq req = (CityChoiceSelectReq) data.getSerializableExtra("selectCity");
            itemExpectedLocation.setRightText(req.getCheckCity() + "·" + req.getCheckArea());
            this.req.setCityCode(req.getCheckProvinceCode()+req.getCheckCityCode()+req.getCheckAreaCode());
        }
        if (125 == requestCode && resultCode == RESULT_OK) {
            // Request code 125 with RESULT_OK carries the chosen industries; their names and codes
            // are each joined with commas.
            List<IndustryClassifyResp> list = (List<IndustryClassifyResp>) data.getSerializableExtra("industryClassifyList");
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1= new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i).getName());
                builder.append(",");
                builder1.append(list.get(i).getCode());
                builder1.append(",");
            }
            // Drops the trailing comma the loop leaves: names A and B with codes 3 and 7 give
            // "A,B" and "3,7".
            String industryCode = builder1.toString().substring(0, builder1.length() - 1);
            String industryName = builder.toString().substring(0, builder.length() - 1);
            this.req.setIndustry(industryName);
            this.req.setIndustryCode(industryCode);
            itemIndustry.setRightText(industryName);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates without
        // wrapping.
        throw (T) thrown;
    }

    /**
     * Closure handed to the aspect; run ignores its argument and calls the onClick body with the
     * state captured when it was built.
     */
    public static class AjcClosure1 extends AroundClosure {

        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            AllScreenActivity.onClick_aroundBody0((AllScreenActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
