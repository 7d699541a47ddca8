/*
 * Lets the user pick one education level and one experience range from two grouped three-column
 * grids, then returns the choice to the caller. The groups start from the built-in option lists,
 * or are rebuilt from selectJson when the caller passes back an earlier result, so earlier picks
 * reappear. Tapping a child makes it the only selected item in its group. Confirm copies the
 * selected items into an AllScreenReq and counts the groups whose pick is not "全部", while clear
 * restores the defaults. Both return selectJson, selectCount and allScreen with RESULT_OK, and
 * clicks on either button pass through SingleClickAspect before onClickBody runs.
 */
package com.peltaren.home.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.home.R;
import com.peltaren.home.adapter.GroupAllScreenAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class PreliminaryScreenActivity extends AppActivity {
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickPart = null;

    /**
     * Set from the "classify" extra by the ARouter injector. It is package-private so that the
     * injector can write it.
     */
    int classify = 0;
    /**
     * JSON of the whole group list, including select flags. It comes in from the caller and is
     * sent back on confirm or clear.
     */
    String selectJson;
    private TextView tvClear,tvConfirm;
    private WrapRecyclerView recyclerView;
    private LinearLayout lyBottomControl;


    /**
     * Group data handed to the adapter. It is replaced as a whole when selectJson is parsed.
     */
    private ArrayList<GroupAllScreenResp> arrayList = new ArrayList<>();

    private WrapRecyclerView wrapRecyclerView;
    private GroupAllScreenAdapter adapter;
    /**
     * Filled on confirm from the selected items and returned as the allScreen extra.
     */
    private AllScreenReq req;

    static {
        initJoinPoints();
    }

    // Static join point used to route onClick through SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("PreliminaryScreenActivity.java", PreliminaryScreenActivity.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.resume.PreliminaryScreenActivity",
                        "android.view.View", "view", "", "void"), 127);
    }

    /**
     * Starts the screen with request code 0x0085, which the caller's onActivityResult has to
     * match. Passing a previous selectJson restores those picks.
     */
    public static void startForResult(Activity activity, String selectJson) {
        Intent intent = new Intent(activity, PreliminaryScreenActivity.class);
        intent.putExtra("selectJson", selectJson);
        activity.startActivityForResult(intent, 0x0085);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preliminary_screen;
    }

    @Override
    protected void initView() {
        // Reading the extra here means this method works whether or not the ARouter injection has
        // already run.
        selectJson = getIntent().getStringExtra("selectJson");
        req = new AllScreenReq();

        wrapRecyclerView = findViewById(R.id.recyclerView);
        adapter = new GroupAllScreenAdapter(getContext());
        wrapRecyclerView.setAdapter(adapter);
        GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(getContext(), 3, adapter);
        wrapRecyclerView.setLayoutManager(layoutManager);
        // An empty or missing selectJson shows the defaults, with 全部 ("all") preselected in each
        // group. Otherwise Gson rebuilds the list, including each child's select flag.
        if (TextUtils.isEmpty(selectJson)) {
            arrayList.add(new GroupAllScreenResp("学历要求", getEducation()));
            arrayList.add(new GroupAllScreenResp("经验要求", getExperience()));
        } else {
            Gson gson = new Gson();
            arrayList = gson.fromJson(selectJson, new TypeToken<ArrayList<GroupAllScreenResp>>() {
            }.getType());
        }

        adapter.setData(arrayList);


        adapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {

            @Override
            public void onHeadClick(int groupPosition) {

            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Single choice per group. For example, tapping index 3 in a group of 9 leaves
                // only index 3 true. Other groups are not touched.
                ArrayList<ChildAllScreenResp> list = adapter.getData().get(groupPosition).getArrayList();
                for (int i = 0; i < list.size(); i++) {
                    if (i == childPosition) {
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataChanged();
            }
        });

        // Uses the same view id as wrapRecyclerView, so both fields refer to the same list.
        recyclerView = findViewById(R.id.recyclerView);
        lyBottomControl = findViewById(R.id.ly_bottom_control);
        tvClear = findViewById(R.id.tv_clear);
        tvConfirm = findViewById(R.id.tv_confirm);

        setOnClickListener(tvClear,tvConfirm);
    }

    @Override
    protected void initData() {

    }


    /**
     * educationCount is 1 when the selected education item is not 全部 and 0 otherwise, and
     * experienceCount works the same way. sum adds the two, so selectCount ranges from 0 to 2.
     */
    private int educationCount = 0;//有几个选项选择了学历
    private int experienceCount = 0;//有几个选项选择了经验
    private int sum;

    /**
     * Runs only when SingleClickAspect proceeds. Views other than the two buttons do nothing.
     */
    static final void onClickBody(PreliminaryScreenActivity activity, View view, JoinPoint joinPoint) {
        if (view == activity.tvConfirm) {
            // Scans every child. Group index 0 is education and index 1 is experience; any later
            // group is ignored. If a group has several selected children, the last one scanned
            // sets the code, the name and the count.
            for (int i = 0; i < activity.adapter.getData().size(); i++) {
                for (int j = 0; j < activity.adapter.getData().get(i).getArrayList().size(); j++) {
                    boolean select = activity.adapter.getData().get(i).getArrayList().get(j).isSelect();
                    int code = activity.adapter.getData().get(i).getArrayList().get(j).getId();
                    String name = activity.adapter.getData().get(i).getArrayList().get(j).getName();
                    if (select) {
                        switch (i) {
                            case 0:
                                if ("全部".equals(name)) {
                                    activity.educationCount = 0;
                                } else {
                                    activity.educationCount = 1;
                                }
                                activity.req.setEducationCode(code);
                                activity.req.setEducationName(name);
                                break;
                            case 1:
                                if ("全部".equals(name)) {
                                    activity.experienceCount = 0;
                                } else {
                                    activity.experienceCount = 1;
                                }
                                activity.req.setExperienceCode(code);
                                activity.req.setExperienceName(name);
                                break;
                            default:
                                break;
                        }
                    }
                }

            }
            // Example: education 本科 plus experience 全部 gives 1 + 0 = 1.
            activity.sum = activity.educationCount + activity.experienceCount;
            Gson gson = new Gson();
            // Serializing the adapter's data with its select flags lets startForResult restore the
            // same picks next time.
            activity.selectJson = gson.toJson(activity.adapter.getData());
            Intent intent = new Intent();
            intent.putExtra("selectJson", activity.selectJson);
            intent.putExtra("selectCount", activity.sum);//有几个已选择状态
            intent.putExtra("allScreen", activity.req);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } else if (view == activity.tvClear) {
            // Clear rebuilds the default groups, so the returned selectJson has 全部 selected in
            // both groups and selectCount is 0. req is returned without new values being set.
            activity.arrayList.clear();
            activity.arrayList.add(new GroupAllScreenResp("学历要求", activity.getEducation()));
            activity.arrayList.add(new GroupAllScreenResp("经验要求", activity.getExperience()));
            activity.adapter.setData(activity.arrayList);
            activity.sum = 0;
            Gson gson = new Gson();
            activity.selectJson = gson.toJson(activity.adapter.getData());
            Intent intent = new Intent();
            intent.putExtra("selectJson", activity.selectJson);
            intent.putExtra("selectCount", activity.sum);//有几个已选择状态
            intent.putExtra("allScreen", activity.req);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure stores [activity, view, joinPoint], so the aspect can proceed into
            // onClickBody.
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            // Reflection runs only on the first click, and the result is cached statically.
            if (annotation == null) {
                annotation = PreliminaryScreenActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow passes any Throwable on unchanged without onClick having to declare it.
            throw rethrow(throwable);
        }
    }

    /**
     * Education options with codes 0 to 8 in list order. Code 0, 全部, starts selected. Confirm
     * sends the code and name of whichever option is selected.
     */
    private ArrayList<ChildAllScreenResp> getEducation() {
        ArrayList<ChildAllScreenResp> arrayList = new ArrayList<>();
        arrayList.add(new ChildAllScreenResp(0, "全部", true));
        arrayList.add(new ChildAllScreenResp(1, "初中及以下", false));
        arrayList.add(new ChildAllScreenResp(2, "中专/中技", false));
        arrayList.add(new ChildAllScreenResp(3, "高中", false));
        arrayList.add(new ChildAllScreenResp(4, "大专", false));
        arrayList.add(new ChildAllScreenResp(5, "本科", false));
        arrayList.add(new ChildAllScreenResp(6, "硕士", false));
        arrayList.add(new ChildAllScreenResp(7, "MBA/EMBA", false));
        arrayList.add(new ChildAllScreenResp(8, "博士", false));

        return arrayList;
    }

    /**
     * Experience options with codes 0 to 6, with 全部 at code 0 selected by default. 经验不限 is a
     * separate option, so picking it counts toward selectCount.
     */
    private ArrayList<ChildAllScreenResp> getExperience() {
        ArrayList<ChildAllScreenResp> arrayList = new ArrayList<>();
        arrayList.add(new ChildAllScreenResp(0, "全部", true));
        arrayList.add(new ChildAllScreenResp(1, "经验不限", false));
        arrayList.add(new ChildAllScreenResp(2, "1年以下", false));
        arrayList.add(new ChildAllScreenResp(3, "1-3年", false));
        arrayList.add(new ChildAllScreenResp(4, "3-5年", false));
        arrayList.add(new ChildAllScreenResp(5, "5-10年", false));
        arrayList.add(new ChildAllScreenResp(6, "10年以上", false));
        return arrayList;
    }

    /**
     * Throws the given Throwable unchanged through an unchecked generic cast. The RuntimeException
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * run ignores its argument, calls onClickBody with the stored activity, view and join point,
     * and returns null.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] state) {
            super(state);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            PreliminaryScreenActivity.onClickBody((PreliminaryScreenActivity)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
