/*
 * Lists document providers as rows of FileDetailsResp, each showing an avatar, a document count, a
 * star rating, a display name and an identity badge. The holder looks up its views once in
 * initView, and onBindView fills them for each position. A tap on a row is passed to the
 * OnItemsClickListener set through the chaining setter.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.ScoreUtils;
import com.peltaren.common.utils.TextWatcherUtils;
import com.peltaren.home.R;
import com.peltaren.widget.view.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeShopAdapter extends AppAdapter<FileDetailsResp> {

    public OnItemsClickListener onItemsClickListener;

    public HomeShopAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Returns this so the call can be chained after construction. The listener must be set before
     * any row is tapped, since the click lambda calls it directly.
     */
    public HomeShopAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {
        private CircleImageView userHead;
        private ImageView imgIsQy;
        private ImageView imgTips;
        private TextView tvFileName;
        private TextView tvDpName;

        private SimpleRatingBar startView;

        private ViewHolder() {
            super(R.layout.item_home_shop);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FileDetailsResp resp = getItem(position);
            GlideUtils.setImageUrl(getContext(), userHead, resp.getUser_avatar());
            // Reads as "N documents in total"; for example, a count of 12 gives 共12份文档.
            tvFileName.setText("共" + resp.getCount() + "份文档");
            startView.setGrade(ScoreUtils.getStar(resp.getScore()));
            // Falls back to the phone number, formatted by TextWatcherUtils, when the nickname is
            // null or empty.
            tvDpName.setText((TextUtils.isEmpty(resp.getUser_nickname()) ? TextWatcherUtils.phoneFormat(resp.getUser_phonenumber()) : resp.getUser_nickname()));
            if ("1".equals(resp.getIdentity())) {
                imgIsQy.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows with
                // and without it are laid out alike.
                imgIsQy.setVisibility(View.INVISIBLE);
            }
            // The listener is replaced on each bind and reports the position captured at that
            // bind.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            imgIsQy = findViewById(R.id.img_tips);
            startView = findViewById(R.id.start_view);
            tvFileName = findViewById(R.id.tv_file_name);
            tvDpName = findViewById(R.id.tv_dp_name);
        }
    }
}
