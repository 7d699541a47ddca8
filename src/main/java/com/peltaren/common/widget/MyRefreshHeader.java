/*
 * Renders the refresh header for SmartRefreshLayout, which calls onStateChanged as the pull moves
 * through its states and onFinish when the refresh ends. Both callbacks only switch the arrow, the
 * spinner and the title that the constructor looked up. The arrow turns by animation to an
 * absolute angle, so repeated calls for the same state leave it where it is.
 */
package com.peltaren.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.common.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull-to-refresh header: an arrow and a hint while pulling ("下拉刷新", then "释放立即刷新" past the
 * trigger point), a spinner while refreshing, and the result for a moment at the end. It moves
 * down with the content.
 */
public final class MyRefreshHeader extends SimpleComponent implements RefreshHeader {

    /** How long the result stays before the header goes back up, in milliseconds. */
    private static final int FINISH_DELAY = 500;

    /**
     * Looked up once in the constructor; every callback only toggles these three views.
     */
    private final ImageView ivArrow;
    private final ProgressBar pbProgress;
    private final TextView tvTitle;

    public MyRefreshHeader(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        // attachToRoot true puts the inflated layout inside this view, so the lookups below find
        // its views.
        LayoutInflater.from(context).inflate(R.layout.widget_refresh_header, this, true);
        ivArrow = findViewById(R.id.iv_refresh_header_arrow);
        pbProgress = findViewById(R.id.pb_refresh_header_progress);
        tvTitle = findViewById(R.id.tv_refresh_header_title);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        ivArrow.setVisibility(GONE);
        pbProgress.setVisibility(GONE);
        tvTitle.setText(success ? R.string.refresh_header_finish : R.string.refresh_header_failed);
        // The returned delay is how long the layout waits before retracting the header, so the
        // result text stays visible for that long.
        return FINISH_DELAY;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // The arrow points down until the pull passes the trigger point.
                ivArrow.setVisibility(VISIBLE);
                // Rotation 0 also undoes the half turn from ReleaseToRefresh when the user pulls
                // back above the trigger point.
                ivArrow.animate().rotation(0);
                pbProgress.setVisibility(GONE);
                tvTitle.setText(R.string.refresh_header_pulling);
                break;
            case ReleaseToRefresh:
                ivArrow.animate().rotation(180);
                tvTitle.setText(R.string.refresh_header_release);
                break;
            case Refreshing:
            // Both states show the spinner, so it appears as soon as the finger lifts.
            case RefreshReleased:
                ivArrow.setVisibility(GONE);
                pbProgress.setVisibility(VISIBLE);
                tvTitle.setText(R.string.refresh_header_refreshing);
                break;
            // Other states, such as the finish state, leave the views as onFinish set them.
            default:
                break;
        }
    }
}
