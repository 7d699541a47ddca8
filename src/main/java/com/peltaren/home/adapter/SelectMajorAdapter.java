/*
 * Lists MajorResp majors as one-line rows, reusing the company-selection row layout, and colours
 * every match of the search keyword in a major's name. setKeyWord stores the keyword on the
 * adapter and returns the adapter for chaining. Each bind reads the keyword through putStr, so a
 * changed keyword shows only on rows bound afterwards. A row tap passes that row's position to the
 * OnItemsClickListener, which is a public field and can also be set with setOnItemsClickListener.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.MajorResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

/**
 * 选择喜欢专业
 */
public class SelectMajorAdapter extends AppAdapter<MajorResp> {

    /**
     * Read by every holder on each bind, so it must be set before the list is bound.
     */
    public String keyWords;

    public OnItemsClickListener onItemsClickListener;

    public SelectMajorAdapter setKeyWord(String keyWords) {
        this.keyWords = keyWords;
        return this;
    }

    public SelectMajorAdapter(Context context) {
        super(context);
    }

    @Override
    public SelectMajorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectMajorAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvTitle = findViewById(R.id.tv_title);


        private ViewHolder() {
            // Reuses item_selectlike_company, so it relies on that layout having a tv_title view.
            super(R.layout.item_selectlike_company);

        }

        @Override
        public void onBindView(int position) {
            MajorResp item = getItem(position);
            tvTitle.setText(putStr(keyWords,item.getName()));

            // Replaced on every bind so a recycled holder reports its current position.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }

        /**
         * Colours each non-overlapping match of keyWord in name; for keyWord "ab" and name
         * "abab", spans cover 0-2 and 2-4.
         */
        public SpannableStringBuilder putStr(String keyWord,String name) {
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            int firstIndex = name.indexOf(keyWord);//初始下标位置
            // For an empty keyword indexOf returns 0 and the index would never advance; the length
            // check ends the loop at once and leaves the name unstyled.
            while (firstIndex != -1 && keyWord.length() > 0) {
                style.setSpan(
                        new ForegroundColorSpan(getContext().getResources().getColor(com.peltaren.common.R.color.colorAccent)),
                        firstIndex, keyWord.length() + firstIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // The search resumes after the end of the current match, so spans never overlap;
                // keyword "aa" in "aaaa" gives 0-2 and 2-4, but in "aaa" only 0-2.
                int i = firstIndex + keyWord.length(); //第一个长度字符的位置
                // Offsetting by i turns the index found in the remainder back into a name index.
                firstIndex = name.substring(i, name.length()).indexOf(keyWord);//再次检索标题中是否含有该字符
                if (firstIndex != -1) {
                    firstIndex = firstIndex + i;
                }

            }
            return style;
        }

    }
}
