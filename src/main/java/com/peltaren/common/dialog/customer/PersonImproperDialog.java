/*
 * Builds a bottom sheet with a three-column grid of reason tags shown by PersonImproperAdapter.
 * The constructor loads the fixed reasons from getReasons into the adapter and installs a tap
 * handler that flips each item's select flag. onClick later reads those same flags back from the
 * adapter's data. The selection therefore lives in the PersonImproperReq objects themselves and is
 * shared by the grid and the confirm step. Each builder starts from a fresh list.
 */
package com.peltaren.common.dialog.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.PersonImproperReq;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.adapter.PersonImproperAdapter;
import com.peltaren.common.aop.SingleClick;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet where the recruiter marks why a candidate is unsuitable: any number of reason
 * tags, handed to the listener on confirm as one text joined with "、".
 */
public class PersonImproperDialog {

    public static final class Builder
            extends BaseDialog.Builder<PersonImproperDialog.Builder> {
        private final TextView tvCancel;
        private final AppCompatButton btnConfirm;
        private final PersonImproperAdapter adapter;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_person_improper);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            RecyclerView recyclerView = findViewById(R.id.rv_improper_list);
            tvCancel = findViewById(R.id.tv_improper_cancel);
            btnConfirm = findViewById(R.id.btn_improper_confirm);

            // Three columns, so the eight reasons fill rows of 3, 3 and 2 tags.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new PersonImproperAdapter(getContext());
            recyclerView.setAdapter(adapter);
            adapter.setData(getReasons());
            // Tags toggle on their own, so several reasons can be given at once.
            adapter.setOnItemsClickListener(position -> {
                PersonImproperReq reason = adapter.getItem(position);
                reason.setSelect(!reason.isSelect());
                adapter.notifyItemChanged(position);
            });
            setOnClickListener(tvCancel, btnConfirm);
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == btnConfirm) {
                // Names are collected in list order, not tap order. Tapping the fourth reason and
                // then the first gives the first reason's name, then "、", then the fourth's.
                List<String> names = new ArrayList<>();
                for (PersonImproperReq reason : adapter.getData()) {
                    if (reason.isSelect()) {
                        names.add(reason.getName());
                    }
                }
                // A confirm with nothing picked shows a toast and keeps the sheet open, so the
                // listener never receives an empty string.
                if (names.isEmpty()) {
                    ToastUtils.show(getString(R.string.person_improper_empty));
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onConfirm(TextUtils.join("、", names));
                }
            } else if (view == tvCancel) {
                // Cancel closes the sheet without calling the listener.
                dismiss();
            }
        }

        /**
         * The fixed reasons, none selected at first.
         */
        private List<PersonImproperReq> getReasons() {
            // The list and its objects are built anew on each call, so a selection made in one
            // builder never shows up in another.
            List<PersonImproperReq> data = new ArrayList<>();
            data.add(new PersonImproperReq("工作经验不符", false));
            data.add(new PersonImproperReq("学历不符", false));
            data.add(new PersonImproperReq("专业技能不符", false));
            data.add(new PersonImproperReq("期望薪资过高", false));
            data.add(new PersonImproperReq("工作地点不合适", false));
            data.add(new PersonImproperReq("到岗时间不合适", false));
            data.add(new PersonImproperReq("岗位已招满", false));
            data.add(new PersonImproperReq("其他原因", false));
            return data;
        }
    }

    public interface OnListener {

        /**
         * Called after the dialog closed, with the chosen reasons joined by "、".
         */
        void onConfirm(String value);
    }
}
