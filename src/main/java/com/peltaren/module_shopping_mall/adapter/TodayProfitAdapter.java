/*
 * Lists earning entries, showing for each FileDetailsResp the user's phone number, avatar, create
 * time and integral with a plus sign in front. The adapter registers no click handling, so its
 * rows are for display only.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.module_shopping_mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *    desc   : 今日盈利Adapter
 */
public final class TodayProfitAdapter extends AppAdapter<FileDetailsResp> {


    public TodayProfitAdapter(@NonNull Context context) {
        super(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private CircleImageView userHead;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvJf;


        private ViewHolder() {
            super(R.layout.item_today_profit);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FileDetailsResp item = getItem(position);
            // The title view shows the raw phone number and never a nickname; no phone formatting
            // is applied here.
            tvTitle.setText(item.getUserPhonenumber());
            GlideUtils.setImageUrl(getContext(),userHead,item.getUserAvatar());
            tvTime.setText(item.getCreateTime());
            // The integral is joined after a fixed prefix, so 5 shows as "积分+5".
            tvJf.setText("积分+"+item.getIntegral());

        }

        /**
         * The views are looked up once for each holder, and binds only change their content.
         */
        private void initView(){
            userHead=findViewById(R.id.user_head);
            tvTitle=findViewById(R.id.tv_title);
            tvTime=findViewById(R.id.tv_time);
            tvJf=findViewById(R.id.tv_jf);
        }
    }
}
