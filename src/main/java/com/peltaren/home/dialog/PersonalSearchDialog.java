/*
 * Builds a bottom-anchored filter dialog whose grouped, three-column grid lets the user keep one
 * selected option per group. Tapping a child selects it and clears its siblings. The confirm
 * button walks every group and copies the selected child's id and name into one shared
 * AllScreenReq, with the group index deciding which request fields are filled. It also counts the
 * groups whose pick is not the group's no-preference label. The type field chooses between a
 * six-group and a two-group index mapping. The selection flags are returned as JSON so that
 * setData can restore them later, and setListener must be called before either bottom button is
 * tapped, since both handlers call the listener directly.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.adapter.GroupScreenAdapter;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.home.R;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

public class PersonalSearchDialog {
    public static final class Builder extends BaseDialog.Builder<Builder>  {

        private TitleBar title;
        private WrapRecyclerView recyclerView;
        private LinearLayout lyBottomControl;
        private SettingBar itemIndustry;
        private GroupScreenAdapter adapter;
        private OnConfirmListener onConfirmListener;
        private TextView tvClear, tvConfirm;
        /**
         * A value of 1 selects the six-group mapping in the confirm handler, and any other value
         * selects the two-group mapping; the value is read at click time, not at construction.
         */
        private int type = 1;
        /**
         * Each counter holds 0 or 1. It is set on confirm from its group's selected child, and the
         * sum of the counters becomes the count passed to onSelect. Because the counters are
         * fields, a group with no selected child keeps the value from an earlier confirm.
         */
        private int xzCount = 0;
        private int xlCount = 0;
        private int timeCount = 0;
        private int gzJyCount = 0;
        private int gsGmCount = 0;
        private int gsXzCount = 0;
        private String selectJson;
        /**
         * Created once in initView and reused by every confirm, so a field written by an earlier
         * confirm stays set when a later confirm finds no selected child for that group.
         */
        private AllScreenReq req;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_personal_search);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            initView();
        }

        private void initView() {
            req = new AllScreenReq();
            title = findViewById(R.id.title);
            recyclerView = findViewById(R.id.recyclerView);
            lyBottomControl = findViewById(R.id.ly_bottom_control);
            tvClear = findViewById(R.id.tv_clear);
            tvConfirm = findViewById(R.id.tv_confirm);
            itemIndustry = findViewById(R.id.item_industry);

            adapter = new GroupScreenAdapter(getContext());
            recyclerView.setAdapter(adapter);

            recyclerView.setLayoutManager(new GroupedGridLayoutManager(getContext(),3, adapter));
            adapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
                @Override
                public void onChildClick(int position, int whichChild) {
                    // Gives single-choice behaviour inside the tapped group only. For example,
                    // tapping child 2 of a four-child group leaves the flags as false, false,
                    // true, false, and other groups are not touched.
                    ArrayList<ChildAllScreenResp> childAllScreenResps = adapter.getData().get(position).getArrayList();
                    for (int i = 0;i < childAllScreenResps.size();i++){
                        if (i == whichChild){
                            childAllScreenResps.get(i).setSelect(true);
                        }else {
                            childAllScreenResps.get(i).setSelect(false);
                        }
                    }
                    // The flags are changed in place on the adapter's own data, so the grid needs
                    // this refresh to redraw them.
                    adapter.notifyDataChanged();
                }

                @Override
                public void onHeadClick(int position) {
                }
            });

            tvConfirm.setOnClickListener(view -> {
                // Group positions 0 to 5 map to salary, education, publish time, experience, and
                // two company fields; any group at index 6 or higher matches no case and is
                // ignored.
                if (type == 1){
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        for (int j = 0;j < adapter.getData().get(i).getArrayList().size();j++){
                            boolean isSelect = adapter.getData().get(i).getArrayList().get(j).isSelect();
                            int id = adapter.getData().get(i).getArrayList().get(j).getId();
                            String name = adapter.getData().get(i).getArrayList().get(j).getName();
                            // Only selected children write to the request. If loaded data marks
                            // several children in one group as selected, the loop keeps going, so
                            // the last one wins.
                            if (isSelect){
                                switch (i){
                                    //薪资
                                    case 0:
                                        // A counter becomes 1 only when the name differs exactly
                                        // from the group's no-preference label, compared with
                                        // equals.
                                        if ("不限".equals(name)){
                                            xzCount = 0;
                                        }else {
                                            xzCount = 1;
                                        }
                                        req.setSalaryCode(id);
                                        req.setSalaryName(name);
                                        break;
                                    //学历
                                    case 1:
                                        if ("全部".equals(name)){
                                            xlCount = 0;
                                        }else {
                                            xlCount = 1;
                                        }
                                        req.setEducationCode(id);
                                        req.setEducationName(name);
                                        break;
                                    //发布时间
                                    case 2:
                                        if ("全部".equals(name)){
                                            timeCount = 0;
                                        }else {
                                            timeCount = 1;
                                        }
                                        req.setSendTimeCode(id);
                                        req.setSendTimeName(name);
                                        break;
                                    //工作年限
                                    case 3:
                                        if ("全部".equals(name)){
                                            gzJyCount = 0;
                                        }else {
                                            gzJyCount = 1;
                                        }
                                        req.setExperienceCode(id);
                                        req.setExperienceName(name);
                                        break;
                                    //公司规模
                                    case 4:
                                        if ("不限".equals(name)){
                                            gsXzCount = 0;
                                        }else {
                                            gsXzCount = 1;
                                        }
                                        req.setScaleCode(id);
                                        req.setScaleName(name);
                                        break;
                                    //公司性质
                                    case 5:
                                        if ("不限".equals(name)){
                                            gsGmCount = 0;
                                        }else {
                                            gsGmCount = 1;
                                        }
                                        req.setNatureCode(id);
                                        req.setNatureName(name);
                                        break;
                                }
                            }
                        }
                    }
                    // onConfirm receives the filled request before the JSON is built, and onSelect
                    // follows with the same selection.
                    onConfirmListener.onConfirm(req);
                    Gson gson = new Gson();
                    // Serializes the whole group list with every child's select flag, which is the
                    // form setData accepts as its json argument to restore this state.
                    String selectJson = gson.toJson(adapter.getData());
                    // The count is the number of groups with a real pick. For example, a chosen
                    // salary, an education of 全部 and no selection elsewhere gives 1 + 0 + 0 + 0 +
                    // 0 + 0 = 1, assuming the counters held 0 before.
                    onConfirmListener.onSelect(selectJson, xzCount+xlCount+timeCount+gzJyCount+gsXzCount+gsGmCount);
                    dismiss();
                }else {
                    // The two-group mapping: group 0 fills the nature fields and group 1 fills the
                    // scale fields, so any further groups are ignored.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        for (int j = 0;j < adapter.getData().get(i).getArrayList().size();j++){
                            boolean isSelect = adapter.getData().get(i).getArrayList().get(j).isSelect();
                            int id = adapter.getData().get(i).getArrayList().get(j).getId();
                            String name = adapter.getData().get(i).getArrayList().get(j).getName();
                            if (isSelect){
                                switch (i){
                                    //公司性质
                                    case 0:
                                        if ("不限".equals(name)){
                                            gsXzCount = 0;
                                        }else {
                                            gsXzCount = 1;
                                        }
                                        req.setNatureCode(id);
                                        req.setNatureName(name);
                                        break;
                                    //公司规模
                                    case 1:
                                        if ("不限".equals(name)){
                                            gsGmCount = 0;
                                        }else {
                                            gsGmCount = 1;
                                        }
                                        req.setScaleCode(id);
                                        req.setScaleName(name);
                                        break;
                                }
                            }
                        }
                    }
                    onConfirmListener.onConfirm(req);
                    Gson gson = new Gson();
                    String selectJson = gson.toJson(adapter.getData());
                    // Only the two counters this mapping sets are summed, so the count here ranges
                    // from 0 to 2.
                    onConfirmListener.onSelect(selectJson, gsXzCount+gsGmCount);
                    dismiss();
                }

            });

            // Selects child 0 of each group and deselects the rest, then reports an empty JSON
            // string and a count of 0. Neither the request object nor the counters are reset here.
            tvClear.setOnClickListener(view -> {
                //清空选择
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    for (int j = 0;j < adapter.getChildrenCount(i);j++){
                        if (j == 0){
                            adapter.getData().get(i).getArrayList().get(j).setSelect(true);
                        }else {
                            adapter.getData().get(i).getArrayList().get(j).setSelect(false);
                        }
                    }
                }
                // An empty string passed back later to setData fails the isEmpty check, so the
                // dialog falls back to the supplied group list instead of a saved state.
                onConfirmListener.onSelect("", 0);
                onConfirmListener.onReset(0);
                dismiss();
            });

            // The left title button closes the dialog without calling any listener method, so the
            // edited flags stay in the adapter data but are not reported.
            title.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    dismiss();
                }

                @Override
                public void onTitleClick(View view) {

                }

                @Override
                public void onRightClick(View view) {

                }
            });
        }

        /**
         * When json is non-empty, the groups are rebuilt from it by Gson and the passed list is
         * ignored. Null or an empty string uses the passed list, whose objects then receive the
         * select flags that later taps set.
         */
        public Builder setData(ArrayList<GroupAllScreenResp> groupAllScreenResps, String json) {
            // 设置数据
            if (!TextUtils.isEmpty(json)){
                Gson gson = new Gson();
                ArrayList<GroupAllScreenResp> screenResps = gson.fromJson(json, new TypeToken<ArrayList<GroupAllScreenResp>>() {}.getType());
                adapter.setData(screenResps);
            }else {
                adapter.setData(groupAllScreenResps);
            }
            return this;
        }

        /**
         * Can be called before or after setData, since the confirm handler reads the value only
         * when tapped.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }


        public Builder setListener(OnConfirmListener listener) {
            this.onConfirmListener = listener;
            return this;
        }

        /**
         * Confirm calls onConfirm and then onSelect. Clear calls onSelect with an empty string and
         * 0, then onReset with 0.
         */
        public interface OnConfirmListener {

            /** 点击确定按钮回调 */
            void onConfirm(AllScreenReq req);

            /** 选择结果回调，附带选中数量 */
            void onSelect(String json,int selectCount);

            /** 重置选择回调 */
            void onReset(int selectCount);
        }
    }
}
