/*
 * Shows selectable insured-amount plans, one card per InsuredAmountResp, each with a header naming
 * the plan by its work-death amount and a nested five-column grid of that plan's benefit figures.
 * Binding reads the item's select flag to colour the header and pick the icons, and the type field
 * set by setType decides whether rows with an empty engineer value are hidden. Clicks are
 * forwarded by position to the OnItemClickListener. Every bind builds a fresh
 * InsuredAmountChildAdapter for the inner grid and feeds it five InsuredAmountChildEntry objects.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.InsuredAmountChildEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.entry.InsuredAmountResp;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.home.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class InsuredAmountAdapter extends AppAdapter<InsuredAmountResp> {

    /**
     * Receives the adapter position of a tapped card. It is read inside the click lambda, so the
     * listener set last before the tap is the one that is called.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Only the value 1 changes binding: it hides cards whose engineer field is empty. Any other
     * value, including the default 0, shows every card.
     */
    private int type;

    public InsuredAmountAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this so that it can be chained with setOnItemClickListener after construction.
     */
    public InsuredAmountAdapter setType(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public InsuredAmountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsuredAmountAdapter.ViewHolder();
    }

    public InsuredAmountAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ShapeLinearLayout llItem;
        private ShapeRelativeLayout llHead;
        private RecyclerView recyclerView;
        private TextView tvIndustryAmount;
        private ImageView imgSelect;

        private ViewHolder() {
            super(R.layout.item_insured_amount);
            initView();
        }

        @Override
        public void onBindView(int position) {
            InsuredAmountResp item = getItem(position);
            tvIndustryAmount.setText(item.getWorkdeath() + "万保额");

            // Plans of 60 or 80 get a hot icon, the white variant when selected. Every other plan
            // gets a transparent drawable, so a recycled view cannot keep the icon of an earlier
            // hot plan.
            if ("80".equals(item.getWorkdeath()) || "60".equals(item.getWorkdeath())) {
                if (item.isSelect()) {
                    DrawableUtils.setDrawableLeft(getContext (), tvIndustryAmount, R.mipmap.icon_white_hot);
                } else {
                    DrawableUtils.setDrawableLeft(getContext (), tvIndustryAmount, R.mipmap.icon_hot);
                }
            } else {
                DrawableUtils.setDrawableLeft(getContext (), tvIndustryAmount, R.drawable.transparent_bg);
            }

            // TextUtils.isEmpty treats null and "" alike, so either hides the card. Setting
            // VISIBLE in the other branches undoes a GONE left on a recycled view.
            if (type == 1) {
                if (TextUtils.isEmpty(item.getEngineer())) {
                    llItem.setVisibility(View.GONE);
                } else {
                    llItem.setVisibility(View.VISIBLE);
                }
            } else {
                llItem.setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(view -> onItemClickListener.onClick(position));

            // Both branches set the header fill, text colour and tick image, so a recycled holder
            // never mixes selected and unselected styling.
            if (item.isSelect()) {
                llHead.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#0971FE")).intoBackground();
                tvIndustryAmount.setTextColor(Color.parseColor("#ffffff"));
                imgSelect.setImageResource(R.mipmap.icon_select_white);
            } else {
                llHead.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#EFF0F3")).intoBackground();
                tvIndustryAmount.setTextColor(Color.parseColor("#767985"));
                imgSelect.setImageResource(R.mipmap.img_unselect);
            }

            // The grid has five columns and exactly five entries are added below, so the benefits
            // fill one row. A new child adapter is built on every bind instead of being kept in
            // the holder.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 5);
            recyclerView.setLayoutManager(mGridLayoutManager);
            InsuredAmountChildAdapter insuredAmountChildAdapter = new InsuredAmountChildAdapter(getContext());
            recyclerView.setAdapter(insuredAmountChildAdapter);
            // The order of these additions is the left-to-right column order: work death,
            // disability and medical in units of 万, then hospital allowance and lost-work pay in
            // 元/天.
            List<InsuredAmountChildEntry> insuredAmountChildList = new ArrayList<>();
            insuredAmountChildList.add(new InsuredAmountChildEntry(item.getWorkdeath(), "工亡", "万"));
            insuredAmountChildList.add(new InsuredAmountChildEntry(item.getHandicapped(), "伤残", "万"));
            insuredAmountChildList.add(new InsuredAmountChildEntry(item.getMedicaltreatment(), "医疗", "万"));
            insuredAmountChildList.add(new InsuredAmountChildEntry(item.getAllowance(), "住院津贴", "元/天"));
            insuredAmountChildList.add(new InsuredAmountChildEntry(item.getFivetosix(), "误工费", "元/天"));
            insuredAmountChildAdapter.setData(insuredAmountChildList);
        }

        private void initView() {
            llItem = findViewById(R.id.ll_item);
            llHead = findViewById(R.id.ll_head);
            recyclerView = findViewById(R.id.recyclerView);
            tvIndustryAmount = findViewById(R.id.tv_industry_amount);
            imgSelect = findViewById(R.id.img_select);
        }

    }
}
