/*
 * Shows one row per String item, each with the same three fixed tags (a years range, an education
 * level and a skill) in a flow layout; the item's own value is not read and no click listener is
 * wired.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;

import java.util.ArrayList;

public class MyCollectHeadHunterAdapter extends AppAdapter<String> {

    public MyCollectHeadHunterAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        ArrayList<String> tagList;
        TagFlowLayout tagFlowLayout;
        TagAdapter tagAdapter;
        private ViewHolder() {
            super(R.layout.item_head_hunter_collect);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
        }

        @Override
        public void onBindView(int position) {
            // The list is rebuilt on every bind, but the tag adapter below is created only on a
            // holder's first bind and keeps the list it was built with; this holds together
            // because every bind produces the same three tags.
            tagList = new ArrayList<>();
            tagList.add("3-5年");
            tagList.add("大专");
            tagList.add("SpringBoot");
            if (tagAdapter == null) {
                tagAdapter = new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_my_textview, parent, false);
                        tv.setTextColor(Color.parseColor("#767985"));
                        tv.setText(s);
                        return tv;
                    }
                };
            }
            // Setting the adapter and refreshing makes the flow layout lay out the tags again for
            // the bound row.
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.refreshTags();
        }
    }
}
