/*
 * Builds a bottom-anchored, cancelable list dialog from the common list layout. The constructor
 * links a vertical RecyclerView to a CommonListAdapter and registers the escape view for clicks.
 * Callers then chain setters for the title, rows, list height, cancel row and listener before
 * showing the dialog. Tapping a row passes its position to the listener, if one is set, and then
 * dismisses the dialog. Tapping the escape view only dismisses it.
 */
package com.peltaren.common.dialog.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.adapter.CommonListAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.widget.utils.SizeUtils;
import com.peltaren.widget.view.MaxHeightRecyclerView;

import java.util.List;

public class NatureDialog<T> {

    public static final class Builder<T> extends BaseDialog.Builder<Builder> {
        private TextView tvTitle;
        private TextView tvEsc;
        private View lines;
        private MaxHeightRecyclerView recyclerView;
        /**
         * Stays null until setListener is called, and the row handler reads it at click time, so a
         * listener can be attached after construction.
         */
        private OnItemClickListener onItemClickListener;
        private CommonListAdapter adapter;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_common_list);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setCancelable(true);

            tvTitle = findViewById(R.id.tv_title);
            recyclerView = findViewById(R.id.recyclerView);
            tvEsc = findViewById(R.id.tv_esc);
            lines = findViewById(R.id.view_lines);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CommonListAdapter<T>(getContext());
            recyclerView.setAdapter(adapter);

            // Only the escape view is registered here, which is why onClick compares against tvEsc
            // alone.
            setOnClickListener(tvEsc);
            adapter.setOnItemClickListener((pos) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
                // Runs whether or not a listener exists, so every row tap closes the dialog.
                dismiss();
            });
        }

        /**
         * 标题
         */
        public Builder setTitle(int id) {
            return setTitle(getString(id));
        }


        public Builder setTitle(CharSequence text) {
            // Null or empty text hides the title view instead of leaving a blank gap above the
            // list.
            if (TextUtils.isEmpty(text)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(text);
            return this;
        }

        public Builder setRecyclerViewHeight(int maxheight) {
            recyclerView.setMaxHeight(SizeUtils.dip2pxs(getContext(), maxheight));
            return this;
        }

        public Builder setData(List<T> list) {
            adapter.setData(list);
            return this;
        }

        /**
         * Passing true shows both the divider and the escape view, and false hides both, leaving
         * only the rows to tap.
         */
        public Builder setCancel(boolean b) {
            if (b) {
                lines.setVisibility(View.VISIBLE);
                tvEsc.setVisibility(View.VISIBLE);
            } else {
                lines.setVisibility(View.GONE);
                tvEsc.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Any other view passed in is ignored, and the dialog stays open.
            if (view == tvEsc) {
                dismiss();
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int pos);
        }
    }
}
