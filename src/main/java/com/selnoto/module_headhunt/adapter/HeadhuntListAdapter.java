/*
 * Binds HeadhuntListResp rows for a headhunter list: a name, the specialist jobs, a horizontal
 * strip of industry chips and a head image. On each bind the row's nested RecyclerView gets a new
 * horizontal LinearLayoutManager and a new GoodAtIndustryAdapter, filled from the comma-separated
 * good-industry field. The type field picks the image: "1" shows the company badge and the company
 * logo, and any other value hides the badge and loads the user avatar. Row taps pass the position
 * to the public onItemsClickListener, which is called without a check and so must be set first.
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

public final class HeadhuntListAdapter extends AppAdapter<HeadhuntListResp> {

    /**
     * Public, but also settable through setOnItemsClickListener. The tap lambda reads this field
     * when the tap happens, so a later change also applies to rows that are already bound.
     */
    public OnItemsClickListener onItemsClickListener;

    public HeadhuntListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HeadhuntListAdapter.ViewHolder();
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
            super(R.layout.item_headhunt_list);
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
            // Commas become "丨", so "Java,Android" is shown as "Java丨Android".
            String goodJob = headhuntListResp.getGoodjob().replace(",", "丨");
            tvScJob.setText(goodJob);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            // The layout manager and chip adapter are replaced on every bind, so a recycled row
            // never keeps the previous row's chips.
            readerView.setLayoutManager(manager);
            adapter = new GoodAtIndustryAdapter(getContext());
            readerView.setAdapter(adapter);
            List<String> data = new ArrayList<>();
            // With a comma the field is split into one chip per piece, e.g. "IT,Finance" gives two
            // chips; split drops trailing empty pieces, so "IT," gives one. Without a comma the
            // whole value becomes a single chip, even an empty string.
            if (headhuntListResp.getGoodIndustry().contains(",")) {
                String[] items = headhuntListResp.getGoodIndustry().split(",");
                for (int g = 0; g < items.length; g++) {
                    data.add(items[g]);
                }
            } else {
                data.add(headhuntListResp.getGoodIndustry());
            }
            adapter.setData(data);
            if ("1".equals(headhuntListResp.getType())) {
                imgIsCompany.setVisibility(View.VISIBLE);
                GlideUtils.setImageUrl(getContext(), userHead, headhuntListResp.getCompanyLogo());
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
            // The rating bar only displays a value; disabling it blocks user input.
            startView.setEnabled(false);
        }
    }


    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
    }


}
