/*
 * Lists insured people, showing each one's name, ID number and phone number as they arrive in
 * InsuredResp.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.InsuredResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.my.R;

public final class NumberDetailsAdapter extends AppAdapter<InsuredResp> {

    public NumberDetailsAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tvRealName;
        TextView tvIdCard;
        TextView tvPhone;


        /**
         * The three text views are looked up once here, so onBindView only sets text.
         */
        private ViewHolder() {
            super(R.layout.item_number_details);
            tvRealName = findViewById(R.id.tv_real_name);
            tvIdCard = findViewById(R.id.tv_id_card);
            tvPhone = findViewById(R.id.tv_phone);
        }

        @Override
        public void onBindView(int position) {
            InsuredResp entity = getItem(position);
            // Values are shown exactly as the getters return them. Each setText targets its own
            // view, so the order of the three calls does not matter.
            tvRealName.setText(entity.getInsuredName());
            tvPhone.setText(entity.getInsuredPhonenumber());
            tvIdCard.setText(entity.getInsuredId());

        }
    }
}
