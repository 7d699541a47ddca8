/*
 * Shows ranking rows, each a RankingEntry, in one shared row layout. The adapter-wide type from
 * setType decides which entry fields fill the title, cover image, subtitle and star bar. The type
 * is read twice: once when each holder is built, to pick the cover shape, and again on every bind,
 * to pick the fields. Call setType before any rows are created, because holders built earlier keep
 * the shape chosen for the old type. A type outside 1 to 4 binds nothing, so recycled views keep
 * whatever they last showed.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.RankingEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.ScoreUtils;
import com.peltaren.home.R;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;

/**
 * desc   : 榜单
 */

public final class EnterpriseRankingAdapter extends AppAdapter<RankingEntry> {
    /**
     * Display mode shared by every holder of this adapter. It defaults to 0, which matches no case
     * in onBindView.
     */
    private int type;

    public EnterpriseRankingAdapter(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public EnterpriseRankingAdapter setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base type unchanged, so all rows share the single holder kind made in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {
        private RoundAngleImageView imgCover;
        private TextView tvTitle;
        private SimpleRatingBar startView;
        private LinearLayout lyXj;
        private TextView tvAddress;

        private ViewHolder() {
            super(R.layout.item_enterprise_ranking);
            initView();
        }

        @Override
        public void onBindView(int position) {
            RankingEntry item = getItem(position);

            switch (type) {
                case 1:
                    // Case 1 uses the outside name as the title and falls back to the company name
                    // when it is null or empty. The cover is the logo, the subtitle is the city,
                    // and the star grade comes from the user credit score through
                    // ScoreUtils.getStar.
                    tvTitle.setText(TextUtils.isEmpty(item.getOutside_name()) ? item.getCompany_name() : item.getOutside_name());
                    GlideUtils.setImageUrl(getContext(), imgCover, item.getLogo());
                    tvAddress.setText(item.getCity());
                    startView.setGrade(ScoreUtils.getStar(item.getUser_creditscore()));
                    break;
                case 2:
                    // Case 2 sets no star grade. The subtitle shows the industry field instead of
                    // a city.
                    tvTitle.setText(item.getReal_name());
                    GlideUtils.setImageUrl(getContext(), imgCover, item.getUser_avatar());
                    tvAddress.setText(item.getGood_industry());
                    break;
                case 3:
                    // Case 3 uses the actual name as the title and falls back to the phone number
                    // when it is empty. The grade comes from the score field, not the credit
                    // score.
                    tvTitle.setText(TextUtils.isEmpty(item.getUser_actualname())?item.getUser_phonenumber():item.getUser_actualname());
                    GlideUtils.setImageUrl(getContext(), imgCover, item.getUser_avatar());
                    startView.setGrade(ScoreUtils.getStar(item.getScore()));
                    break;
                case 4:
                    tvTitle.setText(item.getReal_name());
                    GlideUtils.setImageUrl(getContext(), imgCover, item.getUser_avatar());
                    // This later setText replaces the real name written above. The title therefore
                    // ends up as the actual name, or the phone number when that is empty.
                    tvTitle.setText(TextUtils.isEmpty(item.getUser_actualname())?item.getUser_phonenumber():item.getUser_actualname());
                    startView.setGrade(ScoreUtils.getStar(item.getUser_creditscore()));
                    break;
            }


        }

        private void initView() {

            imgCover = findViewById(R.id.img_cover);

            tvTitle = findViewById(R.id.tv_title);

            startView = findViewById(R.id.start_view);

            lyXj = findViewById(R.id.ly_xj);

            tvAddress = findViewById(R.id.tv_address);

            // The star bar is disabled once, when the holder is built, so each bind only sets its
            // grade.
            startView.setEnabled(false);

            // Type 4 gives the cover shape 2 and every other type gives shape 1. This is decided
            // at construction, so it reflects the type in force when the holder was made.
            if (type == 4) {
                imgCover.setType(2);
            } else {
                imgCover.setType(1);
            }
        }
    }
}
