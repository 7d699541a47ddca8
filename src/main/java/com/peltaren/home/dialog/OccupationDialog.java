/*
 * Shows a bottom-anchored dialog that lets the user pick one leaf from a three-level IndustryResp
 * tree, using three linked list columns. The Builder constructor wires the views, adapters and
 * click handlers, shows the loading state, then starts getData. On success, the first node at each
 * level is marked selected and fed into the columns. A click in an upper column refills the
 * columns below it. Confirm hands the column-three item at checkChildPosition to the listener
 * given to setListener. Selection lives in each IndustryResp's select flag, so the adapters and
 * the tree share the same objects.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.IndustryResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.OccupationAdapter;
import com.peltaren.home.api.ProfessionApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class OccupationDialog {

    /**
     * getStatusLayout meets the StatusAction contract by returning the dialog's own StatusLayout,
     * which shows the loading and complete states.
     */
    public static final class Builder 
            extends BaseDialog.Builder<Builder>
            implements StatusAction {

        /**
         * Receives the leaf node that is highlighted in column three when confirm is pressed.
         */
        public interface OnItemClickListener {
            void onClick(IndustryResp industryResp);
        }

        private OnItemClickListener onItemClickListener;
        private WrapRecyclerView recyclerViewOne;
        private WrapRecyclerView recyclerViewTwo;
        private WrapRecyclerView recyclerViewThree;
        private StatusLayout statusLayout;
        private TextView tvClear;
        private TextView tvConfirm;
        private OccupationAdapter adapterOne;
        private OccupationAdapter adapterTwo;
        private OccupationAdapter adapterThree;
        /**
         * Index into column three's current list. A column-three click sets it, confirm reads it,
         * and it goes back to 0 whenever a click in column one or two replaces column three's
         * list.
         */
        private int checkChildPosition;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_fragment_occupation);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            recyclerViewOne = findViewById(R.id.recyclerViewOne);
            recyclerViewTwo = findViewById(R.id.recyclerViewTwo);
            recyclerViewThree = findViewById(R.id.recyclerViewThree);
            statusLayout = findViewById(R.id.status_layout);
            tvClear = findViewById(R.id.tv_clear);
            tvConfirm = findViewById(R.id.tv_confirm);
            recyclerViewOne.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewTwo.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewThree.setLayoutManager(new LinearLayoutManager(getContext()));

            adapterOne = new OccupationAdapter(getContext(),1);
            adapterTwo = new OccupationAdapter(getContext(),1);
            adapterThree = new OccupationAdapter(getContext(),2);
            recyclerViewOne.setAdapter(adapterOne);
            recyclerViewTwo.setAdapter(adapterTwo);
            recyclerViewThree.setAdapter(adapterThree);

            // Column one is single-select: only the clicked item ends up flagged. Clicking index 2
            // clears items 0, 1, 3 and so on, and flags item 2. Column two then shows item 2's
            // children with child 0 flagged, and column three shows child 0's children with their
            // first one flagged.
            adapterOne.setOnItemClickListener(position -> {
                for (int i = 0; i < adapterOne.getData().size(); i++) {
                    if(i==position){
                        adapterOne.getData().get(i).setSelect(true);
                    }else {
                        adapterOne.getData().get(i).setSelect(false);
                    }
                }
                // Flags were changed in place rather than through setData, so the column must be
                // told to redraw.
                adapterOne.notifyDataSetChanged();

                List<IndustryResp> children = adapterOne.getData().get(position).getChildren();
                // Every child is cleared before the first is flagged, because the flag objects
                // persist in the tree and a child chosen on an earlier visit would otherwise still
                // look selected.
                for (int i = 0; i < children.size(); i++) {
                   children.get(i).setSelect(false);
                }
                children.get(0).setSelect(true);
                adapterTwo.setData(children);

                List<IndustryResp> children2 = adapterOne.getData().get(position).getChildren().get(0).getChildren();
                for (int i = 0; i < children2.size(); i++) {
                    children2.get(i).setSelect(false);
                }
                children2.get(0).setSelect(true);
                // Column three now holds a different list, so an old index could point at another
                // leaf or past the end.
                checkChildPosition = 0;
                adapterThree.setData(children2);
            });

            // Works like the column-one handler one level down, but only column three is refilled.
            adapterTwo.setOnItemClickListener(position -> {
                for (int i = 0; i < adapterTwo.getData().size(); i++) {
                    if(i==position){
                        adapterTwo.getData().get(i).setSelect(true);
                    }else {
                        adapterTwo.getData().get(i).setSelect(false);
                    }
                }
                adapterTwo.notifyDataSetChanged();

                List<IndustryResp> children = adapterTwo.getData().get(position).getChildren();
                for (int i = 0; i < children.size(); i++) {
                   children.get(i).setSelect(false);
                }
                children.get(0).setSelect(true);
                checkChildPosition = 0;
                adapterThree.setData(children);
            });

            // Besides moving the highlight, the loop stores the clicked index so confirm returns
            // this leaf.
            adapterThree.setOnItemClickListener(position -> {
                for (int i = 0; i < adapterThree.getData().size(); i++) {
                    if(i==position){
                        checkChildPosition = position;
                        adapterThree.getData().get(i).setSelect(true);
                    }else {
                        adapterThree.getData().get(i).setSelect(false);
                    }
                }
                adapterThree.notifyDataSetChanged();
            });
            // The loading state stays until onSucceed calls showComplete.
            showLoading();
            tvClear.setOnClickListener(view -> dismiss());
            // Confirm hands back the leaf at checkChildPosition, and does nothing while column
            // three is empty. If setListener was never called, this throws.
            tvConfirm.setOnClickListener(view -> {
                List<IndustryResp> leaves = adapterThree.getData();
                if (leaves == null || checkChildPosition >= leaves.size()) {
                    return;
                }
                onItemClickListener.onClick(leaves.get(checkChildPosition));
                dismiss();
            });
            getData();

        }

        /**
         * The context is cast to both LifecycleOwner and OnHttpListener, so the dialog must be
         * built with a context that implements both, or a ClassCastException is thrown here.
         */
        private void getData() {
           EasyHttp.post((LifecycleOwner) getContext())
                    .api(new ProfessionApi())
                    .request(new HttpCallback<HttpData<List<IndustryResp>>>((OnHttpListener) getContext()) {
                @Override
                public void onSucceed(HttpData<List<IndustryResp>> data) {
                    showComplete();
                    // Only index 0 is set to selected; other items keep whatever flag value they
                    // arrived with. With five top-level items, only item 0 is flagged.
                    for (int i = 0; i < data.getData().size(); i++) {
                        if(i==0){
                            data.getData().get(i).setSelect(true);
                        }
                    }
                    adapterOne.setData(data.getData());

                    // Flags the first child of the first top-level node, matching what a click on
                    // that node would select.
                    for (int i = 0; i < data.getData().get(0).getChildren().size(); i++) {
                        if(i==0){
                            data.getData().get(0).getChildren().get(i).setSelect(true);
                        }
                    }
                    adapterTwo.setData(data.getData().get(0).getChildren());

                    // Flags the first grandchild along the first-child path. checkChildPosition
                    // keeps its default 0, which points at that same leaf.
                    for (int i = 0; i < data.getData().get(0).getChildren().get(0).getChildren().size(); i++) {
                        if(i==0){
                            data.getData().get(0).getChildren().get(0).getChildren().get(i).setSelect(true);
                        }
                    }
                    adapterThree.setData(data.getData().get(0).getChildren().get(0).getChildren());

                }
            });
        }

        public Builder setListener(OnItemClickListener onItemClickListener){
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        @Override
        public StatusLayout getStatusLayout() {
            return statusLayout;
        }


    }
}
