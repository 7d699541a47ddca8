/*
 * Shows a bottom-sheet filter for a resume list with two single-choice groups, salary range and
 * education, laid out in a three-column grouped grid. The groups come either from built-in
 * defaults or from a JSON string the caller supplies. Confirm serializes the adapter's current
 * groups back to JSON, so passing that string into the next dialog restores the previous
 * selections. Tapping a child makes it the only selected item in its group. Confirm copies the
 * selected ids and names into a request, counts the groups whose selection is not their 不限 or 全部
 * option, reports all three values to the listener and dismisses. Clear puts every group back on
 * its first item.
 */
package com.selnoto.module_headhunt.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.adapter.GroupScreenAdapter;
import com.peltaren.common.base.AppDialogFragment;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

/**
 * 我的简历库筛选
 */
public class MyResumePoolScreenDialog extends AppDialogFragment {
    private TitleBar title;

    private RecyclerView recyclerView;

    private LinearLayout lyBottomControl;

    private TextView tvClear;

    private TextView tvConfirm;

    private OnConfirmListener onConfirmListener;

    /**
     * Group list from an earlier confirm. When it is null or empty, getScreenGroups builds the
     * defaults instead.
     */
    private String json;

    private GroupScreenAdapter groupScreenAdapter;

    /**
     * Created anew in each initView, so values from an earlier dialog are not carried over; only
     * confirm writes to it.
     */
    private AllScreenReq req;

    private int sum;

    public interface OnConfirmListener {
        /**
         * 提交
         *
         * @param req  入参
         * @param json 筛选项 json
         * @param sum  已选筛选条件数量
         */
        void onConfirm(AllScreenReq req, String json, int sum);
    }

    public MyResumePoolScreenDialog(String json, OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        this.json = json;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_my_resume_pool;
    }

    @Override
    protected void initView() {
        req = new AllScreenReq();
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerView);
        lyBottomControl = findViewById(R.id.ly_bottom_control);
        tvClear = findViewById(R.id.tv_clear);
        tvConfirm = findViewById(R.id.tv_confirm);
        groupScreenAdapter = new GroupScreenAdapter(getContext());
        recyclerView.setAdapter(groupScreenAdapter);
        // The children of each group are laid out three per row.
        GroupedGridLayoutManager manager = new GroupedGridLayoutManager(getContext(), 3, groupScreenAdapter);
        recyclerView.setLayoutManager(manager);
        groupScreenAdapter.setData(getScreenGroups());
        groupScreenAdapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
            @Override
            public void onHeadClick(int groupPosition) {
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Keeps single selection within a group: the tapped child is marked, every sibling
                // is cleared, and then the whole adapter is refreshed.
                ArrayList<ChildAllScreenResp> arrayList = groupScreenAdapter.getData().get(groupPosition).getArrayList();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == childPosition) {
                        arrayList.get(i).setSelect(true);
                    } else {
                        arrayList.get(i).setSelect(false);
                    }
                }
                groupScreenAdapter.notifyDataChanged();
            }
        });

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Closing from the title bar skips the listener, so taps made since opening are
                // not reported to the caller.
                dismiss();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having run first, because tvConfirm and groupScreenAdapter are
        // assigned there.
        tvConfirm.setOnClickListener(v -> {
            for (int i = 0; i < groupScreenAdapter.getData().size(); i++) {
                for (int j = 0; j < groupScreenAdapter.getData().get(i).getArrayList().size(); j++) {
                    boolean select = groupScreenAdapter.getData().get(i).getArrayList().get(j).isSelect();
                    int id = groupScreenAdapter.getData().get(i).getArrayList().get(j).getId();
                    String name = groupScreenAdapter.getData().get(i).getArrayList().get(j).getName();
                    if (select) {
                        // The group position decides the field: 0 is salary, 1 is education, and
                        // any other group is ignored. Example: with 4千-6千 and 全部 selected, req
                        // gets salaryCode 2 and educationCode 0, salaryCount becomes 1 and
                        // educationCount 0, so sum is 1.
                        switch (i) {
                            case 0:
                                req.setSalaryCode(id);
                                req.setSalaryName(name);
                                if("不限".equals(name)){
                                    salaryCount = 0;
                                }else {
                                    salaryCount = 1;
                                }
                                break;
                            case 1:
                                req.setEducationCode(id);
                                req.setEducationName(name);
                                if("全部".equals(name)){
                                    educationCount = 0;
                                }else {
                                    educationCount = 1;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // This loop never assigns experienceCount, so that term adds whatever the field
            // already holds. A group with no selected item keeps its count from before.
            sum = experienceCount+educationCount+salaryCount;
            // The JSON is the whole group list including the select flags. That is the form the
            // constructor accepts to rebuild this state.
            onConfirmListener.onConfirm(req, new Gson().toJson(groupScreenAdapter.getData()),sum);
            dismiss();
        });

        tvClear.setOnClickListener(v -> {
            for (int i = 0; i < groupScreenAdapter.getData().size(); i++) {
                for (int j = 0; j < groupScreenAdapter.getData().get(i).getArrayList().size(); j++) {
                    // In the built-in lists the first child of each group is the 不限 or 全部 option.
                    // Clearing selects that child rather than leaving the group with no selection.
                    if (j == 0) {
                        groupScreenAdapter.getData().get(i).getArrayList().get(j).setSelect(true);
                    } else {
                        groupScreenAdapter.getData().get(i).getArrayList().get(j).setSelect(false);
                    }
                }
            }
            groupScreenAdapter.notifyDataChanged();
            // Clear does not call the listener; the reset reaches the caller only when confirm is
            // pressed afterwards.
            salaryCount = 0;
            educationCount = 0;
            experienceCount = 0;
        });
    }

    /**
     * Per-group values of 0 or 1 that confirm adds into sum. They start at 0 in every new dialog
     * instance.
     */
    public int salaryCount=0,educationCount=0,experienceCount=0;

    @Override
    protected int animations() {
        return BaseDialog.ANIM_BOTTOM;
    }

    /**
     * In the defaults, the first item of each group starts selected. A non-empty json replaces the
     * whole list, so its order must still put salary first and education second for confirm's
     * switch to map them correctly.
     */
    private ArrayList<GroupAllScreenResp> getScreenGroups() {
        ArrayList<GroupAllScreenResp> screenGroups;
        if (TextUtils.isEmpty(json)) {
            screenGroups = new ArrayList<>();

            ArrayList<ChildAllScreenResp> salary = new ArrayList<>();
            salary.add(new ChildAllScreenResp(0, "不限", true));
            salary.add(new ChildAllScreenResp(1, "4千以下", false));
            salary.add(new ChildAllScreenResp(2, "4千-6千", false));
            salary.add(new ChildAllScreenResp(3, "6千-8千", false));
            salary.add(new ChildAllScreenResp(4, "8千-1万", false));
            salary.add(new ChildAllScreenResp(5, "1万-1.5万", false));
            salary.add(new ChildAllScreenResp(6, "1.5万-2.5万", false));
            salary.add(new ChildAllScreenResp(7, "2.5万-3.5万", false));
            salary.add(new ChildAllScreenResp(8, "3.5万-5万", false));
            salary.add(new ChildAllScreenResp(8, "5万以上", false));
            screenGroups.add(new GroupAllScreenResp("薪资范围", 0, salary));

            ArrayList<ChildAllScreenResp> education = new ArrayList<>();
            education.add(new ChildAllScreenResp(0, "全部", true));
            education.add(new ChildAllScreenResp(1, "初中及以下", false));
            education.add(new ChildAllScreenResp(2, "中专/中技", false));
            education.add(new ChildAllScreenResp(3, "高中", false));
            education.add(new ChildAllScreenResp(4, "大专", false));
            education.add(new ChildAllScreenResp(5, "本科", false));
            education.add(new ChildAllScreenResp(6, "硕士", false));
            education.add(new ChildAllScreenResp(7, "MBA/EMBA", false));
            education.add(new ChildAllScreenResp(8, "博士", false));
            screenGroups.add(new GroupAllScreenResp("学历要求", 0, education));

        } else {
            // Gson rebuilds the groups, including each child's select flag, from the JSON.
            screenGroups = new Gson().fromJson(json, new TypeToken<ArrayList<GroupAllScreenResp>>() {
            }.getType());
        }
        return screenGroups;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }


    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean setBackgroundDimEnabled() {
        return true;
    }
}
