/*
 * Reads the cap once from XML and may take a new one later. It enforces the cap by rewriting the
 * height spec before RecyclerView measures, so the list is never measured taller than the cap.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.R;

/**
 * RecyclerView that grows with its items up to a maximum height and scrolls beyond it. The cap
 * comes from app:maxHeight or {@link #setMaxHeight(int)}; 0, the default, means no cap.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        mMaxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
        array.recycle();
    }

    /**
     * Sets the cap in pixels and lays the list out again.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        // Example with a cap of 300: UNSPECIFIED becomes AT_MOST 300, AT_MOST 500 becomes AT_MOST
        // 300, EXACTLY 500 becomes EXACTLY 300, and AT_MOST 200 is left alone.
        if (mMaxHeight > 0 && (mode == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightSpec) > mMaxHeight)) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
                    mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
