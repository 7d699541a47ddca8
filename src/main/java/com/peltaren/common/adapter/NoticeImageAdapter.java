/*
 * Produces one row per String item from item_notice_img, each holding a circular image view.
 * Binding does not read the item. It only resets the image's margins when the row lays out left to
 * right.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeImageAdapter extends AppAdapter<String> {

    public NoticeImageAdapter(Context context) {
        super(context);
    }

    @Override
    public NoticeImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeImageAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        CircleImageView imgHead;

        private ViewHolder() {
            super(R.layout.item_notice_img);
            imgHead = findViewById(R.id.header);
        }

        @Override
        public void onBindView(int position) {
            // In a left-to-right layout all four margins are cleared. In a right-to-left layout
            // the margins from the XML stay as they are.
            if (itemView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                setMargins(imgHead, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Changes the margins only when the view's layout params support margins; otherwise it does
     * nothing. requestLayout makes the new margins take effect on the next layout pass.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
