/*
 * Extends a vertical LinearLayoutManager into a wheel. On attach it stops clipping to padding and
 * attaches a LinearSnapHelper; onMeasure sizes the list to mMaxItem rows of the first row's height
 * and pads top and bottom so the end rows can reach the centre; every layout and scroll rescales
 * the visible rows by their distance from the centre; and when scrolling goes idle the row the
 * snap helper finds is reported.
 */
package com.peltaren.common.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical wheel picker for a RecyclerView: shows an odd number of rows, snaps the nearest row
 * to the middle, shrinks and fades rows the further they are from it, and tells the listener the
 * middle row's position whenever scrolling stops.
 */
public final class PickerLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    /** Rows visible at once; odd, so one sits in the middle. */
    private final int mMaxItem;
    /** Scale of a row at the top or bottom edge; the middle row is at 1. */
    private final float mScale;
    /** Whether rows also fade with their distance from the middle. */
    private final boolean mAlpha;

    private RecyclerView mRecyclerView;
    private OnPickerListener mListener;

    private PickerLayoutManager(Context context, int maxItem, float scale, boolean alpha) {
        super(context, VERTICAL, false);
        mMaxItem = maxItem;
        mScale = scale;
        mAlpha = alpha;
    }

    public void setOnPickerListener(OnPickerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        mRecyclerView = recyclerView;
        // Rows drawn in the padding above and below the middle stay visible.
        mRecyclerView.setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        // With no RecyclerView, onMeasure leaves the padding alone.
        mRecyclerView = null;
    }

    /**
     * Measured here rather than from the laid out children: mMaxItem rows unless the layout fixes
     * the height.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        int height = chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getMinimumHeight());
        // With no items, or while detached, the size is what chooseSize gives from the spec,
        // padding and minimum.
        if (state.getItemCount() != 0 && mRecyclerView != null) {
            // Every row is taken to be as tall as the first one.
            View itemView = recycler.getViewForPosition(0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Width is measured as for a normal child; height gets an UNSPECIFIED spec, so the row
            // takes its natural height.
            itemView.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight()
                            + params.leftMargin + params.rightMargin, params.width),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED), 0, params.height));
            int itemHeight = itemView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Given back so the layout pass can reuse the view.
            recycler.recycleView(itemView);
            // A height the layout fixes is kept; otherwise it is mMaxItem rows.
            if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
                // Example: rows 100 pixels tall and five of them give 500.
                height = itemHeight * mMaxItem;
            }
            // Padding of half the rest lets the first and the last row reach the middle.
            int padding = Math.max(0, (height - itemHeight) / 2);
            // With 500 and 100 the padding is 200 on each side, so the first row spans 200 to 300
            // and centres on 250; it is only set when it differs, since setPadding asks for
            // another layout.
            if (mRecyclerView.getPaddingTop() != padding || mRecyclerView.getPaddingBottom() != padding) {
                mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), padding,
                        mRecyclerView.getPaddingRight(), padding);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Done after every layout and scroll, since both move the rows.
        scaleChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            mListener.onPicked(this, getPickedPosition());
        }
    }

    /**
     * Position of the row in the middle, 0 when there are none.
     */
    private int getPickedPosition() {
        View view = mSnapHelper.findSnapView(this);
        return view == null ? 0 : getPosition(view);
    }

    private void scaleChildren() {
        // Padding is equal at top and bottom, so half the full height is the line the middle row
        // centres on.
        float middle = getHeight() / 2f;
        // Before the first layout the height is 0; returning avoids dividing by it.
        if (middle <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Capped at middle, so a row past the edge never shrinks below mScale. Example: middle
            // 250 and mScale 0.6: a row centred at 250 gets 1, one centred at 50 gets 1 - 0.4 *
            // 200 / 250 = 0.68.
            float distance = Math.min(Math.abs(middle - childMiddle), middle);
            float scale = 1 - (1 - mScale) * distance / middle;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (mAlpha) {
                // Alpha follows the scale, so with the defaults the edge rows are 60% opaque.
                child.setAlpha(scale);
            }
        }
    }

    public static final class Builder {

        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Five rows, the outer ones at 60% size and faded.
         */
        public PickerLayoutManager build() {
            // The Builder has no setters; every picker it builds uses these values.
            return new PickerLayoutManager(mContext, 5, 0.6f, true);
        }
    }

    public interface OnPickerListener {

        /**
         * Called when scrolling stops, with the position of the row in the middle.
         */
        void onPicked(PickerLayoutManager manager, int position);
    }
}
