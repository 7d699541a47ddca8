/*
 * Builder for a bottom sheet that loads a list of avatar choices from the server and shows them in
 * a three-column grid. The constructor sends the request at once. On success the list goes to the
 * adapter, and the entry matching the url set through setUrl is marked as selected. Tapping a grid
 * item passes that entry's data string to the listener and dismisses the sheet, while the cancel
 * text only dismisses it.
 */
package com.peltaren.common.dialog.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selnoto.entry.response.CustomerUserHeadResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.adapter.PersonalityUserHeadAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.user.CustomerUserHeadApi;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class PersonalityUserHeadDialog {
    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements View.OnClickListener {
        private TextView tvEsc;
        private WrapRecyclerView recyclerView;
        private PersonalityUserHeadAdapter adapter;
        private OnItemClickListener onItemClickListener;
        private int checkPosition;
        /**
         * The current avatar address, used to preselect an entry; it is read only when the
         * response arrives, so setting it after construction still takes effect if that happens
         * first.
         */
        private String url;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_personality_user_head);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            tvEsc = findViewById(R.id.tv_esc);
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            adapter = new PersonalityUserHeadAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            // The position indexes the adapter's current list, which is the data last passed to
            // setData.
            adapter.setOnItemClickListener(position -> {
                CustomerUserHeadResp resp = adapter.getData().get(position);
                onItemClickListener.onItemClick(resp.getData());
                dismiss();
            });
            // 设置点击事件
            setOnClickListener(tvEsc);
            // Because this runs from the constructor, the builder's context must already act as
            // the HTTP lifecycle owner and listener.
            getData();
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == tvEsc) {
                dismiss();
            }
        }

        private void getData() {
            // The context is cast to both LifecycleOwner and OnHttpListener, so it must implement
            // both interfaces or the cast throws.
            EasyHttp.post((LifecycleOwner) getContext())
                    .api(new CustomerUserHeadApi())
                    .request(new HttpCallback<HttpData<List<CustomerUserHeadResp>>>((OnHttpListener) getContext()) {
                        @Override
                        public void onSucceed(HttpData<List<CustomerUserHeadResp>> data) {
                            List<CustomerUserHeadResp> allData = data.getData();
                            // With a null or empty url, the select flags from the server are left
                            // unchanged. Otherwise only entries whose data equals url are flagged;
                            // for example, url "b" over ["a","b"] gives false, true.
                            if (!TextUtils.isEmpty(url)) {
                                for (int i = 0; i < allData.size(); i++) {
                                    if (url.equals(allData.get(i).getData())) {
                                        allData.get(i).setSelect(true);
                                    } else {
                                        allData.get(i).setSelect(false);

                                    }
                                }
                            }
                            adapter.setData(allData);
                        }
                    });
        }


        /**
         * Sets the callback that receives the tapped avatar's data string; it must be set before
         * any item is tapped.
         */
        public Builder setLister(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }



        public interface OnItemClickListener {
            void onItemClick(String url);
        }

    }
}
