/*
 * A bottom filter dialog for job seeking that shows four groups of options (education, experience,
 * company type and company size) in a three-column grouped grid. initData builds the groups and
 * hands them to GroupScreenAdapter, and each group starts with its first option selected. Clicking
 * an option marks it selected, clears the rest of its group and redraws the list, so each group
 * keeps one selected option. The left title button closes the dialog, and the right button and
 * group headers do nothing here.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.adapter.GroupScreenAdapter;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.home.R;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 求职中心 --- 筛选
 * -----------------------------------------------------------------------------------------------------------------
 */
public class JobWantedScreenDialog {

    public static final class Builder
            extends BaseDialog.Builder<OccupationDialog.Builder> {

        private GroupScreenAdapter groupScreenAdapter;
        private WrapRecyclerView recyclerView;
        private TitleBar titleBar;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_fragment_screen);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            recyclerView = findViewById(R.id.recyclerView);
            titleBar = findViewById(R.id.title);
            groupScreenAdapter = new GroupScreenAdapter(getContext());
            recyclerView.setAdapter(groupScreenAdapter);
            // The span count of 3 puts three children on each row. The adapter is passed in as
            // well because the manager lays items out by that adapter's groups.
            recyclerView.setLayoutManager(new GroupedGridLayoutManager(getContext(), 3, groupScreenAdapter));
            titleBar.setTitle("筛选");
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    Builder.this.dismiss();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {

                }
            });
            // Data is loaded before the click listener is attached. The listener reads
            // groupScreenAdapter.getData() at click time, so it always sees the data that is
            // current then.
            initData();
            groupScreenAdapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
                @Override
                public void onHeadClick(int groupPosition) {

                }

                @Override
                public void onChildClick(int groupPosition, int childPosition) {
                    // 同组内单选
                    ArrayList<ChildAllScreenResp> childData = groupScreenAdapter.getData().get(groupPosition).getArrayList();
                    // For example, clicking child 2 in group 1 (工作经验) selects "1年以下" and clears
                    // the other six options, including "全部", which was selected at the start.
                    for (int i = 0; i < childData.size(); i++) {
                        if (i == childPosition) {
                            childData.get(i).setSelect(true);
                        }else {
                            childData.get(i).setSelect(false);
                        }
                    }
                    // The redraw happens once, after the loop. Without it the view would keep
                    // showing the old selection even though the flags have changed.
                    groupScreenAdapter.notifyDataChanged();
                }
            });
        }

        /**
         * Each ChildAllScreenResp gets an int equal to its position in its group, a label and a
         * selected flag. Only the first entry of each group starts as true. Groups are added in
         * display order: 学历要求, 工作经验, 公司性质, 公司规模.
         */
        private void initData(){
            ArrayList<GroupAllScreenResp> groupData = new ArrayList<>();

            ArrayList<ChildAllScreenResp> arrayList = new ArrayList<>();
            arrayList.add(new ChildAllScreenResp(0, "全部",true));
            arrayList.add(new ChildAllScreenResp(1, "初中及以下",false));
            arrayList.add(new ChildAllScreenResp(2, "中专/中技",false));
            arrayList.add(new ChildAllScreenResp(3, "高中",false));
            arrayList.add(new ChildAllScreenResp(4, "大专",false));
            arrayList.add(new ChildAllScreenResp(5, "本科",false));
            arrayList.add(new ChildAllScreenResp(6, "硕士",false));
            arrayList.add(new ChildAllScreenResp(7, "MBA/EMBA",false));
            arrayList.add(new ChildAllScreenResp(8, "博士",false));
            // This group puts "全部" in front of the same eight levels that EducationDialog uses, so
            // each position here is one higher than there. For example, 本科 is 5 here and 4 in
            // EducationDialog.
            groupData.add(new GroupAllScreenResp("学历要求",0,arrayList));

            ArrayList<ChildAllScreenResp> arrayList2 = new ArrayList<>();
            arrayList2.add(new ChildAllScreenResp(0, "全部",true));
            arrayList2.add(new ChildAllScreenResp(1, "经验不限",false));
            arrayList2.add(new ChildAllScreenResp(2, "1年以下",false));
            arrayList2.add(new ChildAllScreenResp(3,"1-3年",false));
            arrayList2.add(new ChildAllScreenResp(4, "3-5年",false));
            arrayList2.add(new ChildAllScreenResp(5, "5-10年",false));
            arrayList2.add(new ChildAllScreenResp(6, "10年以上",false));
            groupData.add(new GroupAllScreenResp("工作经验",0,arrayList2));

            ArrayList<ChildAllScreenResp> arrayList3 = new ArrayList<>();
            arrayList3.add(new ChildAllScreenResp(0, "不限",true));
            arrayList3.add(new ChildAllScreenResp(1, "国企",false));
            arrayList3.add(new ChildAllScreenResp(2, "外企",false));
            arrayList3.add(new ChildAllScreenResp(3,"合资",false));
            arrayList3.add(new ChildAllScreenResp(4, "民营",false));
            arrayList3.add(new ChildAllScreenResp(5, "上市公司",false));
            arrayList3.add(new ChildAllScreenResp(6, "股份制企业",false));
            arrayList3.add(new ChildAllScreenResp(7, "事业单位",false));
            arrayList3.add(new ChildAllScreenResp(8, "其它",false));
            groupData.add(new GroupAllScreenResp("公司性质",0,arrayList3));

            ArrayList<ChildAllScreenResp> arrayList4 = new ArrayList<>();
            arrayList4.add(new ChildAllScreenResp(0, "不限",true));
            arrayList4.add(new ChildAllScreenResp(1, "20人以下",false));
            arrayList4.add(new ChildAllScreenResp(2, "20-99人",false));
            arrayList4.add(new ChildAllScreenResp(3, "100-299人",false));
            arrayList4.add(new ChildAllScreenResp(4, "300-499人",false));
            arrayList4.add(new ChildAllScreenResp(5, "500-999人",false));
            arrayList4.add(new ChildAllScreenResp(6, "1000-9999人",false));
            arrayList4.add(new ChildAllScreenResp(7, "10000人以上",false));
            groupData.add(new GroupAllScreenResp("公司规模",0,arrayList4));

            groupScreenAdapter.setData(groupData);
        }
    }
}
