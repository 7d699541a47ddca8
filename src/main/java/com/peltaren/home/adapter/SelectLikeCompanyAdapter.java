/*
 * Lists EnterpriseResp companies as one-line rows, with every match of the current search keyword
 * in a company name drawn in the accent colour. setKeyWord stores the keyword on the adapter and
 * returns the adapter so calls can be chained. Every bind reads that keyword through putStr, so a
 * new keyword shows only on rows bound after it is set. A row tap passes that row's position to
 * the OnItemsClickListener.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.EnterpriseResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

/**
 * 选择喜欢公司
 */
public class SelectLikeCompanyAdapter extends AppAdapter<EnterpriseResp> {

    /**
     * Shared by all holders and read on each bind, so it must be set before rows are bound.
     */
    public String keyWords;

    public OnItemsClickListener onItemsClickListener;

    public SelectLikeCompanyAdapter setKeyWord(String keyWords) {
        this.keyWords = keyWords;
        return this;
    }

    public SelectLikeCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public SelectLikeCompanyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectLikeCompanyAdapter.ViewHolder();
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
        public void onBindView(int position) {
            EnterpriseResp item = getItem(position);
            tvTitle.setText(putStr(keyWords,item.getCompanyName()));

            // The listener is set anew on every bind so the reported position follows the item the
            // holder currently shows.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }

        /**
         * Colours each non-overlapping match of keyWord in cname with colorAccent; for keyWord
         * "ab" and cname "abxab", spans cover 0-2 and 3-5.
         */
        public SpannableStringBuilder putStr(String keyWord,String cname) {
            SpannableStringBuilder style = new SpannableStringBuilder(cname);

            int firstIndex = cname.indexOf(keyWord);//初始下标位置
            // The length check stops the loop for an empty keyword, because indexOf("") returns 0
            // and the index would never move forward; an empty keyword leaves the name with no
            // spans.
            while (firstIndex != -1 && keyWord.length() > 0) {
                style.setSpan(
                        new ForegroundColorSpan(getContext().getResources().getColor(com.peltaren.common.R.color.colorAccent)),
                        firstIndex, keyWord.length() + firstIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // The next search starts just past the current match, which keeps spans from
                // overlapping; for keyword "aa" in "aaa" only 0-2 is coloured.
                int i = firstIndex + keyWord.length(); //第一个长度字符的位置
                firstIndex = cname.substring(i, cname.length()).indexOf(keyWord);//再次检索标题中是否含有该字符
                if (firstIndex != -1) {
                    // The index found in the substring counts from i, so adding i turns it back
                    // into a cname index: in "abxab" the match in "xab" is at 1, plus 2 gives 3.
                    firstIndex = firstIndex + i;
                }

            }
            return style;
        }

    }
}
