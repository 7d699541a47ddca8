/*
 * Shows a search screen with two tag flow layouts, each filled from its own fixed list of strings.
 * Each list is given to an anonymous TagAdapter that inflates one TextView per tag from a shared
 * item layout. All setup happens in initView, initData does nothing, and the right title-bar
 * action closes the screen.
 */
package com.peltaren.home.activity.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;

import java.util.ArrayList;

public class SearchActivity extends AppActivity {

    private TagFlowLayout tagFlowLayoutOne;
    /**
     * Filled in initView before tagAdapterOne is built from it; tagListTwo plays the same role for
     * the second layout.
     */
    private ArrayList<String> tagListOne = new ArrayList<>();
    private TagAdapter tagAdapterOne;
    private TagFlowLayout tagFlowLayoutTwo;
    private ArrayList<String> tagListTwo = new ArrayList<>();
    private TagAdapter tagAdapterTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

        tagFlowLayoutOne = findViewById(R.id.tag_flow_layout_one);
        tagFlowLayoutTwo = findViewById(R.id.tag_flow_layout_two);

        tagListOne.add("社保");
        tagListOne.add("公积金");
        tagListOne.add("雇主责任险");
        tagListOne.add("财富经金怎么获得");
        tagListOne.add("投递简历");
        tagListOne.add("Android开发工程师");


        tagListTwo.add("社保");
        tagListTwo.add("公积金");
        tagListTwo.add("财富经金怎么获得");




        // Inflating with the parent but attachToRoot false gives the TextView the parent's layout
        // params while leaving it to the flow layout to add the view itself.
        tagAdapterOne=  new TagAdapter<String>(tagListOne) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView item = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_textview_upload_tip, parent, false);
                item.setText(s);
                return item;
            }
        };

        // The adapter is attached only after both lists are filled, so every tag is present at the
        // first layout pass.
        tagFlowLayoutOne.setAdapter(tagAdapterOne);


        // Same inflation as the first adapter, so both layouts render tags with identical styling.
        tagAdapterTwo=  new TagAdapter<String>(tagListTwo) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView item = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_textview_upload_tip, parent, false);
                item.setText(s);
                return item;
            }
        };

        tagFlowLayoutTwo.setAdapter(tagAdapterTwo);


    }

    @Override
    protected void initData() {

    }
    @Override
    public void onRightClick(View view) {
        // The right title-bar action just closes the screen.
        finish();
    }
}
