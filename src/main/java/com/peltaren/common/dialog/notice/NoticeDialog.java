/*
 * Builder for a dimmed, top-anchored dialog that shows a horizontal row of notice images. The
 * constructor sets the layout, a 0.4 dim and the top animation, then initView adjusts the card
 * margin and fills the list.
 */
package com.peltaren.common.dialog.notice;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.adapter.NoticeImageAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {
        private CardView cardView;
        private WrapRecyclerView wrapRecyclerView;
        private NoticeImageAdapter adapter;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_notice);
            setBackgroundDimAmount(0.4f);
            setGravity(Gravity.TOP);
            setAnimStyle(BaseDialog.ANIM_TOP);
            initView();
        }

        private void initView() {
            cardView = findViewById(R.id.card_view);
            wrapRecyclerView = findViewById(R.id.recyclerView);
            // The cast requires the card's parent to be a LinearLayout; 10dp is converted to
            // pixels for the current screen density.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.topMargin = SizeUtils.dip2pxs(getContext(),10);
            cardView.setLayoutParams(layoutParams);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            // With stackFromEnd, items are laid out from the end of the horizontal row rather than
            // from its start.
            layoutManager.setStackFromEnd(true);

            wrapRecyclerView.setLayoutManager(layoutManager);
            adapter = new NoticeImageAdapter(getContext());
            wrapRecyclerView.setAdapter(adapter);

            // Seeds the adapter with three blank items, so the row always starts with three
            // entries.
            List<String> data = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                data.add("");

            }
            adapter.setData(data);
        }
    }
}
