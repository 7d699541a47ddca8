/*
 * Lists merchants, and each row holds a nested horizontal list of that merchant's goods. Binding a
 * row builds a fresh MoreShopChildAdapter, sends taps on its items to onChildClick with the good's
 * uuid, and fills the header: avatar, name with an optional badge, collect count and star grade. A
 * tap on the whole row reports its position through onClick. Both callbacks go to the one listener
 * stored by setOnItemsClickListener, which the bind-time lambdas read only when a tap happens.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.MoreShopResp;
import com.selnoto.entry.response.MoreStoreListResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.ScoreUtils;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.widget.view.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *    desc   : 更多商户adapter
 */
public class MoreShopAdapter extends AppAdapter<MoreShopResp> {

    /**
     * The lambdas read this field when a tap happens, not when the row is bound, so it can be set
     * after the data but has to be set before the user taps.
     */
    private MoreShopAdapter.OnItemsClickListener onItemsClickListener;

    public MoreShopAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public MoreShopAdapter setOnItemsClickListener(MoreShopAdapter.OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }

    /**
     * onClick receives the position of the merchant row, and onChildClick receives the uuid of a
     * tapped good inside that row.
     */
    public interface OnItemsClickListener {
        void onClick(int position);

        void onChildClick(String id);

    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private CircleImageView userHead;
        private TextView tvName;
        private TextView tvCollectCount;
        private RecyclerView recyclerView;
        private MoreShopChildAdapter adapter;
        private SimpleRatingBar startView;

        private ViewHolder() {
            super(R.layout.item_more_shop);
            initView();
        }

        @Override
        public void onBindView(int position) {
            MoreShopResp resp = getItem(position);
            // A new child adapter on every bind keeps a recycled row from showing the previous
            // merchant's goods. The click lambda reads this holder field when the tap happens, so
            // it always indexes the adapter that is attached now.
            adapter = new MoreShopChildAdapter(getContext());
            // The tap is registered on the child layout's ll_item view, mapped back to its
            // MoreStoreListResp, and only the uuid is passed on.
            adapter.setOnChildClickListener(R.id.ll_item, (recyclerView, itemView, goodsPosition) -> {
                MoreStoreListResp goods = adapter.getItem(goodsPosition);
                onItemsClickListener.onChildClick(goods.getUuid());
            });
            recyclerView.setAdapter(adapter);
            adapter.setData(resp.getStoreGoodsList());
            GlideUtils.setImageUserHead(getContext(), userHead, resp.getUserAvatar());

            getItemView().setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });

            // TextUtils.isEmpty treats null and "" the same, so in either case the phone number is
            // shown instead of the nickname.
            tvName.setText(TextUtils.isEmpty(resp.getUserNickname()) ? resp.getUserPhonenumber() : resp.getUserNickname());
            // Only identity "1" gets the badge. Any other value sets a transparent drawable in the
            // same slot, so a recycled row drops a badge left over from an earlier item.
            if ("1".equals(resp.getIdentity()))
                DrawableUtils.setDrawableRight(getContext(), tvName, R.mipmap.icon_shop_qy);
            else
                DrawableUtils.setDrawableRight(getContext(), tvName, R.drawable.transparent_bg);
            // The count is joined to a fixed suffix, so a total of 12 shows as "12收藏".
            tvCollectCount.setText(resp.getTotalCollect() + "收藏");
            // The raw score goes through ScoreUtils.getStar before it reaches the rating bar.
            startView.setGrade(ScoreUtils.getStar(resp.getScore()));

        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            startView = findViewById(R.id.start_view);
            tvCollectCount = findViewById(R.id.tv_collect_count);
            recyclerView = findViewById(R.id.recyclerView);
            tvName = findViewById(R.id.tv_name);
            // 设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }


    }
}
