/*
 * Job search screen that fills a tag flow layout with three fixed keywords, inflating one TextView
 * per tag. The title bar's right action closes the screen.
 */
package com.selnoto.module_headhunt.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.module_headhunt.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;

import java.util.ArrayList;

public class HeadhuntJobSearchActivity extends AppActivity {
    private RecyclerView recyclerView;
    private TagFlowLayout tagFlowLayoutTwo;
    /**
     * Backs tagAdapterOne; initView appends to it, so calling initView twice would add the
     * keywords again.
     */
    private ArrayList<String> tagListOne = new ArrayList<>();
    private TagAdapter tagAdapterOne;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headhunt_job_search;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        tagFlowLayoutTwo = findViewById(R.id.tag_flow_layout_two);

        tagListOne.add("张三");
        tagListOne.add("Java");
        tagListOne.add("大客户代表");
        tagAdapterOne = new TagAdapter<String>(tagListOne) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false so the flow layout can add the returned view
                // itself; the cast requires the layout's root to be a TextView.
                TextView textView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_textview_upload_tip,
                                parent, false);
                textView.setText(s);
                return textView;
            }
        };
        tagFlowLayoutTwo.setAdapter(tagAdapterOne);
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
    }
}
