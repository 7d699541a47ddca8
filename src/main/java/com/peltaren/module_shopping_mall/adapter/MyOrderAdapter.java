/*
 * Lists orders whose shop and file details come from a JSON snapshot string stored on each
 * FileDetailsResp, while the integral is read straight from the item. Binding parses the snapshot
 * with Gson into a nested FileDetailsResp and its StoreDetailsResp map, then fills the shop name,
 * avatar, cover, format and title. Each row sends three taps, on the row, the score button and the
 * download button, to one OnItemClickListener by position. The type set through setType decides
 * whether the score button is shown.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.entry.response.StoreDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TextWatcherUtils;
import com.peltaren.module_shopping_mall.R;
import com.google.gson.Gson;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MyOrderAdapter extends AppAdapter<FileDetailsResp> {

    /**
     * The three lambdas read this field only when a tap happens, so it has to be set before the
     * user taps.
     */
    private MyOrderAdapter.OnItemClickListener onItemClickListener;
    /**
     * Type 1 hides the score button; any other value, including the default 0, shows it.
     */
    private int type;

    public MyOrderAdapter(@NonNull Context context) {
        super(context);
    }

    public MyOrderAdapter setType(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public MyOrderAdapter setOnItemClickListener(MyOrderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Every callback receives the row position, and the listener looks up the item itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDownload(int position);

        void onItemScore(int position);

    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private CircleImageView userHead;
        private TextView tvDpName;
        private TextView tvStatus;
        private ShapeRelativeLayout ryCover;
        private ImageView imgCover;
        private LinearLayout llConnect;
        private TextView tvTitle;
        private TextView tvWjGs;
        private TextView tvJf;
        private ShapeTextView tvXjPf;
        private ShapeTextView tvDownLoadFile;

        private ViewHolder() {
            super(R.layout.item_my_order);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FileDetailsResp item = getItem(position);
            // The integral comes from the outer item, not from the snapshot, so it is filled in
            // both branches below.
            tvJf.setText(item.getIntegral() + "积分");
            // If the snapshot is empty, the shop, cover, format and title views are cleared.
            if (!TextUtils.isEmpty(item.getSnapshot())) {
                // The snapshot is parsed into a FileDetailsResp whose getMap gives the store that
                // sold the file.
                Gson gson = new Gson();
                FileDetailsResp file = gson.fromJson(item.getSnapshot(), FileDetailsResp.class);
                StoreDetailsResp store = file.getMap();
                // An empty nickname falls back to the phone number, passed through
                // TextWatcherUtils.phoneFormat.
                tvDpName.setText(TextUtils.isEmpty(store.getUserNickname()) ? TextWatcherUtils.phoneFormat(store.getUserPhonenumber()) : store.getUserNickname());
                GlideUtils.setImageUrl(getContext(), userHead, store.getUserAvatar());
                GlideUtils.setImageUrl(getContext(), imgCover, file.getThumbnail());
                // The enterprise badge is added for identity "1" and cleared otherwise.
                if ("1".equals(store.getIdentity())) DrawableUtils.setDrawableRight(getContext(), tvDpName, R.mipmap.img_small_enterprice);
                else {
                    // getCompoundDrawables returns left, top, right and bottom in that order, so
                    // setting index 2 to null removes only the right badge. The other drawables
                    // are passed back with the bounds they already have.
                    Drawable[] d = tvDpName.getCompoundDrawables();
                    tvDpName.setCompoundDrawables(d[0], d[1], null, d[3]);
                }
                tvWjGs.setText(file.getFormat());
                // The format is matched by substring in the order doc, ppt, xls, so "docx" gets
                // the word icon and "xlsx" gets the excel icon. A format that matches none of them
                // sets no left icon here.
                if (file.getFormat().contains("doc"))DrawableUtils.setDrawableLeft(getContext(), tvWjGs, R.mipmap.icon_small_order_word);
                else if (file.getFormat().contains("ppt"))DrawableUtils.setDrawableLeft(getContext(), tvWjGs, R.mipmap.icon_small_order_ppt);
                else if (file.getFormat().contains("xls"))DrawableUtils.setDrawableLeft(getContext(), tvWjGs, R.mipmap.icon_small_order_excel);
                tvTitle.setText(file.getTitle());
            } else {
                tvDpName.setText("");
                // The right slot is cleared the same way as in the non-enterprise case above.
                Drawable[] d = tvDpName.getCompoundDrawables();
                tvDpName.setCompoundDrawables(d[0], d[1], null, d[3]);
                GlideUtils.setImageUrl(getContext(), userHead, null);
                GlideUtils.setImageUrl(getContext(), imgCover, null);
                tvWjGs.setText("");
                Drawable[] g = tvWjGs.getCompoundDrawables();
                // Index 0 is the left slot that holds the format icon, so clearing it removes the
                // icon along with the format text.
                tvWjGs.setCompoundDrawables(null, g[1], g[2], g[3]);
                tvTitle.setText("");
            }
            // The listeners are set again on every bind so that each lambda captures the position
            // this row holds now.
            getItemView().setOnClickListener(view -> {
                onItemClickListener.onItemClick(position);
            });

            tvXjPf.setOnClickListener(view -> {
                onItemClickListener.onItemScore(position);
            });

            tvDownLoadFile.setOnClickListener(view -> {
                onItemClickListener.onItemDownload(position);
            });

            // Visibility is set in both branches because holders are recycled, and a row hidden
            // for one bind must be shown again on the next.
            if (type==1){
                tvXjPf.setVisibility(View.GONE);
            }else {
                tvXjPf.setVisibility(View.VISIBLE);
            }

        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            tvDpName = findViewById(R.id.tv_dp_name);
            tvStatus = findViewById(R.id.tv_status);
            ryCover = findViewById(R.id.ry_cover);
            llConnect = findViewById(R.id.ll_connect);
            tvTitle = findViewById(R.id.tv_title);
            tvWjGs = findViewById(R.id.tv_wj_gs);
            tvJf = findViewById(R.id.tv_jf);
            tvXjPf = findViewById(R.id.tv_xj_pf);
            tvDownLoadFile = findViewById(R.id.tv_down_load_file);
            imgCover=findViewById(R.id.img_cover);
        }
    }
}
