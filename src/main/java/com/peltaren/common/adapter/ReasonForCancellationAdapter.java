/*
 * Lists cancellation reasons from ReasonForCancellationResp in item_reason_for_cancellation rows.
 * Each row shows the reason's name, with a check icon on the right only for the selected item. A
 * tap hands the position to the listener set through setOnItemsClickListener, which is called
 * without a null check; updating isSelect is left to that listener.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.ReasonForCancellationResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;

@SuppressLint("SetTextI18n")
public final class ReasonForCancellationAdapter extends AppAdapter<ReasonForCancellationResp> {

	/**
	 * Receives the tapped row position. The adapter does not change selection itself.
	 */
	private OnItemsClickListener onItemsClickListener;

	public ReasonForCancellationAdapter(Context context) {
		super(context);
	}

	@Override
	public ReasonForCancellationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ReasonForCancellationAdapter.ViewHolder();
	}

	public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
		this.onItemsClickListener = onItemsClickListener;
	}


	private final class ViewHolder extends BaseAdapter.ViewHolder {
		private TextView tvContent;

		private ViewHolder() {
			super(R.layout.item_reason_for_cancellation);
			tvContent = findViewById(R.id.tv_content);
		}

		@Override
		public void onBindView(int position) {
			ReasonForCancellationResp entity = getItem(position);
			// Unselected rows get shape_transparent as their right drawable instead of nothing.
			// That replaces any check icon left by a recycled row.
			if(entity.isSelect()){
				DrawableUtils.setDrawableRight(getContext(),tvContent,R.mipmap.icon_select_dh);
			}else{
				DrawableUtils.setDrawableRight(getContext(),tvContent,R.drawable.shape_transparent);
			}
			tvContent.setText(entity.getName());
			// Reports the position captured at this bind.
			itemView.setOnClickListener(v -> {
				onItemsClickListener.onClick(position);
			});
		}
	}
}
