/*
 * A bottom dialog for picking an education level on one wheel and, for the higher levels only,
 * full-time or part-time on a second wheel. Both wheels read fixed string lists through the small
 * PickerAdapter. The first wheel's selection listener records its index in checkPosition and shows
 * or hides the second wheel. When the right title-bar button is pressed, the chosen text goes to
 * the listener given to setListener and the dialog closes. The left button only closes it.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.listener.OnItemTimeClickListener;
import com.peltaren.home.R;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 选择学历
 * -----------------------------------------------------------------------------------------------------------------
 */
public class EducationDialog {

    /**
     * Exposes a list of strings to a WheelView. setData must run before the wheel asks for a
     * count, because items starts out null.
     */
    private final static class PickerAdapter implements WheelAdapter<String> {

        private List<String> items;

        public void setData(List<String> data) {
            items = data;
        }

        public void clearData(){

        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        /**
         * An index out of range returns an empty string instead of throwing. For example, index 8
         * on the eight-item education list gives "".
         */
        @Override
        public String getItem(int index) {
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
            return "";
        }

        @Override
        public int indexOf(String o) {
            return items.indexOf(o);
        }

    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private PickerAdapter pickerAdapterOne;
        private PickerAdapter pickerAdapterTwo;
        private WheelView mWheelViewEducation;
        private WheelView mWheelViewType;
        private OnItemTimeClickListener onItemTimeClickListener;
        private TitleBar titleBar;

        /**
         * Holds the index last chosen on the education wheel. It starts at 0 to match
         * setCurrentItem(0), so the second wheel stays hidden until the user scrolls.
         */
        private int checkPosition = 0;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_on_the_job_start_time);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            titleBar = findViewById(R.id.title);
            mWheelViewEducation = findViewById(R.id.wheel_view_year);
            mWheelViewType = findViewById(R.id.wheel_view_month);
            mWheelViewEducation.setCurrentItem(0);
            // The second wheel starts hidden because index 0 is below the threshold. INVISIBLE
            // keeps its layout space, so the first wheel does not move when the second appears.
            mWheelViewType.setVisibility(View.INVISIBLE);
            mWheelViewEducation.setCyclic(false);
            mWheelViewEducation.setLineSpacingMultiplier(1.5f);
            mWheelViewType.setCyclic(false);
            mWheelViewType.setLineSpacingMultiplier(1.5f);

            pickerAdapterOne = new PickerAdapter();
            pickerAdapterOne.setData(getEducation());
            mWheelViewEducation.setAdapter(pickerAdapterOne);

            pickerAdapterTwo = new PickerAdapter();
            pickerAdapterTwo.setData(getType());
            mWheelViewType.setAdapter(pickerAdapterTwo);

            // 大专及以上学历才需要选择是否全日制
            mWheelViewEducation.setOnItemSelectedListener(checkPosition -> {
                this.checkPosition = checkPosition;
                // Traced against getEducation: index 2 (高中) hides the second wheel, and index 3
                // (大专) or higher shows it.
                if (checkPosition > 2){
                    mWheelViewType.setVisibility(View.VISIBLE);
                }else {
                    mWheelViewType.setVisibility(View.INVISIBLE);
                }
            });

            titleBar.setTitle("选择学历");
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    Builder.this.dismiss();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    // The text is read again from a freshly built list by the wheel's current
                    // index, so getEducation must keep the same order as the data given to
                    // pickerAdapterOne.
                    String education = getEducation().get(mWheelViewEducation.getCurrentItem());
                    // For example, education index 4 with type index 1 sends "本科·非全日制", while
                    // education index 1 sends only "中专/中技". setListener must have been called
                    // before this button is pressed.
                    if (checkPosition > 2){
                        String status = getType().get(mWheelViewType.getCurrentItem());
                        onItemTimeClickListener.onTime(education+ "·" + status);
                    }else {
                        onItemTimeClickListener.onTime(education);
                    }
                    Builder.this.dismiss();
                }
            });
        }

        /**
         * Builds a new list on every call, holding eight levels from lowest to highest. These are
         * the positions that checkPosition and the threshold of 2 refer to.
         */
        public List<String> getEducation(){
            List<String> listOne = new ArrayList<>();
            listOne.add("初中及以下");
            listOne.add("中专/中技");
            listOne.add("高中");
            listOne.add("大专");
            listOne.add("本科");
            listOne.add("硕士");
            listOne.add("MBA/EMBA");
            listOne.add("博士");
            return listOne;
        }

        public List<String> getType(){
            List<String> listOne = new ArrayList<>();
            listOne.add("全日制");
            listOne.add("非全日制");
            return listOne;
        }

        /**
         * Sets the callback that receives the confirmed choice and returns the builder for
         * chaining.
         */
        public Builder setListener(OnItemTimeClickListener onClickListener){
            onItemTimeClickListener = onClickListener;
            return this;
        }

    }
}
