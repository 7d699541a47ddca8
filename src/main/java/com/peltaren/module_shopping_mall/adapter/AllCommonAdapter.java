/*
 * Binds FileDetailsResp entries into rows showing an avatar, a display name, a cover thumbnail, a
 * title, a time, and either a points badge or a star grade. The mode set through setType decides
 * which of the last two is visible. It is read only once, when each row's holder is built, so it
 * must be set before the list creates its rows; changing it later affects only holders created
 * afterwards.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TextWatcherUtils;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.shape.layout.ShapeRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 **********************
 * 全部评论适配器
 **********************
 */
public class AllCommonAdapter extends AppAdapter<FileDetailsResp> {
    /**
     * Display mode: 1 shows the points text, 2 shows the star grade, and any other value,
     * including the default 0, hides both.
     */
    private int type;
    public AllCommonAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this adapter so the call can be chained directly after construction.
     */
    public AllCommonAdapter setType(int type){
        this.type = type;
        return this;
    }
    @NonNull
    @Override
    public AllCommonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private CircleImageView userHead;
        private TextView userName;
        private ShapeRelativeLayout ryCover;
        private ImageView imgCover;
        private LinearLayout llConnect;
        private TextView tvTime;
        private SimpleRatingBar startView;
        private TextView tvJf;
        private TextView tvDpName;
        private TextView tvTitle;
        private ViewHolder() {
            super(R.layout.item_all_common);
            initView();
        }
        @Override
        public void onBindView(int position) {
            FileDetailsResp commentResp = getItem(position);
            // Prefixes the points with a plus sign, e.g. an integral of 5 shows as +5.
            tvJf.setText("+"+commentResp.getIntegral());
            // Falls back to the phone number, formatted by TextWatcherUtils.phoneFormat, when the
            // nickname is null or empty, since TextUtils.isEmpty treats both the same way.
            tvDpName.setText(TextUtils.isEmpty(commentResp.getUserNickname())?
                    TextWatcherUtils.phoneFormat(commentResp.getUserPhonenumber()):commentResp.getUserNickname());
            GlideUtils.setImageUrl(getContext(),userHead,commentResp.getUserAvatar());
            GlideUtils.setImageUrl(getContext(),imgCover,commentResp.getThumbnail());
            tvTitle.setText(commentResp.getTitle());
            tvTime.setText(commentResp.getCreateTime());
            startView.setGrade(commentResp.getFraction());
            startView.setEnabled(false);
        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            userName = findViewById(R.id.tv_dp_name);
            ryCover = findViewById(R.id.ry_cover);
            imgCover = findViewById(R.id.img_cover);
            llConnect = findViewById(R.id.ll_connect);
            tvTime = findViewById(R.id.tv_time);
            startView = findViewById(R.id.start_view);
            tvJf = findViewById(R.id.tv_jf);
            tvDpName = findViewById(R.id.tv_dp_name);
            tvTitle = findViewById(R.id.tv_title);
            // Visibility is fixed here, at construction, from the outer adapter's type; onBindView
            // never touches it, so recycled rows keep the mode they were built with.
            if (type==1){
                tvJf.setVisibility(View.VISIBLE);
                startView.setVisibility(View.GONE);
            }else if (type==2){
                tvJf.setVisibility(View.GONE);
                startView.setVisibility(View.VISIBLE);
            }else {
                tvJf.setVisibility(View.GONE);
                startView.setVisibility(View.GONE);
            }
        }
    }
}
