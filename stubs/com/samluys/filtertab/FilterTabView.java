// The project's own replacement for FilterTab's class of this name (not served), written from
// how this app calls it.
package com.samluys.filtertab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samluys.filtertab.listener.OnSelectResultListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs. Tapping a tab drops a list of its items down below the row; choosing one
 * writes its name into the tab and reports its id to the {@link OnSelectResultListener}. Every
 * popup type shows this single-choice list. The items are the app's own beans: the name shown is
 * the first of getItemName(), getName() or toString(), the id the first of getItemId(), getId()
 * or getTid() that the bean has (a number, or text holding one).
 */
public class FilterTabView extends LinearLayout {

    private static final int MAX_POPUP_HEIGHT_DP = 320;
    private static final int ROW_HEIGHT_DP = 48;

    private final List<List<?>> mTabData = new ArrayList<>();
    private OnSelectResultListener mOnSelectResultListener;
    private PopupWindow mPopup;

    public FilterTabView(Context context) {
        this(context, null);
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Removes every tab and its items.
     */
    public void removeViews() {
        dismissPopup();
        removeAllViews();
        mTabData.clear();
    }

    /**
     * Adds a tab.
     *
     * @param tabName    text of the tab until an item is chosen
     * @param filterData the items to choose from
     * @param popupType  kind of popup; all kinds show the same single-choice list
     * @param position   where the tab goes among the tabs (appended if out of range)
     */
    public void addFilterItem(String tabName, List filterData, int popupType, int position) {
        List<?> items = filterData == null ? new ArrayList<>() : filterData;
        int index = position >= 0 && position <= getChildCount() ? position : getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(tabName + " ▾");
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(0xFF333333);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setPadding(dp(8), dp(10), dp(8), dp(10));
        tab.setOnClickListener(v -> showPopup(tab));
        addView(tab, index, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mTabData.add(index, items);
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        mOnSelectResultListener = listener;
    }

    private void showPopup(TextView tab) {
        dismissPopup();
        int tabIndex = indexOfChild(tab);
        if (tabIndex < 0 || tabIndex >= mTabData.size()) {
            return;
        }
        List<?> items = mTabData.get(tabIndex);
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(nameOf(item));
        }
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object item = items.get(position);
            tab.setText(names.get(position) + " ▾");
            dismissPopup();
            if (mOnSelectResultListener != null) {
                // Only onSelectResult is ever called here; onSelectResultList, which the FilterTab
                // library calls from its multiple-choice popups, never fires.
                mOnSelectResultListener.onSelectResult(new FilterResultBean(idOf(item)));
            }
        });
        int height = Math.min(dp(MAX_POPUP_HEIGHT_DP), Math.max(1, names.size()) * dp(ROW_HEIGHT_DP));
        mPopup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setOutsideTouchable(true);
        mPopup.showAsDropDown(this);
    }

    private void dismissPopup() {
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }
    }

    private static String nameOf(Object item) {
        Object name = read(item, "getItemName", "getName");
        return name != null ? name.toString() : String.valueOf(item);
    }

    private static int idOf(Object item) {
        Object id = read(item, "getItemId", "getId", "getTid");
        if (id instanceof Number) {
            return ((Number) id).intValue();
        }
        if (id != null) {
            try {
                return Integer.parseInt(id.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** The value of the first of these no-argument getters the item has, or null. */
    private static Object read(Object item, String... getters) {
        if (item == null) {
            return null;
        }
        for (String getter : getters) {
            try {
                Method method = item.getClass().getMethod(getter);
                return method.invoke(item);
            } catch (ReflectiveOperationException e) {
                // Not this getter; try the next one.
            }
        }
        return null;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
