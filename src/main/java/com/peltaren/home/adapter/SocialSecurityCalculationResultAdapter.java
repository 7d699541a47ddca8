/*
 * Shows social-security calculation items as table rows: item name, base, personal fee and company
 * fee, plus the personal and company rates in a child section. Rows alternate background by
 * position parity, and amounts are rounded to two decimals by BigDecimalUtils. Tapping a row
 * toggles the child section between visible and gone. The holder also keeps a show flag with
 * animated showController and hideController and runnables that call them, and each of these acts
 * only when the flag disagrees with the request.
 */
package com.peltaren.home.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.entry.Calculation;

public final class SocialSecurityCalculationResultAdapter extends AppAdapter<Calculation.ShebaoBean.ItemsBean> {

    public SocialSecurityCalculationResultAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {

        private LinearLayout lyItem;

        private TextView tvType;

        private TextView tvBase;

        private TextView tvPersonal;

        private TextView tvEnterprise;

        private LinearLayout lyChildControl;

        private TextView tvQy;

        private TextView tvGr;

        /**
         * Views are looked up once here after the layout is passed to the superclass, and each
         * bind reuses them.
         */
        private ViewHolder() {
            super(R.layout.item_social_security_calculation_result);
            lyItem = findViewById(R.id.ly_item);
            tvType = findViewById(R.id.tv_type);
            tvBase = findViewById(R.id.tv_base);
            tvPersonal = findViewById(R.id.tv_personal);
            tvEnterprise = findViewById(R.id.tv_enterprise);
            lyChildControl = findViewById(R.id.ly_child_control);
            tvQy = findViewById(R.id.tv_qy);
            tvGr = findViewById(R.id.tv_gr);
        }
        @Override
        public void onBindView(int position) {
            // Even positions get the first colour and odd positions the second, so rows 0 and 2
            // match and row 1 differs, giving stripes. Both branches set a colour so a recycled
            // row never keeps its old stripe.
            if (position % 2==0) {
                lyItem.setBackgroundColor(Color.parseColor("#F4F5F7"));
            } else {
                lyItem.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            Calculation.ShebaoBean.ItemsBean item = getItem(position);
            tvType.setText(item.getItemName());
            // Each amount is rounded to two decimal places for display.
            tvBase.setText(BigDecimalUtils.round(item.getBase(),2));
            tvPersonal.setText(BigDecimalUtils.round(item.getEmpFee(),2));
            tvEnterprise.setText(BigDecimalUtils.round(item.getOrgFee(),2));
            // When a rate contains the multiplication sign, only the second piece of the split is
            // shown: "5000×8%" splits into "5000" and "8%", and tvGr gets "8%". A rate without the
            // sign is shown whole.
            if (item.getEmpProp().contains("×")) {
                String [] strings = item.getEmpProp().split("×");
                tvGr.setText(strings[1]);
            } else {
                tvGr.setText(item.getEmpProp());
            }
            if (item.getOrgProp().contains("×")) {
                String [] strings = item.getOrgProp().split("×");
                tvQy.setText(strings[1]);
            } else {
                tvQy.setText(item.getOrgProp());
            }
            // Each tap flips the child section from its current visibility, and the listener is
            // set on every bind so it acts on this holder's own child layout.
            lyItem.setOnClickListener(v -> {
                if (lyChildControl.getVisibility() == View.VISIBLE) {
                    lyChildControl.setVisibility(View.GONE);
                } else {
                    lyChildControl.setVisibility(View.VISIBLE);
                }


            });
        }

        /**
         * 控制器显示的时间
         */
        private static final int CONTROLLER_TIME = 3000;

        /**
         * Starts true, so showController returns at once until hideController has cleared the
         * flag.
         */
        private boolean mControllerShow = true;

        /**
         * 控制器显示运行
         */
        private final Runnable mShowControllerRunnable = () -> {
            // Shows only while hidden; showController checks the flag again, so a repeated post
            // does nothing.
            if (!mControllerShow) {
                showController();
            }
        };

        /**
         * 控制器隐藏线程
         */
        private final Runnable mHideControllerRunnable = () -> {
            // Hides only while shown, mirroring the show runnable.
            if (mControllerShow) {
                hideController();
            }
        };

        /**
         * 显示控制器控件
         */
        public void showController() {
            if (mControllerShow) {
                return;
            }
            // The flag is set before the animation starts, so a second call during the slide
            // returns at once.
            mControllerShow = true;
            // Slides the child section from one own height below its resting place back to 0;
            // getHeight is 0 before layout, so the slide then has no distance.
            ObjectAnimator animator = ObjectAnimator.ofFloat(lyChildControl, "translationY", lyChildControl.getHeight(), 0)
                    ;
            animator.start();
            ValueAnimator alpha = ValueAnimator.ofFloat(0.0f, 1.0f);
            alpha.setDuration(500);
            alpha.addUpdateListener(animation -> {
            });
            alpha.start();

        }

        /**
         * 隐藏控制器控件
         */
        public void hideController() {
            if (!mControllerShow) {
                return;
            }
            // Cleared first so a repeated call returns at the guard above.
            mControllerShow = false;

            // Slides the section from its resting place up by its own height, from 0 to -height.
            ObjectAnimator animator = ObjectAnimator.ofFloat(lyChildControl, "translationY", 0, -lyChildControl.getHeight());
            animator.start();
            ValueAnimator alpha = ValueAnimator.ofFloat(1.0f, 0.0f);
            alpha.setDuration(500);
            alpha.addUpdateListener(animation -> {
            });
            alpha.start();

        }
    }


}
