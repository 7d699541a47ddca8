/*
 * Paints a white rounded rectangle with a shadow layer inside the frame's padding, then lets
 * FrameLayout draw its children on top. The shadow radius read in the constructor sets both the
 * inset of the card in onDraw and the padding added to every side. This keeps the children within
 * the card and the blurred edge inside the view bounds.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.peltaren.common.R;

/**
 * Frame that draws a white card with rounded corners (app:cornerRadius) and a soft shadow around
 * it (app:shadow_color, app:shadow_radius) behind its children. The shadow radius is added to the
 * padding on every side so the shadow has room inside the frame.
 */
public class ShadowContainer extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mShadowRadius;
    private final float mCornerRadius;

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer);
        int shadowColor = array.getColor(R.styleable.ShadowContainer_shadow_color,
                ContextCompat.getColor(context, R.color.widget_shadow));
        mShadowRadius = array.getDimension(R.styleable.ShadowContainer_shadow_radius,
                getResources().getDimension(R.dimen.widget_shadow_radius));
        mCornerRadius = array.getDimension(R.styleable.ShadowContainer_cornerRadius,
                getResources().getDimension(R.dimen.widget_shadow_corner_radius));
        array.recycle();

        mPaint.setColor(Color.WHITE);
        // Both offsets are zero, so the shadow spreads evenly on all sides rather than falling in
        // one direction.
        mPaint.setShadowLayer(mShadowRadius, 0, 0, shadowColor);
        // Hardware drawing ignores shadow layers on shapes before Android 9.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default; without this the card and its shadow would never
        // be painted.
        setWillNotDraw(false);
        // Rounded up, so a fractional radius such as 4.5px still gets a full 5px of padding.
        int inset = (int) Math.ceil(mShadowRadius);
        setPadding(getPaddingLeft() + inset, getPaddingTop() + inset,
                getPaddingRight() + inset, getPaddingBottom() + inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card is inset by the same radius on each edge; for a 300x200 view with a 10px shadow
        // it spans (10,10) to (290,190).
        mRect.set(mShadowRadius, mShadowRadius, getWidth() - mShadowRadius,
                getHeight() - mShadowRadius);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        super.onDraw(canvas);
    }
}
