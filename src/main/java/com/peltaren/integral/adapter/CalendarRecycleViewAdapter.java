/*
 * Binds one calendar cell per DateEntity and uses the entity's flags to decide colour and
 * visibility. The adapter keeps the list passed in rather than a copy, and reads it on every bind
 * and count. A click listener, if set, receives the bound DateEntity itself rather than a
 * position.
 */
package com.peltaren.integral.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.integral.R;
import com.peltaren.integral.tool.DateEntity;
import com.hjq.shape.layout.ShapeRelativeLayout;

import java.util.ArrayList;

public class CalendarRecycleViewAdapter extends RecyclerView.Adapter<CalendarRecycleViewAdapter.ViewHolder> {
    private ArrayList<DateEntity> mDateEntityList;
    private Context mContext;
    private OnItemListener mItemListener;

    public CalendarRecycleViewAdapter(Context context, ArrayList<DateEntity> dateList) {
        mContext = context;
        mDateEntityList = dateList;
    }

    @Override
    public CalendarRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_calendar, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CalendarRecycleViewAdapter.ViewHolder holder, int position) {
        DateEntity date = mDateEntityList.get(position);
        // The listener must be set before cells are bound; cells bound earlier get no click
        // handler until they are bound again.
        if (mItemListener != null)
            holder.itemView.setOnClickListener(v -> mItemListener.onItemClick(date));

        // Today within the shown month is highlighted. Dates from neighbouring months are made
        // invisible rather than gone, so each cell still keeps its slot in the grid.
        if (date.isNowDate && date.isSelfMonthDate){
            holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holder.ll_data.setVisibility(View.VISIBLE);
        }else if (!date.isSelfMonthDate){
            holder.ll_data.setVisibility(View.INVISIBLE);
        }else {
            // Recycled cells get the layout's own text colour back and are shown again.
            holder.tvNumber.setTextColor(holder.defaultTextColors);
            holder.ll_data.setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the marker's space, so cells with and without a record line up the same
        // way.
        if (date.hasRecord){
            holder.imgDh.setVisibility(View.VISIBLE);
        }else {
            holder.imgDh.setVisibility(View.INVISIBLE);
        }
        holder.tvNumber.setText(String.valueOf(date.day));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ShapeRelativeLayout ll_data;
        TextView tvNumber;
        ImageView imgDh;
        ColorStateList defaultTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tv_number);
            // Read before any bind changes the colour, so it holds the layout's own colour for
            // restoring later.
            defaultTextColors = tvNumber.getTextColors();
            imgDh = itemView.findViewById(R.id.img_dh);
            ll_data = itemView.findViewById(R.id.ll_data);
        }
    }

    @Override
    public int getItemCount() {
        return mDateEntityList.size();
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnItemListener {
        void onItemClick(DateEntity date);
    }

    public void setOnItemListener(OnItemListener listener) {
        mItemListener = listener;
    }
}
