/*
 * Wraps content in a frame with one extra child, the cover, built on demand: show and each setter
 * run initLayout first if mMainLayout is null, so they work in any order. initLayout leaves the
 * cover hidden, so setting it up never reveals it; only show makes it visible, and hide hides it
 * again. setIcon and setAnimResource each hide the icon or the progress bar before showing the
 * other, so after either call at most one of them is visible.
 */
package com.peltaren.common.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltaren.common.R;

/**
 * Frame around a screen's content that can cover it with a loading, empty or error state: an icon
 * (or a loading animation) above a hint. The cover is inflated on the first {@link #show()} and
 * added above the children from XML; until then, and after {@link #hide()}, the content shows.
 * While shown, the cover takes every click and passes it to the retry listener, if one is set.
 */
public final class StatusLayout extends FrameLayout {

    /**
     * The inflated cover; it stays null until first needed, which is how every method tells
     * whether initLayout has run.
     */
    private ViewGroup mMainLayout;
    private ImageView mIconView;
    private ProgressBar mProgressView;
    private TextView mHintView;
    private OnRetryListener mListener;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (mMainLayout == null) {
            initLayout();
        }
        // Brought to the front in case children were added after it, so the cover stays on top.
        mMainLayout.bringToFront();
        mMainLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mMainLayout == null) {
            return;
        }
        mMainLayout.setVisibility(GONE);
    }

    public boolean isShow() {
        // Returns false before the first show, without building the cover.
        return mMainLayout != null && mMainLayout.getVisibility() == VISIBLE;
    }

    /**
     * Shows the drawable in place of the loading animation; 0 leaves no icon.
     */
    public void setIcon(int drawableId) {
        if (mMainLayout == null) {
            initLayout();
        }
        // Id 0 is not looked up as a resource; it simply clears the icon.
        Drawable drawable = drawableId == 0
                ? null : ContextCompat.getDrawable(getContext(), drawableId);
        mProgressView.setVisibility(GONE);
        mIconView.setImageDrawable(drawable);
        mIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * Shows a loading animation in place of the icon. A drawable id (an animation-list or an
     * animated vector) is shown and started in the icon view; any other id, e.g. a raw animation
     * file this plain layout cannot play, or 0, shows the indeterminate progress bar instead.
     */
    public void setAnimResource(int id) {
        if (mMainLayout == null) {
            initLayout();
        }
        // Id 0 is kept out of the lookup, since getResourceTypeName fails on it, and falls through
        // to the progress bar.
        String type = id == 0 ? "" : getResources().getResourceTypeName(id);
        if ("drawable".equals(type) || "mipmap".equals(type)) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), id);
            mProgressView.setVisibility(GONE);
            mIconView.setImageDrawable(drawable);
            mIconView.setVisibility(VISIBLE);
            // Animation-list and animated vector drawables only play once started; static
            // drawables are simply shown.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } else {
            mIconView.setImageDrawable(null);
            mIconView.setVisibility(GONE);
            mProgressView.setVisibility(VISIBLE);
        }
    }

    public void setHint(int stringId) {
        // Id 0 becomes null, which the overload below turns into a hidden hint.
        setHint(stringId == 0 ? null : getResources().getString(stringId));
    }

    /**
     * Sets the text under the icon; null or empty hides the text view.
     */
    public void setHint(CharSequence text) {
        if (mMainLayout == null) {
            initLayout();
        }
        mHintView.setText(text);
        mHintView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * Called with this layout when the shown state is clicked; null makes clicks do nothing.
     */
    public void setOnRetryListener(OnRetryListener listener) {
        mListener = listener;
    }

    private void initLayout() {
        // Inflated without attaching and then added with addView, so the cover is the last child
        // and sits above the XML children.
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.widget_status_layout, this, false);
        mIconView = mMainLayout.findViewById(R.id.iv_status_icon);
        mProgressView = mMainLayout.findViewById(R.id.pb_status_loading);
        mHintView = mMainLayout.findViewById(R.id.tv_status_hint);
        // Starts hidden, so setters called before show leave the content visible.
        mMainLayout.setVisibility(GONE);
        // The click listener makes the cover clickable, so touches on it never reach the content
        // underneath, even without a retry listener.
        mMainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onRetry(StatusLayout.this);
                }
            }
        });
        addView(mMainLayout);
    }

    /**
     * Receives clicks on the shown state, e.g. to request the data again after an error.
     */
    public interface OnRetryListener {

        void onRetry(StatusLayout layout);
    }
}
