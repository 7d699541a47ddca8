// The project's own plain replacement for TitleBar's class of this name (no registry serves the
// TitleBar library), written from how this app calls it.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltaren.common.R;

/**
 * Bar at the top of a screen: a left button, a centred title and a right button, each a TextView
 * that may carry an icon, plus an optional divider along the bottom. Read from XML: app:title,
 * app:leftTitle, app:rightTitle, app:leftIcon, app:rightIcon and app:lineVisible (default false).
 * No icon is shown unless one is set. Clicks go to the {@link OnTitleBarListener}.
 */
public class TitleBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    private final OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mListener == null) {
                return;
            }
            if (view == mLeftView) {
                mListener.onLeftClick(view);
            } else if (view == mTitleView) {
                mListener.onTitleClick(view);
            } else if (view == mRightView) {
                mListener.onRightClick(view);
            }
        }
    };

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        mLeftView = newButton(Gravity.START | Gravity.CENTER_VERTICAL);
        mRightView = newButton(Gravity.END | Gravity.CENTER_VERTICAL);

        mTitleView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        titleParams.leftMargin = dp(60);
        titleParams.rightMargin = dp(60);
        mTitleView.setLayoutParams(titleParams);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextColor(0xFF222222);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setOnClickListener(mClickListener);

        mLineView = new View(context);
        mLineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        mLineView.setBackgroundColor(0xFFECECEC);

        addView(mTitleView);
        addView(mLeftView);
        addView(mRightView);
        addView(mLineView);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(array.getText(R.styleable.TitleBar_title));
        mLeftView.setText(array.getText(R.styleable.TitleBar_leftTitle));
        mRightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        // Without app:leftIcon the left side stays empty in this stub, and the divider stays
        // hidden unless app:lineVisible is true; the TitleBar library's default style shows a back
        // arrow and the divider.
        setLeftIcon(array.getResourceId(R.styleable.TitleBar_leftIcon, 0));
        setRightIcon(array.getResourceId(R.styleable.TitleBar_rightIcon, 0));
        mLineView.setVisibility(array.getBoolean(R.styleable.TitleBar_lineVisible, false)
                ? VISIBLE : GONE);
        array.recycle();
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        mRightView.setText(title);
    }

    /**
     * Shows the drawable before the left text; 0 removes the icon.
     */
    public void setLeftIcon(int id) {
        Drawable drawable = id == 0 ? null : ContextCompat.getDrawable(getContext(), id);
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightIcon(int id) {
        setRightIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * Shows the drawable after the right text; null removes the icon.
     */
    public void setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    private TextView newButton(int gravity) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, gravity));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(15), 0, dp(15), 0);
        view.setCompoundDrawablePadding(dp(5));
        view.setSingleLine(true);
        view.setTextColor(0xFF666666);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setOnClickListener(mClickListener);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
