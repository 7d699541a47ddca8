/*
 * Lists AMap PoiItem search results in item_inverse_geography rows, coloring every match of the
 * search keyword inside each title. Call setKeyWord (it returns the adapter for chaining) before
 * rows are bound, because putStr reads the keyword's length and would fail on null. Binding sets
 * only the highlighted title, and a tap reports the position to the listener set through
 * setOnItemsClickListener.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

public class PoiSearchAdapter extends AppAdapter<PoiItem> {
    private OnItemsClickListener onItemsClickListener;
    /**
     * Public and read on each bind. It must not be null when a row is bound.
     */
    public String keyWords;

    public PoiSearchAdapter(Context context){
        super(context);
    }

    public PoiSearchAdapter setKeyWord(String keyWord){
        this.keyWords = keyWord;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiSearchAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder{

        private TextView tvTitle;
        private TextView tvAddress;
        private ImageView imgSelect;

        private ViewHolder(){
            super(R.layout.item_inverse_geography);
            tvTitle = findViewById(R.id.tv_title);
            tvAddress = findViewById(R.id.tv_address);
            imgSelect = findViewById(R.id.img_select);
        }

        @Override
        public void onBindView(int position) {
            // The title text must also be non-null, since putStr calls indexOf on it.
            PoiItem poiItem = getItem(position);
            tvTitle.setText(putStr(keyWords,poiItem.getTitle()));
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }

        // Highlights every occurrence of keyword in text
        public SpannableStringBuilder putStr(String keyword , String text) {
            // For example, keyword "ab" in "xabyab" gives index 1 and num 2, so characters 1 to 3
            // are colored. The search then resumes at 3 in "yab", finds 1 and maps it back to 4,
            // colors 4 to 6, then finds nothing in the empty rest. Matches never overlap: "aa" in
            // "aaa" colors only 0 to 2.
            int index = text.indexOf(keyword);
            int num = keyword.length();
            SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
            // The num > 0 check stops an empty keyword, which indexOf would match at every point
            // without advancing.
            while(num > 0 && index != -1) {
                spannableStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorAccent)), index, index+num, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int start = index+num;
                // Searching the remaining substring gives an index relative to start, so it is
                // shifted back to a full-text index below.
                index = text.substring(start,text.length()).indexOf(keyword);
                if(index != -1) {
                    index = index+start;
                }
            }
            return spannableStr;
        }
    }
}
