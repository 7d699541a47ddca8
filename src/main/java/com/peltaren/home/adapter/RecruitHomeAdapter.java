/*
 * Binds résumés (CvFindAllResp) to item_recruit_home rows, showing name, avatar through
 * GlideUtils, a summary line, and a nested IntentionChildAdapter list fed from the item's
 * companyFirst data. Each bind also rebuilds a tag cloud, and the close icon opens an
 * InappropriateDialog anchored at the row. Row taps pass the position to onItemsClickListener,
 * which must be set through setOnItemsClickListener before a row is tapped.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.CvFindAllResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.adapter.IntentionChildAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.dialog.invitation.InappropriateDialog;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecruitHomeAdapter extends AppAdapter<CvFindAllResp> {

    private OnItemsClickListener onItemsClickListener;

    public RecruitHomeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        /**
         * tv_name and tvName, like tv_desc and tvDesc, are assigned from the same view ids, so
         * each pair points at one view.
         */
        private TextView tv_name, tvName;
        private TextView tv_desc, tvDesc;
        private ImageView imgClose;
        private TextView tv_job_one, tv_job_two, tv_company_one, tv_company_two;
        private CircleImageView userHead;
        /**
         * Both are assigned from R.id.recyclerView_intention; only recyclerView is given the
         * adapter.
         */
        private RecyclerView recyclerView, recyclerViewIntention;
        private TagFlowLayout tagFlowLayout;
        private TagAdapter adapter;
        private SimpleRatingBar startView;
        private IntentionChildAdapter intentionChildAdapter;

        private ViewHolder() {
            super(R.layout.item_recruit_home);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
            imgClose = findViewById(R.id.img_close);
            tv_name = findViewById(R.id.tv_name);
            tv_desc = findViewById(R.id.tv_desc);
            userHead = findViewById(R.id.user_head);
            recyclerView = findViewById(R.id.recyclerView_intention);
            // One nested adapter per holder, attached once here; each bind only swaps its data
            // through setData.
            intentionChildAdapter = new IntentionChildAdapter(getContext());
            recyclerView.setAdapter(intentionChildAdapter);
            // Must stay before the next line: startView is assigned only inside initView, so
            // reversing the two would throw NullPointerException.
            initView();
            startView.setEnabled(false);

        }

        @Override
        public void onBindView(int position) {
            CvFindAllResp item = getItem(position);
            tv_name.setText(item.getName());
            GlideUtils.setImageUrl(getContext(),userHead,item.getHeadPortrait());
            // Fields are joined with "丨", e.g. age 25, sex 男, education 本科 and salary 8k give
            // "25岁丨男丨本科丨8k".
            tv_desc.setText(item.getAge() + "岁丨" + item.getSex() + "丨" + item.getEducation() + "丨" + item.getSalary());
            intentionChildAdapter.setData(item.getCompanyFirst());
            // The tag list holds the same three fixed strings for every item, none taken from
            // item.
            ArrayList<String> skills = new ArrayList<>();
            skills.add("Java");
            skills.add("Spring");
            skills.add("后端开发");
            adapter = new TagAdapter<String>(skills) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    // Inflated from item_skill_tipls without attaching, so the FlowLayout adds the
                    // view itself.
                    TextView textView = (TextView) LayoutInflater.from(RecruitHomeAdapter.this.getContext()).inflate(R.layout.item_skill_tipls, parent, false);
                    textView.setText(s);
                    return textView;
                }
            };

            tagFlowLayout.setAdapter(adapter);
            tagFlowLayout.refreshTags();

            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });

            // A new dialog is built on every tap and anchored at this row; no item data is passed
            // to it.
            imgClose.setOnClickListener(v -> {
                new InappropriateDialog.Builder(getContext())
                        .showAtLocation(itemView);
            });
        }

        private void initView() {
            tvName = findViewById(R.id.tv_name);
            startView = findViewById(R.id.start_view);
            tvDesc = findViewById(R.id.tv_desc);
            recyclerViewIntention = findViewById(R.id.recyclerView_intention);
        }
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

}
