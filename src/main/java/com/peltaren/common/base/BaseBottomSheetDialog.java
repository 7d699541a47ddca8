/*
 * Bottom-sheet dialog fragment that opens fully expanded at the full screen height. onCreate
 * applies the BottomMyDialog style and allows cancelling. Once the dialog exists, onStart finds
 * the design_bottom_sheet container, sets its height and peek height to getHeight() and expands
 * it, storing the behavior in a public field. Subclasses can override getHeight to change the
 * size.
 */
package com.peltaren.common.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {


    private FrameLayout bottomSheet;
    public BottomSheetBehavior<FrameLayout> behavior;

    @Override
    public void onStart() {
        super.onStart();
        // The container is looked up in onStart because the dialog and its content exist only
        // after the fragment has created them. The cast requires getDialog to return a
        // BottomSheetDialog.
        bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        // If the container is missing, its height is left unchanged and behavior stays null.
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)bottomSheet.getLayoutParams();
            layoutParams.height = getHeight(); //设置高度
            bottomSheet.setLayoutParams(layoutParams);
            this.behavior =  BottomSheetBehavior.from(bottomSheet);
            // Setting the peek height equal to the sheet height means that even the collapsed
            // state shows the whole sheet.
            behavior.setPeekHeight(getHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED); //设置默认展开
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource class is fully qualified because the imported R is the material library's,
        // which supplies design_bottom_sheet.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, com.peltaren.common.R.style.BottomMyDialog);
        setCancelable(true);
    }

    protected int getHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * The result is rounded to the nearest pixel by adding 0.5 before truncating: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
     */
    protected int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
