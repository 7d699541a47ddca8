/*
 * Builds a horizontal row from an inflated layout that holds two text views. The constructor fills
 * them once from the XML attributes, and afterwards callers change the label and value through the
 * setters. Default padding and minimum height come from dimension resources, only where the XML
 * gave none.
 */
package com.peltaren.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.common.R;

/**
 * One row of a settings or form screen: a label on the left and a value on the right, each of
 * which may carry an icon. Read from XML: app:bar_leftText, app:bar_rightText, app:bar_rightHint,
 * app:bar_leftDrawable (before the label) and app:bar_rightDrawable (after the value, e.g. an
 * arrow).
 */
public class SettingBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The default applies only when both sides are 0; padding set on either side keeps both as
        // given, and top and bottom are never changed.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = getResources().getDimensionPixelSize(R.dimen.widget_setting_bar_padding);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight(getResources().getDimensionPixelSize(
                    R.dimen.widget_setting_bar_min_height));
        }
        // Attaching to this adds the inflated children to the row itself, so findViewById below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this, true);
        mLeftView = findViewById(R.id.widget_setting_bar_left);
        mRightView = findViewById(R.id.widget_setting_bar_right);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // getText returns null for an attribute that is not set, which leaves the view empty.
        mLeftView.setText(array.getText(R.styleable.SettingBar_bar_leftText));
        mRightView.setText(array.getText(R.styleable.SettingBar_bar_rightText));
        mRightView.setHint(array.getText(R.styleable.SettingBar_bar_rightHint));
        Drawable leftDrawable = array.getDrawable(R.styleable.SettingBar_bar_leftDrawable);
        Drawable rightDrawable = array.getDrawable(R.styleable.SettingBar_bar_rightDrawable);
        // The drawables are read before recycle, because the array must not be used after it is
        // recycled.
        array.recycle();
        // The relative form puts the first icon at the start and the second at the end, so they
        // swap sides in right-to-left layouts. A null drawable leaves its slot empty.
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, null, null, null);
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    public void setLeftText(CharSequence text) {
        mLeftView.setText(text);
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }

    /**
     * Returns the view holding the value, e.g. to read its hint.
     */
    public TextView getRightView() {
        return mRightView;
    }
}
