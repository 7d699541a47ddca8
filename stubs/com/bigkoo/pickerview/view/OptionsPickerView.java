// The project's own replacement for Android-PickerView's class of this name (not served),
// written from how this app calls it.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * One-column options picker over the list given to {@link #setPicker(List)}; each item shows its
 * toString() (plus the builder's first label). Built by
 * {@link com.bigkoo.pickerview.builder.OptionsPickerBuilder}.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView mWheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel = newWheel();
        if (options.label1 != null && options.label1.length() > 0) {
            mWheel.setLabel(options.label1);
        }
        mWheel.isCenterLabel(options.centerLabel);
        setUpContent(newWheelRow(mWheel), R.id.optionspicker);
    }

    /**
     * The items to choose from; the wheel moves to the selected option.
     */
    public void setPicker(List<T> items) {
        mWheel.setAdapter(new ListAdapter<>(items));
        mWheel.setCurrentItem(mOptions.option1);
    }

    public void setSelectOptions(int option1) {
        mOptions.option1 = option1;
        mWheel.setCurrentItem(option1);
    }

    /**
     * Selects option1 in the only column; option2 has no column to apply to.
     */
    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1);
    }

    @Override
    protected void deliver(View v) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel.getCurrentItem(), 0, 0, v);
        }
    }

    private static final class ListAdapter<T> implements WheelAdapter<T> {

        private final List<T> mItems;

        ListAdapter(List<T> items) {
            mItems = items;
        }

        @Override
        public int getItemsCount() {
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public T getItem(int index) {
            return index >= 0 && index < getItemsCount() ? mItems.get(index) : null;
        }

        @Override
        public int indexOf(T o) {
            return mItems == null ? -1 : mItems.indexOf(o);
        }
    }
}
