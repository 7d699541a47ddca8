/*
 * Builds rows of item_personal_status for a list of strings. The bind reads nothing from the item.
 * Every row shows the same two fixed tags, 3-5年 and 大专, in a TagFlowLayout. Each tag is a TextView
 * inflated from item_textview_tips_job and given grey text.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.StarView;

import java.util.ArrayList;

public final class PersonalStatusAdapter extends AppAdapter<String> {

    public PersonalStatusAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvJobName;
        private TextView tvSalary;
        private TextView tvOfferAReward;
        private TagFlowLayout tagFlowLayout;
        ArrayList<String> tagList;
        TagAdapter tagAdapter;
        private StarView startView;

        private ViewHolder() {
            super(R.layout.item_personal_status);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // The list is rebuilt on every bind with the same two fixed entries.
            tagList = new ArrayList<>();
            tagList.add("3-5年");
            tagList.add("大专");
            // The TagAdapter is made only on a holder's first bind and then reused. It keeps the
            // first bind's list, which has the same contents as any later one.
            if (tagAdapter == null) {
                tagAdapter = new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // The tag is inflated against the flow layout but not attached to it, so
                        // the returned view is added by the flow layout itself.
                        TextView tv = (TextView) LayoutInflater.from(getContext())
                                .inflate(R.layout.item_textview_tips_job, parent, false);
                        tv.setTextColor(Color.parseColor("#767985"));
                        tv.setText(s);
                        return tv;
                    }
                };
            }
            tagFlowLayout.setAdapter(tagAdapter);
            // After setting the adapter, refreshTags is called so the flow layout redraws its tags
            // from that adapter.
            tagFlowLayout.refreshTags();
        }

        private void initView() {
            tvJobName = findViewById(R.id.tv_job_name);
            tvSalary = findViewById(R.id.tv_salary);
            tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
            startView = findViewById(R.id.start_view);
        }
    }
}
