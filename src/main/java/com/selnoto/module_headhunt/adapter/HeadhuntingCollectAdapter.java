/*
 * Binds HeadhuntListResp rows for the collected-headhunters list using item_headhunting_collect.
 * It follows the same steps as the headhunter list: a name, the specialist jobs, a horizontal chip
 * strip of good-at industries and a head image. Company rows here load their image from getLogo
 * rather than getCompanyLogo. Each bind recreates the nested RecyclerView's LinearLayoutManager
 * and GoodAtIndustryAdapter. Row taps send the position to the public onItemsClickListener, which
 * is called directly and has to be set before rows are tapped.
 */
package com.selnoto.module_headhunt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.view.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HeadhuntingCollectAdapter extends AppAdapter<HeadhuntListResp> {

    /**
     * Read when a row is tapped, not when it is bound, so replacing it affects rows already on
     * screen.
     */
    public OnItemsClickListener onItemsClickListener;

    public HeadhuntingCollectAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HeadhuntingCollectAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private CircleImageView userHead;
        private LinearLayout lyData;
        private TextView tvName, tvScJob;
        private SimpleRatingBar startView;
        private ImageView imgIsCompany;
        private RecyclerView readerView;

        private GoodAtIndustryAdapter adapter;

        private ViewHolder() {
            super(R.layout.item_headhunting_collect);
            initView();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
            HeadhuntListResp headhuntListResp = getItem(position);
            tvName.setText(headhuntListResp.getRealName());
            // Each comma is swapped for "丨", so "HR,Sales" reads "HR丨Sales".
            String goodJob = headhuntListResp.getGoodjob().replace(",", "丨");
            tvScJob.setText(goodJob);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            // A new manager and chip adapter on each bind keep a recycled row's chips from showing
            // up on the next row.
            readerView.setLayoutManager(manager);
            adapter = new GoodAtIndustryAdapter(getContext());
            readerView.setAdapter(adapter);
            List<String> data = new ArrayList<>();
            // If a comma is present, the field is split into one chip per piece, e.g. "A,B,C"
            // gives three, and split drops trailing empty pieces. If there is no comma, the whole
            // value is one chip, even when it is empty.
            if (headhuntListResp.getGoodIndustry().contains(",")) {
                String[] items = headhuntListResp.getGoodIndustry().split(",");
                for (int g = 0; g < items.length; g++) {
                    data.add(items[g]);
                }
            } else {
                data.add(headhuntListResp.getGoodIndustry());
            }
            adapter.setData(data);
            // Type "1" marks a company and shows the badge. Every other value, including null,
            // hides the badge and loads the avatar.
            if ("1".equals(headhuntListResp.getType())) {
                imgIsCompany.setVisibility(View.VISIBLE);
                GlideUtils.setImageUrl(getContext(), userHead, headhuntListResp.getLogo());
            } else {
                imgIsCompany.setVisibility(View.GONE);
                GlideUtils.setImageUrl(getContext(), userHead, headhuntListResp.getUserAvatar());
            }
        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            lyData = findViewById(R.id.ly_data);
            tvName = findViewById(R.id.tv_name);
            startView = findViewById(R.id.start_view);
            imgIsCompany = findViewById(R.id.img_is_company);
            tvScJob = findViewById(R.id.tv_sc_job);
            readerView = findViewById(R.id.reader_view);
            // Display-only rating bar, disabled so it takes no input.
            startView.setEnabled(false);
        }
    }


    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
    }

}
