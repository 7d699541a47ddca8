/*
 * Binds each table row to a fixed title and an inner horizontal RecyclerView of its values,
 * wrapped in a CustomHorizontalScrollView. The rows never scroll by their own touches. Each touch
 * is consumed and forwarded to the OnContentScrollListener. Every holder ever created is kept in
 * viewHolderCacheList, so the owner can reach all row scroll views at once. onBindView moves a
 * reused row to offestX so it lines up with the others.
 */
package com.peltaren.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;
import com.peltaren.home.entry.InsuredOrderPaymentDetailsGroupEntry;
import com.peltaren.widget.view.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the insured order payment table: the row's title stays put while its values scroll
 * sideways. Touches on a row's values go to the OnContentScrollListener (which hands them to the
 * header), and every row is kept at the shared offset offestX.
 */
public class InsuredOrderPaymentDetailsAdapter extends AppAdapter<InsuredOrderPaymentDetailsGroupEntry> {

    /**
     * Horizontal offset of the header, which every row follows.
     */
    public int offestX;
    /**
     * A holder is added when created and never removed, so the list grows with the holders the
     * RecyclerView makes, not with the data.
     */
    private final List<ViewHolder> viewHolderCacheList = new ArrayList<>();
    private OnContentScrollListener onContentScrollListener;

    public InsuredOrderPaymentDetailsAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InsuredOrderPaymentDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder();
        viewHolderCacheList.add(holder);
        return holder;
    }

    public void setOnContentScrollListener(OnContentScrollListener onContentScrollListener) {
        this.onContentScrollListener = onContentScrollListener;
    }

    /**
     * Every row holder created so far.
     */
    public List<ViewHolder> getViewHolderCacheList() {
        // The live list is returned, not a copy, so the caller also sees holders created later.
        return viewHolderCacheList;
    }

    public int getOffestX() {
        return offestX;
    }

    public final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView tvTitle;
        public final CustomHorizontalScrollView horItemScrollview;
        private final InsuredOrderPaymentDetailsScrollAdapter scrollAdapter;

        @SuppressLint("ClickableViewAccessibility")
        private ViewHolder() {
            super(R.layout.item_insured_order_payment_details);
            tvTitle = findViewById(R.id.tv_left_title);
            horItemScrollview = findViewById(R.id.hor_item_scrollview);
            RecyclerView rvItemRight = findViewById(R.id.rv_item_right);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvItemRight.setLayoutManager(manager);
            scrollAdapter = new InsuredOrderPaymentDetailsScrollAdapter(getContext());
            rvItemRight.setAdapter(scrollAdapter);
            // Returning true consumes the touch, so the row's scroll view never moves by itself.
            // The listener field is read at touch time, so a listener set after the holders exist
            // still receives touches.
            horItemScrollview.setOnTouchListener((v, event) -> {
                if (onContentScrollListener != null) {
                    onContentScrollListener.onScroll(event);
                }
                return true;
            });
        }

        @Override
        public void onBindView(int position) {
            InsuredOrderPaymentDetailsGroupEntry entry = getItem(position);
            tvTitle.setText(entry.getTitle());
            scrollAdapter.setData(entry.getContent());
            // Posting delays the scroll until after the row's layout pass, when the scroll view
            // knows its content width. offestX is read when the post runs, so the latest offset
            // wins.
            horItemScrollview.post(() -> horItemScrollview.scrollTo(offestX, 0));
        }
    }

    /**
     * Told of each touch on a row's values.
     */
    public interface OnContentScrollListener {

        void onScroll(MotionEvent event);
    }
}
