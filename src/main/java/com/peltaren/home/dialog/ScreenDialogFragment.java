/*
 * Shows a bottom-sheet filter with four single-choice groups and turns the chosen items into an
 * AllScreenReq plus a count of active filters. initData fills GroupScreenAdapter either from the
 * built-in defaultGroups() list or from JSON given to setData, and a child click makes that child
 * the only selected one in its group. Confirm and clear both walk every group, copy each selected
 * child's id and name into the shared req, count the groups not left on their catch-all entry, and
 * pass the request, the serialized group list and the count to the listener before dismissing.
 * onStart keeps the sheet from being swiped away.
 */
package com.peltaren.home.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.peltaren.common.adapter.GroupScreenAdapter;
import com.peltaren.common.base.CustomerDialogFragment;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.common.listener.OnScreenConfirmListener;
import com.peltaren.home.R;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

public class ScreenDialogFragment extends CustomerDialogFragment {

    private TextView tvConfirm,tvClear;
    private WrapRecyclerView recyclerView;
    private GroupScreenAdapter groupScreenAdapter;
    private TitleBar titleBar;
    private TitleBar title;
    private OnScreenConfirmListener onScreenConfirmListener;
    /**
     * Group list as JSON, in the same shape that confirm and clear send to onSelected, so passing
     * that string back restores the earlier selections.
     */
    public String json;
    /**
     * Each group count is 0 or 1, so sum runs from 0 to 4; a group with no selected child keeps
     * whatever count it had from the last pass.
     */
    private int educationCount = 0,experienceCount = 0,natureCount = 0,scaleCount = 0,sum = 0;
    /**
     * Created once per initView and reused by confirm and clear, so a field is only overwritten
     * when its group has a selected child.
     */
    private AllScreenReq req;
    private LinearLayout lyBottomControl;

    /**
     * With this constructor the listener stays null, so confirm and clear only dismiss.
     */
    public ScreenDialogFragment() {
    }

    /**
     * The listener is told of both confirm and clear. A fragment recreated by the system has none.
     */
    public ScreenDialogFragment(OnScreenConfirmListener onScreenConfirmListener) {
        this.onScreenConfirmListener = onScreenConfirmListener;
    }

    /**
     * Returns this so it can be chained before showing; the value is read in initData, so it must
     * be set before that runs.
     */
    public ScreenDialogFragment setData(String json){
        this.json = json;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_screen;
    }

    @Override
    protected void initView() {
        req = new AllScreenReq();
        titleBar = view.findViewById(R.id.title);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        title = view.findViewById(R.id.title);
        lyBottomControl = view.findViewById(R.id.ly_bottom_control);
        tvClear = view.findViewById(R.id.tv_clear);
        groupScreenAdapter = new GroupScreenAdapter(getContext());
        recyclerView.setAdapter(groupScreenAdapter);
        // Span count 3 lays the children of each group out three to a row under the group header.
        recyclerView.setLayoutManager(new GroupedGridLayoutManager(getContext(), 3, groupScreenAdapter));
        groupScreenAdapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
            @Override
            public void onHeadClick(int position) {

            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                ArrayList<ChildAllScreenResp> arrayList = groupScreenAdapter.getData().get(groupPosition).getArrayList();
                for (int i = 0; i < arrayList.size() ; i++) {
                    if (i == childPosition){
                        arrayList.get(i).setSelect(true);
                    }else {
                        arrayList.get(i).setSelect(false);
                    }
                }
                // Redraws the adapter so the selection change shows at once; req is not touched
                // until confirm or clear.
                groupScreenAdapter.notifyDataChanged();
            }
        });

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                dismiss();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // Walks every child of every group; only children flagged as selected affect req and the
        // counts, so with one selection per group each group writes its fields once.
        tvConfirm.setOnClickListener(view -> {
            // The outer index i decides which request field is set, so the group order must match
            // defaultGroups(): education, experience, nature, scale. Any group at index 4 or
            // higher is ignored.
            for (int i = 0; i < groupScreenAdapter.getData().size(); i++) {
                for (int j = 0; j < groupScreenAdapter.getData().get(i).getArrayList().size(); j++) {
                    boolean select = groupScreenAdapter.getData().get(i).getArrayList().get(j).isSelect();
                    int id = groupScreenAdapter.getData().get(i).getArrayList().get(j).getId();
                    String name = groupScreenAdapter.getData().get(i).getArrayList().get(j).getName();
                    // Example: education "本科" (id 5) selected and the other groups on "全部"/"不限"
                    // gives educationCount 1, the rest 0, sum 1, and req gets education code 5.
                    if (select){
                        switch (i){
                            case 0:
                                if ("全部".equals(name)){
                                    educationCount = 0;
                                }else {
                                    educationCount = 1;
                                }
                                req.setEducationCode(id);
                                req.setEducationName(name);
                                break;
                            case 1:
                                if ("全部".equals(name)){
                                    experienceCount =0;
                                }else {
                                    experienceCount = 1;
                                }
                                req.setExperienceCode(id);
                                req.setExperienceName(name);
                                break;
                            case 2:
                                // Groups 2 and 3 use "不限" as their catch-all entry, while groups 0
                                // and 1 use "全部". Renaming either label in defaultGroups() changes
                                // how the counts come out.
                                if("不限".equals(name)){
                                    natureCount = 0;
                                }else {
                                    natureCount = 1;
                                }
                                req.setNatureCode(id);
                                req.setNatureName(name);
                                break;
                            case 3:
                                if ("不限".equals(name)){
                                    scaleCount = 0;
                                }else {
                                    scaleCount = 1;
                                }
                                req.setScaleCode(id);
                                req.setScaleName(name);
                                break;
                        }
                    }
                }
            }
            // Recomputed on each confirm from the four counts, so it reflects the current pass
            // plus any counts kept from earlier passes.
            sum =educationCount + experienceCount + natureCount + scaleCount;
            if (onScreenConfirmListener != null) {
                onScreenConfirmListener.onConfirm(req);
                // The JSON carries the full group list with its selection flags, which setData can
                // later feed back into initData.
                onScreenConfirmListener.onSelected(new Gson().toJson(groupScreenAdapter.getData()),sum);
            }
            dismiss();
        });

        // Clear reuses the confirm logic on reset data, so the listener sees a request and count
        // just as it would after confirm.
        tvClear.setOnClickListener(view -> {
            // Fresh defaults have the first child of each group selected, so the loop below sets
            // every count to 0, gives req code 0 with the catch-all names, and reports a sum of 0.
            groupScreenAdapter.setData(defaultGroups());
            for (int i = 0; i < groupScreenAdapter.getData().size(); i++) {
                for (int j = 0; j < groupScreenAdapter.getData().get(i).getArrayList().size(); j++) {
                    boolean select = groupScreenAdapter.getData().get(i).getArrayList().get(j).isSelect();
                    int id = groupScreenAdapter.getData().get(i).getArrayList().get(j).getId();
                    String name = groupScreenAdapter.getData().get(i).getArrayList().get(j).getName();
                    if (select){
                        switch (i){
                            case 0:
                                if ("全部".equals(name)){
                                    educationCount = 0;
                                }else {
                                    educationCount = 1;
                                }
                                req.setEducationCode(id);
                                req.setEducationName(name);
                                break;
                            case 1:
                                if ("全部".equals(name)){
                                    experienceCount =0;
                                }else {
                                    experienceCount = 1;
                                }
                                req.setExperienceCode(id);
                                req.setExperienceName(name);
                                break;
                            case 2:
                                if("不限".equals(name)){
                                    natureCount = 0;
                                }else {
                                    natureCount = 1;
                                }
                                req.setNatureCode(id);
                                req.setNatureName(name);
                                break;
                            case 3:
                                if ("不限".equals(name)){
                                    scaleCount = 0;
                                }else {
                                    scaleCount = 1;
                                }
                                req.setScaleCode(id);
                                req.setScaleName(name);
                                break;
                        }
                    }
                }
            }
            sum =educationCount + experienceCount + natureCount + scaleCount;
            if (onScreenConfirmListener != null) {
                onScreenConfirmListener.onConfirm(req);
                onScreenConfirmListener.onSelected(new Gson().toJson(groupScreenAdapter.getData()),sum);
            }
            // Clear closes the dialog too, so the user sees the reset only through the listener's
            // callbacks.
            dismiss();
        });

    }

    @Override
    public boolean isDisappear() {
        // Returns the opposite of the base class's value.
        return !super.isDisappear();
    }

    @Override
    public boolean isCancelable() {
        // Returns the opposite of the base class's value.
        return !super.isCancelable();
    }

    @Override
    protected void initData() {
        // An empty or null json means no earlier state, so the default groups are shown; it relies
        // on groupScreenAdapter, which initView creates.
        if (TextUtils.isEmpty(json)){
            groupScreenAdapter.setData(defaultGroups());
        }else {
            Gson gson = new Gson();
            // TypeToken keeps the generic element type so Gson builds GroupAllScreenResp objects
            // instead of untyped maps.
            ArrayList<GroupAllScreenResp> list = gson.fromJson(json, new TypeToken<ArrayList<GroupAllScreenResp>>(){}.getType());
            groupScreenAdapter.setData(list);
        }
    }

    /**
     * The group order here must match the switch indexes in the confirm and clear handlers, and
     * each child's id equals its position in its group.
     */
    private  ArrayList<GroupAllScreenResp> defaultGroups(){
        ArrayList<GroupAllScreenResp> list = new ArrayList<>();
        ArrayList<ChildAllScreenResp> list1 = new ArrayList<>();
        // The first child of every group starts selected, so a fresh list always has one selection
        // per group.
        list1.add(new ChildAllScreenResp(0,"全部",true));
        list1.add(new ChildAllScreenResp(1,"初中及以下",false));
        list1.add(new ChildAllScreenResp(2,"中专/中技",false));
        list1.add(new ChildAllScreenResp(3,"高中",false));
        list1.add(new ChildAllScreenResp(4,"大专",false));
        list1.add(new ChildAllScreenResp(5,"本科",false));
        list1.add(new ChildAllScreenResp(6,"硕士",false));
        list1.add(new ChildAllScreenResp(7,"MBA/EMBA",false));
        list1.add(new ChildAllScreenResp(8,"博士",false));
        list.add(new GroupAllScreenResp("学历要求",0,list1));
        ArrayList<ChildAllScreenResp> list2 = new ArrayList<>();
        list2.add(new ChildAllScreenResp(0,"全部",true));
        list2.add(new ChildAllScreenResp(1,"经验不限",false));
        list2.add(new ChildAllScreenResp(2,"1年以下",false));
        list2.add(new ChildAllScreenResp(3,"1-3年",false));
        list2.add(new ChildAllScreenResp(4,"3-5年",false));
        list2.add(new ChildAllScreenResp(5,"5-10年",false));
        list2.add(new ChildAllScreenResp(6,"10年以上",false));
        list.add(new GroupAllScreenResp("经验要求",0,list2));
        ArrayList<ChildAllScreenResp> list3 = new ArrayList<>();
        list3.add(new ChildAllScreenResp(0,"不限",true));
        list3.add(new ChildAllScreenResp(1,"国企",false));
        list3.add(new ChildAllScreenResp(2,"外企",false));
        list3.add(new ChildAllScreenResp(3,"合资",false));
        list3.add(new ChildAllScreenResp(4,"民营",false));
        list3.add(new ChildAllScreenResp(5,"上市公司",false));
        list3.add(new ChildAllScreenResp(6,"股份制企业",false));
        list3.add(new ChildAllScreenResp(7,"事业单位",false));
        list3.add(new ChildAllScreenResp(8,"其它",false));
        list.add(new GroupAllScreenResp("公司性质",0,list3));
        ArrayList<ChildAllScreenResp> list4 = new ArrayList<>();
        list4.add(new ChildAllScreenResp(0,"不限",true));
        list4.add(new ChildAllScreenResp(1,"0-20人",false));
        list4.add(new ChildAllScreenResp(2,"20-99人",false));
        list4.add(new ChildAllScreenResp(3,"100-499人",false));
        list4.add(new ChildAllScreenResp(4,"500-999人",false));
        list4.add(new ChildAllScreenResp(5,"1000-9999人",false));
        list4.add(new ChildAllScreenResp(6,"10000人以上",false));
        list.add(new GroupAllScreenResp("公司规模",0,list4));
        return list;
    }


    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        // Posted so it runs after layout, when the fragment view is attached to the bottom-sheet
        // container whose CoordinatorLayout params hold the behavior.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // The casts expect the dialog to sit in a CoordinatorLayout whose parent params carry
            // a BottomSheetBehavior.
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            //禁止弹窗被下滑隐藏
            behavior.setHideable(false);
        });
    }
}
