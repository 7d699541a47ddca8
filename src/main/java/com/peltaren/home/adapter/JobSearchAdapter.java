/*
 * Lists items by name and tints each non-overlapping match of the search keyword in every name
 * with the accent color. The keyword is read from the adapter at bind time, so setKeyWord must be
 * called with a non-null value before rows bind. Row taps go to the listener by position, so it
 * must be set before the first tap.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.JobClassifyResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

public final class JobSearchAdapter extends AppAdapter<JobClassifyResp> {
    public OnItemsClickListener onItemsClickListener;
    public String keyWords;

    public JobSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the adapter itself so the call can be chained after construction.
     */
    public JobSearchAdapter setKeyWord(String keyWord) {
        keyWords = keyWord;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvJobName;

        private ViewHolder() {
            super(R.layout.item_job_search);
            tvJobName = findViewById(R.id.tv_job_name);
        }

        @Override
        public void onBindView(int position) {
            JobClassifyResp jobClassifyResp = getItem(position);
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
            tvJobName.setText(putStr(keyWords, jobClassifyResp.getName()));
        }

        /**
         * 使字符串中的指定字符变色
         *
         * @param keyWord 要变色的字符
         * @param str     需要处理的字符串
         */
        public SpannableStringBuilder putStr(String keyWord, String str) {

            // An empty keyword starts at -1 so the loop is skipped, because indexOf of an empty
            // string returns 0 and the start would never move forward.
            int start = keyWord.isEmpty() ? -1 : str.indexOf(keyWord);

            SpannableStringBuilder builder = new SpannableStringBuilder(str);

            while (start != -1) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(com.peltaren.common.R.color.colorAccent));
                builder.setSpan(redSpan, start, start + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + keyWord.length();
                // Searching the remaining tail and adding back the cut length turns the tail index
                // into an index in str. For keyword ab in xabyab the first span covers 1 to 3, the
                // tail yab gives 1, and 1 plus 3 places the second span at 4 to 6. Matches never
                // overlap, so aa in aaa tints only 0 to 2.
                String temp = str.substring(start, str.length());
                start = temp.indexOf(keyWord);
                if (start != -1) {
                    start = start + (str.length() - temp.length());
                }
            }

            return builder;
        }
    }
}
