/*
 * Lets the user choose up to eight welfare tags from a list bundled as a raw JSON resource, add
 * custom tags through a dialog, and return the choices to the caller as one comma-joined string.
 * initData loads the list through WelfareManager and shows it in a TagFlowLayout. Its click
 * listener toggles each tag's select flag and keeps newList and count in step with it.
 * customerLabel inserts a new, already selected tag just before the final entry. onRightClick
 * joins the names in newList and returns them through setResult under "welFare".
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.response.WelfareResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.CustomerLabelDialog;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class WelfareActivity extends AppActivity implements StatusAction {

    private TagFlowLayout tagFlowLayout;
    private TagAdapter tagAdapter;
    private StatusLayout statusLayout;
    private TextView tvSelectYx;
    /**
     * Moves together with newList in every add or remove, and feeds the "selected n/8" counter
     * text.
     */
    private int count = 0;  // 记录条数

    private ArrayList<WelfareResp> list = new ArrayList<>();  //标签数据
    /**
     * Holds the selected objects from list, in the order they were picked. The saved result is
     * built from this list.
     */
    private ArrayList<WelfareResp> newList = new ArrayList<>();  //标签数据

    public static final class WelfareManager {

        /**
         * Reads the raw resource in 512-byte chunks, decodes the bytes with the platform default
         * charset, and maps the "data" array of the top-level JSON object to WelfareResp objects.
         * Any exception is printed and null is returned, in which case initData shows no tags.
         */
        private static ArrayList<WelfareResp> getWelFareData(Context context) {
            try {
                InputStream is = context.getResources().openRawResource(R.raw.welfare);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                is.close();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(outStream.toString()).getAsJsonObject();
                JsonArray jsonArray = obj.getAsJsonArray("data");

                return new Gson().fromJson(jsonArray, new TypeToken<ArrayList<WelfareResp>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;

    }

    @Autowired
    int classify;

    /**
     * Callers receive the result under request code 123 and read the "welFare" extra.
     */
    public static void startForResult(Activity activity, int classify) {
        Intent intent = new Intent(activity, WelfareActivity.class);
        intent.putExtra("classify", classify);
        activity.startActivityForResult(intent, 123);

    }

    @Override
    protected void initView() {
        classify = getIntent().getIntExtra("classify", 0);
        statusLayout = findViewById(R.id.status_layout);
        tvSelectYx = findViewById(R.id.tv_select_yx);
        tagFlowLayout = findViewById(R.id.tag_flow_layout);
        // A classify of 0, which is also the default when the extra is missing, titles the screen
        // as position benefits. Any other value titles it as company benefits.
        if (classify == 0) {
            setTitle("职位福利");

        } else {
            setTitle("公司福利");

        }


        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onRightClick(View view) {
        // The builder is rebuilt on every save and gets each selected name in newList followed by
        // a comma. This happens only while newList holds at most eight entries. Tags A and B give
        // "A,B,", and the trailing comma is then removed to give "A,B". With no selection the
        // builder stays empty, so a toast is shown and the screen stays open.
        sb = new StringBuilder();
        for (int i = 0; i < newList.size(); i++) {
            if (newList.size() <= 8) {
                if(newList.get(i).isSelect()){
                    sb.append(newList.get(i).getName() + ",");

                }
            }
        }
        if (sb != null && !TextUtils.isEmpty(sb.toString())){
            String welfare = "";
            if (sb.toString().length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                welfare = sb.toString();
            }

            Intent intent = new Intent();
            intent.putExtra("welFare", welfare);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            toast("至少选择一个标签");
        }


    }

    private StringBuilder sb;

    @Override
    protected void initData() {
        ArrayList<WelfareResp> welFareData = WelfareManager.getWelFareData(this);
        if (welFareData != null) {
            list.addAll(welFareData);
            tagAdapter = new TagAdapter<WelfareResp>(list) {
                @Override
                public View getView(FlowLayout parent, int position, WelfareResp object) {
                    TextView tv2;
                    // The entry with id 88888 uses the custom layout with a "+" and tab prefix and
                    // a fixed background whatever its select flag. Every other tag is styled by
                    // whether it is selected.
                    if (object.getId() == 88888) {
                        tv2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_welfare_customer, parent, false);
                        tv2.setText("+\t" + object.getName());

                    } else {
                        tv2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_welfare, parent, false);
                        tv2.setText(object.getName());
                    }

                    if (object.getId() == 88888) {
                        tv2.setBackgroundResource(R.drawable.shape_welfare_customer);
                    } else {
                        if (object.isSelect()) {
                            tv2.setTextColor(getResources().getColor(R.color.colorAccent));
                            tv2.setBackgroundResource(R.drawable.shape_welfare_select);


                        } else {
                            tv2.setTextColor(Color.parseColor("#767985"));
                            tv2.setBackgroundResource(R.drawable.shape_welfare_unselect);

                        }
                    }


                    return tv2;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.setmItemClickListener((i, view) -> {
                WelfareResp welfareResp = list.get(i);
                // Tapping the id-88888 entry opens the custom-label dialog unless eight tags are
                // already chosen.
                if (welfareResp.getId() == 88888) {

                    if (count == 8) {
                        toast("最多选择8个职位福利");

                    } else {
                        customerLabel();

                    }

                } else {

                    if (welfareResp.isSelect()) {
                        welfareResp.setSelect(false);
                        newList.remove(welfareResp);
                        count--;
                        tvSelectYx.setText("已选" + count + "/8个标签");

                    } else {
                        // The cap is checked against newList, so a ninth tap only shows the limit
                        // toast.
                        if (newList.size() < 8) {
                            welfareResp.setSelect(true);
                            newList.add(welfareResp);
                            count++;
                            tvSelectYx.setText("已选" + count + "/8个标签");

                        } else {
                            toast("最多选择8个职位福利");


                        }
                    }
                }
                // Redraws every tag from list so that the changed select styles appear.
                tagAdapter.refreshTags(list);

            });

        }
    }

    /**
     * 自定义弹窗
     */
    private void customerLabel() {
        new CustomerLabelDialog.Builder(this)
                .setListener(label -> {
                    // The new tag takes an id one higher than the last real tag's id. It is
                    // inserted at size - 1 so that the id-88888 entry stays last. For example,
                    // [A(id 3), B(id 7), entry] becomes [A, B, new(id 8), entry]. The tag starts
                    // selected and counts toward the eight, which is why the dialog opens only
                    // below that limit.
                    WelfareResp lastElement = getLastElement(list);
                    WelfareResp customer = new WelfareResp();
                    customer.setId(lastElement.getId() + 1);
                    customer.setName(label);
                    customer.setSelect(true);
                    list.add(list.size() - 1, customer);

                    tagFlowLayout.refreshTags();
                    newList.add(customer);
                    count++;
                    tvSelectYx.setText("已选" + count + "/8个标签");

                }).show();

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    // The final item is the custom-label entry, so the last real tag is the one before it
    public static WelfareResp getLastElement(ArrayList<WelfareResp> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        return list.get(list.size() - 2);
    }


}
