/*
 * Lists job names found by a search and colours every occurrence of the current keyword in each
 * name. setKeyWord stores the keyword that each bind then passes to putStr with the item's name to
 * build a SpannableStringBuilder. Taps are forwarded by position to an OnItemsClickListener.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;
import com.peltaren.home.entry.JobSearchEntry;

import java.util.regex.Pattern;

public class JobNameSearchAdapter extends AppAdapter<JobSearchEntry> {
    /**
     * Read at bind time, so a new keyword only affects rows bound after it is set.
     */
    public String keyWords;
    public OnItemsClickListener onItemsClickListener;

    public JobNameSearchAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this for chaining with setData or other setup calls.
     */
    public JobNameSearchAdapter setKeyWord(String keyWord) {
        this.keyWords = keyWord;
        return this;
    }

    @NonNull
    @Override
    public JobNameSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JobNameSearchAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvTitle = findViewById(R.id.tv_title);

        private ViewHolder() {
            super(R.layout.item_selectlike_company);
        }

        @Override
        public void onBindView(final int position) {
            JobSearchEntry item = getItem(position);

            // The highlighted text replaces plain text, so a row shows the name with its matches
            // in the accent colour.
            tvTitle.setText(putStr(keyWords, item.getName()));

            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }

        // Colors every occurrence of keyWord inside str with the accent color
        public SpannableStringBuilder putStr(String keyWord, String str) {
            // indexOf is case-sensitive, so only exact-case matches are coloured. Example: keyword
            // "ab" in "xabyab" gives startPos 1.
            int startPos = str.indexOf(keyWord);
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            Pattern.compile("(?i)" + Pattern.quote(keyWord)).matcher(str);
            // An empty keyword stops the loop at once, because indexOf("") would return 0 forever.
            while (startPos != -1 && !keyWord.isEmpty()) {
                style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(com.peltaren.common.R.color.colorAccent)), startPos, startPos + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int end = startPos + keyWord.length();
                // The search resumes after the previous match, and the offset is added back to
                // give an absolute index into str.
                startPos = str.substring(end, str.length()).indexOf(keyWord);
                // Continuing the example: the first span covers 1 to 3 and end is 3. "yab" yields
                // 1, which becomes 4, giving a span from 4 to 6. Then end is 6, the remaining ""
                // yields -1, and the loop ends.
                if (startPos != -1) {
                    startPos += end;
                }
            }
            return style;
        }
    }

}
