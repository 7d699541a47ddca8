// The project's own replacement for DslTabLayout's class of this name (not served), written from
// how this app calls it.
package com.angcyo.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.common.R;

/**
 * A horizontally scrolling row of tabs: every view added to it (from XML or with addView) is a
 * tab. Tapping a tab selects it; the selected tab is marked selected (so colour selectors work),
 * gets a short line under it and is scrolled into view. Read from XML: app:tab_select_color and
 * app:tab_deselect_color (text colours of TextView tabs, left alone when not set) and
 * app:tab_indicator_color (the line; default the selected text colour). Hooked to a ViewPager with
 * {@link com.angcyo.tablayout.delegate.ViewPager1Delegate}.
 */
public class DslTabLayout extends HorizontalScrollView {

    private static final int UNSET = 0x00000001;

    private final LinearLayout mStrip;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private final int mSelectColor;
    private final int mDeselectColor;
    private final int mIndicatorColor;
    private final float mIndicatorHeight;

    private int mCurrentIndex = -1;
    private OnTabSelectedListener mOnTabSelectedListener;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DslTabLayout);
        mSelectColor = array.getColor(R.styleable.DslTabLayout_tab_select_color, UNSET);
        mDeselectColor = array.getColor(R.styleable.DslTabLayout_tab_deselect_color, UNSET);
        mIndicatorColor = array.getColor(R.styleable.DslTabLayout_tab_indicator_color, UNSET);
        array.recycle();
        mIndicatorHeight = 3 * getResources().getDisplayMetrics().density;

        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        mStrip.setGravity(Gravity.CENTER_VERTICAL);
        super.addView(mStrip, -1, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    @Override
    public void addView(View child) {
        addView(child, -1);
    }

    @Override
    public void addView(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
        }
        addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == mStrip) {
            super.addView(child, index, params);
            return;
        }
        // Tabs go into the inner strip, not into this view. So getChildCount() and getChildAt() on
        // the layout itself see only the strip. In the library's DslTabLayout, which is a plain
        // ViewGroup, the tabs are its own direct children.
        mStrip.addView(child, index, params);
        child.setOnClickListener(v -> {
            int tab = mStrip.indexOfChild(v);
            if (tab >= 0) {
                setCurrentItem(tab);
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(tab);
                }
            }
        });
        if (mCurrentIndex < 0) {
            setCurrentItem(0);
        } else {
            applySelection();
        }
    }

    /**
     * Selects the tab at this index without telling the listener.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= mStrip.getChildCount()) {
            return;
        }
        mCurrentIndex = index;
        applySelection();
        View tab = mStrip.getChildAt(index);
        post(() -> smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0));
    }

    /** Told when the user taps a tab. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    private void applySelection() {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            View tab = mStrip.getChildAt(i);
            boolean selected = i == mCurrentIndex;
            tab.setSelected(selected);
            if (tab instanceof TextView) {
                int color = selected ? mSelectColor : mDeselectColor;
                if (color != UNSET) {
                    ((TextView) tab).setTextColor(color);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentIndex < 0 || mCurrentIndex >= mStrip.getChildCount()) {
            return;
        }
        View tab = mStrip.getChildAt(mCurrentIndex);
        int color = mIndicatorColor;
        if (color == UNSET) {
            color = tab instanceof TextView ? ((TextView) tab).getCurrentTextColor()
                    : mSelectColor != UNSET ? mSelectColor : 0xFF333333;
        }
        mIndicatorPaint.setColor(color);
        float center = mStrip.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
        float half = tab.getWidth() / 4f;
        float bottom = getHeight() - getPaddingBottom();
        mIndicatorRect.set(center - half, bottom - mIndicatorHeight, center + half, bottom);
        canvas.drawRoundRect(mIndicatorRect, mIndicatorHeight / 2, mIndicatorHeight / 2,
                mIndicatorPaint);
    }

    /**
     * Tap on a tab.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
