/*
 * Lists SchoolResp schools as one-line rows in the shared selection layout and colours every match
 * of the search keyword in a school name. setKeyWord stores the keyword on the adapter and returns
 * the adapter for chaining. Each bind highlights the name with that keyword through putStr, so the
 * keyword has to be set before rows are bound, and a change shows only on later binds. A row tap
 * passes that row's position to the OnItemsClickListener.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.SchoolResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

/**
 * 选择学校
 */
public class SelectSchoolAdapter extends AppAdapter<SchoolResp> {

    /**
     * Shared by every holder; each onBindView passes it to putStr.
     */
    public String keyWords;

    public OnItemsClickListener onItemsClickListener;

    public SelectSchoolAdapter setKeyWord(String keyWords) {
        this.keyWords = keyWords;
        return this;
    }

    public SelectSchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public SelectSchoolAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectSchoolAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvTitle = findViewById(R.id.tv_title);


        private ViewHolder() {
            // Shares item_selectlike_company with the company and major lists, so it depends on
            // that layout's tv_title.
            super(R.layout.item_selectlike_company);

        }

        @Override
        public void onBindView(int position) {
            SchoolResp item = getItem(position);
            tvTitle.setText(putStr(keyWords,item.getName()));

            // Set again on each bind so the reported position follows the holder's current item.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }

        /**
         * Colours each non-overlapping match of keyWord in name; for keyWord "a" and name "aba",
         * spans cover 0-1 and 2-3.
         */
        public SpannableStringBuilder putStr(String keyWord,String name) {
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            int firstIndex = name.indexOf(keyWord);//初始下标位置
            // The length check ends the loop for an empty keyword, where indexOf("") returns 0 and
            // the index would never advance, so the name stays unstyled.
            while (firstIndex != -1 && keyWord.length() > 0) {
                style.setSpan(
                        new ForegroundColorSpan(getContext().getResources().getColor(com.peltaren.common.R.color.colorAccent)),
                        firstIndex, keyWord.length() + firstIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // Resuming the search at the end of the current match keeps spans from
                // overlapping; keyword "aa" in "aaa" colours only 0-2.
                int i = firstIndex + keyWord.length(); //第一个长度字符的位置
                // The match in the remainder is shifted by i to give its position in name.
                firstIndex = name.substring(i, name.length()).indexOf(keyWord);//再次检索标题中是否含有该字符
                if (firstIndex != -1) {
                    firstIndex = firstIndex + i;
                }

            }
            return style;
        }

    }
}
