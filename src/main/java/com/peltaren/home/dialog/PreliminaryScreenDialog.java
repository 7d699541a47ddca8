/*
 * Builds a right-anchored dialog that shows two titled groups in a three-column grouped grid. The
 * groups are filled with six children made by the no-argument constructor. Nothing is read back or
 * reported, so the dialog only displays its fixed content.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;

import com.selnoto.entry.response.ChildPreliminaryResp;
import com.selnoto.entry.response.GroupPreliminaryResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.home.R;
import com.peltaren.home.adapter.GroupPreliminaryAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;

import java.util.ArrayList;

public class PreliminaryScreenDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private WrapRecyclerView wrapRecyclerView;
        private GroupPreliminaryAdapter adapter;
        private ArrayList<ChildPreliminaryResp> childList;
        private ArrayList<GroupPreliminaryResp> arrayList;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.activity_preliminary_screen);
            setAnimStyle(BaseDialog.ANIM_RIGHT);
            setGravity(Gravity.RIGHT);
            wrapRecyclerView = findViewById(R.id.recyclerView);
            adapter = new GroupPreliminaryAdapter(getContext());
            wrapRecyclerView.setAdapter(adapter);
            wrapRecyclerView.setLayoutManager(new GroupedGridLayoutManager(getContext(),3, adapter));

            // A single list instance backs both groups, so any change to one of its children shows
            // under both titles.
            childList = new ArrayList<>();
            arrayList = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                childList.add(new ChildPreliminaryResp());
            }
            // Each group has six children, so each group fills two rows of the three-column grid.
            arrayList.add(new GroupPreliminaryResp("学历",childList));
            arrayList.add(new GroupPreliminaryResp("经验",childList));
            adapter.setData(arrayList);
        }
    }
}
