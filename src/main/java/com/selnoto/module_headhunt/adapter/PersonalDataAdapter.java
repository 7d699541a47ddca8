/*
 * Binds resume records into rows of item_personnel_data. Each row shows a name, a head image
 * loaded from the record's logo field, a line of age, work years, education and salary, and a
 * nested list of work experiences. On each bind the nested RecyclerView gets a fresh
 * CompanyChildAdapter and LinearLayoutManager. That adapter is then filled from the record's
 * workExperienceList JSON, which Gson decodes into FindAllCompanyResp objects. A tap on the row
 * reports its adapter position to the listener set through setOnItemsClickListener.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.entry.response.FindAllCompanyResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonalDataAdapter extends AppAdapter<CvFindAllResp> {

    //条目点击事件
    private OnItemsClickListener onItemsClickListener;

    public PersonalDataAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * 点击职位事件
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private CircleImageView userHead;
        private RecyclerView readerView;
        private TextView tvCity;
        private TextView tvName;
        private TextView tvDesc;
        private TextView tvStatus;

        private ViewHolder() {
            super(R.layout.item_personnel_data);
            initView();
        }

        @Override
        public void onBindView(int position) {
            CvFindAllResp item = getItem(position);
            // A new child adapter and layout manager are made on every bind, so the nested list of
            // a recycled row starts without the previous item's entries.
            CompanyChildAdapter intentionChildAdapter = new CompanyChildAdapter(getContext());
            readerView.setLayoutManager(new LinearLayoutManager(getContext()));
            readerView.setAdapter(intentionChildAdapter);
            String workList = item.getWorkExperienceList();
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so the list holds FindAllCompanyResp objects
            // rather than maps.
            List<FindAllCompanyResp> findAllCompanyResps = gson.fromJson(workList, new TypeToken<List<FindAllCompanyResp>>() {
            }.getType());
            intentionChildAdapter.setData(findAllCompanyResps);
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
            tvName.setText(item.getName());

            // TextUtils.isEmpty is true for both null and "", and either case falls back to "0",
            // which shows as 无经验. For example, "5" becomes 工作5年.
            String time = TextUtils.isEmpty(item.getWorkExperience()) ? "0" : item.getWorkExperience();
            if ("0".equals(time)) {
                time = "无经验";
            } else {
                time = "工作" + time + "年";
            }
            // For example, age 28 and experience "5" give 28岁工作5年丨, followed by education, 丨 and
            // salary; no separator is placed between age and experience.
            tvDesc.setText(item.getAge() + "岁" + time + "丨" + item.getEducation() + "丨" + item.getSalary());
            GlideUtils.setImageUserHead(getContext(), userHead, item.getLogo());
        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            readerView = findViewById(R.id.reader_view);
            tvCity = findViewById(R.id.tv_city);
            tvName = findViewById(R.id.tv_name);
            tvDesc = findViewById(R.id.tv_desc);
            tvStatus = findViewById(R.id.tv_status);
        }
    }
}
