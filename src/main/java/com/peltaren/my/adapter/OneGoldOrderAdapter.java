/*
 * Displays order cards backed by plain String items in the item_order_list layout. Taps on the
 * cancel button, the pay button and the whole card are forwarded to a listener of
 * AccumulationOrderListAdapter's OnItemClickListener type. onBindView only attaches click handlers
 * and never reads the item, so none of the card's text is set from it here. The pay button chooses
 * between two callbacks based on its current label.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.my.R;

public class OneGoldOrderAdapter extends AppAdapter<String> {

    /**
     * Typed with AccumulationOrderListAdapter's interface, the type setOnItemClickListener
     * accepts. The handlers call onCancelClick, onPayClick, onPurchaseClick and onItemClick on it.
     */
    private AccumulationOrderListAdapter.OnItemClickListener onItemClickListener;

    public OneGoldOrderAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    public void setOnItemClickListener(AccumulationOrderListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Declares one callback per order action, each given the row position.
     */
    public interface OnItemClickListener {
        /**
         * 列表点击事件
         */
        void onItemClick(int position);

        /**
         * 列表立即支付点击事件
         */
        void onPayClick(int position);

        void onNoFeelingClick(int position);

        /**
         * 列表取消订单点击事件
         */
        void onCancelClick(int position);

        /**
         * 列表再次购买点击事件
         */
        void onPurchaseClick(int position);
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView orderStatus;
        private TextView tvInsuredAmount;
        private TextView tvTimeRemaining;
        private TextView tvOrderNo;
        private TextView tvOrderMoney;
        private TextView tvTerm;
        private TextView tvOrderTime;
        private TextView tvBtnPay;

        private TextView tvEscOrder;
        private TextView tvServiceProject;
        private RelativeLayout lyControl;

        {
            // Runs during construction right after super(R.layout.item_order_list), so these
            // lookups search that layout even though this block appears above the constructor.
            tvInsuredAmount = findViewById(R.id.tv_insured_amount);
            tvServiceProject = findViewById(R.id.tv_service_project);
            tvTimeRemaining = findViewById(R.id.tv_time_remaining);

            lyControl = findViewById(R.id.ly_control);
            tvEscOrder = findViewById(R.id.tv_esc_order);
            tvBtnPay = findViewById(R.id.tv_btn_pay);
            tvOrderTime = findViewById(R.id.tv_order_time);
            tvOrderNo = findViewById(R.id.tv_order_no);//订单编号
            tvOrderMoney = findViewById(R.id.tv_order_money);
            tvTerm = findViewById(R.id.tv_term);//有效期
            orderStatus = findViewById(R.id.tv_order_status);//订单状态
        }


        private ViewHolder() {
            super(R.layout.item_order_list);
        }


        @Override
        public void onBindView(int position) {
            // Each handler captures this bind's position and reads the listener only when tapped.
            tvEscOrder.setOnClickListener(v -> onItemClickListener.onCancelClick(position));

            tvBtnPay.setOnClickListener(v -> {
                // The label is read and trimmed at click time. Exactly 再次购买 calls onPurchaseClick,
                // and any other text calls onPayClick.
                if ("再次购买".equals(tvBtnPay.getText().toString().trim())) {
                    onItemClickListener.onPurchaseClick(position);
                } else {
                    onItemClickListener.onPayClick(position);
                }
            });

            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }
    }
}
