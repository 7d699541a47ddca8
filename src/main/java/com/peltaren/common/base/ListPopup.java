/*
 * Builder for a simple text list popup. The builder makes a white RecyclerView as the popup
 * content and fills a private adapter from setList. Its click listener dismisses the popup and
 * then reports the row's position and item to the listener set through setListener. OnListener
 * lets a caller override either callback name, because the default onSelected forwards to
 * onItemSelected.
 */
package com.peltaren.common.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Popup listing strings one per row; tapping a row closes it and reports the row.
 */
public final class ListPopup {

    /**
     * Only the nested types are used; the outer class is never created.
     */
    private ListPopup() {
    }

    public static final class Builder extends BasePopupWindow.Builder<Builder> {

        private final MenuAdapter mAdapter;
        /**
         * Stays null when no listener is set, in which case a tap only closes the popup.
         */
        private OnSelectListener<Object> mListener;

        public Builder(Context context) {
            super(context);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.setBackgroundColor(Color.WHITE);
            setContentView(recyclerView);

            mAdapter = new MenuAdapter(context);
            // The popup is dismissed before the listener runs, so the listener sees it already
            // closed.
            mAdapter.setOnItemClickListener((view, itemView, position) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(getPopupWindow(), position, mAdapter.getItem(position));
                }
            });
            recyclerView.setAdapter(mAdapter);
        }

        public Builder setList(String... data) {
            // The varargs are copied into a growable ArrayList. Arrays.asList alone is fixed-size,
            // so a later add or remove on the adapter would throw.
            mAdapter.setData(new ArrayList<Object>(Arrays.asList(data)));
            return this;
        }

        /**
         * Receives the tapped row; an {@link OnListener} or a lambda.
         */
        @SuppressWarnings("unchecked")
        public Builder setListener(OnSelectListener<?> listener) {
            // The cast is unchecked. Rows from setList are Strings, so a listener typed for
            // anything other than String or Object fails with ClassCastException when it reads the
            // item.
            mListener = (OnSelectListener<Object>) listener;
            return this;
        }
    }

    /**
     * Receives the row tapped in the popup, after the popup closed.
     */
    public interface OnSelectListener<T> {

        void onSelected(BasePopupWindow popupWindow, int position, T t);
    }

    /**
     * Listener that overrides either onSelected or onItemSelected; both get the same call.
     */
    public interface OnListener<T> extends OnSelectListener<T> {

        /**
         * A lambda implements onSelected directly, while an OnListener can override onItemSelected
         * instead, and the call reaches it through here.
         */
        @Override
        default void onSelected(BasePopupWindow popupWindow, int position, T t) {
            onItemSelected(popupWindow, position, t);
        }

        default void onItemSelected(BasePopupWindow popupWindow, int position, T t) {
        }
    }

    /**
     * One text row per item.
     */
    private static final class MenuAdapter extends AppAdapter<Object> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        /**
         * Each holder makes its own TextView, since rows have no layout file.
         */
        private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

            private ViewHolder() {
                super(newTextView());
            }

            @Override
            public void onBindView(int position) {
                ((TextView) getItemView()).setText(String.valueOf(getItem(position)));
            }
        }

        private TextView newTextView() {
            TextView view = new TextView(getContext());
            // 12 dp is converted to pixels for the screen density, so at a density of 2.0 the
            // padding is 24 px on every side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // ARGB value: fully opaque dark grey text.
            view.setTextColor(0xFF333333);
            // The size is in sp, so the text scales with the user's font size setting.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return view;
        }
    }
}
