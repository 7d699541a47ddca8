/*
 * Renders a questionnaire as titled groups of single-choice options, each group a
 * GroupQuestionnaireResp whose getArrayList() holds EvaluationTypeReq options. Every group gets a
 * header with a title and subtitle. Every option row shows its name plus a selected or unselected
 * icon taken from isSelect(). Taps are only forwarded: a row click reports the group and child
 * positions to the registered OnItemGroupClickListener. The adapter never changes isSelect itself,
 * so a new choice appears only after the data is updated and the list is refreshed.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selnoto.entry.request.EvaluationTypeReq;
import com.selnoto.entry.response.GroupQuestionnaireResp;
import com.peltaren.common.R;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class GroupQuestionnaireAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<GroupQuestionnaireResp> arrayList;
    public OnItemGroupClickListener onItemGroupClickListener;

    public GroupQuestionnaireAdapter(Context context) {
        super(context);
    }

    public void setData(ArrayList<GroupQuestionnaireResp> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter holds, so changes made through it are seen by the next
     * bind.
     */
    public ArrayList<GroupQuestionnaireResp> getData(){
        return this.arrayList;
    }

    @Override
    public int getGroupCount() {
        return arrayList == null ? 0 :arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<EvaluationTypeReq> arrayList = this.arrayList.get(groupPosition).getArrayList();
        return arrayList == null ? 0 :arrayList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.item_user_evaluation_head;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    /**
     * One layout serves all option rows, and the argument is not read.
     */
    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_single_choice_child;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupQuestionnaireResp groupQuestionnaireResp = getData().get(groupPosition);
        holder.setText(R.id.tv_title,groupQuestionnaireResp.getTitle())
                .setText(R.id.tv_sub_title,groupQuestionnaireResp.getSubTitle())
        ;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupQuestionnaireResp groupQuestionnaireResp = getData().get(groupPosition);
        EvaluationTypeReq evaluationTypeReq = groupQuestionnaireResp.getArrayList().get(childPosition);

        // Pads short names with tabs: a two-character name "AB" becomes "AB\t\t", and a
        // three-character name gets one tab. Names of any other length are left as they are.
        // getName() must be non-null here.
        int length = evaluationTypeReq.getName().length();
        if(length == 2){
            holder.setText(R.id.tv_title,evaluationTypeReq.getName()+"\t\t");
        }else if(length == 3){
            holder.setText(R.id.tv_title,evaluationTypeReq.getName()+"\t");
        }else{
            holder.setText(R.id.tv_title,evaluationTypeReq.getName());
        }
        ImageView img_icon = holder.get(R.id.img_icon);

        if(evaluationTypeReq.isSelect()){
            img_icon.setImageResource(R.mipmap.icon_small_select);
        }else{
            img_icon.setImageResource(R.mipmap.icon_small_unselect);
        }
        // A new listener is set on each bind so that it carries this row's current positions. The
        // listener field is read only at click time, so setOnItemGroupClickListener must be called
        // before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemGroupClickListener.onChildClick(groupPosition,childPosition);
            }
        });
    }

    public void setOnItemGroupClickListener(OnItemGroupClickListener onItemGroupClickListener) {
        this.onItemGroupClickListener = onItemGroupClickListener;
    }
}
