/*
 * Lays out the picked pictures followed by one add tile, told apart by view type: the tile sits at
 * position getCount() and exists only while fewer than mSelectMax pictures are held. Taps on the
 * tile go to the onAddPicClickListener and taps on a picture go to the OnItemClickListener, while
 * the delete mark removes the picture from the adapter's data and redraws the grid. setSelectMax
 * and both listeners can be set at any time, since they are read only when rows are counted or
 * tapped.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;

import java.util.List;

/**
 * Grid of the pictures picked for a feedback or report, each with a delete mark, followed by an
 * add tile while fewer than the maximum are picked. Tapping the add tile asks the caller to open
 * the picker; tapping a picture reports its position.
 */
public final class GridImageAdapter extends AppAdapter<LocalMedia> {

    /**
     * TYPE_CAMERA marks the add tile whatever it looks like; TYPE_PICTURE marks a picked picture.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final onAddPicClickListener mAddPicClickListener;
    /**
     * Look of the add tile: 1 a plain plus, 2 a camera.
     */
    private final int mType;
    /**
     * Nine unless setSelectMax changes it; at 0 or below, no add tile is ever shown.
     */
    private int mSelectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener, int type) {
        super(context);
        mAddPicClickListener = listener;
        mType = type;
    }

    /**
     * Shows these pictures, kept by reference; null shows none.
     */
    public void setList(List<LocalMedia> list) {
        setData(list);
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Example with the default maximum of 9: 3 pictures give 4 rows, the last one being the add
     * tile, while 9 pictures give 9 rows and no tile.
     */
    @Override
    public int getItemCount() {
        // One more row for the add tile until the maximum is reached.
        return getCount() < mSelectMax ? getCount() + 1 : getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // When the grid is full, no position equals getCount(), so every row is a picture.
        return position == getCount() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridImageAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private final ImageView ivImage;
        private final ImageView ivDel;

        private ViewHolder() {
            super(R.layout.item_grid_image);
            ivImage = findViewById(R.id.iv_grid_image);
            ivDel = findViewById(R.id.iv_grid_image_del);
        }

        @Override
        public void onBindView(int position) {
            if (GridImageAdapter.this.getItemViewType(position) == TYPE_CAMERA) {
                ivDel.setVisibility(View.GONE);
                // Clearing first cancels any Glide load still pending on a recycled picture row,
                // which could otherwise replace the add icon when it finishes.
                Glide.with(getContext()).clear(ivImage);
                ivImage.setImageResource(mType == 2 ? R.drawable.grid_image_camera : R.drawable.grid_image_add);
                itemView.setOnClickListener(v -> {
                    if (mAddPicClickListener != null) {
                        mAddPicClickListener.onAddPicClick();
                    }
                });
                return;
            }
            LocalMedia media = getItem(position);
            ivDel.setVisibility(View.VISIBLE);
            // The compressed copy is what gets uploaded, so it is also what is shown.
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            Glide.with(getContext()).load(path).centerCrop().into(ivImage);
            ivDel.setOnClickListener(v -> {
                // The position is read at tap time because earlier removals shift the rows after
                // this bind; a holder no longer in the adapter gives a negative index and is
                // ignored.
                int index = getBindingAdapterPosition();
                if (index < 0 || index >= getCount()) {
                    return;
                }
                getData().remove(index);
                // A full refresh, since the add tile may come back at the end.
                notifyDataSetChanged();
            });
            itemView.setOnClickListener(v -> {
                int index = getBindingAdapterPosition();
                // Uses the same live position and range check as delete, so the listener gets the
                // picture's current index.
                if (mItemClickListener != null && index >= 0 && index < getCount()) {
                    mItemClickListener.onItemClick(v, index);
                }
            });
        }
    }

    /**
     * Asked to open the picture picker when the add tile is tapped.
     */
    public interface onAddPicClickListener {

        void onAddPicClick();
    }

    /**
     * Told which picture was tapped.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }
}
