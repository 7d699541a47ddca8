/*
 * Splits the height inside the padding evenly among indexes, draws each entry centred in its row,
 * and tints the touched row and the whole background while a finger is down. A touch maps its y to
 * a row, clamped to the list, and mTouchedIndex remembers it so the listener only hears changes;
 * up or cancel clears it. addIndex redraws after inserting, while direct edits to the public list
 * wait for the next redraw.
 */
package com.peltaren.common.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.peltaren.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical letter index, A to Z by default, drawn in equal rows down the view. Touching or
 * dragging over it reports the letter under the finger each time it changes; lifting the finger
 * reports a reset.
 */
public class SideBar extends View {

    /**
     * The letters shown, top to bottom; change them with addIndex.
     */
    public final List<String> indexes = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor;
    private final int mTouchedTextColor;
    private final int mTouchedBackground;
    /**
     * -1 means no finger is down; anything else is a position in indexes.
     */
    private int mTouchedIndex = -1;
    private OnLetterChangeListener mListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextColor = ContextCompat.getColor(context, R.color.side_bar_text);
        mTouchedTextColor = ContextCompat.getColor(context, R.color.side_bar_text_touched);
        mTouchedBackground = ContextCompat.getColor(context, R.color.side_bar_touched_background);
        mPaint.setTextSize(getResources().getDimension(R.dimen.side_bar_text_size));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Inserts a letter at this position, e.g. "#" at indexes.size() to end the index with it.
     */
    public void addIndex(String index, int position) {
        // Throws if position is outside 0 to indexes.size(), as ArrayList.add does.
        indexes.add(position, index);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        if (mTouchedIndex != -1) {
            canvas.drawColor(mTouchedBackground);
        }
        float rowHeight = rowHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Ascent is negative, so this centres the text's height in the row. Example: row 40,
        // ascent -28 and descent 8 give 30, so the text spans 2 to 38 around 20.
        float baseline = (rowHeight - metrics.ascent - metrics.descent) / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            mPaint.setColor(i == mTouchedIndex ? mTouchedTextColor : mTextColor);
            canvas.drawText(indexes.get(i), x, getPaddingTop() + rowHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: height 520 with no padding and 26 letters gives rows of 20, so y 65 is
                // row 3, "D"; a y above the top or below the bottom is clamped to the first or
                // last row.
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onLetterChange(indexes.get(index));
                    }
                }
                // Returning true claims the gesture so the later move and up events come here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onReset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float rowHeight() {
        // max(1, ...) keeps the division defined for an empty list.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, indexes.size());
    }

    public interface OnLetterChangeListener {

        /**
         * Called with the letter under the finger whenever it changes.
         */
        void onLetterChange(String letter);

        /**
         * Called when the finger lifts.
         */
        void onReset();
    }
}
