/*
 * Adapter for a row of sign-in days in which position 6 uses a wider layout and every other
 * position uses the standard one. Both holders show the day title and switch between signed and
 * unsigned styling from isSelect. Only unsigned days are wired to the shared click listener, which
 * receives the position. The listener is public, is set through a chaining setter, and must be set
 * before an unsigned day is tapped.
 */
package com.peltaren.integral.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.SignInEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DensityUtil;
import com.peltaren.integral.R;

public final class SignAdapter extends AppAdapter<SignInEntry> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any type
     * other than SIGN_TWO falls back to the standard holder.
     */
    public final int SIGN_ONE = 0;
    public final int SIGN_TWO = 1;
    public OnItemsClickListener onItemsClickListener;
    public SignAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SIGN_TWO) {
            return new ViewHolderTwo();
        }
        return new ViewHolderOne();

    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public SignAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 6 is the seventh item and the only one that gets the wide layout, so a list of
        // six items or fewer never uses it.
        if (position == 6) {
            return SIGN_TWO;
        } else {
            return SIGN_ONE;
        }
    }

    private final class ViewHolderTwo extends BaseAdapter<?>.ViewHolder {
        private TextView tvDay;
        private TextView tvJf;
        private RelativeLayout llSign;
        private ImageView imgSign;
        private LinearLayout lyHead;

        private ViewHolderTwo() {
            super(R.layout.item_sign_two);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // The header is looked up and resized on every bind; 172 dp is converted to pixels for
            // the current screen density, and the height fills the parent.
            lyHead = findViewById(R.id.ly_head);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(SignAdapter.this.getContext(), 172.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            lyHead.setLayoutParams(layoutParams);

            SignInEntry item = getItem(position);
            // The title is wrapped in a day-number label; the points text view only has its colour
            // changed here.
            tvDay.setText("第" + item.getTitle() + "天");
            if (item.isSelect()) {
                llSign.setBackgroundResource(R.drawable.shape_sign);
                imgSign.setVisibility(View.VISIBLE);
                tvDay.setTextColor(Color.parseColor("#ffffff"));
                tvJf.setTextColor(Color.parseColor("#ffffff"));
            } else {
                imgSign.setVisibility(View.GONE);
                // The lambda captures the position at bind time, and a null listener would throw
                // when the day is tapped.
                itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
                llSign.setBackgroundResource(R.drawable.shape_not_sign);
                tvDay.setTextColor(Color.parseColor("#767985"));
                tvJf.setTextColor(Color.parseColor("#767985"));
            }
        }

        /**
         * Suppresses the lint warning about view casts on these lookups.
         */
        @SuppressLint("WrongViewCast")
        private void initView() {
            tvDay = findViewById(R.id.tv_day);
            tvJf = findViewById(R.id.tv_jf);
            llSign = findViewById(R.id.ll_sign);
            imgSign = findViewById(R.id.img_sign);
        }
    }


    private final class ViewHolderOne extends BaseAdapter<?>.ViewHolder {
        private TextView tvDay;
        private TextView tvJf;
        private RelativeLayout llSign;
        private ImageView imgSign;

        private ViewHolderOne() {
            super(R.layout.item_sign_one);
            initView();
        }

        @Override
        public void onBindView(int position) {

            // Same styling as the wide holder, without the header resize.
            SignInEntry item = getItem(position);
            tvDay.setText("第" + item.getTitle() + "天");
            if (item.isSelect()) {
                llSign.setBackgroundResource(R.drawable.shape_sign);
                imgSign.setVisibility(View.VISIBLE);
                tvDay.setTextColor(Color.parseColor("#ffffff"));
                tvJf.setTextColor(Color.parseColor("#ffffff"));
            } else {
                imgSign.setVisibility(View.GONE);
                itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
                llSign.setBackgroundResource(R.drawable.shape_not_sign);
                tvDay.setTextColor(Color.parseColor("#767985"));
                tvJf.setTextColor(Color.parseColor("#767985"));
            }
        }

        private void initView() {
            tvDay = findViewById(R.id.tv_day);
            tvJf = findViewById(R.id.tv_jf);
            imgSign = findViewById(R.id.img_sign);
            llSign = findViewById(R.id.ll_sign);
        }
    }
}
