/*
 * Lists collected shops, showing an avatar, a name line and the collect time from each
 * FileDetailsResp. The name is the nickname, or the formatted phone number when the nickname is
 * empty, followed by a fixed suffix and an optional badge. A tap on a row is reported by position
 * to the common OnItemsClickListener, which is stored by the chaining setter.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TextWatcherUtils;
import com.peltaren.module_shopping_mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyShopCollectAdapter extends AppAdapter<FileDetailsResp> {

    /**
     * The click lambda reads this field only when a tap happens, so it has to be set before the
     * user taps a row.
     */
    public OnItemsClickListener onItemsClickListener;

    public MyShopCollectAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public MyShopCollectAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private CircleImageView userHead;
        private TextView tvDpName;
        private TextView tvTime;

        private ViewHolder() {
            super(R.layout.item_my_shop_collect);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FileDetailsResp item = getItem(position);
            GlideUtils.setImageUrl(getContext(), userHead, item.getUserAvatar());
            // TextUtils.isEmpty treats null and "" the same, so either one falls back to the phone
            // number formatted by TextWatcherUtils.phoneFormat.
            String name = TextUtils.isEmpty(item.getUserNickname()) ? TextWatcherUtils.phoneFormat(item.getUserPhonenumber()) : item.getUserNickname();
            // A tab character separates the name from the fixed suffix.
            tvDpName.setText(name + "\t的小店");
            // The badge is only shown for identity "1" and is cleared otherwise, so recycled rows
            // do not keep it.
            if ("1".equals(item.getIdentity()))
                DrawableUtils.setDrawableRight(getContext(), tvDpName, R.mipmap.icon_shop_qy);
            else
                tvDpName.setCompoundDrawables(tvDpName.getCompoundDrawables()[0], tvDpName.getCompoundDrawables()[1], null, tvDpName.getCompoundDrawables()[3]);
            // createTime is shown after a fixed label exactly as returned, with no formatting.
            tvTime.setText("收藏时间："+item.getCreateTime());

            // The listener is set again on every bind so that the captured position matches the
            // item now shown.
            getItemView().setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });

        }


        /**
         * The views are looked up once for each holder, and binds only change their content.
         */
        private void initView() {
            userHead = findViewById(R.id.user_head);
            tvDpName = findViewById(R.id.tv_dp_name);
            tvTime = findViewById(R.id.tv_time);
        }
    }
}
