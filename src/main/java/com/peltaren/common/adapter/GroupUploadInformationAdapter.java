/*
 * Lays out certificate image slots for upload as groups: one per GroupCertReq with a title header,
 * and one child per ChildCertReq whose value holds the image location. A slot with no value shows
 * a placeholder, with front and back pictures for the ID-card group. A slot with a value loads it
 * through GlideUtils. Tapping an image reports the group and child positions to
 * OnItemGroupClickListener. The caller then writes the chosen image back through setItemData or
 * setItemNetWorkData, which update that child's value and refresh the list.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selnoto.entry.request.ChildCertReq;
import com.selnoto.entry.request.GroupCertReq;
import com.peltaren.common.R;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.view.RoundAngleImageView;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupUploadInformationAdapter extends GroupedRecyclerViewAdapter {

    private List<GroupCertReq> mDataSet;
    public OnItemGroupClickListener onItemGroupClickListener;


    public GroupUploadInformationAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the number of groups, the same result as getGroupCount, or 0 when no data is set.
     */
    public int getCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<GroupCertReq> data) {
        mDataSet = data;

        notifyDataSetChanged();
    }

    /**
     * Both setters write the same value field and refresh the same way, so a slot holds whichever
     * location came last, local path or network URL. Positions must be valid indexes into mDataSet
     * and into that group's children.
     */
    public void setItemData(int groupPosition, int childPosition, String imgUrl) {
        mDataSet.get(groupPosition).getChildren().get(childPosition).setValue(imgUrl);

        // Refreshes through the grouped adapter base rather than notifying a single item.
        notifyDataChanged();
    }
    public void setItemNetWorkData(int groupPosition, int childPosition, String path) {
        mDataSet.get(groupPosition).getChildren().get(childPosition).setValue(path);

        notifyDataChanged();
    }

    public List<GroupCertReq> getData() {
        return mDataSet;
    }

    @Override
    public int getGroupCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildCertReq> children = getData().get(groupPosition).getChildren();
        return children == null ? 0 :children.size();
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
        return R.layout.item_upload_information_head;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_upload_information_child;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupCertReq groupCertReq= getData().get(groupPosition);
        holder.setText(R.id.tv_title, groupCertReq.getTitle());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        RoundAngleImageView img_cover = holder.get(R.id.img_cover);
        String imgUrl =mDataSet.get(groupPosition).getChildren().get(childPosition).getValue();

        // Placeholder choice for an empty value: in the group titled 身份证 (ID card), child 0 shows
        // img_idcard_font, child 1 shows img_idcard_back, and child 2 and above show
        // img_defaut_cert. Groups with any other title always use img_defaut_cert.
        // TextUtils.isEmpty treats null as empty too.
        if(TextUtils.isEmpty(imgUrl)){
            String titleGroupItem = mDataSet.get(groupPosition).getTitle();
            if("身份证".equals(titleGroupItem)){
                if(childPosition==0){
                    img_cover.setImageResource(R.mipmap.img_idcard_font);
                }else if(childPosition==1){
                    img_cover.setImageResource(R.mipmap.img_idcard_back);
                }else{
                    img_cover.setImageResource(R.mipmap.img_defaut_cert);
                }
            }else{
                img_cover.setImageResource(R.mipmap.img_defaut_cert);
            }

        }else{
            GlideUtils.setImageUrl(mContext, img_cover, imgUrl);
        }

        // The click is bound to the image, not to the whole row, and uses the positions from this
        // bind. The listener field must be set before a tap.
        img_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemGroupClickListener.onChildClick(groupPosition, childPosition);
            }
        });
    }

    public void setOnItemGroupClickListener(OnItemGroupClickListener onItemGroupClickListener) {
        this.onItemGroupClickListener = onItemGroupClickListener;
    }
}
