/*
 * Renders each QuestionnaireResp as a title, a subtitle taken from getNorm, and a four-column grid
 * of six rating options built from the response's fields. Each bind creates a new
 * ItemSingleChoiceAdapter with a fresh option list. Choices made in a row therefore live only in
 * that inner adapter and start unselected again whenever the row is rebound.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.EvaluationTypeReq;
import com.selnoto.entry.response.QuestionnaireResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;

import java.util.ArrayList;
import java.util.List;

public final class UserEvaluationAdapter extends AppAdapter<QuestionnaireResp> {


    public UserEvaluationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private RecyclerView recyclerView = findViewById(R.id.recyclerView);
        private TextView tvTitle = findViewById(R.id.tv_title);
        private TextView tvSubTitle = findViewById(R.id.tv_sub_title);

        private ViewHolder() {
            super(R.layout.item_user_evaluation);
        }

        @Override
        public void onBindView(int position) {
            QuestionnaireResp questionnaireResp = getItem(position);
            // Four columns and six options give two grid rows: four options, then two.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
            recyclerView.setLayoutManager(manager);
            ItemSingleChoiceAdapter adapter = new ItemSingleChoiceAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // Each option pairs a fixed label with the matching value from the response and starts
            // unselected. The order of the add calls is the display order.
            List<EvaluationTypeReq> list = new ArrayList<>();
            list.add(new EvaluationTypeReq("非常满意", questionnaireResp.getSatisfaction(), false));
            list.add(new EvaluationTypeReq("满意", questionnaireResp.getSatisfy(), false));
            list.add(new EvaluationTypeReq("喜欢", questionnaireResp.getLikes(), false));
            list.add(new EvaluationTypeReq("认可", questionnaireResp.getRecogniz(), false));
            list.add(new EvaluationTypeReq("一般", questionnaireResp.getGeneral(), false));
            list.add(new EvaluationTypeReq("需改进", questionnaireResp.getNeedToimprove(), false));
            adapter.setData(list);

            tvTitle.setText(questionnaireResp.getTitle());
            tvSubTitle.setText(questionnaireResp.getNorm());
            // 单选：只保留被点击的选项为选中状态
            adapter.setOnItemsClickListener(clickedPosition -> {
                // For example, clicking index 2 of 6 sets index 2 to true and the other five to
                // false. notifyDataSetChanged then redraws the whole grid.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == clickedPosition) {
                        adapter.getData().get(i).setSelect(true);
                    } else {
                        adapter.getData().get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            });
        }
    }
}
