// The project's own replacement for SmartRefreshLayout 1.x's class of this name (1.x is not
// served), written from how this app calls it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The 1.x pull-to-refresh layout: the 2.x kernel (io.github.scwang90:refresh-layout-kernel) under
 * its 1.x name, so the 1.x listeners get this layout as their 1.x {@link RefreshLayout}. The 2.x
 * kernel has no header or footer of its own; when none is set by the time the layout is attached,
 * a plain text header ("下拉刷新" ...) and footer ("上拉加载更多" ...) are put in, as 1.x did with
 * its defaults. XML attributes are the 2.x ones (app:srlEnableLoadMore, ...).
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            if (getRefreshHeader() == null) {
                setRefreshHeader(new TextComponent(getContext(), true));
            }
            if (getRefreshFooter() == null) {
                setRefreshFooter(new TextComponent(getContext(), false));
            }
        }
        super.onAttachedToWindow();
    }

    /**
     * Header or footer that shows one line of grey text for the current state.
     */
    private static final class TextComponent extends SimpleComponent
            implements RefreshHeader, RefreshFooter {

        private final boolean mHeader;
        private final TextView mTextView;
        private boolean mNoMoreData;

        TextComponent(Context context, boolean header) {
            super(context, null, 0);
            mHeader = header;
            mTextView = new TextView(context);
            mTextView.setTextSize(14);
            mTextView.setTextColor(Color.parseColor("#999999"));
            mTextView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mTextView, params);
            mTextView.setText(header ? "下拉刷新" : "上拉加载更多");
            setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            String text = null;
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    text = mHeader ? "下拉刷新" : null;
                    break;
                case ReleaseToRefresh:
                    text = "释放立即刷新";
                    break;
                case Refreshing:
                case RefreshReleased:
                    text = "正在刷新...";
                    break;
                case PullUpToLoad:
                    text = mHeader ? null : "上拉加载更多";
                    break;
                case ReleaseToLoad:
                    text = "释放立即加载";
                    break;
                case Loading:
                case LoadReleased:
                    text = "正在加载...";
                    break;
                default:
                    break;
            }
            if (!mHeader && mNoMoreData) {
                text = "没有更多数据了";
            }
            if (text != null) {
                mTextView.setText(text);
            }
        }

        @Override
        public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                            boolean success) {
            if (mHeader) {
                mTextView.setText(success ? "刷新完成" : "刷新失败");
            } else if (!mNoMoreData) {
                mTextView.setText(success ? "加载完成" : "加载失败");
            }
            return 300;
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            mNoMoreData = noMoreData;
            mTextView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
    }
}
